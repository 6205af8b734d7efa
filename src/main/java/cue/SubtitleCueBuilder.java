/*
 * A mutable holder whose public fields are set directly; build copies them into a new SubtitleCue.
 */
package cue;

import android.text.Layout;

/** Builds a SubtitleCue. */
public final class SubtitleCueBuilder {
    public CharSequence text;
    public Layout.Alignment textAlignment;
    public Float position;

    public SubtitleCue build() {
        return new SubtitleCue(text, textAlignment, position);
    }
}
