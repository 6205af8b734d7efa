package api;

import android.content.pm.ApplicationInfo;

/** Reads what ApplicationInfo has from API 24 on. */
public final class Api24Helper {
    public static int readMinSdkVersion(ApplicationInfo info) {
        // The field exists only from API 24; callers must check the SDK level first.
        return info.minSdkVersion;
    }
}
