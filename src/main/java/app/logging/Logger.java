/*
 * Static helpers that write to android.util.Log at debug, warn and error level, each entry tagged
 * with the calling class, method, file and line found on the current thread's stack.
 */
package app.logging;

import android.util.Log;

public class Logger {

    public static void debug(String log) {
        // String.valueOf turns a null message into the text null rather than failing.
        Log.d(callerTag(),String.valueOf(log));
    }

    public static void warn(String warning) {
        Log.w(callerTag(),String.valueOf(warning));
    }

    public static void error(Throwable ex) {
        Log.e(callerTag(), Log.getStackTraceString(ex));
    }

    public static String callerTag() {
        // The caller is the first frame after this class's own frames, from whatever depth
        // callerTag is called.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        int i = 0;
        while (!stack[i].getClassName().equals(Logger.class.getName())) i++;
        while (stack[i].getClassName().equals(Logger.class.getName())) i++;
        StackTraceElement caller = stack[i];
        return "ZXingLite|" + shortcut(caller);
    }

    private static String shortcut(StackTraceElement stack) {
        String className = stack.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        String methodName = stack.getMethodName();
        String fileName = stack.getFileName();
        int line = stack.getLineNumber();
        return String.format("%s.%s(%s:%d)", className, methodName, fileName, line);
    }
}
