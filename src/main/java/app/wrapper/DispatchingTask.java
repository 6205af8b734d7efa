/*
 * Packs many unrelated callbacks into one class: each instance holds a kind code and two captured
 * values, receiver and argument, and each interface method casts those fields to the types it
 * expects and performs one action. Some methods switch on kind to choose a variant, while others
 * ignore kind and assume the single pairing they serve. The largest path, updateMetrics, takes one
 * batch of player event flags, updates playback sessions, then derives error, network, state and
 * format events and posts them through the listener's executor. Other paths chain session commands
 * into futures, rewrite track overrides, remove queue items by media ID, score codecs, choose
 * extractors and build named device values.
 */
package app.wrapper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Surface;

import com.google.android.gms.internal.ads.g1_2;
import com.google.android.gms.internal.ads.jr;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.FirebaseCommonRegistrar;
import com.yandex.div.core.expression.local.ExpressionsRuntimeProvider;
import com.yandex.div.core.view2.errors.ErrorCollector;
import com.yandex.div.evaluable.StoredValueProvider;

import analytics.AnalyticsCollector;
import analytics.EventBuilders;
import analytics.EventTime;
import analytics.MetricsListener;
import analytics.PlaybackMetricsHelper;
import analytics.PlaybackSession;
import analytics.SessionManager;

import api.Api24Helper;

import audiosink.InitializationException;
import audiosink.WriteException;

import base.ValueRecord;

import codec.CodecInfo;
import codec.CodecScorer;
import codec.CodecUtil;
import codec.DecoderFailure;
import codec.DecoderInitException;

import collect.ImmutableMapping;
import collect.ReadOnlyListIterator;

import compat.QueueItem;

import components.ContainerFactory;

import datasource.ContentTypeException;
import datasource.FileSourceException;
import datasource.HttpResponseCodeException;
import datasource.HttpSourceException;
import datasource.NetworkSourceException;

import drm.DrmSessionException;
import drm.KeysExpiredException;
import drm.UnsupportedDrmException;

import extractor.Extractor;
import extractor.ExtractorsFactory;

import fallback.FallbackExtractor;

import futures.FutureHelpers;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import media.ContentParseException;
import media.DrmData;
import media.EventFlags;
import media.MediaConstants;
import media.MediaFormat;
import media.MediaTimeline;
import media.PlaybackFailure;
import media.PlayerHandle;
import media.TimelineWindow;
import media.TrackGroupInfo;
import media.TrackGroupList;
import media.TrackGroupStatus;
import media.TrackOverride;
import media.TrackParams;
import media.TrackParamsBuilder;

import mediasource.LoadData;
import mediasource.PeriodId;
import mediasource.ProgressiveFactory;

import mediautil.IterationFinishedEvent;
import mediautil.ListenerEvent;
import mediautil.MediaLog;
import mediautil.MediaUtil;
import mediautil.NetworkTypeObserver;
import mediautil.ValueConsumer;

import player.PlayerFailure;

import session.AsyncCommand;
import session.ControllerInfo;
import session.ControllerTask;
import session.LegacySessionStub;
import session.PlayerAction;
import session.PlayerTask;
import session.PlayerWrapper;
import session.ResultContinuation;
import session.SessionImpl;
import session.SessionPlayerBridge;
import session.SessionResult;
import session.SessionTask;
import session.SurfaceWrapper;

import subtitle.SubtitleExtractor;

import tasks.DispatchingRunnable;
import tasks.ValueExtractor;

import yads.af;
import yads.af0;
import yads.e51;
import yads.ek0;
import yads.ew0;
import yads.ff0;
import yads.fw1;
import yads.he2;
import yads.if0;
import yads.ig0;
import yads.kb0;
import yads.l73;
import yads.mm1;
import yads.mm3;
import yads.oe2;
import yads.of1;
import yads.pf1;
import yads.q20;
import yads.re2;
import yads.s83;
import yads.sj3;
import yads.t31;
import yads.u31;
import yads.w41;
import yads.wp2;
import yads.ws1;
import yads.x31;
import yads.ye;
import yads.zv1;

/**
 * Nothing checks that kind, receiver and argument belong together, so a mismatched pairing only
 * shows up as a ClassCastException when the method casts them.
 */
public final class DispatchingTask implements ContainerFactory, u31, wp2, ff0, of1, pf1, t31, fw1, StoredValueProvider, ListenerEvent, IterationFinishedEvent, ControllerTask, ValueConsumer, AsyncCommand, CodecScorer, ExtractorsFactory {
    // Selects which captured callback this instance performs.
    public final int kind;

    /**
     * First captured value: most methods cast it to the object they act on, such as a session
     * bridge, collector, context or factory, while some read it as a name or ID string.
     */
    public final Object receiver;

    /**
     * Second captured value, cast per method to the data the action needs, such as track params, a
     * surface, a format, a task or an extractor.
     */
    public final Object argument;

    /**
     * Takes argument before receiver and accepts only a String receiver, which fits the methods
     * that cast receiver to String: the non-3 branch of a(int, l73, int[]), a(mm3), f and create.
     */
    public DispatchingTask(int kind, Object argument, String receiver) {
        this.kind = kind;
        this.argument = argument;
        this.receiver = receiver;
    }

