/*
 * Wraps the given groups in a read-only list, in the order given, and answers whether any of them
 * has a given track type.
 */
package media;

import java.util.Arrays;

import collect.ReadOnlyList;

/** The player's current track groups. */
public final class TrackGroupList {
    public final ReadOnlyList<TrackGroupStatus> groups;

    public TrackGroupList(TrackGroupStatus... groups) {
        this.groups = new ReadOnlyList<>(Arrays.asList(groups));
    }

    /**
     * Scans linearly and stops at the first group whose type matches, so an empty list gives
     * false.
     */
    public boolean hasTrackType(int type) {
        for (TrackGroupStatus status : groups.items) {
            if (status.group.type == type) {
                return true;
            }
        }
        return false;
    }
}
