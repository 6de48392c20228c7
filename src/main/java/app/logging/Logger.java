package app.logging;

import android.util.Log;

/**
 * Log helpers that tag each line with the calling class, method, file and line.
 */
public class Logger {

    public static void debug(String log) {
        Log.d(callerTag(),String.valueOf(log));
    }

    public static void warn(String warning) {
        Log.w(callerTag(),String.valueOf(warning));
    }

    public static void error(Throwable ex) {
        Log.e(callerTag(), Log.getStackTraceString(ex));
    }

    public static String callerTag() {
        // Index 5 skips the stack-trace frames and the logging helpers to reach the caller;
        // calling callerTag from a different depth yields the wrong frame or an out-of-range
        // index.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[5];
        return "ZXingLite|" + shortcut(caller);
    }

    private static String shortcut(StackTraceElement stack) {
        String className = stack.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        String methodName = stack.getMethodName();
        String fileName = stack.getFileName();
        int line = stack.getLineNumber();
        // Produces a tag such as "Foo.bar(Foo.java:12)".
        return String.format("%s.%s(%s:%d)", className, methodName, fileName, line);
    }
}
