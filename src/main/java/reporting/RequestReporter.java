package reporting;

/** Reports on requests through its metrics. */
public final class RequestReporter {
    /**
     * Each reporter has one metrics object, made with it and never replaced.
     */
    public final RequestMetrics metrics = new RequestMetrics();
}
