package menu;

/** A menu that a cascading popup shows. */
public final class ShownMenuInfo {
    public final ActionMenu menu;

    /**
     * CascadingPopup.close matches entries by identity (==), not by equals.
     */
    public ShownMenuInfo(ActionMenu menu) {
        this.menu = menu;
    }
}
