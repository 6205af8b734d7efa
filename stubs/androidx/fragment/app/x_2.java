// Stand-in for AndroidX's Fragment (internal name): its who, its child manager, and the last result it got.
package androidx.fragment.app;

import android.content.Intent;

public final class x_2 {
    public final String who;
    public final m0_2 g = new m0_2();
    public int requestCode;
    public int resultCode;
    public Intent data;

    public x_2(String who) {
        this.who = who;
    }

    /** onActivityResult. */
    public void l(int requestCode, int resultCode, Intent data) {
        // Stores the result; AndroidX's default does nothing.
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
