package subtitle;

import java.util.List;

/** A subtitle parsed all at once: its cue groups. */
public final class LegacySubtitle {
    /**
     * An MP4 WebVTT sample parsed this way gives one group.
     */
    public final List<CueGroup> groups;

    public LegacySubtitle(List<CueGroup> groups) {
        this.groups = groups;
    }
}
