/*
 * Streams one radio station as a foreground service. onStartCommand posts a notification and
 * prepares a MediaPlayer asynchronously, onPrepared starts playback and spawns a thread that reads
 * stream titles, and onError or onDestroy tear it down. Status text goes back to the activity
 * through show(), which posts to the main thread. When onDestroy sets player to null, the title
 * thread stops.
 */
package com.bririzo.alldecadesrado;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plays stationUrls[currentStation] in the foreground. Its static fields are shared with
 * MainActivity, which sets the station lists before each start and reads the state back.
 */
public class MyService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    public static String state = "tap to play";
    public static String nowPlaying = "";
    public static String trackInfo = "";
    public static boolean isBusy;
    public static boolean isPlaying;
    public static int audioSessionId;
    public static String[] stationNames;
    public static String[] stationUrls;
    public static int currentPage;
    public static int currentStation;
    public static boolean[] favoritesOnly = new boolean[3];
    public static WeakReference<MainActivity> activityRef;

    /**
     * Main-looper handler; the title thread and the player callbacks post UI work through it.
     */
    final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Volatile because the title thread polls it to know when to stop.
     */
    volatile MediaPlayer player;
    /**
     * Volatile so onDestroy can disconnect the connection that the title thread opened.
     */
    volatile HttpURLConnection titles;
    String name;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The caller must set stationNames and currentStation first; name is kept for the
        // notification and later status lines.
        name = stationNames[currentStation];
        NotificationManager manager = getSystemService(NotificationManager.class);
        // Channels exist from API 26 on; earlier versions need none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel("radio", "Radio", NotificationManager.IMPORTANCE_LOW));
        startForeground(1, new NotificationCompat.Builder(this, "radio")
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(name)
                .build());
        // isBusy stays true until onPrepared or onError clears it.
        isBusy = true;
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        try {
            player.setDataSource(stationUrls[currentStation]);
            // prepareAsync returns at once; onPrepared or onError follows later.
            player.prepareAsync();
        } catch (IOException e) {
            // A bad data source is handled like a playback error, so the service stops itself.
            onError(player, MediaPlayer.MEDIA_ERROR_IO, 0);
        }
        // If the system kills the service, it is not restarted.
        return START_NOT_STICKY;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        isBusy = false;
        isPlaying = true;
        audioSessionId = mp.getAudioSessionId();
        nowPlaying = name;
        state = "playing";
        show(name);
        // The URL is read now, so a later change to currentStation does not redirect the title
        // thread.
        String url = stationUrls[currentStation];
        new Thread(() -> readTitles(url)).start();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error handled, so the player does not also report completion.
        show("Playback error (" + what + ")");
        state = "tap to play";
        isBusy = false;
        stopSelf();
        return true;
    }

    /**
     * Asks the stream for its ICY metadata and puts each StreamTitle into trackInfo, until the
     * stream ends or the service stops.
     */
    void readTitles(String url) {
        try {
            // A second connection to the same stream, apart from the player's, used only for
            // metadata.
            titles = (HttpURLConnection) new URL(url).openConnection();
            // With this header the server inserts a metadata block after every icy-metaint audio
            // bytes.
            titles.setRequestProperty("Icy-MetaData", "1");
            // Without the header this is 0 and the loop never runs.
            int interval = titles.getHeaderFieldInt("icy-metaint", 0);
            DataInputStream in = new DataInputStream(titles.getInputStream());
            byte[] audio = new byte[interval];
            // The player check happens once per metadata interval.
            while (interval > 0 && player != null) {
                in.readFully(audio);
                // The length byte counts 16-byte units: 2 means a 32-byte block, and 0 means an
                // empty block with no title.
                byte[] meta = new byte[in.readUnsignedByte() * 16];
                in.readFully(meta);
                String text = new String(meta, StandardCharsets.UTF_8);
                int start = text.indexOf("StreamTitle='");
                int end = text.indexOf("';", start);
                if (start >= 0 && end > start) {
                    // 13 is the length of StreamTitle=' so the title starts after the quote;
                    // StreamTitle='A - B'; gives A - B.
                    String title = text.substring(start + 13, end);
                    main.post(() -> {
                        // Skipped if playback stopped between reading and posting.
                        if (!isPlaying) return;
                        trackInfo = title;
                        show(name + " - " + title);
                    });
                }
            }
        } catch (IOException e) {
            // The stream ended or the service stopped: no more titles.
        }
    }

    /** Shows the text on the activity's status line, on the main thread. */
    void show(String text) {
        // The activity may be gone or have no status view; the weak reference and the null checks
        // then make this do nothing.
        main.post(() -> {
            MainActivity activity = activityRef == null ? null : activityRef.get();
            if (activity != null && activity.statusText != null) activity.statusText.setText(text);
        });
    }

    @Override
    public void onDestroy() {
        if (player != null) player.release();
        player = null;
        // Setting player to null before disconnecting makes the title loop end at its next check.
        if (titles != null) titles.disconnect();
        isPlaying = false;
        isBusy = false;
        trackInfo = "";
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
