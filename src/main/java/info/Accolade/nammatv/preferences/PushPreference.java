/*
 * Reads the "id" string from the private "push" preferences file; nothing in this class writes it.
 */
package info.Accolade.nammatv.preferences;

import android.content.Context;

/**
 * The push registration id, "" when none is stored.
 */
public class PushPreference {

    public String getId(Context context) {
        return context.getSharedPreferences("push", Context.MODE_PRIVATE).getString("id", "");
    }
}
