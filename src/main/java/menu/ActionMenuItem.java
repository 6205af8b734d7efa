package menu;

/** An item of a cascading menu; hovering it opens its submenu, if it has one. */
public final class ActionMenuItem {
    public final ActionMenu subMenu;

    /**
     * A null subMenu means hovering this item opens nothing.
     */
    public ActionMenuItem(ActionMenu subMenu) {
        this.subMenu = subMenu;
    }
}
