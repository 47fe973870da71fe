// Stand-in for the SafeDK SDK (not served): its log call does nothing.
package com.safedk.android.utils;

public final class Logger {
    private Logger() {}

    public static void d(String message) {}
}
