/*
 * Static helpers over the "AppPreferences" store, where counters such as coins, gold, silver, spin
 * and the win count are kept as decimal strings, plus a connectivity check. Each save turns the
 * int into text with String.valueOf and writes it with apply(), which updates the in-memory store
 * at once and saves to disk in the background.
 */
package app.rewards;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class CoinPrefs {

    /**
     * Returns false when no network is active, and true while the active one is connected or still
     * connecting.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /** Writes one string under the key into the named preferences file. */
    public static void putString(Context context, String file, int mode, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, mode).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static int getCoins(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        // The value is parsed back from its string form, so a saved "120" returns 120 and a
        // missing key returns 0; a stored value that is not a plain integer makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(prefs.getString("coin", "0"));
    }

    public static void saveCoins(Context context, int coins) {
        String value = String.valueOf(coins);
        SharedPreferences settings = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("coin", value);
        edit.apply();
    }

    public static void saveGold(Context context, int gold) {
        String value = String.valueOf(gold);
        SharedPreferences settings = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("gold", value);
        edit.apply();
    }

    public static void saveSilver(Context context, int silver) {
        String value = String.valueOf(silver);
        SharedPreferences settings = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("silver", value);
        edit.apply();
    }

    public static void saveSpin(Context context, int spin) {
        String value = String.valueOf(spin);
        SharedPreferences settings = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("spin", value);
        edit.apply();
    }

    /**
     * Writes "0" under the "wc" key rather than removing it, so the key stays present with the
     * value 0.
     */
    public static void resetWinCount(Context context) {
        String value = String.valueOf(0);
        SharedPreferences settings = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("wc", value);
        edit.apply();
    }
}
