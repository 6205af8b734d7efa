// Stand-in for the consent SDK's form loader: the last valid response (c) and the loaded form (d).
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class o_2 {
    public final Executor b = Runnable::run;
    public final AtomicReference<Object> c = new AtomicReference<>();
    public final AtomicReference<k_2> d = new AtomicReference<>();
}
