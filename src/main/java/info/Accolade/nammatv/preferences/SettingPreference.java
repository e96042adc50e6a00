/*
 * Keeps the status as a string under one name, which serves both as the private preferences file
 * and as the key inside it.
 */
package info.Accolade.nammatv.preferences;

import android.content.Context;

/**
 * The notification setting, "on" or "off"; null until stored.
 */
public class SettingPreference {

    private static final String PREF_NAME = "notification";

    public String getStatus(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(PREF_NAME, null);
    }

    public void setStatus(Context context, String status) {
        // apply writes to disk in the background, while readers in the same process see the new
        // value at once.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(PREF_NAME, status).apply();
    }

    public void StoreNotificationPref(Context context, String status) {
        setStatus(context, status);
    }
}
