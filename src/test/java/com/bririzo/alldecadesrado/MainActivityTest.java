package com.bririzo.alldecadesrado;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import app.radio.RadioStations;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsStatusTabsAndEachDecadesStations() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("tap to play", activity.statusText.getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        String[][] pages = {RadioStations.stationNames, RadioStations.stationNames80s, RadioStations.stationNames90s};
        for (int page = 0; page < 3; page++) {
            assertEquals(activity.decades[page], tabs.getTabAt(page).getText().toString());
            String[] rows = StartApp.rows(activity, page);
            assertArrayEquals(Arrays.copyOf(pages[page], rows.length), rows);
        }
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.parseColor("#D50012"), (int) ReflectionHelpers.getField(tabs, "tabSelectedIndicatorColor"));
    }
}
