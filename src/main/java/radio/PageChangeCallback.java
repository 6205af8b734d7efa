/*
 * Keeps the tab strip and the star button in step with the pager. Each selection recolours the
 * indicator from BAND_COLORS and sets the star from MyService.favoritesOnly, both indexed by the
 * page. Each of these arrays needs an entry for every page.
 */
package radio;

import android.graphics.Color;
import android.widget.ImageButton;

import androidx.viewpager2.widget.ViewPager2;

import com.bririzo.alldecadesrado.MainActivity;
import com.bririzo.alldecadesrado.MyService;
import com.bririzo.alldecadesrado.R;
import com.google.android.material.tabs.TabLayout;

/**
 * On a page change the tab indicator takes the page's band colour and the star shows the page's
 * favourites-only flag.
 */
public class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    final MainActivity activity;
    final TabLayout tabLayout;

    public PageChangeCallback(MainActivity activity, TabLayout tabLayout) {
        this.activity = activity;
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageSelected(int page) {
        // parseColor throws IllegalArgumentException for a malformed colour string.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(MainActivity.BAND_COLORS[page]));
        // The star is looked up on every selection and not cached.
        ImageButton star = activity.findViewById(R.id.imageButton2);
        star.setImageResource(MyService.favoritesOnly[page] ?
                android.R.drawable.btn_star_big_on :
                android.R.drawable.btn_star_big_off);
    }
}
