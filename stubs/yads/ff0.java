// Stand-in for the ad SDK's image callback.
package yads;

import android.graphics.drawable.Drawable;

public interface ff0 {
    void a(Drawable drawable);
}
