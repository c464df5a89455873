/*
 * Gson target for the student profile reply. It holds a message, a baseUrl, and a list of Student
 * records. Each Student record carries the name, class and division, the parents' names, the
 * contact details and a photo path. Every value is a String, and a key missing from the JSON
 * leaves its field null.
 */
package com.velrevo.sarath.holytrinitystudentapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProfileModel {
    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

    @SerializedName("baseUrl")
    String baseUrl;

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * A list even when one student is asked for. Gson gives an empty list for [] and leaves this
     * field null when the key is missing.
     */
    @SerializedName("student")
    ArrayList<Student> student;

    public ArrayList<Student> getStudent() {
        return student;
    }

    public class Student {

        @SerializedName("name")
        String name;

        public String getName() {
            return name;
        }

        /**
         * For example, std "8" and division "A" appear on the profile screen as "Class : 8 Div :
         * A".
         */
        @SerializedName("std")
        String std;

        public String getStd() {
            return std;
        }

        @SerializedName("division")
        String division;

        public String getDivision() {
            return division;
        }

        @SerializedName("fathername")
        String fathername;

        public String getFathername() {
            return fathername;
        }

        @SerializedName("mothername")
        String mothername;

        public String getMothername() {
            return mothername;
        }

        @SerializedName("address")
        String address;

        public String getAddress() {
            return address;
        }

        @SerializedName("email")
        String email;

        public String getEmail() {
            return email;
        }

        /**
         * Kept as a String, so a leading zero or a plus sign survives, which a numeric type would
         * lose.
         */
        @SerializedName("phone")
        String phone;

        public String getPhone() {
            return phone;
        }

        /**
         * A path rather than a full address. baseUrl sits beside it in the reply, and picture
         * paths in this app are joined to the base URL, as NewsDetailed does.
         */
        @SerializedName("imgpath")
        String imgpath;

        public String getImgpath() {
            return imgpath;
        }
    }
}
