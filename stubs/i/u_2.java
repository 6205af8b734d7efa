// Stand-in for an unidentified SDK helper: test-lab detection.
package i;

import android.content.Context;
import android.provider.Settings;

public final class u_2 {
    /** True on a test-lab device, which sets the system setting firebase.test.lab. */
    public static boolean A(Context context) {
        return "true".equals(Settings.System.getString(context.getContentResolver(), "firebase.test.lab"));
    }
}
