// Stand-in for the ad SDK's overlay error callback (internal name).
package com.google.android.gms.internal.ads;

public interface ko0 {
    void m(int code, String description, String url, boolean flag);
}
