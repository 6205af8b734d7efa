package ads;

import app.wrapper.TaggedHolder;
import menu.ActionMenu;
import menu.ActionMenuItem;
import menu.CascadingPopup;
import menu.ShownMenuInfo;

/**
 * A delayed task whose kind picks what it does, like TaggedHolder's tag. Kind 21 is the cascading
 * menu's hover: it closes the menu shown after the hovered one and opens the item's submenu in the
 * holder's popup. The hovered menu and the flag are not needed for that.
 */
public final class TaggedRunnable implements Runnable {
    private final TaggedHolder holder;
    private final ShownMenuInfo next;
    private final ActionMenuItem item;
    private final int kind;

    public TaggedRunnable(TaggedHolder holder, ShownMenuInfo next, ActionMenuItem item, ActionMenu menu, int kind,
            boolean flag) {
        this.holder = holder;
        this.next = next;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind does nothing when run.
        if (kind == 21) {
            // Kind 21 expects the holder's object to be a CascadingPopup; any other object throws
            // ClassCastException here.
            CascadingPopup popup = (CascadingPopup) holder.getObj();
            // Null when no menu is shown after the hovered one.
            if (next != null) {
                // Closing comes before showing, so the later menu is gone before the submenu
                // opens.
                popup.close(next.menu);
            }
            if (item.subMenu != null) {
                popup.show(item.subMenu);
            }
        }
    }
}
