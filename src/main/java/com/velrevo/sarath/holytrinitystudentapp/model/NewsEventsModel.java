/*
 * Gson target for the news reply: a message, the baseUrl that picture paths are relative to, and
 * the news entries. The structure mirrors AboutScholModel, but each item's body text sits under a
 * different key.
 */
package com.velrevo.sarath.holytrinitystudentapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsEventsModel {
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

    @SerializedName("news")
    ArrayList<News> news;

    public ArrayList<News> getNews() {
        return news;
    }

    public class News {

        @SerializedName("title")
        String title;

        public String getTitle() {
            return title;
        }

        /**
         * Unlike AboutScholModel.News, the body text here is under the key message, not
         * description. It shares that name with the outer reply's message.
         */
        @SerializedName("message")
        String message;

        public String getMessage() {
            return message;
        }

        /**
         * May be null for items without a picture. NewsDetailed hides its image view when it is
         * given no image path.
         */
        @SerializedName("pic_url")
        String pic_url;

        public String getPic_url() {
            return pic_url;
        }
    }
}
