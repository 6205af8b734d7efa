// Stand-in for the ads SDK's copy of ContextCompat: starts a foreground service.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;

public final class jk {
    public static void v(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
