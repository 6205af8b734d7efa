/*
 * Robolectric tests of MyService playback, driven from the main activity. start resets MyService's
 * static busy and state fields and builds a fresh activity. The service is then created by hand
 * from the intent the activity started, because Robolectric records service starts without running
 * them. internet gives the active network the internet capability that the play path checks.
 * serveIcy runs a one-shot local ICY server whose title the service reads, while the player itself
 * is a shadow fed with addMediaInfo or addException.
 */
package com.bririzo.alldecadesrado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import app.radio.RadioStations;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
    MainActivity activity;
    ShadowApplication app;
    /**
     * Captured when the test instance is created, before a test replaces the entry, so restore can
     * put the shared array back.
     */
    String savedUrl = RadioStations.stationUrls80s[1];

    @Before
    public void start() {
        MyService.state = "tap to play";
        MyService.isBusy = false;
        app = shadowOf(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void restore() {
        RadioStations.stationUrls80s[1] = savedUrl;
    }

    /** The host's setting: the active network has internet. */
    static void internet(Context context) {
        // Without this capability, a play request reports no internet connection and starts no
        // service.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Serves one ICY stream from 127.0.0.1: 16 audio bytes, then a StreamTitle block. */
    static String serveIcy(String title) throws IOException {
        // Port 0 lets the system pick a free port, which is returned in the URL.
        ServerSocket server = new ServerSocket(0);
        new Thread(() -> {
            try (ServerSocket s = server; Socket client = s.accept()) {
                // Reads and discards the request, up to 4096 bytes, before replying.
                client.getInputStream().read(new byte[4096]);
                byte[] meta = ("StreamTitle='" + title + "';").getBytes(StandardCharsets.UTF_8);
                OutputStream out = client.getOutputStream();
                // icy-metaint 16 means 16 audio bytes come before each metadata block.
                out.write("HTTP/1.0 200 OK\r\nicy-metaint: 16\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                out.write(new byte[16]);
                // The length byte counts 16-byte units. A 28-byte StreamTitle for "Artist - Song"
                // gives 28/16+1 = 2, so 32 bytes follow: the text plus 16-28%16 = 4 zero bytes of
                // padding.
                out.write(meta.length / 16 + 1);
                out.write(meta);
                out.write(new byte[16 - meta.length % 16]);
                out.flush();
                // Keeps the connection open for two seconds, so the client is not cut off before
                // it parses the title.
                Thread.sleep(2000);
            } catch (Exception e) {
                // the client went away
            }
        }).start();
        return "http://127.0.0.1:" + server.getLocalPort() + "/";
    }

    @Test
    public void tapPlaysTheStationWithItsTitleAndStopEndsIt() throws Exception {
        internet(activity);
        String url = serveIcy("Artist - Song");
        RadioStations.stationUrls80s[1] = url;
        // Registers a 60000 ms duration for the URL, so the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        // Shows page 1 so its row 1, whose URL was just replaced, is laid out and can be clicked.
        pager.setCurrentItem(1, false);
        StartApp.page(activity, 1).getChildAt(1).performClick();
        String name = RadioStations.stationNames80s[1];
        assertEquals("Connect... " + name, activity.statusText.getText().toString());

        Intent started = app.getNextStartedService();
        // Starts the recorded service intent by hand, with flags 0 and startId 1.
        ServiceController<MyService> service = Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(MyService.isPlaying);
        assertEquals(name, MyService.nowPlaying);
        // The title arrives from the server thread, so the loop polls for up to five seconds and
        // idles the looper each round so posted updates reach the status line.
        long end = System.currentTimeMillis() + 5000;
        while (MyService.trackInfo.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Artist - Song", MyService.trackInfo);
        assertEquals(name + " - Artist - Song", activity.statusText.getText().toString());

        activity.findViewById(R.id.stopButton).performClick();
        assertEquals(MyService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        // The stop click only records the request. Destroying the service resets the status line,
        // the playing flag and the track info.
        service.destroy();
        assertEquals("tap to play", activity.statusText.getText().toString());
        assertFalse(MyService.isPlaying);
        assertEquals("", MyService.trackInfo);
    }

    @Test
    public void busyOrOfflineStartsNothing() {
        // While busy, a play request leaves the status untouched. Once the service is free but
        // offline, the request reports no internet and starts no service.
        MyService.isBusy = true;
        activity.playStation(0, 0, true);
        assertEquals("tap to play", activity.statusText.getText().toString());
        MyService.isBusy = false;
        activity.playStation(0, 0, true);
        assertEquals("No internet connection", activity.statusText.getText().toString());
        assertNull(app.getNextStartedService());
    }

    @Test
    public void playerErrorShowsItAndStopsTheService() {
        String url = "http://127.0.0.1:9/";
        // The registered exception makes the shadow player fail on this URL, and the service
        // reports it as MEDIA_ERROR_IO.
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("refused"));
        // Station arrays and index are set directly, so the service plays index 0 without going
        // through the activity.
        MyService.stationNames = new String[] {"Local"};
        MyService.stationUrls = new String[] {url};
        MyService.currentStation = 0;
        MyService.state = "playing";
        MyService service = Robolectric.buildService(MyService.class).create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper();
        assertEquals("Playback error (" + MediaPlayer.MEDIA_ERROR_IO + ")", activity.statusText.getText().toString());
        assertEquals("tap to play", MyService.state);
        assertFalse(MyService.isBusy);
        // On error, the service also resets state and busy and stops itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
