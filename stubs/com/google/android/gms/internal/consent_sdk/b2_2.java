// Stand-in for the consent SDK's retry listener: the retry is over, whatever its outcome.
package com.google.android.gms.internal.consent_sdk;

public final class b2_2 implements y2_2.OnConsentInfoUpdateSuccessListener, y2_2.OnConsentInfoUpdateFailureListener {
    private final y2_2 info;

    public b2_2(y2_2 info) {
        this.info = info;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        info.c(false);
    }

    @Override
    public void onConsentInfoUpdateFailure(String formError) {
        info.c(false);
    }
}
