package appbar;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/** An action bar made of a Toolbar, with the window callback that hears of its menu. */
public final class ToolbarBar {
    public final Decor decorToolbar;
    public final Window.Callback windowCallback;

    /**
     * The callback is kept as given, and a new Decor wraps this very Toolbar.
     */
    public ToolbarBar(Toolbar toolbar, Window.Callback windowCallback) {
        this.decorToolbar = new Decor(toolbar);
        this.windowCallback = windowCallback;
    }

    /** The decor around the Toolbar. */
    public static final class Decor {
        public final Toolbar toolbar;

        Decor(Toolbar toolbar) {
            this.toolbar = toolbar;
        }
    }
}
