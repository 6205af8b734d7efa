/*
 * Holds the track overrides keyed by group id and can reopen them as a builder for changes.
 */
package media;

import java.util.Iterator;

import collect.ImmutableMapping;

/** Track selection parameters: the overrides, keyed by group id. */
public final class TrackParams {
    public final ImmutableMapping<String, TrackOverride> overrides;

    public TrackParams(ImmutableMapping<String, TrackOverride> overrides) {
        this.overrides = overrides;
    }

    /**
     * Adds each override in the mapping's iteration order, and the builder keys each by its own
     * group's id. A later override with the same id therefore replaces an earlier one.
     */
    public TrackParamsBuilder toBuilder() {
        TrackParamsBuilder builder = new TrackParamsBuilder();
        for (Iterator<TrackOverride> it = overrides.valueCollection().readOnlyIterator(); it.hasNext(); ) {
            builder.addOverride(it.next());
        }
        return builder;
    }
}
