/*
 * Runs the app's single screen: three pages of radio stations in a ViewPager2, with tabs supplied
 * by a TabLayoutMediator. Playback lives in MyService, and the activity talks to it mostly through
 * that class's static fields. It writes the station lists, page and station index before starting
 * the service, and reads state, nowPlaying, trackInfo and audioSessionId back for the status line
 * and the menu actions. Favourite flags are read from one private file per page in onCreate and
 * written back in onStop through the three StationAdapter fields. After the pager is laid out,
 * showConsentForm decides once whether to request consent.
 */
package com.bririzo.alldecadesrado;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.os.ConfigurationCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import b7.v1_2;

import com.google.android.gms.internal.consent_sdk.b2_2;
import com.google.android.gms.internal.consent_sdk.e0;
import com.google.android.gms.internal.consent_sdk.o_2;
import com.google.android.gms.internal.consent_sdk.y2_2;
import com.google.android.gms.internal.measurement.f2_2;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.mobile.ads.banner.BannerAdView;

import i.u_2;

import radio.StationAdapter;
import radio.ConsentFormListener;
import radio.MainActivityCallbacks;
import radio.PageChangeCallback;
import radio.DecadePagerAdapter;
import app.radio.RadioStations;
import radio.Station;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends AppCompatActivity {
    public ViewPager2 viewPager;
    public DecadePagerAdapter pagerAdapter;
    public TabLayoutMediator tabMediator;
    /**
     * Guards showConsentForm so that its body runs at most once per activity instance; a recreated
     * activity starts with a fresh false flag.
     */
    public final AtomicBoolean adRequested = new AtomicBoolean(false);
    /**
     * Adapters for pages 0, 1 and 2 in that order. onStop saves each one to the file it was loaded
     * from, so this order must match the file names used in onCreate.
     */
    public StationAdapter favorites1;
    public StationAdapter favorites2;
    public StationAdapter favorites3;
    public final String[] decades = {"OLD", "80s", "90s"};
    public static final String[] BAND_COLORS =
            {
                    "#00A11A",
                    "#D50012",
                    "#052CCE"
            };
    public BannerAdView adView;
    public PageChangeCallback pageChangeListener;
    public y2_2 consentInfo;
    public TextView statusText;
    /**
     * Names and links for the non-built-in station lists, paired by index; playStation copies them
     * into arrays when isOrig is false. onCreate creates them empty.
     */
    public ArrayList oldiesNames;
    public ArrayList oldiesLinks;
    public ArrayList eightiesNames;
    public ArrayList eightiesLinks;
    public ArrayList ninetiesNames;
    public ArrayList ninetiesLinks;

    /**
     * Stops the service and resets both the label and MyService.state to the idle text. onCreate
     * compares against that same text to choose what the label shows.
     */
    public void bstop_click(View view) {
        stopService(new Intent(this, MyService.class));
        statusText.setText("tap to play");
        MyService.state="tap to play";
    }


    /**
     * Toggles the favourites-only filter for the page currently shown. The star icon and the
     * page's content are refreshed together, so the button always reflects the flag for that page.
     */
    public void favor(View view)
    {
        final int page = viewPager.getCurrentItem();
        // The flag lives in MyService's static array, so it outlives this activity instance for as
        // long as the process keeps the class loaded.
        MyService.favoritesOnly[page]=!MyService.favoritesOnly[page];
        final ImageButton imageButton= findViewById(R.id.imageButton2);
        imageButton.setImageResource(MyService.favoritesOnly[page]?
                android.R.drawable.btn_star_big_on:
                android.R.drawable.btn_star_big_off);
        // Tells the pager adapter that only the current page changed, so just that item is updated
        // with the new flag.
        pagerAdapter.notifyItemChanged(page);
    }

    /**
     * Builds an adapter for one page. A station is marked favourite when its name appears as a
     * whole line in the file. names and urls are paired by index, so urls must be at
     * least as long as names. A missing or unreadable file only logs the error, and every
     * station then loads as not favourite. Duplicate lines in the file collapse in the set.
     */
    public final StationAdapter loadFavorites(String file, String[] names, String[] urls) {
        ArrayList<String> lines = new ArrayList<>();
        // Load favorites
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(openFileInput(file)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With a set, each of the names.length lookups costs constant time instead of a scan of
        // the whole file list.
        Set<String> favoritesSet = new HashSet<>(lines);
        int count = names.length;
        ArrayList<Station> stationsList = new ArrayList<>();
        // For example, names {"A","B"} with a file holding the single line "B" yield A as not
        // favourite and B as favourite.
        for (int i = 0; i < count; i++) {
            boolean isFavorite = favoritesSet.contains(names[i]);
            stationsList.add(new Station(names[i], urls[i], isFavorite));
        }
        return new StationAdapter(this, stationsList);
    }

    /**
     * Overwrites the file with one station name per line, the format loadFavorites reads back.
     * MODE_PRIVATE truncates the old content, so an empty list leaves an empty file and every
     * station then loads as not favourite.
     */
    public final void saveFavorites(String file, ArrayList<Station> favoritesList) {
        try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(openFileOutput(file, MODE_PRIVATE)))) {
            for (Station favorite : favoritesList)
                writer.write(favorite.name + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the page's station list, publishes it together with the page and station index through
     * MyService's static fields, and then starts the service only if the active network reports
     * internet capability. isOrig selects the built-in RadioStations arrays; otherwise the
     * activity's own lists are copied into arrays. Nothing happens while MyService.isBusy is set.
     */
    public final void playStation(int pageNo, int stationNo, boolean isOrig)
    {
        if (MyService.isBusy) return;
        // The running service is stopped before the shared fields change. It is started again
        // below only when a connection is found.
        stopService(new Intent(this, MyService.class));
        if(isOrig)
        {
            if (pageNo==0)
            {
                MyService.stationNames = RadioStations.stationNames;
                MyService.stationUrls=RadioStations.stationUrls;
            } else
            if (pageNo==1)
            {
                MyService.stationNames = RadioStations.stationNames80s;
                MyService.stationUrls=RadioStations.stationUrls80s;
            } else
            if (pageNo==2)
            {
                MyService.stationNames = RadioStations.stationNames90s;
                MyService.stationUrls=RadioStations.stationUrls90s;
            }
        }
        else
        {
            if (pageNo==0)
            {
                MyService.stationNames = (String[])oldiesNames.toArray(new String[0]);
                MyService.stationUrls=(String[])oldiesLinks.toArray(new String[0]);
            } else
            if (pageNo==1)
            {
                MyService.stationNames = (String[])eightiesNames.toArray(new String[0]);
                MyService.stationUrls=(String[])eightiesLinks.toArray(new String[0]);
            } else
            if (pageNo==2)
            {
                MyService.stationNames = (String[])ninetiesNames.toArray(new String[0]);
                MyService.stationUrls=(String[])ninetiesLinks.toArray(new String[0]);
            }
        }
        // A stationNo that is not below the chosen list's length throws here, before currentPage
        // and currentStation are updated.
        String stationName = MyService.stationNames[stationNo];
        MyService.currentPage = pageNo;
        MyService.currentStation = stationNo;
        // Playback needs an active network whose capabilities include INTERNET. A null manager,
        // network or capabilities all fall through to the no-connection message.
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    statusText.setText("Connect... "+stationName);
                    // From API 26 a service started from here must go through
                    // startForegroundService, which obliges the service to call startForeground
                    // shortly after it starts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) 
                        ContextCompat.startForegroundService(this, new Intent(this, MyService.class));
                     else startService(new Intent(this, MyService.class));
                    // Returning here skips the failure message and the state reset below.
                    return;
                }
            }
        }
        statusText.setText("No internet connection");
        MyService.state="tap to play";
    }

    /**
     * The edge-to-edge window setup runs before super.onCreate.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Called for its side effect of creating the analytics instance; the returned object is
        // not kept.
        FirebaseAnalytics.getInstance(this);
        final View mainView = findViewById(R.id.layout_admob);
        // MainActivityCallbacks serves both as this insets listener and, further below, as the tab
        // configuration for the mediator.
        ViewCompat.setOnApplyWindowInsetsListener(mainView, new MainActivityCallbacks(this));
        final Toolbar toolbar = findViewById(R.id.toolbar);
        // Install the toolbar as the support action bar
        setSupportActionBar(toolbar);
        if (getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        statusText=findViewById(R.id.textView);
        // A TextView only scrolls a marquee-ellipsized line while it is selected.
        statusText.setSelected(true);
        String s = MyService.state;
        // The service reaches the activity only through this weak reference, so it does not keep a
        // destroyed activity alive. onDestroy clears the reference.
        MyService.activityRef=new WeakReference<MainActivity>(this);
        // When idle the label shows the idle text; otherwise it shows the service's current
        // nowPlaying text.
        if ("tap to play".equals(s)) statusText.setText(s);
        else statusText.setText(MyService.nowPlaying);
        oldiesNames = new ArrayList<>();
        oldiesLinks = new ArrayList<>();
        eightiesNames = new ArrayList<>();
        eightiesLinks = new ArrayList<>();
        ninetiesNames = new ArrayList<>();
        ninetiesLinks = new ArrayList<>();
        // These file names must match the ones in onStop. Pages 0, 1 and 2 map to favorites1,
        // favorites2 and favorites3.
        favorites1 = loadFavorites("dr_radio.fav",RadioStations.stationNames,RadioStations.stationUrls);
        favorites2 = loadFavorites("dr_radio2.fav",RadioStations.stationNames80s,RadioStations.stationUrls80s);
        favorites3 = loadFavorites("dr_radio3.fav",RadioStations.stationNames90s,RadioStations.stationUrls90s);
        final TabLayout tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not rebuild the other pages.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new DecadePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        pageChangeListener = new PageChangeCallback(this, tabLayout);
        viewPager.registerOnPageChangeCallback(pageChangeListener);
        // The mediator can be attached only once and only after the pager has its adapter. Both
        // conditions are checked by attach(), and either failure ends onCreate.
        tabMediator = new TabLayoutMediator(tabLayout, viewPager, new MainActivityCallbacks(this));
        tabMediator.attach();
        // Posting to the pager defers the consent check until after the current layout pass on the
        // UI thread.
        viewPager.post(this::showConsentForm);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The equalizer entry is hidden when no installed activity handles the system audio-effect
        // panel action. The check runs only when the menu is created.
        Intent equalizerIntent = new Intent(android.media.audiofx.AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        if (equalizerIntent.resolveActivity(getPackageManager()) == null) {
            MenuItem equalizerItem = menu.findItem(R.id.action_Eq);
            equalizerItem.setVisible(false);
        }
        return true;
    }

    @Override
    public final void onStop() {
        // Saving in onStop writes the flags each time the screen leaves view, not only when the
        // activity is destroyed.
        saveFavorites("dr_radio.fav", favorites1.getFavorites());
        saveFavorites("dr_radio2.fav", favorites2.getFavorites());
        saveFavorites("dr_radio3.fav", favorites3.getFavorites());
        super.onStop();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // When the activity comes back, the pager jumps without animation to
        // MyService.currentPage, the page of the last station started.
        final int currentTabIndex = viewPager.getCurrentItem();
        if (currentTabIndex!=MyService.currentPage) viewPager.setCurrentItem(MyService.currentPage, false);
    }
    @Override
    public final void onDestroy() {
        // Cleared first, so the service stops reaching this instance while it is being torn down.
        MyService.activityRef = null;
        // Clear all references to prevent memory leaks
        statusText = null;

        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        // The mediator is detached and the page callback unregistered before the pager's adapter
        // is removed, so none of them keeps a link to the pager.
        if (tabMediator != null) {
            tabMediator.detach();
            tabMediator = null;
        }

        if (viewPager != null && pageChangeListener != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeListener);
            pageChangeListener = null;
        }

        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager = null;
        }

        pagerAdapter = null;
        favorites1 = null;
        favorites2 = null;
        favorites3 = null;

        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Each menu id is tested by its own if and every branch falls through to the final return.
        // Exit applies the same reset as bstop_click and then finishes the activity.
        if (item.getItemId() == R.id.action_Exits) {
            stopService(new Intent(this, MyService.class));
            statusText.setText("tap to play");
            MyService.state="tap to play";
            finish();
        }
        if (item.getItemId() == R.id.action_About) {
            // Stays "-" when the package lookup fails.
            String versionName = "-";
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            showSnackbar("e-mail: contact@mail.example (ver "+versionName+")");
        }
        if (item.getItemId() == R.id.action_Eq) {
            // The effects panel needs the service's audio session, so it opens only while
            // MyService.isPlaying; otherwise the user is asked to select a station.
            if (MyService.isPlaying)
            {
                Intent intent = new Intent(android.media.audiofx.AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
                intent.putExtra(android.media.audiofx.AudioEffect.EXTRA_AUDIO_SESSION,
                        MyService.audioSessionId);
                intent.putExtra(android.media.audiofx.AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
                startActivity(intent);
            } else showSnackbar("Select station");
        }
        if (item.getItemId() == R.id.action_Eu) {
            // Show the privacy options form
            ConsentFormListener callback = new ConsentFormListener(this, 1);
            o_2 formLoader = (o_2) com.google.android.gms.internal.consent_sdk.c_2.o(this).e.i();
            e0.a();
            y2_2 consentInformation = (y2_2) com.google.android.gms.internal.consent_sdk.c_2.o(this).h.i();
            if (consentInformation == null) {
                e0.a.post(new com.google.android.gms.internal.consent_sdk.m_2(callback, 0));
            } else if (consentInformation.c.c.get() != null || (!consentInformation.d() ? 1
                    : f2_2.A(consentInformation.a.b.getString("privacy_options_requirement_status", "UNKNOWN"))) == 2) {
                if ((!consentInformation.d() ? 1
                        : f2_2.A(consentInformation.a.b.getString("privacy_options_requirement_status", "UNKNOWN"))) == 2) {
                    e0.a.post(new com.google.android.gms.internal.consent_sdk.m_2(callback, 2));
                } else {
                    com.google.android.gms.internal.consent_sdk.k_2 form = formLoader.d.get();
                    if (form == null) {
                        e0.a.post(new com.google.android.gms.internal.consent_sdk.m_2(callback, 3));
                    } else {
                        form.a(this, callback);
                        formLoader.b.execute(new com.google.android.gms.internal.consent_sdk.h_2(1, formLoader));
                    }
                }
            } else {
                // A result is posted to the listener at once. A fresh consent information request
                // is then run on the requester's executor, unless the flag read under the lock
                // shows one already in progress.
                e0.a.post(new com.google.android.gms.internal.consent_sdk.m_2(callback, 1));
                boolean retryStarted = false;
                if (consentInformation.d()) {
                    boolean retryInProgress;
                    synchronized (consentInformation.e) {
                        retryInProgress = consentInformation.h;
                    }
                    if (!retryInProgress) {
                        consentInformation.c(true);
                        com.google.android.gms.internal.consent_sdk.c_2 requester = consentInformation.b;
                        b7.b0_2 requestParameters = consentInformation.i;
                        b2_2 successListener = new b2_2(consentInformation);
                        b2_2 failureListener = new b2_2(consentInformation);
                        v1_2 request = new v1_2(requester, this, requestParameters, successListener, failureListener, 7);
                        requester.c.execute(request);
                        retryStarted = true;
                    }
                }
                // Logs a warning with both deciding conditions whenever no request was dispatched.
                if (!retryStarted) {
                    Log.w("UserMessagingPlatform",
                            "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInformation.d()
                            + ", retryRequestIsInProgress=" + consentInformation.e());
                }
            }
        }
        if (item.getItemId() == R.id.action_Stgoo) {
            // An empty trackInfo means there is no metadata yet. Otherwise the track text plus "
            // mp3" is URL-encoded as UTF-8 into a web search query; for example, "A - B" becomes
            // "A+-+B+mp3".
            if (MyService.trackInfo.isEmpty()) showSnackbar("No track info");
            else
            {
                String query;
                try {
                    // Every Java platform must support UTF-8, so the catch below exists only
                    // because the method signature declares the exception.
                    query = URLEncoder.encode(MyService.trackInfo+" mp3", StandardCharsets.UTF_8.name());
                    Uri uri = Uri.parse("https://www.google.com/search?q="+query);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    Intent chooser = Intent.createChooser(intent, "Browser");
                    startActivity(chooser);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        if (item.getItemId() == R.id.action_Stall) {
            if (MyService.trackInfo.isEmpty())  showSnackbar("No track info"); else {
                // Asks any app that handles play-from-search to look up the track text, letting
                // the user choose the app. An ActivityNotFoundException thrown on start is
                // reported as a snackbar.
                Intent searchIntent = new Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);
                searchIntent.putExtra(SearchManager.QUERY, MyService.trackInfo);
                searchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    startActivity(Intent.createChooser(searchIntent, "Browser"));
                } catch (android.content.ActivityNotFoundException e)
                {
                    showSnackbar("Unknown error");
                }
            }
        }
        if (item.getItemId() == R.id.action_Pp) {
            // The privacy policy page opens through a chooser, so the user picks which app views
            // it.
            Uri uri = Uri.parse("https://radio-app.example/pages/privacy_policy.html");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            Intent chooser = Intent.createChooser(intent, "Browser");
            startActivity(chooser);
        }
        // Returns true for every item, so each selection counts as handled, including ids that no
        // branch matches.
        return true;
    }

    /**
     * Shows the message in a snackbar over the content view, with dark background and white text.
     */
    public final void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.setBackgroundTint(Color.parseColor("#272727"));
        snackbar.setTextColor(Color.WHITE);
        snackbar.show();
    }

    public final void showConsentForm()
    {
        // getAndSet lets only the first call on this instance go further, even if the method is
        // posted more than once.
        if(adRequested.getAndSet(true)) return;
        // The request is skipped on low-RAM devices, below API 30, or when u_2.A(this) returns
        // true.
        if(((ActivityManager)getSystemService(ACTIVITY_SERVICE)).isLowRamDevice() || Build.VERSION.SDK_INT < Build.VERSION_CODES.R || u_2.A(this))
            return;
        try {
            // A system locale whose first language is "zh" skips the request. If reading the
            // locale throws, the request is still made.
            if (ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage().equals("zh"))
                return;
        }
        catch (Exception e)
        {
            new MainActivityCallbacks(this).requestConsent();
            return;
        }
        new MainActivityCallbacks(this).requestConsent();
    }
}
