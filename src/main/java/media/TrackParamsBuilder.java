package media;

import java.util.LinkedHashMap;
import java.util.Map;

import collect.ImmutableMapping;

/** Builds TrackParams; an override replaces an earlier one for the same group id. */
public final class TrackParamsBuilder {
    /**
     * LinkedHashMap keeps first-insert order, so replacing a group ID's override keeps its place.
     */
    private final Map<String, TrackOverride> overrides = new LinkedHashMap<>();

    public TrackParamsBuilder clearOverrides() {
        overrides.clear();
        return this;
    }

    public TrackParamsBuilder addOverride(TrackOverride override) {
        overrides.put(override.group.id, override);
        return this;
    }

    public TrackParams build() {
        return new TrackParams(new ImmutableMapping<>(overrides));
    }
}
