// Stand-in for the consent SDK's per-app component: its stored state (preferences), the form
// loader, the consent information (null until first asked for) and the request executor.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;

public final class c_2 {
    private static c_2 instance;
    private final Context context;
    public final SharedPreferences b;
    public final Executor c = Runnable::run;
    public final i7_2 e = new i7_2(new o_2());
    public final i7_2 h = new i7_2(null);

    private c_2(Context context) {
        this.context = context;
        b = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static synchronized c_2 o(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new c_2(app);
        return instance;
    }

    public y2_2 getConsentInformation() {
        if (h.i() == null) h.value = new y2_2(this, (o_2) e.i());
        return (y2_2) h.i();
    }
}
