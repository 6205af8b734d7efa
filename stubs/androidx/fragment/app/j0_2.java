// Stand-in for AndroidX Fragment's record of a launched request (internal name): the fragment's who and the request code.
package androidx.fragment.app;

public final class j0_2 {
    public final String b;
    public final int c;

    public j0_2(String who, int requestCode) {
        b = who;
        c = requestCode;
    }
}
