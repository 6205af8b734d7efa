// Stand-in for the ad SDK's bitmap listener.
package yads;

import android.graphics.Bitmap;

public interface u31 {
    void e(Bitmap bitmap);
}
