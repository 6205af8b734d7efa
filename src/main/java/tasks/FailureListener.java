package tasks;

/** Hears that a task failed. */
public interface FailureListener {
    /**
     * A latch-backed holder counts down here as well.
     */
    void onFailure(Exception error);
}
