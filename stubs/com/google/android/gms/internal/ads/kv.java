// Stand-in for the ad SDK's request timing callback (internal name).
package com.google.android.gms.internal.ads;

public interface kv {
    /** A request with this code that started at startMillis has ended. */
    void b(int code, long startMillis);

    /** The same with a label, for a request with this code. */
    void k(String label, long startMillis, int code);
}
