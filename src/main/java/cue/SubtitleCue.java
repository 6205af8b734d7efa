package cue;

import android.text.Layout;

/** One subtitle cue: its text, alignment and position (a fraction of the width, null when unset). */
public final class SubtitleCue {
    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    /**
     * Boxed Float so null can mean unset; 0.5 is the middle of the width.
     */
    public final Float position;

    SubtitleCue(CharSequence text, Layout.Alignment textAlignment, Float position) {
        this.text = text;
        this.textAlignment = textAlignment;
        this.position = position;
    }
}
