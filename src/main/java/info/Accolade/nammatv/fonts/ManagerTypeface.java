/*
 * Caches typefaces in a static map keyed by string resource id. The first call for an id reads the
 * asset path from that resource and loads the font; later calls return the same object without
 * touching the context.
 */
package info.Accolade.nammatv.fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Typefaces by the string resource that holds their asset path, each created once.
 */
public class ManagerTypeface {

    private static final HashMap<Integer, Typeface> TYPEFACES = new HashMap<Integer, Typeface>();

    public static Typeface getTypeface(Context context, int pathId) {
        Typeface typeface = TYPEFACES.get(pathId);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), context.getString(pathId));
            TYPEFACES.put(pathId, typeface);
        }
        return typeface;
    }
}
