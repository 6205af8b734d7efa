// Stand-in for the consent SDK's loaded form: showing it counts a show, and the user closes it.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

public final class k_2 {
    public int shown;

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(String formError);
    }

    public void a(Activity activity, OnConsentFormDismissedListener listener) {
        shown++;
        // Dismisses at once; the consent SDK's form waits for the user to close it.
        listener.onConsentFormDismissed(null);
    }
}
