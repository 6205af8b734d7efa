package menu;

import android.view.MenuItem;

/** Hears of a menu's item clicks and of its panel being prepared. */
public interface MenuCallback {
    boolean onMenuItemClick(ActionMenu menu, MenuItem item);

    void onPanelPrepared(ActionMenu menu);
}
