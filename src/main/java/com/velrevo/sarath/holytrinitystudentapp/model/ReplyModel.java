package com.velrevo.sarath.holytrinitystudentapp.model;

import com.google.gson.annotations.SerializedName;

/**
 * Only "message" is read. Gson ignores any other keys in the response.
 */
public class ReplyModel {
    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }
}
