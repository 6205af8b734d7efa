/*
 * Robolectric tests of the main screen. Each test builds MainActivity and reads the station pages
 * through StartApp's page and rows helpers, which see only rows the RecyclerView has laid out.
 * Star taps, filter toggles and page changes post work to the main looper, so each is followed by
 * idleMainLooper before anything is asserted. MyService keeps its state and the per-page
 * favorites-only flags in static fields that outlive each activity and test. The favourites test
 * also reads the per-decade files the activity writes when it stops.
 */
package com.bririzo.alldecadesrado;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.stream.Collectors;

import app.radio.RadioStations;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Without this reset, a filter left on by one test would hide rows in the next. The new array
     * holds three false flags, one per decade page, so every page starts unfiltered.
     */
    @Before
    public void reset() {
        MyService.state = "tap to play";
        MyService.favoritesOnly = new boolean[3];
    }

    /**
     * Clicks the star in the given laid-out row of the given page, then runs posted UI work so the
     * saved favourites and redrawn rows are in place for the next assertion.
     */
    static void tapStar(MainActivity activity, int page, int row) {
        StartApp.page(activity, page).getChildAt(row).findViewById(R.id.stationStar).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Joins the lines of a private app file with a newline, so trailing newlines are dropped: a
     * file holding "a\nb\n" reads as "a\nb", and an empty file reads as "".
     */
    static String read(Context context, String file) throws Exception {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.openFileInput(file)))) {
            return reader.lines().collect(Collectors.joining("\n"));
        }
    }
    @Test
    public void startShowsStatusTabsAndEachDecadesUnmarkedStations() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("tap to play", activity.statusText.getText().toString());
        assertTrue(activity.favorites1.getFavorites().isEmpty());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        // Page order is stationNames, then 80s, then 90s. Each page is compared only with the
        // first rows.length names of its list, because rows returns only laid-out rows.
        String[][] pages = {RadioStations.stationNames, RadioStations.stationNames80s, RadioStations.stationNames90s};
        for (int page = 0; page < 3; page++) {
            assertEquals(activity.decades[page], tabs.getTabAt(page).getText().toString());
            String[] rows = StartApp.rows(activity, page);
            assertArrayEquals(Arrays.copyOf(pages[page], rows.length), rows);
        }
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        // The indicator colour is a private TabLayout field, so it is read by reflection after the
        // second tab is selected.
        assertEquals(Color.parseColor("#D50012"), (int) ReflectionHelpers.getField(tabs, "tabSelectedIndicatorColor"));
    }

    @Test
    public void favouritesAreMarkedSavedLoadedFilteredAndPlayed() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // Stars rows 0 and 2 of page 0 and row 1 of page 2. Stopping the activity then writes one
        // file per page, and page 1's file is empty.
        tapStar(first.get(), 0, 0);
        tapStar(first.get(), 0, 2);
        tapStar(first.get(), 2, 1);
        first.pause().stop();
        String[] old = RadioStations.stationNames;
        // Starred names are written in list order, one per line. Page 0 rows 0 and 2 give old[0],
        // a newline, then old[2].
        assertEquals(old[0] + "\n" + old[2], read(first.get(), "dr_radio.fav"));
        assertEquals("", read(first.get(), "dr_radio2.fav"));
        assertEquals(RadioStations.stationNames90s[1], read(first.get(), "dr_radio3.fav"));

        // A second activity reloads the favourites from those files.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(2, activity.favorites1.getFavorites().size());
        assertEquals(RadioStations.stationNames90s[1], activity.favorites3.getFavorites().get(0).name);
        // favor toggles the favorites-only flag of the shown page, page 0 here, so that page
        // shrinks to its two starred stations.
        activity.favor(null);
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new String[] {old[0], old[2]}, StartApp.rows(activity, 0));

        MyServiceTest.internet(activity);
        // Row 1 of the filtered page is old[2]. The click resolves it to index 2 of the full list,
        // as the URL check below shows.
        StartApp.page(activity, 0).getChildAt(1).performClick();
        assertEquals("Connect... " + old[2], activity.statusText.getText().toString());
        assertEquals(RadioStations.stationUrls[2], MyService.stationUrls[MyService.currentStation]);
    }

    @Test
    public void favouritesOnlyIsPerPageAndTheStarFollowsThePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The star is set on page 1 but the filter is toggled while page 0 is shown. Page 0
        // becomes empty, and page 1 still shows its full list.
        tapStar(activity, 1, 0);
        activity.favor(null);
        ShadowLooper.idleMainLooper();
        assertTrue(MyService.favoritesOnly[0]);
        assertEquals(0, StartApp.rows(activity, 0).length);
        assertEquals(RadioStations.stationNames80s[0], StartApp.rows(activity, 1)[0]);
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        // After the move to page 1, the filter button shows the off star, so the button follows
        // the shown page's flag and not the last toggle.
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        int off = android.R.drawable.btn_star_big_off;
        assertEquals(off, shadowOf(((android.widget.ImageButton) activity.findViewById(R.id.imageButton2)).getDrawable()).getCreatedFromResId());
        activity.favor(null);
        ShadowLooper.idleMainLooper();
        // Turning the filter on for page 1 leaves only its starred station, and page 2's flag
        // stays false.
        assertArrayEquals(new String[] {RadioStations.stationNames80s[0]}, StartApp.rows(activity, 1));
        assertFalse(MyService.favoritesOnly[2]);
    }
}
