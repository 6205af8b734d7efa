// Stand-in for the ad SDK's image loader: records the last call that arrived.
package yads;

import android.graphics.Bitmap;

public class x31 {
    public Object[] last;

    public static void a(u31 listener, x31 loader, Bitmap bitmap) {
        loader.last = new Object[]{listener, bitmap};
    }
}
