package tasks;

/** Hears that a task succeeded. */
public interface SuccessListener {
    /**
     * A latch-backed holder ignores the result and only counts down.
     */
    void onSuccess(Object result);
}
