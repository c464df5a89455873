/*
 * Stores a user id, student std, div and image, a device token and a device id as strings in the
 * app's default SharedPreferences, so they outlast restarts. Each value has a getter that returns
 * an empty string when nothing has been saved, and a setter that commits that one key on its own.
 */
package com.velrevo.sarath.holytrinitystudentapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

public class SaveSharedPreference

{

    /**
     * These strings are the keys in the preferences file. Changing one leaves values saved under
     * the old key unreachable by these methods.
     */
    static final String PREF_DEVICE_ID = "device";

    static final String DEVICE_TOKEN = "regid";

    static final String USER_ID = "userid";
    static final String STUDENT_STD = "studentcls";
    static final String STUDENT_DIV = "studentdiv";

    static final String STUDENT_IMAGE = "studentimage";


    /**
     * Every accessor goes through this call, so all of them read and write the app's single
     * default preferences file, whichever Context is passed.
     */
    static SharedPreferences getSharedPreferences(Context ctx)

    {

        return PreferenceManager.getDefaultSharedPreferences(ctx);

    }


    /* Get UserID ,Set UserID*/

    public static String getUserId(Context ctx)

    {

        // Returns "" rather than null when the key is unset, so callers test isEmpty() to see
        // whether a user id was ever saved.
        return getSharedPreferences(ctx).getString(USER_ID, "");

    }

    public static void setUserId(Context ctx, String userId)

    {

        Editor editor = getSharedPreferences(ctx).edit();

        editor.putString(USER_ID, userId);

        // commit writes on the calling thread and returns a success flag, which is discarded here.
        // Every setter below follows the same pattern.
        editor.commit();

    }


    public static String getStudentStd(Context ctx)

    {

        return getSharedPreferences(ctx).getString(STUDENT_STD, "");

    }

    public static void setStudentStd(Context ctx, String std)

    {

        Editor editor = getSharedPreferences(ctx).edit();

        editor.putString(STUDENT_STD, std);

        editor.commit();

    }

    public static String getStudentDiv(Context ctx)

    {

        return getSharedPreferences(ctx).getString(STUDENT_DIV, "");

    }

    public static void setStudentDiv(Context ctx, String div)

    {

        Editor editor = getSharedPreferences(ctx).edit();

        editor.putString(STUDENT_DIV, div);

        editor.commit();

    }


    public static String getImage(Context ctx)

    {

        return getSharedPreferences(ctx).getString(STUDENT_IMAGE, "");

    }

    public static void setImage(Context ctx, String image)

    {

        Editor editor = getSharedPreferences(ctx).edit();

        editor.putString(STUDENT_IMAGE, image);

        editor.commit();
    }

    public static String getDeviceToken(Context ctx)

    {
        return getSharedPreferences(ctx).getString(DEVICE_TOKEN, "");
    }

    public static void setDeviceToken(Context ctx, String token)

    {

        Editor editor = getSharedPreferences(ctx).edit();

        editor.putString(DEVICE_TOKEN, token);

        editor.commit();

    }

    /*Device Id*/

    public static String getDeviceId(Context ctx)

    {
        return getSharedPreferences(ctx).getString(PREF_DEVICE_ID, "");
    }

    public static void setDeviceId(Context ctx, String deviceId)

    {

        Editor editor = getSharedPreferences(ctx).edit();

        editor.putString(PREF_DEVICE_ID, deviceId);

        editor.commit();

    }
}
