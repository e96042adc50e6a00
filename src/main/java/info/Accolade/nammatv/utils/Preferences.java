/*
 * Stores one string under a single name, used both as the private preferences file and as its key.
 * getAppTourPref returns an empty string until AppTourPref has written a value.
 */
package info.Accolade.nammatv.utils;

import android.content.Context;

/**
 * Whether the app tour was seen ("yes"), read back by Splash.
 */
public class Preferences {

    private static final String PREF_NAME = "app_tour";

    public void AppTourPref(Context context, String value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(PREF_NAME, value).apply();
    }

    public String getAppTourPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(PREF_NAME, "");
    }
}
