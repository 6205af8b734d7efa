// Stand-in for the consent SDK's consent information: whether an update was asked for, the retry
// flag, the request parameters, and the request itself.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import b7.b0_2;
import b7.v1_2;

public final class y2_2 {
    public final c_2 a;
    public final c_2 b;
    public final o_2 c;
    public final Object e = new Object();
    public boolean h;
    public b0_2 i;
    private boolean updateCalled;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(String formError);
    }

    y2_2(c_2 component, o_2 loader) {
        a = component;
        b = component;
        c = loader;
    }

    public void requestConsentInfoUpdate(Activity activity, b0_2 params,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        i = params;
        updateCalled = true;
        // Unlike the SDK, which fetches consent information over the network, this stub answers
        // synchronously from stored preferences before returning.
        b.c.execute(new v1_2(b, activity, params, success, failure, 7));
    }

    public boolean d() {
        return updateCalled;
    }

    public boolean e() {
        synchronized (e) {
            return h;
        }
    }

    public void c(boolean retryInProgress) {
        synchronized (e) {
            h = retryInProgress;
        }
    }
}
