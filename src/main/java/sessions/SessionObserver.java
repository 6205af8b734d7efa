package sessions;

/** Observes sessions; TaggedHolder overrides none of its members. */
public interface SessionObserver {
}
