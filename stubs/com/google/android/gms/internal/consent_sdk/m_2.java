// Stand-in for the consent SDK's error delivery: tells the dismissed-listener why no form showed.
package com.google.android.gms.internal.consent_sdk;

public final class m_2 implements Runnable {
    private static final String[] MESSAGES = {
            "No consent information.",
            "No valid response received yet.",
            "Privacy options form is not required.",
            "Privacy options form is not ready to be displayed."};
    private final k_2.OnConsentFormDismissedListener listener;
    private final int code;

    public m_2(k_2.OnConsentFormDismissedListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        listener.onConsentFormDismissed(MESSAGES[code]);
    }
}
