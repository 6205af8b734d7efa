// Stand-in for the ad SDK's banner view: an empty view that loads nothing and shows nothing.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {
    public boolean loaded;
    public boolean destroyed;

    public BannerAdView(Context context) {
        super(context);
    }

    public void loadAd() {
        loaded = true;
    }

    public void destroy() {
        destroyed = true;
    }
}
