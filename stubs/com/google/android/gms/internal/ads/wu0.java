// Stand-in for the ad SDK's source of an ad load's future (internal name).
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

public interface wu0 {
    ListenableFuture<Object> h_4();
}
