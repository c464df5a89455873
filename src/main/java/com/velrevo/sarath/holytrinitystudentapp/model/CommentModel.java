/*
 * Gson target for the teacher feedback list: a message plus one Feedback entry per comment. Each
 * entry carries its id, the comment text under matter, and the teacher's name and designation.
 */
package com.velrevo.sarath.holytrinitystudentapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommentModel {
    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

    /**
     * Null rather than empty when the key is missing from the JSON, so check it before iterating.
     */
    @SerializedName("feedback")
    ArrayList<Feedback> feedback;

    public ArrayList<Feedback> getFeedback() {
        return feedback;
    }

    public class Feedback {

        /**
         * A String like the other fields, so ids compare with equals, not ==.
         */
        @SerializedName("id")
        String id;

        public String getId() {
            return id;
        }

        @SerializedName("matter")
        String matter;

        public String getMatter() {
            return matter;
        }

        @SerializedName("designation")
        String designation;

        public String getDesignation() {
            return designation;
        }

        @SerializedName("teacher")
        String teacher;

        public String getTeacher() {
            return teacher;
        }
    }
}
