/*
 * Holds the Gson-mapped reply of Apiclient's GetExamTimeTable call: a status message and a list of
 * timetable rows, each with sname, edate, etime and sylabus values. All values stay Strings as
 * sent, so callers do any date or time parsing themselves, and absent keys leave fields null.
 */
package com.velrevo.sarath.holytrinitystudentapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExamTimeTableModel {


    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    @SerializedName("timetable")
    ArrayList<timetable> timetable;

    /**
     * The element type is written as ExamTimeTableModel.timetable because the nested class has the
     * same name as this field. The list is null if the reply lacks the "timetable" key.
     */
    public ArrayList<ExamTimeTableModel.timetable> getTimetable() {
        return timetable;
    }

    public void setTimetable(ArrayList<ExamTimeTableModel.timetable> timetable) {
        this.timetable = timetable;
    }

    public class timetable {

        @SerializedName("sname")

        String sname;

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        @SerializedName("edate")

        String edate;

        public String getEdate() {
            return edate;
        }

        public void setEdate(String edate) {
            this.edate = edate;
        }

        @SerializedName("etime")

        String etime;

        public String getEtime() {
            return etime;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }

        @SerializedName("sylabus")

        String sylabus;

        public String getSylabus() {
            return sylabus;
        }

        public void setSylabus(String sylabus) {
            this.sylabus = sylabus;
        }
    }
}
