package menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/** A menu of the app bar (AppCompat's MenuBuilder, so the window's callback can be told of it). */
public class ActionMenu extends MenuBuilder {
    public ActionMenu(Context context) {
        super(context);
    }
}
