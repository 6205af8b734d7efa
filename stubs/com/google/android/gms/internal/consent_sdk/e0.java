// Stand-in for the consent SDK's main-thread utility: the main handler and the thread check.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

public final class e0 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalStateException("Must be called from the main thread.");
    }
}
