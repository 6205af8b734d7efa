package session;

import java.util.HashMap;
import java.util.Map;

import media.TrackGroupInfo;

/** What the session knows of its player: the current track groups by id. */
public final class PlayerInfo {
    /**
     * A HashMap keeps no order. Putting a repeated ID keeps only the last group.
     */
    public final Map<String, TrackGroupInfo> trackGroupsById = new HashMap<>();
}
