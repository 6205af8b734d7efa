/*
 * Runs the app in Robolectric with native graphics, prints the status line and each tab's laid-out
 * station names, and draws the window's decor view into a PNG. Its page and rows helpers are also
 * what the tests use to read a page's station list.
 */
package com.bririzo.alldecadesrado;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's start, not a test: runs the app in Robolectric, prints what its screen shows and
 * draws the screen to target/screen.png (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("status line: " + activity.statusText.getText());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        for (int page = 0; page < tabs.getTabCount(); page++) {
            System.out.println("tab " + tabs.getTabAt(page).getText() + ":");
            for (String name : StartApp.rows(activity, page)) System.out.println("  " + name);
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so setup must have run layout first, or
        // the zero size fails.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream cannot open if target does
        // not exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }

    /** The station list of a page. */
    static RecyclerView page(MainActivity activity, int page) {
        // ViewPager2 holds its pages in an inner RecyclerView, its first child, and each page's
        // item view is the station RecyclerView.
        RecyclerView pages = (RecyclerView) ((ViewPager2) activity.findViewById(R.id.viewPager)).getChildAt(0);
        // findViewHolderForAdapterPosition returns null for a page that is not laid out, and the
        // call then throws NullPointerException.
        return (RecyclerView) pages.findViewHolderForAdapterPosition(page).itemView;
    }

    /** The station names that a page's rows show, top to bottom. */
    static String[] rows(MainActivity activity, int page) {
        RecyclerView list = page(activity, page);
        // Only attached rows are counted, so a long list gives its laid-out rows and not every
        // station.
        String[] names = new String[list.getChildCount()];
        for (int i = 0; i < names.length; i++)
            names[i] = ((TextView) list.getChildAt(i).findViewById(R.id.stationName)).getText().toString();
        return names;
    }
}
