// Stand-in for the ad SDK's WebVTT cue info builder: a cue's text and settings, made into a cue builder.
package com.google.android.gms.internal.ads;

import android.text.Layout;

import cue.SubtitleCueBuilder;

public final class s5_2 {
    /** The cue's text. */
    public CharSequence c;
    public Float position;
    public Layout.Alignment align;

    public SubtitleCueBuilder a() {
        SubtitleCueBuilder builder = new SubtitleCueBuilder();
        builder.text = c;
        builder.position = position;
        builder.textAlignment = align;
        return builder;
    }
}
