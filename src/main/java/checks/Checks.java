package checks;

/** State checks. */
public final class Checks {
    private Checks() {}

    /** Throws IllegalStateException with the message when the condition is false. */
    public static void state(String message, boolean condition) {
        // The message is built by the caller even when the condition holds.
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
