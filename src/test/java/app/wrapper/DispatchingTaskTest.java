/*
 * Robolectric tests for DispatchingTask, which is built from a receiver, an integer kind and an
 * argument and then used through the method that role needs, with the test checking what reaches
 * the receiver. The metrics tests feed the shared analytics collector and player handle into each
 * update. The listener records every reported event in the shared list, so assertions can index
 * events by their report order.
 */
package app.wrapper;

import static android.media.MediaDrm.ErrorCodes.*;
import static org.junit.Assert.*;

import analytics.*;
import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.media.*;
import android.media.metrics.*;
import android.net.Uri;
import android.system.*;
import android.view.Surface;
import audiosink.*;
import codec.*;
import com.google.android.gms.internal.ads.jr;
import com.google.common.util.concurrent.Futures;
import com.yandex.div.core.expression.local.*;
import com.yandex.div.core.view2.errors.*;
import compat.QueueItem;
import datasource.*;
import drm.*;
import fallback.FallbackExtractor;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.Future;
import java.util.stream.Stream;
import media.*;
import media.MediaFormat;
import mediasource.*;
import mediautil.NetworkTypeObserver;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import player.PlayerFailure;
import session.*;
import subtitle.*;
import tasks.ValueExtractor;
import yads.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchingTaskTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Every event the listener from listener() reported, in order. Assertions index into it, so
     * any extra report before an assertion shifts the expected positions.
     */
    private final List<Object> reported = new ArrayList<>();
    private final AnalyticsCollector collector = new AnalyticsCollector();
    private final PlayerHandle player = new PlayerHandle();
    /**
     * An event time with an empty timeline and no period id, for updates that need no media
     * position.
     */
    private final EventTime noPeriod = new EventTime(new MediaTimeline(List.of()), null);

    /**
     * The result is used as whatever role a test needs; in the codec test it is assigned directly
     * to CodecScorer.
     */
    private static DispatchingTask task(Object receiver, int kind, Object argument) {
        return new DispatchingTask(receiver, kind, argument);
    }

    private MetricsListener listener() {
        // report is overridden to record the event instead of sending it. Runnable::run makes each
        // handed-off runnable run at once on the calling thread, so the list is filled before
        // update returns.
        return new MetricsListener(ctx, null, Runnable::run) {
            @Override
            public void report(int kind, Object event) {
                reported.add(event);
            }
        };
    }

    /**
     * Registers time as the event time for each flag, then has a kind-0 task over the collector
     * and player push those flags to the listener. eventTimes entries stay in place across calls
     * within a test.
     */
    private void update(MetricsListener ml, EventTime time, int... flags) {
        for (int flag : flags) {
            collector.eventTimes.put(flag, time);
        }
        task(collector, 0, player).updateMetrics(ml, new EventFlags(flags));
    }

    private void net(int type) {
        // The observer is a singleton, so the type set here carries into every later update in the
        // same test.
        NetworkTypeObserver.getInstance(ctx).networkType = type;
    }

    /**
     * Filters the shared list down to one event class and keeps the report order.
     */
    private <T> List<T> reported(Class<T> type) {
        return reported.stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    public void commandFutureRunsTaskUnlessSessionReleased() throws Exception {
        SessionImpl session = new SessionImpl(new PlayerWrapper());
        ControllerInfo controller = new ControllerInfo();
        int[] runs = {0};
        // The command counts its runs in runs[0] and returns "items" + code + run number. Code 3
        // on the first run therefore gives "items30".
        AsyncCommand command = (s, c, code) -> Futures.immediateFuture("items" + code + runs[0]++);
        PlayerTask playerTask = (p, c, in) -> p == session.playerWrapper && c == controller ? in + " played" : null;
        SessionTask sessionTask = (s, c, in) -> s == session ? in + " kept" : null;
        // Kind 25 runs a PlayerTask on the session's player wrapper: "items30" + " played".
        assertEquals("items30 played", ((Future<?>) task(command, 25, playerTask).resolveFuture(session, controller, 3)).get());
        // Kind 24 runs a SessionTask instead. Code 4 on the second run gives "items41" + " kept".
        assertEquals("items41 kept", ((Future<?>) task(command, 24, sessionTask).resolveFuture(session, controller, 4)).get());
        // Once the session is released, the expected result is an already-done future holding
        // SessionResult -100. The command is not run again, so runs stays at 2.
        session.released = true;
        Future<?> released = (Future<?>) task(command, 25, playerTask).resolveFuture(session, controller, 3);
        assertEquals(List.of(true, -100, 2), List.of(released.isDone(), ((SessionResult) released.get()).resultCode, runs[0]));
    }

    @Test
    public void controllerConnectsToLiveSessionAndSurfaceIsStored() {
        PlayerWrapper pw = new PlayerWrapper();
        SessionImpl session = new SessionImpl(pw);
        SessionPlayerBridge bridge = new SessionPlayerBridge(session);
        ControllerInfo first = new ControllerInfo(), late = new ControllerInfo();
        // Kind 23 connects the controller to the bridge's session, and the expected map value
        // false shows it is untrusted.
        task(bridge, 23, first).accept(pw);
        // A bridge whose session reference is null connects nobody.
        task(new SessionPlayerBridge(null), 23, late).accept(pw);
        session.released = true;
        // A released session takes no new controller, so only first remains in the map.
        task(bridge, 23, late).accept(pw);
        assertEquals(Map.of(first, false), session.controllers);
        Surface surface = new Surface(new SurfaceTexture(0));
        // Kind 0 wraps the surface, stores the wrapper on the bridge and sets it as the player's
        // video surface. The same wrapper instance is expected in both places.
        task(bridge, 0, surface).accept(pw);
        assertSame(surface, bridge.surfaceWrapper.surface);
        assertSame(bridge.surfaceWrapper, pw.videoSurface);
        // A null surface clears both the bridge's wrapper and the player's surface.
        task(bridge, 0, null).accept(pw);
        assertEquals(Arrays.asList(null, null), Arrays.asList(bridge.surfaceWrapper, pw.videoSurface));
        surface.release();
    }

    @Test
    public void legacyStubAppliesActionAndRemovesFirstQueueItemWithId() {
        PlayerWrapper pw = new PlayerWrapper();
        LegacySessionStub stub = new LegacySessionStub(new SessionImpl(pw));
        // Kind 20 applies the action to the player, adding command 17. Once availableCommands is
        // cleared below, removing x leaves it in place.
        task(stub, 20, (PlayerAction) p -> p.availableCommands.add(17)).run(null);
        MediaItem x = new MediaItem("x", 1), y1 = new MediaItem("y", 1), y2 = new MediaItem("y", 2);
        pw.mediaItems.addAll(List.of(x, y1, y2));
        // Only the first item with id y is removed, so y1 goes and y2 stays.
        task(stub, 0, new QueueItem("y")).run(null);
        // An empty id removes nothing. Two log lines are expected under the stub's tag by the end
        // of the test.
        task(stub, 0, new QueueItem("")).run(null);
        pw.availableCommands.clear();
        task(stub, 0, new QueueItem("x")).run(null);
        assertEquals(List.of(x, y2), pw.mediaItems);
        assertEquals(2, ShadowLog.getLogsForTag("MediaSessionLegacyStub").size());
    }

    @Test
    public void codecMatchesOnlyWhenMimeSupportAndCompatibilityAgree() {
        // Kind 0 over a context yields a scorer for the format, and matchesDevice gives 1 for a
        // match and 0 otherwise.
        CodecScorer hd = task(ctx, 0, new MediaFormat("video/avc", 1080, null));
        CodecScorer joc = task(ctx, 0, new MediaFormat("audio/eac3-joc", -1, new DrmData()));
        // Expected results: the avc codec with 1080 matches, while hevc, or avc with 720 against
        // the format's 1080, does not. For the joc format carrying DRM data, the eac3 codec
        // matches only when its boolean flag is true.
        assertEquals(List.of(1, 0, 0, 1, 0), List.of(hd.matchesDevice(new CodecInfo("video/avc", 1080, false)),
                hd.matchesDevice(new CodecInfo("video/hevc", 2160, false)), hd.matchesDevice(new CodecInfo("video/avc", 720, false)),
                joc.matchesDevice(new CodecInfo("audio/eac3", 0, true)), joc.matchesDevice(new CodecInfo("audio/eac3", 0, false))));
    }

    @Test
    public void extractorIsSubtitleWhenParsersSupportFormatElseFallback() {
        ProgressiveFactory factory = new ProgressiveFactory(new SubtitleParserFactory("text/vtt"));
        MediaFormat vtt = new MediaFormat("text/vtt", -1, null), mp3 = new MediaFormat("audio/mpeg", -1, null);
        // text/vtt is in the parser factory's list, so the first extractor is a SubtitleExtractor
        // whose parser has that type.
        assertEquals("text/vtt", ((SubtitleExtractor) task(factory, 0, vtt).createExtractors(Uri.EMPTY, Map.of())[0]).parser.mimeType);
        // audio/mpeg is not in the list, so the first extractor is a FallbackExtractor holding
        // that very format.
        assertSame(mp3, ((FallbackExtractor) task(factory, 0, mp3).createExtractors(Uri.EMPTY, Map.of())[0]).format);
    }

    @Test
    public void metricsFollowSessionsTracksNetworkAndState() {
        MetricsListener ml = listener();
        net(2);
        // Three DRM schemes, one of them a random UUID. The first session's PlaybackMetrics is
        // expected to report DRM type 3.
        MediaFormat video = new MediaFormat("video/avc", 720, new DrmData(new DrmData.Scheme(UUID.randomUUID()),
                new DrmData.Scheme(MediaConstants.WIDEVINE_UUID), new DrmData.Scheme(MediaConstants.CLEARKEY_UUID)));
        player.tracks = new TrackGroupList(new TrackGroupStatus(new TrackGroupInfo("v", 2, video), true));
        player.playbackState = 3;
        player.playWhenReady = true;
        // Two items are in the timeline, a lasting 60000 and b lasting 5, and the event's period
        // is a's.
        EventTime a = new EventTime(new MediaTimeline(List.of(new MediaItem("a", 60_000), new MediaItem("b", 5))), new PeriodId("a", 0));
        // The load event reaches the listener before the first update, ahead of any flags.
        task(a, 0, new LoadData(2, video, 0)).invoke(ml);
        // Expected reports, in order: a track change of type 1, a network event of type 2
        // (matching net(2)) and a playback state event of 3.
        update(ml, a, 0, 2, 1011);
        assertEquals(List.of(1, 2, 3), List.of(((TrackChangeEvent) reported.get(0)).getTrackType(),
                ((NetworkEvent) reported.get(1)).getNetworkType(), ((PlaybackStateEvent) reported.get(2)).getState()));
        // The move to period b in a timeline holding only b, with flag 1028, is expected to finish
        // both sessions. Two PlaybackMetrics follow, for a (60000 ms) and b (5 ms), and no session
        // remains.
        update(ml, new EventTime(new MediaTimeline(List.of(new MediaItem("b", 5))), new PeriodId("b", 1)), 0, 1028);
        assertEquals(5, reported.size());
        PlaybackMetrics first = (PlaybackMetrics) reported.get(3), last = (PlaybackMetrics) reported.get(4);
        assertEquals(List.of(3, 1, 60_000L, 5L), List.of(first.getDrmType(), first.getAudioUnderrunCount(),
                first.getMediaDurationMillis(), last.getMediaDurationMillis()));
        assertTrue(ml.sessionManager.sessions.isEmpty());
    }

    @Test
    public void appInfoValuesReadTheApplicationDeviceAndInstaller() {
        // Kind 8 yields a NamedValue carrying the name given to the task.
        assertEquals(new NamedValue("n", "34"), create(8));
        // Kind 9 gives "21". Kind 10 gives an empty string while no device-type feature is set.
        assertEquals(List.of("21", ""), List.of(create(9).value(), create(10).value()));
        // With the automotive feature set, kind 10 reads "auto".
        Shadows.shadowOf(ctx.getPackageManager()).setSystemFeature("android.hardware.type.automotive", true);
        assertEquals("auto", create(10).value());
        // With both features set, "watch" wins, so watch is checked before automotive. Any other
        // kind, such as 1, reads the installer, which is empty while none is set.
        Shadows.shadowOf(ctx.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        assertEquals(List.of("watch", ""), List.of(create(10).value(), create(1).value()));
        // Spaces and slashes in the installer name become underscores, so "my store/app" becomes
        // "my_store_app".
        ctx.getPackageManager().setInstallerPackageName(ctx.getPackageName(), "my store/app");
        assertEquals("my_store_app", create(1).value());
    }

    private NamedValue create(int kind) {
        // This constructor takes an int, the extractor and the name. create is given jr built over
        // a map from Context.class to the app context.
        return (NamedValue) new DispatchingTask(0, new ValueExtractor(kind), "n").create(new jr(Map.of(Context.class, ctx)));
    }

    @Test
    public void adCallbacksForwardToTheSdk() {
        af ad = new af();
        af0 sel = new af0();
        l73 group = new l73();
        int[] supports = {4}, extra = {1};
        // The call is expected to return, in order, the receiver, the task's argument and the
        // call's three arguments.
        assertEquals(Arrays.asList(sel, extra, 2, group, supports), task(sel, 3, extra).a(2, group, supports));
        // The int-first constructor gives the same shape, with "id" in the argument's place.
        assertEquals(Arrays.asList(sel, "id", 2, group, supports), new DispatchingTask(0, sel, "id").a(2, group, supports));
        // Each pair of values below is handed to one receiver, and every receiver records what it
        // got in last.
        Object[] sent = {new w41(), new ColorDrawable(), new re2(), ad, new ew0(), "title", new mm3(), (u31) bitmap -> { },
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), "key", "value"};
        e51 view = new e51();
        kb0 dispatcher = new kb0();
        ek0 binder = new ek0();
        x31 loader = new x31();
        zv1 text = new zv1();
        task(view, 0, sent[0]).a((ColorDrawable) sent[1]);
        task(dispatcher, 0, sent[2]).a(ad, (ew0) sent[4]);
        new DispatchingTask(0, binder, "title").a((mm3) sent[6]);
        task(sent[7], 0, loader).e((Bitmap) sent[8]);
        new DispatchingTask(0, text, "key").f("value");
        // Flattening each receiver's last in call order must rebuild sent exactly, which checks
        // both the forwarded values and their order.
        assertArrayEquals(sent, Stream.of(view.last, dispatcher.last, binder.last, loader.last, text.last).flatMap(Arrays::stream).toArray());
        ExpressionsRuntimeProvider runtime = new ExpressionsRuntimeProvider();
        runtime.storedValues.put("x", 5);
        ErrorCollector errors = new ErrorCollector();
        // A stored name resolves to its value. A missing one gives null and adds exactly one error
        // to the collector.
        assertEquals(Arrays.asList(5, null), Arrays.asList(task(runtime, 0, errors).h("x"), task(runtime, 0, errors).h("y")));
        assertEquals(1, errors.errors.size());
        Object[] values = {new ig0(), new q20(), new mm1(), new ws1(), new oe2(), List.of(), null, new s83(), new he2(), new sj3()};
        // Kinds 5 to 14 each forward invoke(ad) to target, with their own argument first. Kind 11
        // is skipped, so its null slot in values is never used.
        for (int kind = 5; kind <= 14; kind++) {
            ye target = new ye();
            if (kind != 11) {
                task(target, kind, values[kind - 5]).invoke(ad);
                assertArrayEquals(new Object[]{values[kind - 5], ad}, target.last);
            }
        }
    }

    @Test
    public void overridesAreRemappedOnlyOntoSameIdGroupsOfSameLength() {
        MediaFormat f = new MediaFormat("audio/aac", -1, null);
        TrackGroupInfo aNow = new TrackGroupInfo("a", 1, f, f);
        SessionPlayerBridge bridge = new SessionPlayerBridge(null);
        // The current groups by id: a with two formats and b with three.
        bridge.playerInfo.trackGroupsById.putAll(Map.of("a", aNow, "b", new TrackGroupInfo("b", 1, f, f, f)));
        // a's override has the same id and the same length as the current group. b's override
        // group has one format against the current three, and c has no current group at all.
        TrackOverride a = new TrackOverride(new TrackGroupInfo("a", 1, f, f), new int[]{1});
        TrackOverride b = new TrackOverride(new TrackGroupInfo("b", 1, f), null), c = new TrackOverride(new TrackGroupInfo("c", 1, f), null);
        PlayerWrapper pw = new PlayerWrapper();
        // Kind 22 sets the built params on the player.
        task(bridge, 22, new TrackParamsBuilder().addOverride(a).addOverride(b).addOverride(c).build()).accept(pw);
        List<TrackOverride> result = pw.trackParams.overrides.valueCollection().items;
        // a is remapped onto the current group aNow and keeps its indices. b, whose length
        // differs, and c, which has no current id, stay exactly as given, and none is dropped.
        assertEquals(List.of(aNow, a.trackIndices, b, c), List.of(result.get(0).group, result.get(0).trackIndices, result.get(1), result.get(2)));
        assertEquals(3, result.size());
        // Params with no overrides are expected to be set as the very same instance.
        TrackParams none = new TrackParamsBuilder().build();
        task(bridge, 22, none).accept(pw);
        assertSame(none, pw.trackParams);
    }

    @Test
    public void errorCodesFollowTheTable() {
        MetricsListener ml = listener();
        net(2);
        // A FileNotFoundException caused by an EACCES ErrnoException is expected to map
        // differently from a plain one (32 against 31).
        Throwable denied = new FileNotFoundException().initCause(new ErrnoException("open", OsConstants.EACCES));
        Exception any = new Exception();
        // Each row holds a failure, the expected error code and the expected sub-code. Sub-codes
        // come from the failure itself: 404 from the HTTP status, -5 from the decoder name's
        // "neg_5", -6 from the write error and 7 from the decoder failure.
        List<Object[]> cases = new ArrayList<>(List.of(new Object[][]{
            {new PlaybackFailure(1001, null), 20, 0}, {new HttpResponseCodeException(404), 5, 404},
            {new ContentParseException(null), 11, 0},
            {new HttpSourceException(1, new UnknownHostException()), 6, 0}, {new NetworkSourceException(new SocketTimeoutException()), 7, 0},
            {new HttpSourceException(1, null), 4, 0}, {new HttpSourceException(2, null), 8, 0}, {new PlaybackFailure(1002, new IOException()), 21, 0},
            {new DrmSessionException(new NotProvisionedException("")), 24, 0}, {new DrmSessionException(new DeniedByServerException("")), 29, 0},
            {new DrmSessionException(new KeysExpiredException()), 28, 0}, {new DrmSessionException(any), 30, 0},
            {new FileSourceException(new FileNotFoundException()), 31, 0}, {new FileSourceException(denied), 32, 0}, {new IOException(), 9, 0},
            {new PlayerFailure(0, any, 1, 1), 35, 0}, {new PlayerFailure(0, any, 1, 3), 15, 0}, {new PlayerFailure(0, any, 1, 2), 23, 0},
            {new PlayerFailure(0, new WriteException(-6), 1, 4), 18, -6}, {new DecoderInitException("c2_decoder_neg_5"), 13, -5},
            {new DecoderFailure(7), 14, 7}, {new InitializationException(), 17, 0}, {any, 22, 0}}));
        // For MediaCodec crypto errors, the platform error code itself is expected as the
        // sub-code.
        for (int[] crypto : new int[][]{{ERROR_NO_KEY, 28}, {ERROR_LICENSE_PARSE, 25}, {ERROR_GENERIC_OEM, 27}}) {
            cases.add(new Object[]{new MediaCodec.CryptoException(crypto[0], ""), crypto[1], crypto[0]});
        }
        for (Object[] c : cases) {
            // Anything that is not already a PlaybackFailure is wrapped with code 0 before it is
            // set as pending.
            ml.pendingError = c[0] instanceof PlaybackFailure ? (PlaybackFailure) c[0] : new PlaybackFailure(0, (Throwable) c[0]);
            // Looking an event up by its row index relies on each row's update reporting exactly
            // one error event.
            update(ml, noPeriod, 1);
            PlaybackErrorEvent e = reported(PlaybackErrorEvent.class).get(cases.indexOf(c));
            assertEquals(c[0].toString(), List.of(c[1], c[2]), List.of(e.getErrorCode(), e.getSubErrorCode()));
        }
        // With ioErrorType 4 on the listener, a ContentTypeException is expected to give 10.
        ml.ioErrorType = 4;
        ml.pendingError = new PlaybackFailure(0, new ContentTypeException(null));
        update(ml, noPeriod, 1);
        // The same unknown-host failure that gave 6 under network type 2 is expected to give 3
        // under type 1.
        net(1);
        ml.pendingError = new PlaybackFailure(0, new HttpSourceException(1, new UnknownHostException()));
        update(ml, noPeriod, 1);
        List<PlaybackErrorEvent> errors = reported(PlaybackErrorEvent.class);
        assertEquals(List.of(10, 3), List.of(errors.get(cases.size()).getErrorCode(), errors.get(cases.size() + 1).getErrorCode()));
    }

    @Test
    public void networkTypesMapAndReportOnlyChanges() {
        MetricsListener ml = listener();
        // Twelve observer types each get one update, but only eleven events are expected, because
        // only changes are reported.
        for (int type : new int[]{1, 2, 3, 4, 5, 6, 7, 9, 10, 0, 8, 11}) {
            net(type);
            update(ml, noPeriod, 1);
        }
        assertEquals(List.of(9, 2, 4, 5, 6, 1, 3, 8, 7, 0, 1), reported(NetworkEvent.class).stream().map(NetworkEvent::getNetworkType).toList());
    }

    /**
     * Runs one flag-1 update on a fresh listener whose last state is previous, and returns the
     * state it settles on. Note that player is shared, so its fields persist between calls.
     */
    private int stateAfter(int previous, int playerState, boolean playWhenReady, int suppression) {
        MetricsListener ml = listener();
        ml.playbackState = previous;
        player.playbackState = playerState;
        player.playWhenReady = playWhenReady;
        player.suppressionReason = suppression;
        update(ml, noPeriod, 1);
        return ml.playbackState;
    }

    @Test
    public void statesFollowTheirPriorities() {
        // Each expected value pairs with the call at the same position. Player state 2 gives 2
        // from previous 0 or 12, but 7 from previous 3. With playWhenReady set, suppression 1
        // gives 10 and no suppression gives 6.
        assertEquals(List.of(11, 2, 2, 7, 10, 6), List.of(stateAfter(3, 4, true, 0), stateAfter(0, 2, false, 0), stateAfter(12, 2, false, 0),
                stateAfter(3, 2, false, 0), stateAfter(3, 2, true, 1), stateAfter(3, 2, true, 0)));
        // Player state 3 gives 4 when not playing, 9 when suppressed and 3 otherwise. Player state
        // 1 gives 0 from previous 0 but 12 from previous 3.
        assertEquals(List.of(4, 9, 3, 0, 12), List.of(stateAfter(0, 3, false, 0), stateAfter(0, 3, true, 1), stateAfter(0, 3, true, 0),
                stateAfter(0, 1, true, 0), stateAfter(3, 1, true, 0)));
        MetricsListener ml = listener();
        // A seeking listener updated with flag 10 is expected to report 5, even though the player
        // holds an error.
        ml.isSeeking = true;
        player.playbackState = 2;
        player.playerError = new PlaybackFailure(1, null);
        update(ml, noPeriod, 10);
        int seeking = ml.playbackState;
        player.playbackState = 3;
        // A later flag-1 update with the error still set gives 13, which wins over player state 3.
        update(ml, noPeriod, 1);
        int failed = ml.playbackState;
        player.playerError = null;
        // playWhenReady true and suppression 0 are left from the last stateAfter call on the
        // shared player, so state 3 without an error gives 3.
        update(ml, noPeriod, 1);
        assertEquals(List.of(5, 13, 3), List.of(seeking, failed, ml.playbackState));
    }
}
