// Stand-in for the ads SDK's configuration helper: the configuration's locale list.
package com.google.android.gms.internal.ads;

import android.content.res.Configuration;
import android.os.LocaleList;

public final class om0 {
    public static LocaleList b(Configuration configuration) {
        return configuration.getLocales();
    }
}
