/*
 * Runs a follow-up task once a command's future has completed. apply hands the future's value to
 * the stored task, with the session's player wrapper in mode 0 or with the session itself in any
 * other mode. The task's return value comes back as an already-completed future.
 */
package session;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** Runs a task once a command's future completed: mode 0 a PlayerTask, mode 1 a SessionTask. */
public final class ResultContinuation implements AsyncFunction<Object, Object> {
    private final SessionImpl session;
    private final ControllerInfo controller;
    /**
     * Held as Object so one class serves both task types. apply casts it by mode, so a task that
     * does not match its mode fails there with ClassCastException.
     */
    private final Object task;
    private final int mode;

    public ResultContinuation(SessionImpl session, ControllerInfo controller, Object task, int mode) {
        this.session = session;
        this.controller = controller;
        this.task = task;
        this.mode = mode;
    }

    @Override
    public ListenableFuture<Object> apply(Object input) {
        return Futures.immediateFuture(mode == 0
                ? ((PlayerTask) task).run(session.playerWrapper, controller, input)
                : ((SessionTask) task).run(session, controller, input));
    }
}
