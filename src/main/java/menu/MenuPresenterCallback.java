package menu;

/** Hears of menus closing and submenus opening. */
public interface MenuPresenterCallback {
    void onMenuClosed(ActionMenu menu, boolean allMenusAreClosing);

    boolean onMenuOpened(ActionMenu subMenu);
}
