/*
 * Gson target for one month's attendance summary: message and status, the day counts total,
 * present and absent, and the percentage. Every value, the counts included, is a String, so
 * arithmetic needs parsing first.
 */
package com.velrevo.sarath.holytrinitystudentapp.model;

import com.google.gson.annotations.SerializedName;

public class AttendanceModel {
    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

    @SerializedName("status")
    String status;

    public String getStatus() {
        return status;
    }

    @SerializedName("total")
    String total;

    public String getTotal() {
        return total;
    }

    @SerializedName("present")
    String present;

    public String getPresent() {
        return present;
    }

    @SerializedName("absent")
    String absent;

    public String getAbsent() {
        return absent;
    }

    /**
     * Arrives as text. For example, 25 present of 27 total is 92.59, which AttendanceTest expects
     * on screen as 92.59%.
     */
    @SerializedName("percentage")
    String percentage;

    public String getPercentage() {
        return percentage;
    }
}
