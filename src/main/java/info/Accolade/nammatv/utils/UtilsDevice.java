/*
 * Returns the display height in pixels, taken from the context's resources.
 */
package info.Accolade.nammatv.utils;

import android.content.Context;

public class UtilsDevice {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
