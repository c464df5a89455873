/*
 * Builds one Retrofit 1 client for the school API and declares every endpoint called on it.
 * getStudentappDetails creates the RestAdapter on first use and returns the same
 * StudentappInterface after that, so all callers share it. Each interface method returns void and
 * takes a Callback; Retrofit runs the request asynchronously and completes the callback with the
 * Gson-parsed model or an error. Most methods send an admno or adm_no value.
 */
package com.velrevo.sarath.holytrinitystudentapp.utils;

import com.velrevo.sarath.holytrinitystudentapp.model.AboutScholModel;
import com.velrevo.sarath.holytrinitystudentapp.model.AttendanceModel;
import com.velrevo.sarath.holytrinitystudentapp.model.CommentGEnerationModel;
import com.velrevo.sarath.holytrinitystudentapp.model.CommentModel;
import com.velrevo.sarath.holytrinitystudentapp.model.DeviceRegistartion;
import com.velrevo.sarath.holytrinitystudentapp.model.ExamTimeTableModel;
import com.velrevo.sarath.holytrinitystudentapp.model.ExtracuriculaModel;
import com.velrevo.sarath.holytrinitystudentapp.model.HomewrkModel;
import com.velrevo.sarath.holytrinitystudentapp.model.LoginModel;
import com.velrevo.sarath.holytrinitystudentapp.model.MarkInnerModel;
import com.velrevo.sarath.holytrinitystudentapp.model.MarkMainModel;
import com.velrevo.sarath.holytrinitystudentapp.model.NewsEventsModel;
import com.velrevo.sarath.holytrinitystudentapp.model.ProfileModel;
import com.velrevo.sarath.holytrinitystudentapp.model.ReplyModel;
import com.velrevo.sarath.holytrinitystudentapp.model.TimetableModel;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public class Apiclient {

    /**
     * Cached proxy, null until the first getStudentappDetails call. Being static, it lasts as long
     * as the class stays loaded.
     */
    private static StudentappInterface studentappInterface;

    public static StudentappInterface getStudentappDetails() {
        if (studentappInterface == null) {
            // The endpoint is fixed here, and each relative path in the annotations below is
            // resolved against it.
            RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint("http://schoolapp.example/").build();
            studentappInterface = restAdapter.create(StudentappInterface.class);
        }

        return studentappInterface;
    }


    public interface StudentappInterface {
        @FormUrlEncoded
        @POST("/Api/pushRegistration")
        void Getdeviceregistration(@Field("admno") String admno, @Field("token") String token, Callback<DeviceRegistartion> cb);

        @GET("/Api/UserMaster")
        void Getlogin(@Query("admno") String admno,
                      @Query("pass") String password,
                      Callback<LoginModel> cb);

        @GET("/Api/student_info")
        void GetStudentProfileDetails(@Query("admno") String admno, Callback<ProfileModel> cb);

        @GET("/Api/Time_table")
        void Gettimetable(@Query("admno") String admno, @Query("day") String day, Callback<TimetableModel> cb);


        @GET("/Api/Activities")
        void Getxtracricular(@Query("admno") String admno, Callback<ExtracuriculaModel> cb);


        @GET("/Api/homework")
        void Gethomework(@Query("admno") String admno, @Query("day") String day, Callback<HomewrkModel> cb);

        @GET("/Api/examMarks")
        void Getexaminnermark(@Query("examid") String examid, @Query("admno") String admno, Callback<MarkInnerModel> cb);


        /**
         * Getstudentcomment and Getcommentgeneration both call /Api/feedback. The second adds a
         * type query and parses the reply as CommentGEnerationModel instead of CommentModel, so
         * the two expect different reply shapes from the same path.
         */
        @GET("/Api/feedback")
        void Getstudentcomment(@Query("admno") String admno, Callback<CommentModel> cb);

        @GET("/Api/examtimetable")
        void GetExamTimeTable(@Query("examid") String examid, Callback<ExamTimeTableModel> cb);

        /**
         * Sends its value under the query key adm_no rather than the admno used by the other
         * methods.
         */
        @GET("/Api/news")
        void GetNewsandEvents(@Query("adm_no") String admno, Callback<NewsEventsModel> cb);

        @GET("/Api/feedback")
        void Getcommentgeneration(@Query("admno") String admno,
                                 @Query("type") String type,
                                 Callback<CommentGEnerationModel> cb);

        @FormUrlEncoded
        @POST("/Api/ReplyFeedback")
        void Getfeedbackreply(@Field("admno") String admno, @Field("fid") String fid, @Field("reply") String reply, Callback<ReplyModel> cb);

        @GET("/Api/about")
        void GetAboutSchool(Callback<AboutScholModel> cb);

        @GET("/Api/exam")
        void GetMarkMain(@Query("std") String std, @Query("div") String div, Callback<MarkMainModel> cb);

        /**
         * The Java parameter month is sent as the query key mid, together with year and admno.
         */
        @GET("/Api/attendance")
        void GetAttendance(@Query("mid") String month,
                           @Query("year") String year,
                           @Query("admno") String admno, Callback<AttendanceModel> cb);
    }
}
