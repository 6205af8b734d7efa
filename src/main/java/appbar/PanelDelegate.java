package appbar;

import android.view.Window;

import menu.ActionMenu;

/** The window side of the app bar: tells the window's callback about its menu panel. */
public final class PanelDelegate {
    public final Window window;

    public PanelDelegate(Window window) {
        this.window = window;
    }

    /** Tells the window's callback that the action bar's panel (feature 108) closed. */
    public void closeMenu(ActionMenu menu) {
        Window.Callback callback = window.getCallback();
        // getCallback may return null when none is set; the close then goes unheard and nothing
        // throws.
        if (callback != null) {
            callback.onPanelClosed(108, menu);
        }
    }
}
