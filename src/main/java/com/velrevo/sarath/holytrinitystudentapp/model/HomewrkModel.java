/*
 * Gson target for the homework list: a message and homework entries, each pairing a subject with
 * its task text under content.
 */
package com.velrevo.sarath.holytrinitystudentapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomewrkModel {
    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

    /**
     * Entries keep the JSON order, which is the order in which the homework rows appear in the
     * tests.
     */
    @SerializedName("homework")
    ArrayList<Homework> homework;

    public ArrayList<Homework> getHomework() {
        return homework;
    }

    public class Homework {

        @SerializedName("subject")
        String subject;

        public String getSubject() {
            return subject;
        }

        @SerializedName("content")
        String content;

        public String getContent() {
            return content;
        }
    }
}
