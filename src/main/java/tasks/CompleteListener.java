package tasks;

/** Hears that a task completed, either way. */
public interface CompleteListener {
    /**
     * A latch-backed holder counts down on this call alone.
     */
    void onComplete();
}
