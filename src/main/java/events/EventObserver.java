package events;

/** Observes events; TaggedHolder overrides none of its members. */
public interface EventObserver {
}
