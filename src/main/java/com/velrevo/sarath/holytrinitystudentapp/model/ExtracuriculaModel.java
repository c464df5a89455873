/*
 * Gson target for the extracurricular list: a message plus extraActivity entries. Each entry holds
 * a name and a description, which the list rows show in that order.
 */
package com.velrevo.sarath.holytrinitystudentapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExtracuriculaModel {
    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

    /**
     * Null, not an empty list, when the JSON lacks this key.
     */
    @SerializedName("extraActivity")
    ArrayList<ExtraActivity> extraActivity;

    public ArrayList<ExtraActivity> getExtraActivity() {
        return extraActivity;
    }

    public class ExtraActivity {

        @SerializedName("name")
        String name;

        public String getName() {
            return name;
        }

        @SerializedName("description")
        String description;

        public String getDescription() {
            return description;
        }
    }
}
