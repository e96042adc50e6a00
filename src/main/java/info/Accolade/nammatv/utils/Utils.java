/*
 * Holds two static helpers that keep no state: a network check and a date reformatter.
 */
package info.Accolade.nammatv.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utils {

    public static boolean getNetworkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * The backend's "yyyy-MM-dd HH:mm:ss" as a short date such as "05 Mar 2016"; text that does not
     * parse is returned as it is.
     */
    public static String formattedDate(String date) {
        try {
            // Both formats are made on every call and fixed to English, so month names do not
            // follow the device language and no formatter is shared between calls.
            SimpleDateFormat backend = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(backend.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
