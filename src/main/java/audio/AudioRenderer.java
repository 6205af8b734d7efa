package audio;

import android.os.Handler;

/** The audio renderer as far as its events go. */
public final class AudioRenderer {
    public final EventDispatcher eventDispatcher;

    public AudioRenderer(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    /** Hands the renderer's events to the listener on the handler's thread. */
    public static final class EventDispatcher {
        public final Handler handler;
        public final Listener listener;

        /**
         * Both are kept as given; a listener reached through a task runs on the thread that runs
         * that task, not necessarily this handler's.
         */
        public EventDispatcher(Handler handler, Listener listener) {
            this.handler = handler;
            this.listener = listener;
        }
    }

    /** Hears of the renderer's audio events. */
    public interface Listener {
        void onAudioSinkError(Exception error);
    }
}
