package popup;

import android.view.MenuItem;

import menu.ActionMenu;
import menu.ActionMenuItem;

/** Hears the pointer enter and leave a menu's items. */
public interface HoverListener {
    /**
     * Enter gets the ActionMenuItem with its submenu. Exit gets only the platform MenuItem.
     */
    void onItemHoverEnter(ActionMenu menu, ActionMenuItem item);

    void onItemHoverExit(ActionMenu menu, MenuItem item);
}
