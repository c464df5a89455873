/*
 * Gson target for the list of exams. Each Exam holds an id and the display name exam_name, both as
 * strings.
 */
package com.velrevo.sarath.holytrinitystudentapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MarkMainModel {
    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

    /**
     * The list keeps the server's order. MarksTest expects First Term in row 0 and Half Yearly in
     * row 1.
     */
    @SerializedName("exam")
    ArrayList<Exam> exam;

    public ArrayList<Exam> getExam() {
        return exam;
    }

    public class Exam {

        @SerializedName("id")
        String id;

        public String getId() {
            return id;
        }

        @SerializedName("exam_name")
        String exam_name;

        public String getExam_name() {
            return exam_name;
        }
    }
}
