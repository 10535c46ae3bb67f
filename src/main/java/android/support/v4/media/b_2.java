package android.support.v4.media;

import android.content.Context;
import android.content.SharedPreferences;

public final class b_2 {

    /** Writes one string under the key into the named preferences file. */
    public static void j(Context context, String file, int mode, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, mode).edit();
        editor.putString(key, value);
        editor.apply();
    }
}
