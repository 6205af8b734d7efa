// Stand-in for the consent SDK's value provider: holds one value.
package com.google.android.gms.internal.consent_sdk;

public final class i7_2 {
    Object value;

    i7_2(Object value) {
        this.value = value;
    }

    public Object i() {
        return value;
    }
}
