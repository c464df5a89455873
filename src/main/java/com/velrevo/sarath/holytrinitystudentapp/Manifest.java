package com.velrevo.sarath.holytrinitystudentapp;

/**
 * Holds the custom permission string used for cloud messaging.
 */
public final class Manifest {
  public static final class permission {
    /** Permission required to receive messages from the C2DM cloud  servers. */
    public static final String C2D_MESSAGE="com.velrevo.sarath.holytrinitystudentapp.permission.C2D_MESSAGE";
  }
}
