/*
 * Reads the user fields from the private "user" preferences through App.instance.
 */
package com.prilano.utils;

import android.content.Context;

/** The signed-in user as the app keeps it in its preferences; empty when nobody has signed in. */
public class Utils {

    private static String getUser(String key) {
        // A missing key gives "", so with no uid stored the request URLs carry an empty uid=.
        return App.instance.getSharedPreferences("user", Context.MODE_PRIVATE).getString(key, "");
    }

    public static String getUid() {
        return getUser("uid");
    }

    public static String getUserName() {
        return getUser("username");
    }

    public static String getUserEmail() {
        return getUser("email");
    }
}
