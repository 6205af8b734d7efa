package radio;

/**
 * One station of a page: its display name, its stream URL and whether the user marked it.
 */
public class Station {
    public final String name;
    public final String url;
    /**
     * Not final: a row's star flips it in place, and every list holding this Station sees the
     * change.
     */
    public boolean isFavorite;

    public Station(String name, String url, boolean isFavorite) {
        this.name = name;
        this.url = url;
        this.isFavorite = isFavorite;
    }
}
