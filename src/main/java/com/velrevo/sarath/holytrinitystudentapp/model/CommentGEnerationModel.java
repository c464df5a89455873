/*
 * Holds the Gson-mapped reply of Apiclient's Getcommentgeneration call: a status message plus a
 * list of Feedback entries, one object per element of the JSON "feedback" array. Each Feedback
 * carries an id and one text value for each rated area, from behaviour through creativity. Every
 * value, the id included, is kept as the String that was received, so callers parse or compare it
 * themselves. Keys missing from the reply leave the matching field null.
 */
package com.velrevo.sarath.holytrinitystudentapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommentGEnerationModel {

    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Null when the reply has no "feedback" key and an empty list when the array is empty, so
     * callers should check both before iterating.
     */
    @SerializedName("feedback")

    ArrayList<Feedback> feedback;

    public ArrayList<Feedback> getFeedback() {
        return feedback;
    }

    public void setFeedback(ArrayList<Feedback> feedback) {
        this.feedback = feedback;
    }

    /**
     * One entry per element of the feedback array. It is a non-static inner class, so each
     * instance is tied to an enclosing CommentGEnerationModel.
     */
    public class Feedback {

        @SerializedName("behaviour")

        String behaviour;

        @SerializedName("performance")

        String performance;

        @SerializedName("classwork")

        String classwork;

        @SerializedName("communication")

        String communication;

        @SerializedName("leadership")

        String leadership;

        @SerializedName("arrangement")

        String arrangement;

        @SerializedName("discipline")

        String discipline;

        @SerializedName("handwriting")

        String handwriting;

        /**
         * Declared after the rated areas, but JSON key order does not matter to Gson. Only the
         * "id" key string has to match.
         */
        @SerializedName("id")

        String id;

        @SerializedName("foodhabit")

        String foodhabit;

        @SerializedName("neatness")

        String neatness;

        @SerializedName("creativity")

        String creativity;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBehaviour() {
            return behaviour;
        }

        public void setBehaviour(String behaviour) {
            this.behaviour = behaviour;
        }

        public String getCommunication() {
            return communication;
        }

        public void setCommunication(String communication) {
            this.communication = communication;
        }

        public String getLeadership() {
            return leadership;
        }

        public void setLeadership(String leadership) {
            this.leadership = leadership;
        }

        public String getHandwriting() {
            return handwriting;
        }

        public void setHandwriting(String handwriting) {
            this.handwriting = handwriting;
        }

        public String getClasswork() {
            return classwork;
        }

        public void setClasswork(String classwork) {
            this.classwork = classwork;
        }

        public String getPerformance() {
            return performance;
        }

        public void setPerformance(String performance) {
            this.performance = performance;
        }

        public String getFoodhabit() {
            return foodhabit;
        }

        public void setFoodhabit(String foodhabit) {
            this.foodhabit = foodhabit;
        }

        public String getNeatness() {
            return neatness;
        }

        public void setNeatness(String neatness) {
            this.neatness = neatness;
        }

        public String getArrangement() {
            return arrangement;
        }

        public void setArrangement(String arrangement) {
            this.arrangement = arrangement;
        }

        public String getDiscipline() {
            return discipline;
        }

        public void setDiscipline(String discipline) {
            this.discipline = discipline;
        }

        public String getCreativity() {
            return creativity;
        }

        public void setCreativity(String creativity) {
            this.creativity = creativity;
        }
    }
}
