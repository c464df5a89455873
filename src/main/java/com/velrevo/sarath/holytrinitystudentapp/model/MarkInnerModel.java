/*
 * Holds the Gson-mapped reply of Apiclient's Getexaminnermark call for one examid and admno: a
 * message, a percentage, a total, a list of topMark entries and a list of Examresult rows, each
 * with name, marks and MaxMark. Every number arrives as a String, so sums or ratios need parsing
 * first. Missing keys leave fields null.
 */
package com.velrevo.sarath.holytrinitystudentapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MarkInnerModel {


    public ArrayList<topMark> getTopMark() {
        return topMark;
    }

    public void setTopMark(ArrayList<topMark> topMark) {
        this.topMark = topMark;
    }

    @SerializedName("topMark")

    ArrayList<topMark> topMark;

    @SerializedName("percentage")

    String percentage;

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SerializedName("message")

    String message;

    /**
     * Mapped from the JSON key "total", although the field and its accessors are named grade.
     * getGrade therefore returns whatever the server sends under "total".
     */
    @SerializedName("total")

    String grade;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    @SerializedName("examresult")

    ArrayList<Examresult> examresult;

    public ArrayList<Examresult> getExamresult() {
        return examresult;
    }

    public void setExamresult(ArrayList<Examresult> examresult) {
        this.examresult = examresult;
    }

    /**
     * The lowercase type name is the same as the field name topMark. Each element wraps a single
     * mark string.
     */
    public class topMark {

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        @SerializedName("mark")

        String mark;

    }

    public  class Examresult {

        @SerializedName("marks")

        String marks;

        public String getMarks() {
            return marks;
        }

        public void setMarks(String marks) {
            this.marks = marks;
        }

        public String getMaxMark() {
            return MaxMark;
        }

        public void setMaxMark(String maxMark) {
            MaxMark = maxMark;
        }

        @SerializedName("MaxMark")

        String MaxMark;

        @SerializedName("name")

        String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