    /**
     * General form: receiver may be any object, and the calling method's casts decide what it must
     * be.
     */
    public DispatchingTask(Object receiver, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Kind 25 carries a PlayerTask and builds the continuation with tag 0. Every other kind
     * carries a SessionTask and uses tag 1. Both run the wrapped command with the same session,
     * controller and command code.
     */
    @Override
    public Object resolveFuture(SessionImpl session, ControllerInfo controller, int commandCode) {
        switch (this.kind) {
            case 25:
                AsyncCommand command = (AsyncCommand) this.receiver;
                PlayerTask playerTask = (PlayerTask) this.argument;
                // The release check comes before the wrapped command is called, so a released
                // session never reaches it. The caller instead gets an immediate future holding
                // result code -100.
                if (session.isReleased()) {
                    return FutureHelpers.immediate(new SessionResult(-100));
                }
                // The raw cast requires the wrapped command to return a ListenableFuture.
                // MediaUtil.chainAsync receives that future and a continuation holding session,
                // controller and the task, and its result is returned unchanged.
                return MediaUtil.chainAsync((ListenableFuture) command.resolveFuture(session, controller, commandCode), new ResultContinuation(session, controller, playerTask, 0));
            default:
                AsyncCommand sessionCommand = (AsyncCommand) this.receiver;
                SessionTask sessionTask = (SessionTask) this.argument;
                if (session.isReleased()) {
                    return FutureHelpers.immediate(new SessionResult(-100));
                }
                return MediaUtil.chainAsync((ListenableFuture) sessionCommand.resolveFuture(session, controller, commandCode), new ResultContinuation(session, controller, sessionTask, 1));
        }
    }

    /**
     * Both variants pass index, group and supports to if0.a unchanged and differ only in the extra
     * pair. Kind 3 sends receiver as af0 plus an int array from argument, and any other kind sends
     * argument as af0 plus a String from receiver.
     */
    @Override
    public List a(int index, l73 group, int[] supports) {
        switch (this.kind) {
            case 3:
                return if0.a((af0) this.receiver, (int[]) this.argument, index, group, supports);
            default:
                return if0.a((af0) this.argument, (String) this.receiver, index, group, supports);
        }
    }

    /**
     * Ignores kind and passes the drawable on with receiver cast to e51 and argument cast to w41.
     */
    @Override
    public void a(Drawable drawable) {
        e51.a((e51) this.receiver, (w41) this.argument, drawable);
    }

    /**
     * Calls receiver's a with argument cast to re2, obj cast to af, and the result passed through.
     */
    @Override
    public void a(Object obj, ew0 result) {
        ((kb0) this.receiver).a((re2) this.argument, (af) obj, result);
    }

    /**
     * Passes argument as the ek0 and receiver as a String, followed by the value.
     */
    @Override
    public void a(mm3 value) {
        ek0.a((ek0) this.argument, (String) this.receiver, value);
    }

    /**
     * Applies a captured change to the PlayerWrapper passed in obj. Kind 22 sets track parameters,
     * kind 23 connects a controller to the session, and any other kind sets or clears the video
     * surface.
     */
    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 22:
                SessionPlayerBridge bridge = (SessionPlayerBridge) this.receiver;
                TrackParams params = (TrackParams) this.argument;
                PlayerWrapper player = (PlayerWrapper) obj;
                // Dereferencing the bridge here throws NullPointerException before any track work
                // if it is null.
                bridge.getClass();
                ImmutableMapping overrides = params.overrides;
                // Overrides are rebuilt only when present; with none, params reaches the player
                // unchanged.
                if (!overrides.isEmpty()) {
                    // The builder starts from params with every override removed, so each override
                    // is re-added once below, either remapped or as given.
                    TrackParamsBuilder builder = params.toBuilder().clearOverrides();
                    Iterator iterator = overrides.valueCollection().readOnlyIterator();
                    while (iterator.hasNext()) {
                        TrackOverride override = (TrackOverride) iterator.next();
                        // Looks up the group the bridge's player info currently holds under the
                        // same ID, so the override can point at that group object.
                        TrackGroupInfo group = bridge.playerInfo.trackGroupsById.get(override.group.id);
                        // Remapping needs both an ID match and an equal length, which keeps
                        // trackIndices in range. For example, an override made for a group of
                        // length 3 whose current group has length 2 is re-added unchanged.
                        if (group != null && override.group.length == group.length) {
                            builder.addOverride(new TrackOverride(group, override.trackIndices));
                        } else {
                            builder.addOverride(override);
                        }
                    }
                    params = builder.build();
                }
                player.setTrackParams(params);
                return;
            case 23:
                SessionPlayerBridge controllerBridge = (SessionPlayerBridge) this.receiver;
                ControllerInfo controller = (ControllerInfo) this.argument;
                PlayerWrapper controllerPlayer = (PlayerWrapper) obj;
                // sessionRef can yield null, so a missing or released session turns this branch
                // into a no-op and no controller is connected.
                SessionImpl session = controllerBridge.sessionRef.get();
                if (session != null && !session.isReleased()) {
                    session.connectController(controller, false);
                    return;
                }
                return;
            default:
                SessionPlayerBridge surfaceBridge = (SessionPlayerBridge) this.receiver;
                Surface surface = (Surface) this.argument;
                PlayerWrapper surfacePlayer = (PlayerWrapper) obj;
                // Dereferences the session, so a cleared reference throws NullPointerException
                // before the surface changes.
                surfaceBridge.sessionRef.get().getClass();
                // A null surface clears both the player's video surface and the wrapper stored on
                // the bridge.
                if (surface == null) {
                    surfacePlayer.setVideoSurface(null);
                    surfaceBridge.surfaceWrapper = null;
                    return;
                } else {
                    // The bridge keeps the same wrapper instance that is handed to the player.
                    SurfaceWrapper wrapper = new SurfaceWrapper(surface);
                    surfaceBridge.surfaceWrapper = wrapper;
                    surfacePlayer.setVideoSurface(wrapper);
                    return;
                }
        }
    }

    /**
     * Kind 20 applies a captured PlayerAction to the owner's player wrapper. Other kinds remove
     * the timeline window whose media item carries the captured QueueItem's media ID.
     */
    @Override
    public void run(ControllerInfo controller) {
        switch (this.kind) {
            case 20:
                LegacySessionStub stub = (LegacySessionStub) this.receiver;
                ((PlayerAction) this.argument).apply(stub.owner.playerWrapper);
                return;
            default:
                LegacySessionStub queueStub = (LegacySessionStub) this.receiver;
                String mediaId = ((QueueItem) this.argument).mediaId;
                // TextUtils.isEmpty treats null and empty IDs alike, so both only log a warning.
                if (TextUtils.isEmpty(mediaId)) {
                    MediaLog.warn("MediaSessionLegacyStub", "onRemoveQueueItem(): Media ID shouldn't be null");
                } else {
                    PlayerWrapper player = queueStub.owner.playerWrapper;
                    // Command 17 must be available before the timeline is read; without it the
                    // item can't be located and only a warning is logged.
                    if (player.isCommandAvailable(17)) {
                        MediaTimeline timeline = player.getTimeline();
                        // One TimelineWindow is reused for every getWindow call in the scan.
                        TimelineWindow window = new TimelineWindow();
                        // Linear scan that removes only the first matching index, so duplicate IDs
                        // leave later copies in place. If no window matches, nothing is removed
                        // and nothing is logged.
                        for (int index = 0; index < timeline.getWindowCount(); index++) {
                            if (TextUtils.equals(timeline.getWindow(index, window, 0L).mediaItem.mediaId, mediaId)) {
                                player.removeMediaItem(index);
                                return;
                            }
                        }
                        return;
                    }
                    MediaLog.warn("MediaSessionLegacyStub", "Can't remove item by ID without COMMAND_GET_TIMELINE being available");
                }
                return;
        }
    }

    /**
     * Returns 1 when the codec fits the captured format, else 0. The MIME type is checked first
     * and must equal either the format's sample MIME type or CodecUtil's alternative MIME type for
     * it. After that, both isFormatSupported (given the context and false) and isCompatible must
     * hold. A codec failing the MIME check returns 0 without running either support check.
     */
    @Override
    public int matchesDevice(Object obj) {
        Context context = (Context) this.receiver;
        MediaFormat format = (MediaFormat) this.argument;
        CodecInfo codecInfo = (CodecInfo) obj;
        if (!codecInfo.mimeType.equals(format.sampleMimeType) && !codecInfo.mimeType.equals(CodecUtil.alternativeMimeType(format))) {
            return 0;
        }
        return codecInfo.isFormatSupported(context, format, false) && codecInfo.isCompatible(format) ? 1 : 0;
    }

    /**
     * Ignores uri and map and returns a one-element array. When the factory's subtitle parsers
     * support the captured format, it holds a SubtitleExtractor wrapping a parser created for that
     * format; otherwise it holds a FallbackExtractor for the format.
     */
    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        ProgressiveFactory factory = (ProgressiveFactory) this.receiver;
        MediaFormat format = (MediaFormat) this.argument;
        boolean supported = factory.subtitleParsers.supportsFormat(format);
        if (supported) {
            return new Extractor[]{new SubtitleExtractor(factory.subtitleParsers.create(format), null)};
        }
        return new Extractor[]{new FallbackExtractor(format)};
    }

    /**
     * Handles one batch of events for the MetricsListener in obj, in this order: copy event times,
     * update sessions, write timeline and DRM metrics, count underruns, report a pending error,
     * clear formats for lost track types, apply pending formats, update the network type, update
     * the playback state, and finally finish sessions on release. Receiver supplies event times,
     * and argument is the player queried for tracks, state and errors.
     */
    @Override
    public void updateMetrics(Object obj, EventFlags events) {
        AnalyticsCollector collector = (AnalyticsCollector) this.receiver;
        PlayerHandle player = (PlayerHandle) this.argument;
        MetricsListener listener = (MetricsListener) obj;
        // Each flagged event code must have an EventTime in the collector's eventTimes; a missing
        // one makes getClass throw NullPointerException.
        SparseArray eventTimes = collector.eventTimes;
        // The copy holds only the events flagged in this batch, so later lookups by event code see
        // just this batch.
        SparseArray eventTimeById = new SparseArray<>(events.flags.size());
        for (int index = 0; index < events.flags.size(); index++) {
            int event = events.eventAt(index);
            EventTime eventTime = (EventTime) eventTimes.get(event);
            eventTime.getClass();
            eventTimeById.append(event, eventTime);
        }
        listener.getClass();
        // An empty flag set returns here, after the copy loop did nothing and before any listener
        // state changes.
        if (events.flags.size() == 0) {
            return;
        }
        for (int index = 0; index < events.flags.size(); index++) {
            int event = events.eventAt(index);
            EventTime eventTime = (EventTime) eventTimeById.get(event);
            eventTime.getClass();
            SessionManager sessionManager = listener.sessionManager;
            // Event 0 swaps in the new timeline under the session manager's lock. A session is
            // removed when it is no longer valid between the previous and new timeline, or when it
            // is finished at this event time. A removed session is cleared if it was current, and
            // is reported finished only if it had been created.
            if (event == 0) {
                synchronized (sessionManager) {
                    sessionManager.listener.getClass();
                    MediaTimeline previousTimeline = sessionManager.currentTimeline;
                    sessionManager.currentTimeline = eventTime.timeline;
                    // Removing through the iterator keeps the traversal valid while sessions are
                    // dropped.
                    Iterator iterator = sessionManager.sessions.values().iterator();
                    while (iterator.hasNext()) {
                        PlaybackSession session = (PlaybackSession) iterator.next();
                        if (session.isStillValid(previousTimeline, sessionManager.currentTimeline) && !session.isFinishedAt(eventTime)) {
                            continue;
                        }
                        iterator.remove();
                        if (session.id.equals(sessionManager.currentSessionId)) {
                            sessionManager.clearCurrentSession(session);
                        }
                        if (session.created) {
                            sessionManager.listener.onSessionFinished(eventTime, session.id);
                        }
                    }
                    sessionManager.updateAfterTimelineChange(eventTime);
                }
            } else if (event == 11) {
                // Event 11 passes the discontinuity reason stored on the listener; every other
                // event code does a plain session update.
                sessionManager.updateAfterDiscontinuity(eventTime, listener.discontinuityReason);
            } else {
                sessionManager.updateSessions(eventTime);
            }
        }
        // A single timestamp is taken here and reused for every time-since-created value and
        // format change in this call.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (events.flags.get(0)) {
            EventTime timelineEvent = (EventTime) eventTimeById.get(0);
            timelineEvent.getClass();
            // Timeline metrics are written only while a metrics builder exists.
            if (listener.metricsBuilder != null) {
                listener.updateMetricsTimeline(timelineEvent.timeline, timelineEvent.periodId);
            }
        }
        // On event 2 with a builder, finds the first selected track, across the player's current
        // groups, whose format has DRM init data. The labeled break leaves both loops on the first
        // hit, and running out of groups leaves drmData null.
        if (events.flags.get(2) && listener.metricsBuilder != null) {
            ReadOnlyListIterator groups = player.getCurrentTracks().groups.listIterator(0);
            DrmData drmData;
            search:
            while (true) {
                if (!groups.hasNext()) {
                    drmData = null;
                    break;
                }
                TrackGroupStatus group = (TrackGroupStatus) groups.next();
                for (int index = 0; index < group.length; index++) {
                    if (group.selected[index]) {
                        drmData = group.group.formats[index].drmInitData;
                        if (drmData != null) {
                            break search;
                        }
                    }
                }
            }
            // Walks the schemes in order and records the first UUID that has a dedicated metric
            // constant. If none of the schemeCount entries matches, the type is set to other. For
            // example, schemes [unrecognised, PlayReady] stop at index 1 with the PlayReady type.
            if (drmData != null) {
                PlaybackMetrics.Builder builder = listener.metricsBuilder;
                int index = 0;
                while (true) {
                    if (index < drmData.schemeCount) {
                        UUID uuid = drmData.schemes[index].uuid;
                        if (uuid.equals(MediaConstants.WIDEVINE_UUID)) {
                            PlaybackMetricsHelper.setDrmType(builder, PlaybackMetrics.DRM_TYPE_WIDEVINE_L1);
                            break;
                        } else if (uuid.equals(MediaConstants.PLAYREADY_UUID)) {
                            PlaybackMetricsHelper.setDrmType(builder, PlaybackMetrics.DRM_TYPE_PLAY_READY);
                            break;
                        } else if (uuid.equals(MediaConstants.CLEARKEY_UUID)) {
                            PlaybackMetricsHelper.setDrmType(builder, PlaybackMetrics.DRM_TYPE_CLEARKEY);
                            break;
                        } else {
                            index++;
                        }
                    } else {
                        PlaybackMetricsHelper.setDrmType(builder, PlaybackMetrics.DRM_TYPE_OTHER);
                        break;
                    }
                }
            }
        }
        // Event 1011 adds one to the underrun count for each batch that carries the flag.
        if (events.flags.get(1011)) {
            listener.underrunCount++;
        }
        // A pending error becomes one PlaybackErrorEvent. An error code and a sub-error code are
        // chosen from the error code and the cause chain, then the event is posted and the pending
        // error is cleared.
        PlaybackFailure error = listener.pendingError;
        if (error != null) {
            int errorCode = error.errorCode;
            Context context = listener.context;
            // Set to 1 when the listener's recorded IO error type is 4. It is used only to choose
            // manifest over container in the parse-error branch.
            int manifestError = listener.ioErrorType == 4 ? 1 : 0;
            g1_2 errorInfo;
            // Error code 1001 maps straight to a remote-player error and skips all cause
            // inspection.
            if (errorCode == 1001) {
                errorInfo = new g1_2(PlaybackErrorEvent.ERROR_PLAYER_REMOTE, 0);
            } else {
                boolean isRendererError;
                int formatSupport;
                // Only a PlayerFailure can mark a renderer error (type 1) and supply the
                // renderer's format support. Other failures use false and 0, and the
                // format-support checks below also require the renderer flag.
                if (error instanceof PlayerFailure) {
                    PlayerFailure failure = (PlayerFailure) error;
                    isRendererError = failure.type == 1;
                    formatSupport = failure.rendererFormatSupport;
                } else {
                    isRendererError = false;
                    formatSupport = 0;
                }
                Throwable cause = error.getCause();
                // The cause must be non-null here; getClass throws NullPointerException otherwise.
                cause.getClass();
                // IOException causes are classified first, and the order of the checks decides
                // which code wins. For example, an HttpResponseCodeException is reported as a bad
                // HTTP status with its response code as the sub-code.
                if (cause instanceof IOException) {
                    if (cause instanceof HttpResponseCodeException) {
                        errorInfo = new g1_2(PlaybackErrorEvent.ERROR_IO_BAD_HTTP_STATUS, ((HttpResponseCodeException) cause).responseCode);
                    } else if (cause instanceof ContentTypeException || (cause instanceof ContentParseException)) {
                        errorInfo = new g1_2(manifestError != 0 ? PlaybackErrorEvent.ERROR_PARSING_MANIFEST_MALFORMED
                                : PlaybackErrorEvent.ERROR_PARSING_CONTAINER_MALFORMED, 0);
                    } else if ((cause instanceof HttpSourceException) || (cause instanceof NetworkSourceException)) {
                        // Network type 1 is checked before the inner cause; this is the same value
                        // mapped to the offline network constant further down. While the observer
                        // reports it, any network failure counts as network unavailable, even if
                        // the inner cause is a DNS failure or a timeout.
                        if (NetworkTypeObserver.getInstance(context).getNetworkType() == 1) {
                            errorInfo = new g1_2(PlaybackErrorEvent.ERROR_IO_NETWORK_UNAVAILABLE, 0);
                        } else {
                            Throwable innerCause = cause.getCause();
                            if (innerCause instanceof UnknownHostException) {
                                errorInfo = new g1_2(PlaybackErrorEvent.ERROR_IO_DNS_FAILED, 0);
                            } else if (innerCause instanceof SocketTimeoutException) {
                                errorInfo = new g1_2(PlaybackErrorEvent.ERROR_IO_CONNECTION_TIMEOUT, 0);
                            } else if ((cause instanceof HttpSourceException) && ((HttpSourceException) cause).kind == 1) {
                                // An HttpSourceException of kind 1 means connection failed; any
                                // other network failure falls through to connection closed.
                                errorInfo = new g1_2(PlaybackErrorEvent.ERROR_IO_NETWORK_CONNECTION_FAILED, 0);
                            } else {
                                errorInfo = new g1_2(PlaybackErrorEvent.ERROR_IO_CONNECTION_CLOSED, 0);
                            }
                        }
                    } else if (errorCode == 1002) {
                        // Reached only for IOException causes that matched none of the HTTP, parse
                        // or network checks above.
                        errorInfo = new g1_2(PlaybackErrorEvent.ERROR_PLAYER_BEHIND_LIVE_WINDOW, 0);
                    } else if (cause instanceof DrmSessionException) {
                        // DRM session failures are classified by their inner cause, which must be
                        // non-null.
                        Throwable drmCause = cause.getCause();
                        drmCause.getClass();
                        // The diagnostic string is turned into a numeric code, and that code is
                        // used twice. It is mapped through drmErrorCodeFor, where 6002 to 6005
                        // choose specific metric codes and anything else becomes a DRM system
                        // error, and it is also kept as the sub-code.
                        if (drmCause instanceof MediaDrm.MediaDrmStateException) {
                            String diagnosticInfo = ((MediaDrm.MediaDrmStateException) drmCause).getDiagnosticInfo();
                            int diagnosticCode = MediaUtil.errorCodeFromDiagnostics(diagnosticInfo);
                            int drmErrorCode;
                            switch (MediaUtil.drmErrorCodeFor(diagnosticCode)) {
                                case 6002:
                                    drmErrorCode = PlaybackErrorEvent.ERROR_DRM_PROVISIONING_FAILED;
                                    break;
                                case 6003:
                                    drmErrorCode = PlaybackErrorEvent.ERROR_DRM_CONTENT_ERROR;
                                    break;
                                case 6004:
                                    drmErrorCode = PlaybackErrorEvent.ERROR_DRM_LICENSE_ACQUISITION_FAILED;
                                    break;
                                case 6005:
                                    drmErrorCode = PlaybackErrorEvent.ERROR_DRM_DISALLOWED_OPERATION;
                                    break;
                                default:
                                    drmErrorCode = PlaybackErrorEvent.ERROR_DRM_SYSTEM_ERROR;
                                    break;
                            }
                            errorInfo = new g1_2(drmErrorCode, diagnosticCode);
                        } else if (drmCause instanceof MediaDrmResetException) {
                            errorInfo = new g1_2(PlaybackErrorEvent.ERROR_DRM_SYSTEM_ERROR, 0);
                        } else if (drmCause instanceof NotProvisionedException) {
                            errorInfo = new g1_2(PlaybackErrorEvent.ERROR_DRM_PROVISIONING_FAILED, 0);
                        } else if (drmCause instanceof DeniedByServerException) {
                            errorInfo = new g1_2(PlaybackErrorEvent.ERROR_DRM_DEVICE_REVOKED, 0);
                        } else if (drmCause instanceof UnsupportedDrmException) {
                            errorInfo = new g1_2(PlaybackErrorEvent.ERROR_DRM_SCHEME_UNSUPPORTED, 0);
                        } else if (drmCause instanceof KeysExpiredException) {
                            errorInfo = new g1_2(PlaybackErrorEvent.ERROR_DRM_CONTENT_ERROR, 0);
                        } else {
                            errorInfo = new g1_2(PlaybackErrorEvent.ERROR_DRM_OTHER, 0);
                        }
                    } else if ((cause instanceof FileSourceException) && (cause.getCause() instanceof FileNotFoundException)) {
                        // Needs a FileSourceException whose direct cause is FileNotFoundException.
                        // An ErrnoException with EACCES one level further down turns it into a
                        // permission error.
                        Throwable fileCause = cause.getCause();
                        fileCause.getClass();
                        Throwable rootCause = fileCause.getCause();
                        if ((rootCause instanceof ErrnoException) && ((ErrnoException) rootCause).errno == OsConstants.EACCES) {
                            errorInfo = new g1_2(PlaybackErrorEvent.ERROR_IO_NO_PERMISSION, 0);
                        } else {
                            errorInfo = new g1_2(PlaybackErrorEvent.ERROR_IO_FILE_NOT_FOUND, 0);
                        }
                    } else {
                        errorInfo = new g1_2(PlaybackErrorEvent.ERROR_IO_OTHER, 0);
                    }
                } else {
                    // Non-IO causes of renderer errors are classified by format support before the
                    // exception types are checked. Support 0 or 1 means unsupported, 3 means
                    // exceeds capabilities, and 2 maps to DRM scheme unsupported.
                    if (isRendererError && (formatSupport == 0 || formatSupport == 1)) {
                        errorInfo = new g1_2(PlaybackErrorEvent.ERROR_DECODING_FORMAT_UNSUPPORTED, 0);
                    } else if (isRendererError && formatSupport == 3) {
                        errorInfo = new g1_2(PlaybackErrorEvent.ERROR_DECODING_FORMAT_EXCEEDS_CAPABILITIES, 0);
                    } else if (isRendererError && formatSupport == 2) {
                        errorInfo = new g1_2(PlaybackErrorEvent.ERROR_DRM_SCHEME_UNSUPPORTED, 0);
                    } else if (cause instanceof DecoderInitException) {
                        // The decoder-init sub-code comes from the diagnostic string. Decoder
                        // failures and audio write failures pass their own error codes instead.
                        errorInfo = new g1_2(PlaybackErrorEvent.ERROR_DECODER_INIT_FAILED, MediaUtil.errorCodeFromDiagnostics(((DecoderInitException) cause).diagnosticInfo));
                    } else if (cause instanceof DecoderFailure) {
                        errorInfo = new g1_2(PlaybackErrorEvent.ERROR_DECODING_FAILED, ((DecoderFailure) cause).errorCode);
                    } else if (cause instanceof OutOfMemoryError) {
                        // An OutOfMemoryError cause is reported as a decoding failure with
                        // sub-code 0.
                        errorInfo = new g1_2(PlaybackErrorEvent.ERROR_DECODING_FAILED, 0);
                    } else if (cause instanceof InitializationException) {
                        errorInfo = new g1_2(PlaybackErrorEvent.ERROR_AUDIO_TRACK_INIT_FAILED, 0);
                    } else if (cause instanceof WriteException) {
                        errorInfo = new g1_2(PlaybackErrorEvent.ERROR_AUDIO_TRACK_WRITE_FAILED, ((WriteException) cause).errorCode);
                    } else if (cause instanceof MediaCodec.CryptoException) {
                        // Uses the same 6002 to 6005 table as the DRM state branch, with the raw
                        // crypto error code kept as the sub-code.
                        int cryptoErrorCode = ((MediaCodec.CryptoException) cause).getErrorCode();
                        int cryptoMetricCode;
                        switch (MediaUtil.drmErrorCodeFor(cryptoErrorCode)) {
                            case 6002:
                                cryptoMetricCode = PlaybackErrorEvent.ERROR_DRM_PROVISIONING_FAILED;
                                break;
                            case 6003:
                                cryptoMetricCode = PlaybackErrorEvent.ERROR_DRM_CONTENT_ERROR;
                                break;
                            case 6004:
                                cryptoMetricCode = PlaybackErrorEvent.ERROR_DRM_LICENSE_ACQUISITION_FAILED;
                                break;
                            case 6005:
                                cryptoMetricCode = PlaybackErrorEvent.ERROR_DRM_DISALLOWED_OPERATION;
                                break;
                            default:
                                cryptoMetricCode = PlaybackErrorEvent.ERROR_DRM_SYSTEM_ERROR;
                                break;
                        }
                        errorInfo = new g1_2(cryptoMetricCode, cryptoErrorCode);
                    } else {
                        errorInfo = new g1_2(PlaybackErrorEvent.ERROR_PLAYER_OTHER, 0);
                    }
                }
            }
            // Worked example: 15000 ms of elapsed realtime with a start time of 12000 gives 3000
            // ms.
            long timeSinceCreated = elapsedRealtime - listener.startTimeMs;
            PlaybackErrorEvent errorEvent = EventBuilders.newErrorEventBuilder().setTimeSinceCreatedMillis(timeSinceCreated).setErrorCode(errorInfo.a).setSubErrorCode(errorInfo.b).setException(error).build();
            // The event goes out through the listener's executor as runnable kind 18. Clearing
            // pendingError afterwards keeps the same error out of the next batch.
            listener.executor.execute(new DispatchingRunnable(listener, 18, errorEvent));
            listener.hasReportedEvent = true;
            listener.pendingError = null;
        }
        // On event 2, if at least one of video, audio or text is present, each missing type that
        // still has a current format gets a null format change. When none of the three types is
        // present, current formats are left alone.
        if (events.flags.get(2)) {
            TrackGroupList tracks = player.getCurrentTracks();
            boolean hasVideo = tracks.hasTrackType(2);
            boolean hasAudio = tracks.hasTrackType(1);
            boolean hasText = tracks.hasTrackType(3);
            if (hasVideo || hasAudio || hasText) {
                if (!hasVideo && !Objects.equals(listener.currentVideoFormat, null)) {
                    int reason = listener.currentVideoFormat == null ? 1 : 0;
                    listener.currentVideoFormat = null;
                    // The track-type codes in reportFormatChange calls here are 1 for video, 0 for
                    // audio and 2 for text.
                    listener.reportFormatChange(1, elapsedRealtime, null, reason);
                }
                if (!hasAudio && !Objects.equals(listener.currentAudioFormat, null)) {
                    int reason = listener.currentAudioFormat == null ? 1 : 0;
                    listener.currentAudioFormat = null;
                    listener.reportFormatChange(0, elapsedRealtime, null, reason);
                }
                if (!hasText && !Objects.equals(listener.currentTextFormat, null)) {
                    int reason = listener.currentTextFormat == null ? 1 : 0;
                    listener.currentTextFormat = null;
                    listener.reportFormatChange(2, elapsedRealtime, null, reason);
                }
            }
        }
        // A pending format is applied only when canReportPendingFormat allows it. A format equal
        // to the current one reports nothing. If nothing was current and the pending reason is 0,
        // the reported reason becomes 1.
        if (listener.canReportPendingFormat(listener.pendingVideoFormat)) {
            ValueRecord pendingVideo = listener.pendingVideoFormat;
            MediaFormat videoFormat = (MediaFormat) pendingVideo.payload;
            // A video format with height -1 is neither reported nor cleared, so it stays pending
            // for a later batch; audio and text have no such check.
            if (videoFormat.height != -1) {
                int reason = pendingVideo.code;
                if (!Objects.equals(listener.currentVideoFormat, videoFormat)) {
                    if (listener.currentVideoFormat == null && reason == 0) {
                        reason = 1;
                    }
                    listener.currentVideoFormat = videoFormat;
                    listener.reportFormatChange(1, elapsedRealtime, videoFormat, reason);
                }
                // The slot is cleared even when the pending format equalled the current one.
                listener.pendingVideoFormat = null;
            }
        }
        // Same flow as video but without the height check, reported with track type 0.
        if (listener.canReportPendingFormat(listener.pendingAudioFormat)) {
            ValueRecord pendingAudio = listener.pendingAudioFormat;
            MediaFormat audioFormat = (MediaFormat) pendingAudio.payload;
            int reason = pendingAudio.code;
            if (!Objects.equals(listener.currentAudioFormat, audioFormat)) {
                if (listener.currentAudioFormat == null && reason == 0) {
                    reason = 1;
                }
                listener.currentAudioFormat = audioFormat;
                listener.reportFormatChange(0, elapsedRealtime, audioFormat, reason);
            }
            listener.pendingAudioFormat = null;
        }
        // Same flow again, reported with track type 2.
        if (listener.canReportPendingFormat(listener.pendingTextFormat)) {
            ValueRecord pendingText = listener.pendingTextFormat;
            MediaFormat textFormat = (MediaFormat) pendingText.payload;
            int reason = pendingText.code;
            if (!Objects.equals(listener.currentTextFormat, textFormat)) {
                if (listener.currentTextFormat == null && reason == 0) {
                    reason = 1;
                }
                listener.currentTextFormat = textFormat;
                listener.reportFormatChange(2, elapsedRealtime, textFormat, reason);
            }
            listener.pendingTextFormat = null;
        }
        int networkType;
        // Maps the observer's network code to the platform NetworkEvent constant. Codes 6 and 8,
        // and any code not listed, become OTHER.
        switch (NetworkTypeObserver.getInstance(listener.context).getNetworkType()) {
            case 0:
                networkType = NetworkEvent.NETWORK_TYPE_UNKNOWN;
                break;
            case 1:
                networkType = NetworkEvent.NETWORK_TYPE_OFFLINE;
                break;
            case 2:
                networkType = NetworkEvent.NETWORK_TYPE_WIFI;
                break;
            case 3:
                networkType = NetworkEvent.NETWORK_TYPE_2G;
                break;
            case 4:
                networkType = NetworkEvent.NETWORK_TYPE_3G;
                break;
            case 5:
                networkType = NetworkEvent.NETWORK_TYPE_4G;
                break;
            case 7:
                networkType = NetworkEvent.NETWORK_TYPE_ETHERNET;
                break;
            case 9:
                networkType = NetworkEvent.NETWORK_TYPE_5G_SA;
                break;
            case 10:
                networkType = NetworkEvent.NETWORK_TYPE_5G_NSA;
                break;
            default:
                networkType = NetworkEvent.NETWORK_TYPE_OTHER;
                break;
        }
        // A network event is posted only when the mapped type changes, as runnable kind 17, so
        // repeated batches on the same network send nothing.
        if (networkType != listener.networkType) {
            listener.networkType = networkType;
            NetworkEvent networkEvent = EventBuilders.newNetworkEventBuilder().setNetworkType(networkType).setTimeSinceCreatedMillis(elapsedRealtime - listener.startTimeMs).build();
            listener.executor.execute(new DispatchingRunnable(listener, 17, networkEvent));
        }
        // The seeking flag survives only while the player state is 2; any other state clears it.
        if (player.getPlaybackState() != 2) {
            listener.isSeeking = false;
        }
        // A fatal error is latched when event 10 arrives with a player error present, and stays
        // set until the player reports no error.
        if (player.getPlayerError() == null) {
            listener.hasFatalError = false;
        } else if (events.flags.get(10)) {
            listener.hasFatalError = true;
        }
        // The platform state is chosen in priority order: seeking, failed, ended (4), buffering
        // variants (2), ready variants (3), stopped (1 after a start), and otherwise the previous
        // state. For example, state 2 right after not-started gives joining-foreground, while a
        // later state 2 with playWhenReady false gives paused-buffering.
        int playbackState = player.getPlaybackState();
        int state;
        if (listener.isSeeking) {
            state = PlaybackStateEvent.STATE_SEEKING;
        } else if (listener.hasFatalError) {
            state = PlaybackStateEvent.STATE_FAILED;
        } else if (playbackState == 4) {
            state = PlaybackStateEvent.STATE_ENDED;
        } else if (playbackState == 2) {
            // Buffering that follows not-started, joining or stopped counts as joining the
            // foreground, not as buffering.
            int previousState = listener.playbackState;
            if (previousState != PlaybackStateEvent.STATE_NOT_STARTED && previousState != PlaybackStateEvent.STATE_JOINING_FOREGROUND
                    && previousState != PlaybackStateEvent.STATE_STOPPED) {
                if (!player.getPlayWhenReady()) {
                    state = PlaybackStateEvent.STATE_PAUSED_BUFFERING;
                } else if (player.getSuppressionReason() != 0) {
                    state = PlaybackStateEvent.STATE_SUPPRESSED_BUFFERING;
                } else {
                    state = PlaybackStateEvent.STATE_BUFFERING;
                }
            } else {
                state = PlaybackStateEvent.STATE_JOINING_FOREGROUND;
            }
        } else if (playbackState == 3) {
            if (!player.getPlayWhenReady()) {
                state = PlaybackStateEvent.STATE_PAUSED;
            } else if (player.getSuppressionReason() != 0) {
                state = PlaybackStateEvent.STATE_SUPPRESSED;
            } else {
                state = PlaybackStateEvent.STATE_PLAYING;
            }
        } else if (playbackState == 1 && listener.playbackState != PlaybackStateEvent.STATE_NOT_STARTED) {
            // State 1 is reported as stopped only once the state has left not-started; before
            // that, the previous state is kept.
            state = PlaybackStateEvent.STATE_STOPPED;
        } else {
            state = listener.playbackState;
        }
        // Only an actual change posts a state event (runnable kind 20) and sets hasReportedEvent.
        if (listener.playbackState != state) {
            listener.playbackState = state;
            listener.hasReportedEvent = true;
            PlaybackStateEvent stateEvent = EventBuilders.newStateEventBuilder().setState(listener.playbackState).setTimeSinceCreatedMillis(elapsedRealtime - listener.startTimeMs).build();
            listener.executor.execute(new DispatchingRunnable(listener, 20, stateEvent));
        }
        // Release (event 1028) finishes all sessions last, after every other update in this batch
        // has used them.
        if (events.flags.get(1028)) {
            SessionManager manager = listener.sessionManager;
            EventTime releaseEvent = (EventTime) eventTimeById.get(1028);
            releaseEvent.getClass();
            manager.finishAllSessions(releaseEvent);
        }
    }

    /**
     * Passes the bitmap to x31.a with receiver cast to u31 and argument cast to x31.
     */
    public void e(Bitmap bitmap) {
        x31.a((u31) this.receiver, (x31) this.argument, bitmap);
    }

    /**
     * Passes argument as the zv1 and receiver as a String, followed by the value.
     */
    public void f(String value) {
        zv1.a((zv1) this.argument, (String) this.receiver, value);
    }

    /**
     * Returns a NamedValue pairing the captured name with a string chosen by the extractor's kind.
     * Kind 8 gives the target SDK, 9 gives the min SDK on API 24 and later, 10 gives a form-factor
     * label, and any other kind gives the installer package run through FirebaseCommonRegistrar.a.
     * Each branch that can't determine a value yields an empty string.
     */
    @Override
    public Object create(jr container) {
        String value;
        String name = (String) this.receiver;
        ValueExtractor extractor = (ValueExtractor) this.argument;
        Context context = (Context) container.b(Context.class);
        int valueKind = extractor.kind;
        switch (valueKind) {
            case 8:
            case 9:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    // Kind 8 reads targetSdkVersion directly. Kind 9 needs API 24 to read the min
                    // SDK through Api24Helper and yields an empty string below that.
                    if (valueKind != 8) {
                        if (valueKind != 9 || Build.VERSION.SDK_INT < 24) {
                            value = "";
                        } else {
                            int minSdk = Api24Helper.readMinSdkVersion(applicationInfo);
                            value = String.valueOf(minSdk);
                        }
                    } else {
                        int targetSdk = applicationInfo.targetSdkVersion;
                        value = String.valueOf(targetSdk);
                    }
                } else {
                    value = "";
                }
                break;
            case 10:
                // Features are checked in a fixed order, so a device reporting several types gets
                // the first match: tv, watch, auto, then embedded (API 26 and up only).
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    value = "tv";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    value = "watch";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    value = "auto";
                } else if (Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    value = "embedded";
                } else {
                    value = "";
                }
                break;
            default:
                // A null installer name yields an empty value and skips the transform.
                String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                if (installer != null) {
                    value = FirebaseCommonRegistrar.a(installer);
                } else {
                    value = "";
                }
                break;
        }
        return new NamedValue(name, value);
    }

    /**
     * Passes the name to ExpressionsRuntimeProvider.a with receiver as the provider and argument
     * as the error collector, and returns its result.
     */
    public Object h(String name) {
        return ExpressionsRuntimeProvider.a((ExpressionsRuntimeProvider) this.receiver, (ErrorCollector) this.argument, name);
    }

    /**
     * Kinds 5 to 14, except 11, call kb0.a with receiver as ye, argument cast to the type that
     * kind carries, and obj as af. Any other kind, including 11, stores a pending format on the
     * MetricsListener in obj from the captured event time and load data.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 5:
                kb0.a((ye) this.receiver, (ig0) this.argument, (af) obj);
                return;
            case 6:
                kb0.a((ye) this.receiver, (q20) this.argument, (af) obj);
                return;
            case 7:
                kb0.a((ye) this.receiver, (mm1) this.argument, (af) obj);
                return;
            case 8:
                kb0.a((ye) this.receiver, (ws1) this.argument, (af) obj);
                return;
            case 9:
                kb0.a((ye) this.receiver, (oe2) this.argument, (af) obj);
                return;
            case 10:
                kb0.a((ye) this.receiver, (List) this.argument, (af) obj);
                return;
            case 12:
                kb0.a((ye) this.receiver, (s83) this.argument, (af) obj);
                return;
            case 13:
                kb0.a((ye) this.receiver, (he2) this.argument, (af) obj);
                return;
            case 14:
                kb0.a((ye) this.receiver, (sj3) this.argument, (af) obj);
                return;
            default:
                EventTime eventTime = (EventTime) this.receiver;
                LoadData loadData = (LoadData) this.argument;
                MetricsListener listener = (MetricsListener) obj;
                listener.getClass();
                PeriodId periodId = eventTime.periodId;
                // Loads without a period ID are ignored; otherwise the track format must be
                // non-null.
                if (periodId != null) {
                    MediaFormat format = loadData.trackFormat;
                    format.getClass();
                    int selectionReason = loadData.selectionReason;
                    SessionManager sessionManager = listener.sessionManager;
                    MediaTimeline timeline = eventTime.timeline;
                    periodId.getClass();
                    // The session ID is looked up from this event's timeline and period, so the
                    // pending record carries the session it belongs to.
                    String sessionId = sessionManager.sessionIdFor(timeline, periodId);
                    // The record pairs the format with the load's selection reason and the session
                    // ID, and ends with a fixed 6.
                    ValueRecord pending = new ValueRecord(format, selectionReason, sessionId, 6);
                    int trackType = loadData.trackType;
                    // Track types 0 and 2 both fill the video slot, 1 fills the audio slot, and 3
                    // fills the text slot; any other type is dropped. For example, type 0 skips
                    // this block and falls through to the video assignment.
                    if (trackType != 0) {
                        if (trackType == 1) {
                            listener.pendingAudioFormat = pending;
                            return;
                        }
                        if (trackType != 2) {
                            if (trackType != 3) {
                                return;
                            }
                            listener.pendingTextFormat = pending;
                            return;
                        }
                    }
                    listener.pendingVideoFormat = pending;
                }
                return;
        }
    }
}
