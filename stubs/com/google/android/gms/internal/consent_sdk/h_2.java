// Stand-in for the consent SDK's form reload task: loads a fresh form after one was shown.
package com.google.android.gms.internal.consent_sdk;

public final class h_2 implements Runnable {
    private final o_2 loader;

    public h_2(int kind, o_2 loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.d.set(new k_2());
    }
}
