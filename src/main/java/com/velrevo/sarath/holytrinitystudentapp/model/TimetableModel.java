/*
 * Gson target for a day's timetable: a message and one Timetable entry per period. Each entry
 * holds the subject, the start and end times, and the teacher.
 */
package com.velrevo.sarath.holytrinitystudentapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimetableModel {
    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

    @SerializedName("timetable")
    ArrayList<Timetable> timetable;

    public ArrayList<Timetable> getTimetable() {
        return timetable;
    }

    public class Timetable {

        @SerializedName("subject_name")
        String subject_name;

        public String getSubject_name() {
            return subject_name;
        }

        /**
         * The times are stored as the server sends them. For example, "09:00" and "09:45" appear
         * on a row as 09:00-09:45. Nothing here parses or sorts them, so the row order is the JSON
         * order.
         */
        @SerializedName("start_time")
        String start_time;

        public String getStart_time() {
            return start_time;
        }

        @SerializedName("end_time")
        String end_time;

        public String getEnd_time() {
            return end_time;
        }

        @SerializedName("teacher_name")
        String teacher_name;

        public String getTeacher_name() {
            return teacher_name;
        }
    }
}
