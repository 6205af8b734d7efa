// Stand-in for AndroidX's FragmentManager (internal name): pending launches, the fragment store, the saved-state flag.
package androidx.fragment.app;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public final class m0_2 {
    /** Launched requests waiting for results, oldest first. */
    public final ArrayDeque<j0_2> C = new ArrayDeque<>();
    public final Store c = new Store();
    public boolean stateSaved;

    /** The state is no longer saved. */
    public void N() {
        stateSaved = false;
    }

    /** The fragments by who. */
    public static final class Store {
        public final Map<String, x_2> active = new HashMap<>();

        public x_2 s(String who) {
            return active.get(who);
        }
    }
}
