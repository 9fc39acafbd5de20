/*
 * Logging helpers in which only LogE writes to Logcat; LogD, LogI, LogW and LogV discard their
 * arguments.
 */
package com.cydarix.randomvideo.livechatcall.Fit.UTILS;

import android.util.Log;

public class My_LogUtils {

    public static void LogD(String tag, String message) {
    }

    public static void LogE(String tag, String message) {
        Log.e(tag, message);
    }

    public static void LogI(String tag, String message) {
    }

    public static void LogW(String tag, String message) {
    }

    public static void LogV(String tag, String message) {
    }

}
