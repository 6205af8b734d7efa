// Stand-in for the ad SDK's image view: records the last call that arrived.
package yads;

import android.graphics.drawable.Drawable;

public class e51 {
    public Object[] last;

    public static void a(e51 view, w41 holder, Drawable drawable) {
        view.last = new Object[]{holder, drawable};
    }
}
