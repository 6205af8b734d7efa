package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Cascading menus on screen: the root first, then each submenu opened from the one before. */
public final class CascadingPopup {
    /** Runs the delayed hover callbacks. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<ShownMenuInfo> shownMenus = new ArrayList<>();

    /** Shows menu after the others. */
    public void show(ActionMenu menu) {
        // A menu shown twice gets two entries. close acts on the first of them.
        shownMenus.add(new ShownMenuInfo(menu));
    }

    /** Closes menu and every menu shown after it. */
    public void close(ActionMenu menu) {
        // Searches from the root, so the earliest entry for the menu closes along with everything
        // after it. A menu not shown changes nothing.
        for (int i = 0; i < shownMenus.size(); i++) {
            if (shownMenus.get(i).menu == menu) {
                // Clearing the subList removes index i through the end in one step.
                shownMenus.subList(i, shownMenus.size()).clear();
                return;
            }
        }
    }
}
