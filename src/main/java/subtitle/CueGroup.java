package subtitle;

import cue.SubtitleCue;

import java.util.List;

/** Cues shown together, with their start and end times. */
public final class CueGroup {
    /**
     * Both times may be -9223372036854775807, as an MP4 WebVTT sample gives them.
     */
    public final long startTime;
    public final long endTime;
    public final List<SubtitleCue> cues;

    public CueGroup(long startTime, long endTime, List<SubtitleCue> cues) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.cues = cues;
    }
}
