package results;

/** Hears a result. */
public interface ResultCallback {
    void onResult(Object result);
}
