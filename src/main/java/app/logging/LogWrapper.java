/*
 * Maps four log levels onto the platform's debug, error, info and verbose calls, all under one
 * fixed tag, through one instance created when the class loads.
 */
package app.logging;

import android.util.Log;

/** Writes Logger's messages to the platform log under one tag. */
public class LogWrapper {
    private static final String TAG = "Tickle";
    private static final LogWrapper INSTANCE = new LogWrapper();

    public static LogWrapper getInstance() {
        return INSTANCE;
    }

    public void debug(String message) {
        Log.d(TAG, message);
    }

    public void error(String message) {
        Log.e(TAG, message);
    }

    public void info(String message) {
        Log.i(TAG, message);
    }

    public void verbose(String message) {
        Log.v(TAG, message);
    }
}
