// Stand-in for the Umeng crash SDK's com.umeng.umcrash.UMCrash: a custom error log goes to the device log
// instead of Umeng's crash report upload.
package com.umeng.umcrash;

import android.util.Log;

public final class UMCrash {
    public static void generateCustomLog(Throwable e, String type) {
        Log.e("UMCrash", type, e);
    }
}
