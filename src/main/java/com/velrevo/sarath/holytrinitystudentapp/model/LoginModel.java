/*
 * Holds the Gson-mapped reply of Apiclient's Getlogin call: a message, a baseUrl string and a list
 * of Student records, each carrying class, division, adm_no and imgpath values. Everything arrives
 * as a String, and any key absent from the reply leaves its field null.
 */
package com.velrevo.sarath.holytrinitystudentapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoginModel {
    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SerializedName("baseUrl")

    String baseUrl;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Null when the key is absent and possibly empty, so a caller reading element 0 must check
     * both first.
     */
    @SerializedName("student")

    ArrayList<Student> student;

    public ArrayList<Student> getStudent() {
        return student;
    }

    public void setStudent(ArrayList<Student> student) {
        this.student = student;
    }

    public class Student {

        /**
         * The JSON key is "class", a reserved Java word, so the field is named classs and its
         * accessors are getClasss and setClasss. Keep the annotation if the field is renamed.
         */
        @SerializedName("class")

        String classs;

        @SerializedName("division")

        String division;

        public String getDivision() {
            return division;
        }

        public void setDivision(String division) {
            this.division = division;
        }

        public String getClasss() {
            return classs;
        }

        public void setClasss(String classs) {
            this.classs = classs;
        }

        @SerializedName("adm_no")

        String adm_no;

        public String getAdm_no() {
            return adm_no;
        }

        public void setAdm_no(String adm_no) {
            this.adm_no = adm_no;
        }

        @SerializedName("imgpath")

        String imgpath;

        public String getImgpath() {
            return imgpath;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
        }
    }
}
