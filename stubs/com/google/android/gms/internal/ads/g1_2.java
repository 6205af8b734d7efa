// Stand-in for the ad SDK's int pair: holds its two values.
package com.google.android.gms.internal.ads;

public final class g1_2 {
    public final int a;
    public final int b;

    public g1_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
