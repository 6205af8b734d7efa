package media;

/** A track group with which of its tracks are selected. */
public final class TrackGroupStatus {
    public final TrackGroupInfo group;
    public final boolean[] selected;
    public final int length;

    public TrackGroupStatus(TrackGroupInfo group, boolean... selected) {
        this.group = group;
        this.selected = selected;
        // length comes from the group's formats, not from the selected array.
        this.length = group.length;
    }
}
