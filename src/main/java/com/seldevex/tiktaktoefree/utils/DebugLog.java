package com.seldevex.tiktaktoefree.utils;

import android.util.Log;

public class DebugLog {
    // msg may be null (an exception's message), which the log itself refuses.
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
