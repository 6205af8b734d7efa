// Stand-in for an unidentified SDK helper: test-lab detection and the first locale of a list.
package i;

import android.content.Context;
import android.os.LocaleList;
import android.provider.Settings;

import java.util.Locale;

public final class u_2 {
    /** True on a test-lab device, which sets the system setting firebase.test.lab. */
    public static boolean A(Context context) {
        return "true".equals(Settings.System.getString(context.getContentResolver(), "firebase.test.lab"));
    }

    public static Locale m(LocaleList locales) {
        return locales.get(0);
    }
}
