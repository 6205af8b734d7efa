// Stand-in for the SDK's metrics helper: makes a platform PlaybackStateEvent builder.
package com.google.android.gms.internal.ads;

import android.media.metrics.PlaybackStateEvent;

public final class z9_2 {
    public static PlaybackStateEvent.Builder i() {
        return new PlaybackStateEvent.Builder();
    }
}
