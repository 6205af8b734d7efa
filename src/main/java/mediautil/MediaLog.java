/*
 * Forwards warnings and errors to the platform log under the caller's tag; error also passes the
 * throwable for its stack trace.
 */
package mediautil;

import android.util.Log;

/** Logging for the media classes. */
public final class MediaLog {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
