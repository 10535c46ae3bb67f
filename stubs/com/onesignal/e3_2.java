// Stand-in for the push service's entry point: keeps what it is given, sends nothing.
package com.onesignal;

import android.content.Context;

public final class e3_2
{
    /** Values the app sets before start-up, kept as given. */
    public static int g, f_3;
    private static Context context;
    private static String appId;

    public static void A(Context context)
    {
        e3_2.context = context.getApplicationContext();
    }

    public static void R(String appId)
    {
        e3_2.appId = appId;
    }
}
