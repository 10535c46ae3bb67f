// Stand-in for the push service's entry point: keeps what it is given, sends nothing.
package com.onesignal;

import android.content.Context;

public final class OneSignal
{
    /** Log levels for logcat and for on-screen alerts, set before start-up and kept as given. */
    public static int logCatLevel, visualLogLevel;
    private static Context context;
    private static String appId;

    public static void initWithContext(Context context)
    {
        OneSignal.context = context.getApplicationContext();
    }

    public static void setAppId(String appId)
    {
        OneSignal.appId = appId;
    }
}
