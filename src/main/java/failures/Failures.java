package failures;

import android.util.Log;

/** Reports failures that the caller goes on after. */
public final class Failures {
    private Failures() {}

    /** Logs an illegal argument; the caller goes on (TaggedHolder.q then returns null). */
    public static void illegalArgument(String message) {
        // Only logs under the tag "Failures"; nothing is thrown.
        Log.e("Failures", "Illegal argument: " + message);
    }
}
