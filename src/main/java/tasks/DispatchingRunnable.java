package tasks;

import analytics.MetricsListener;

/** Hands one metrics event to the listener's report, off the caller's thread. */
public final class DispatchingRunnable implements Runnable {
    private final MetricsListener listener;
    private final int kind;
    private final Object event;

    public DispatchingRunnable(MetricsListener listener, int kind, Object event) {
        this.listener = listener;
        this.kind = kind;
        this.event = event;
    }

    @Override
    public void run() {
        // Runs on whatever executor takes this runnable; kind and event pass through unchanged.
        listener.report(kind, event);
    }
}
