/*
 * Robolectric tests of the toolbar menu and the consent flow. select runs a menu item through
 * onOptionsItemSelected, idles the looper and returns the snackbar text, or null when no snackbar
 * is shown. chosen takes the next started activity, checks that it is a chooser and unwraps the
 * intent inside it. reset clears MyService's static playback fields, which the handlers read.
 * consentStatus writes the stored privacy-options status, and the tests use it to switch the
 * consent code between required and not required.
 */
package com.bririzo.alldecadesrado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.audiofx.AudioEffect;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.consent_sdk.c_2;
import com.google.android.gms.internal.consent_sdk.k_2;
import com.google.android.gms.internal.consent_sdk.o_2;
import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * The application context used below for preferences, the package manager, system settings and
     * the activity manager.
     */
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        MyService.state = "tap to play";
        MyService.isPlaying = false;
        MyService.trackInfo = "";
    }

    /** The consent stand-in's stored answer. */
    void consentStatus(String status) {
        // Uses commit rather than apply, so the value is written before the next activity or menu
        // selection reads it.
        app.getSharedPreferences("consent", 0).edit().putString("privacy_options_requirement_status", status).commit();
    }

    static Menu menu(MainActivity activity) {
        // Idles first so any menu work posted to the main looper has run before items are looked
        // up.
        ShadowLooper.idleMainLooper();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    static String select(MainActivity activity, int id) {
        activity.onOptionsItemSelected(menu(activity).findItem(id));
        ShadowLooper.idleMainLooper();
        // Null when no snackbar is attached, as for items that only start an activity.
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static Intent chosen(MainActivity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Every sharing or web item is expected to wrap its target in a chooser, with the target
        // carried in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void exitStopsTheServiceAndFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Exit must reset the state to its idle text, as well as stop the service and finish the
        // activity.
        MyService.state = "playing";
        select(activity, R.id.action_Exits);
        assertEquals("tap to play", MyService.state);
        assertEquals(MyService.class.getName(), shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionInAWhiteOnDarkSnackbar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The snackbar text ends with the app version in brackets.
        assertEquals("e-mail: contact@mail.example (ver 1.0)", select(activity, R.id.action_About));
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // 0xFFFFFFFF is opaque white.
        assertEquals(0xFFFFFFFF, text.getCurrentTextColor());
    }

    @Test
    public void equalizerIsHiddenWithoutAPanelAndNeedsPlaying() {
        // With no activity resolving the audio-effect panel intent, the equalizer item is hidden.
        assertFalse(menu(Robolectric.buildActivity(MainActivity.class).setup().get()).findItem(R.id.action_Eq).isVisible());
        ResolveInfo panel = new ResolveInfo();
        panel.activityInfo = new ActivityInfo();
        panel.activityInfo.packageName = "fx";
        panel.activityInfo.name = "fx.Panel";
        // Registering a resolver makes the item visible only in an activity built afterwards, so a
        // second activity is created for the rest of the test.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL), panel);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(menu(activity).findItem(R.id.action_Eq).isVisible());
        // Without playback, the item only shows a snackbar asking for a station.
        assertEquals("Select station", select(activity, R.id.action_Eq));
        MyService.isPlaying = true;
        // The panel intent carries the playing session id, 42 here, along with the app's package
        // name.
        MyService.audioSessionId = 42;
        select(activity, R.id.action_Eq);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, started.getAction());
        assertEquals(42, started.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, 0));
        assertEquals(activity.getPackageName(), started.getStringExtra(AudioEffect.EXTRA_PACKAGE_NAME));
    }

    @Test
    public void trackSearchesAndPolicyOpenChoosers() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While the track info is empty, both search items show a snackbar instead of starting
        // anything.
        assertEquals("No track info", select(activity, R.id.action_Stgoo));
        MyService.trackInfo = "Artist - Song";
        select(activity, R.id.action_Stgoo);
        // The track text is form-encoded into the search query, with spaces becoming +, and " mp3"
        // is appended: "Artist - Song" gives q=Artist+-+Song+mp3.
        assertEquals("https://www.google.com/search?q=Artist+-+Song+mp3", chosen(activity).getDataString());
        select(activity, R.id.action_Stall);
        Intent search = chosen(activity);
        // The in-app search is a play-from-search intent whose query is the raw track text.
        assertEquals(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH, search.getAction());
        assertEquals("Artist - Song", search.getStringExtra(SearchManager.QUERY));
        select(activity, R.id.action_Pp);
        assertEquals("https://radio-app.example/pages/privacy_policy.html", chosen(activity).getDataString());
    }

    @Test
    public void searchInAppsReportsNoTrackAndNoApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("No track info", select(activity, R.id.action_Stall));
        MyService.trackInfo = "Artist - Song";
        // checkActivities(true) makes starting an intent that no app resolves fail, and the item
        // then reports its generic error text.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals("Unknown error", select(activity, R.id.action_Stall));
    }

    @Test
    public void consentAtStartLoadsTheBannerOnceAndOnDestroyDestroysIt() {
        // With the status not required, startup loads the banner right away.
        consentStatus("NOT_REQUIRED");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        BannerAdView banner = activity.adView;
        assertTrue(banner.loaded);
        // The banner sits as the fourth child of the ad layout.
        assertSame(banner, ((ViewGroup) activity.findViewById(R.id.layout_admob)).getChildAt(3));
        // Running the consent path again keeps the same banner and adds no fifth child, so the
        // banner is loaded once.
        activity.showConsentForm();
        assertSame(banner, activity.adView);
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.layout_admob)).getChildCount());
        // Destroying the activity must also destroy the banner.
        controller.pause().stop().destroy();
        assertTrue(banner.destroyed);
    }

    @Test
    public void consentIsSkippedOnLowRamTestLabAndChinese() {
        // A low-RAM device, the test-lab setting set to "true" and a zh locale each leave
        // consentInfo null. Each condition is undone before the next, and only the final activity,
        // with none of them, gets consent info.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setIsLowRamDevice(true);
        assertNull(Robolectric.buildActivity(MainActivity.class).setup().get().consentInfo);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setIsLowRamDevice(false);
        Settings.System.putString(app.getContentResolver(), "firebase.test.lab", "true");
        assertNull(Robolectric.buildActivity(MainActivity.class).setup().get().consentInfo);
        Settings.System.putString(app.getContentResolver(), "firebase.test.lab", "false");
        RuntimeEnvironment.setQualifiers("zh");
        assertNull(Robolectric.buildActivity(MainActivity.class).setup().get().consentInfo);
        RuntimeEnvironment.setQualifiers("en");
        assertNotNull(Robolectric.buildActivity(MainActivity.class).setup().get().consentInfo);
    }

    @Test
    public void privacyOptionsFollowTheConsentState() {
        Settings.System.putString(app.getContentResolver(), "firebase.test.lab", "true");
        MainActivity skipped = Robolectric.buildActivity(MainActivity.class).setup().get();
        // When consent was skipped at startup, the privacy item reports that there is no consent
        // information.
        assertEquals("No consent information.", select(skipped, R.id.action_Eu));
        Settings.System.putString(app.getContentResolver(), "firebase.test.lab", "false");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same loader is kept and checked after the selections below: c.get() is null here and
        // not null after the first selection with status REQUIRED.
        o_2 loader = (o_2) c_2.o(app).e.i();
        assertNull(loader.c.get());
        // After consentInfo.c(true), the item reports that no valid response has arrived and logs
        // a skipped retry under the UserMessagingPlatform tag.
        activity.consentInfo.c(true);
        assertEquals("No valid response received yet.", select(activity, R.id.action_Eu));
        assertTrue(ShadowLog.getLogsForTag("UserMessagingPlatform").get(0).msg.startsWith("Retry request is not executed."));
        activity.consentInfo.c(false);
        consentStatus("REQUIRED");
        select(activity, R.id.action_Eu);
        assertNotNull(loader.c.get());
        assertFalse(activity.consentInfo.e());
        k_2 form = loader.d.get();
        // A second selection shows the form held in loader.d exactly once, and d then holds a
        // different object.
        select(activity, R.id.action_Eu);
        assertEquals(1, form.shown);
        assertNotSame(form, loader.d.get());
        // With d cleared, the item reports that the form is not ready. With the status back to not
        // required, it reports that the form is not required.
        loader.d.set(null);
        assertEquals("Privacy options form is not ready to be displayed.", select(activity, R.id.action_Eu));
        consentStatus("NOT_REQUIRED");
        assertEquals("Privacy options form is not required.", select(activity, R.id.action_Eu));
    }
}
