/*
 * Bundles many unrelated callback, listener and parser roles into one class, where the role is
 * chosen by `tag` and the working object is held in `obj`. Each method casts `obj` to the type it
 * needs and forwards the call to it. A method only works on an instance whose `obj` has that type;
 * otherwise the cast throws. The constructor that takes only a tag picks a default `obj` for some
 * tags. The latch-based listeners share one `CountDownLatch`, and `parse` walks boxed WebVTT bytes
 * with the `ByteReader` to hand one `CueGroup` to the consumer.
 */
package app.wrapper

import ads.AdRequestService
import ads.TaggedRunnable

import android.content.ClipData
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.Window

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.m0_2
import androidx.fragment.app.x_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.t0

import appbar.PanelDelegate
import appbar.ToolbarBar

import audio.AudioEventTask
import audio.AudioRenderer

import blocks.CollectBlock

import checks.Checks

import collectors.GuardedCollector

import com.google.android.gms.internal.ads.ko0
import com.google.android.gms.internal.ads.kv
import com.google.android.gms.internal.ads.s5_2
import com.google.android.gms.internal.ads.wu0
import com.google.android.gms.internal.measurement.f2_2
import com.google.common.util.concurrent.ListenableFuture

import content.ContentInfoSource

import cue.SubtitleCue
import cue.SubtitleCueBuilder

import encoding.Encodings

import errors.IteratorErrors

import events.EventObserver

import failures.Failures

import measurement.BoundedStore
import measurement.NetworkClient
import measurement.ResponseCallback

import media.ByteReader
import media.CueConsumer
import mediautil.MediaLog

import menu.ActionMenu
import menu.ActionMenuItem
import menu.CascadingPopup
import menu.MenuCallback
import menu.MenuPresenterCallback

import overlay.OverlayHost

import popup.HoverListener

import reporting.RequestReporter

import results.ResultCallback
import results.ResultData

import sessions.SessionObserver

import streams.ValueCollector
import streams.ValueStream

import subtitle.CueGroup
import subtitle.CueParser
import subtitle.LegacySubtitle
import subtitle.OutputOptions

import tasks.CompleteListener
import tasks.FailureListener
import tasks.SuccessListener

import text.SplitIterator
import text.TextSplitter

import textio.StreamTextSource

import timing.TimedItem

import viewmodel.CreationData
import viewmodel.ModelInitializer

import webvtt.CueTextParser

import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.concurrent.CountDownLatch

class TaggedHolder : EventObserver, wu0, ResultCallback, SessionObserver, ResponseCallback, t0,
    SuccessListener, FailureListener, CompleteListener, ValueStream, MenuPresenterCallback, MenuCallback,
    ContentInfoSource, CueParser, HoverListener, ko0, kv {

    companion object {
        /**
         * Volatile so that a write from one thread is seen by reads on other threads without
         * locking.
         */
        @Volatile
        @JvmField
        var instance: TaggedHolder? = null

        /**
         * Returns normally only for an empty list; if the list has any element, it throws the
         * error built from an iterator still at the first element.
         */
        @JvmStatic
        fun checkNoElements(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw IteratorErrors.fromIterator(iterator)
            }
        }
    }

    /**
     * Set once in each constructor and used by `toString` to pick its format.
     */
    val tag: Int

    /**
     * The single object that every role method casts and delegates to.
     */
    var obj: Any?

    constructor(tag: Int) {
        this.tag = tag
        // Tag 12 gets a latch with count 1, so the first `onSuccess`, `onFailure` or `onComplete`
        // releases waiters. Any tag not listed, such as 18 or 27, gets an empty `HashSet`.
        obj = when (tag) {
            1 -> BoundedStore(15)
            12 -> CountDownLatch(1)
            15 -> LinkedHashMap<Any, Any>()
            20 -> ByteReader()
            else -> HashSet<Any>()
        }
    }

    constructor(tag: Int, obj: Any?) {
        this.tag = tag
        this.obj = obj
    }

    /**
     * The flag is not stored and `obj` stays null, so any method that casts `obj` to a non-null
     * type throws on this instance.
     */
    constructor(tag: Int, flag: Boolean) {
        this.tag = tag
        this.obj = null
    }

    /**
     * Fixes tag 18, which `toString` checks to print the `ContentInfoCompat{...}` form.
     */
    constructor(contentInfo: ContentInfo) {
        tag = 18
        obj = contentInfo
    }

    constructor(inputStream: InputStream) {
        tag = 27
        obj = StreamTextSource(inputStream, Encodings.DEFAULT)
    }

    override fun reset() {}

    /**
     * The error is always logged, but it is dispatched only when the dispatcher has a handler;
     * with a null handler nothing is posted.
     */
    fun onAudioSinkError(e: Exception) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", e)
        val dispatcher = (obj as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler
        handler?.post(AudioEventTask(dispatcher, e, 8))
    }

    fun notifyFragmentHost() {
        (obj as x_2).g.N()
    }

    /**
     * `Collections.unmodifiableSet` wraps the set without copying it, so later changes to the set
     * show through the result; the lock only covers creating the wrapper.
     */
    fun snapshotSet(): Set<Any?> {
        val hashSet = obj as HashSet<Any?>
        synchronized(hashSet) {
            return Collections.unmodifiableSet(hashSet)
        }
    }

    /**
     * Keys each item by its first time and keeps the first item stored for a key. For example, a
     * second item whose `times[0]` is already present is ignored, and an item with empty `times`
     * is skipped.
     */
    fun cacheByFirstKey(media: TimedItem) {
        val map = obj as LinkedHashMap<Long, TimedItem>
        if (media.times.size > 0 && !map.containsKey(media.times[0])) {
            map[media.times[0]] = media
        }
    }

    /**
     * Always throws, so callers must use the overload that takes creation extras.
     */
    override fun <T : ViewModel?> a(modelClass: Class<T>): T {
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }

    /**
     * Records elapsed wall-clock time. For example, a start of 1000 with a current time of 1250
     * records 250 ms.
     */
    override fun b(code: Int, startMillis: Long) {
        val reporter = obj as RequestReporter
        reporter.metrics.recordTiming(code, System.currentTimeMillis() - startMillis)
    }

    /**
     * Removes only messages posted with this menu as the token, which cancels the delayed post
     * that `onItemHoverEnter` made for it.
     */
    override fun onItemHoverExit(menu: ActionMenu, item: MenuItem) {
        val popup = obj as CascadingPopup
        popup.handler.removeCallbacksAndMessages(menu)
    }

    override fun onMenuClosed(menu: ActionMenu, allMenusAreClosing: Boolean) {
        val delegate = obj as PanelDelegate
        delegate.closeMenu(menu)
    }

    override fun clip(): ClipData {
        return (obj as ContentInfo).clip
    }

    /**
     * The reader is limited to `offset + length` and starts at `offset`. Each top-level box starts
     * with an 8-byte header holding the size and then the type.
     */
    override fun parse(bytes: ByteArray, offset: Int, length: Int, options: OutputOptions, output: CueConsumer) {
        val reader = obj as ByteReader
        reader.reset(offset + length, bytes)
        reader.setPosition(offset)
        val cues = ArrayList<SubtitleCue>()
        while (reader.bytesLeft() > 0) {
            Checks.state("Incomplete Mp4Webvtt Top Level box header found.", reader.bytesLeft() >= 8)
            var remaining = reader.readInt()
            // The size has already been read but the type has not, so only `remaining - 4` bytes
            // must still be available.
            Checks.state("Invalid Mp4Webvtt Top Level box size found.", remaining >= 8 && remaining - 4 <= reader.bytesLeft())
            // 'vttc' box: one cue made of nested boxes
            if (reader.readInt() == 1987343459) {
                // The remaining count now covers only the nested boxes after the 8-byte header.
                remaining -= 8
                var text: CharSequence? = null
                var builder: SubtitleCueBuilder? = null
                while (remaining > 0) {
                    Checks.state("Incomplete vtt cue box header found.", remaining >= 8)
                    val boxSize = reader.readInt()
                    val boxType = reader.readInt()
                    remaining -= 8
                    val payloadSize = boxSize - 8
                    Checks.state("Invalid vtt cue box size found.", boxSize >= 8 && payloadSize <= remaining)
                    val data = reader.data
                    val position = reader.position
                    // Decodes the payload as UTF-8 from the current position and then skips past
                    // it, so the reader stays in step with `remaining`.
                    val payload = String(data, position, payloadSize, StandardCharsets.UTF_8)
                    reader.skipBytes(payloadSize)
                    remaining -= payloadSize
                    // 'sttg': cue settings
                    if (boxType == 1937011815) {
                        val info = s5_2()
                        CueTextParser.parseSettings(payload, info)
                        // A later settings box replaces the builder from an earlier one.
                        builder = info.a()
                        continue
                    }
                    // 'payl': cue text
                    if (boxType == 1885436268) {
                        // The trim drops leading and trailing characters whose code is at or below
                        // a space.
                        text = CueTextParser.parseText(null, payload.trim { it <= ' ' }, Collections.EMPTY_LIST)
                    }
                }
                // A cue without a text box still gets a cue, with empty text.
                if (text == null) {
                    text = ""
                }
                val cue: SubtitleCue
                if (builder != null) {
                    builder.text = text
                    cue = builder.build()
                } else {
                    val info = s5_2()
                    info.c = text
                    cue = info.a().build()
                }
                cues.add(cue)
                continue
            }
            // Any other top-level box is skipped whole. For example, a size of 40 skips 32 bytes
            // after the header.
            remaining -= 8
            reader.skipBytes(remaining)
        }
        // All parsed cues go out together in one group, with `-9223372036854775807L` passed for
        // both times.
        output.accept(CueGroup(-9223372036854775807L, -9223372036854775807L, cues))
    }

    /**
     * Takes the oldest pending request, so results are matched to requests in first-in, first-out
     * order. The result is logged and dropped when nothing is pending or the fragment cannot be
     * found.
     */
    override fun onResult(result: Any) {
        result as ResultData
        val manager = obj as m0_2
        val request = manager.C.pollFirst()
        if (request == null) {
            Log.w("FragmentManager", "No IntentSenders were started for $this")
            return
        }
        val who = request.b
        val requestCode = request.c
        val findFragmentByWho = manager.c.s(who)
        if (findFragmentByWho == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
        } else {
            findFragmentByWho.l(requestCode, result.resultCode, result.data)
        }
    }

    /**
     * The `finally` block releases the collector even when the block throws or is cancelled.
     */
    override suspend fun invokeSafely(collector: ValueCollector) {
        val safeCollector = GuardedCollector(collector, kotlin.coroutines.coroutineContext)
        try {
            (obj as CollectBlock).invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    override fun h_4(): ListenableFuture<Any?> {
        val service = obj as AdRequestService
        // Builds a request with "BANNER", an empty `Bundle` and null for the other optional
        // arguments, then returns the loader's future.
        return service.createAdRequest(service.adSettings, null, "BANNER", null, null, 0, null, Bundle(), null).loader.load() as ListenableFuture<Any?>
    }

    /**
     * Failure also counts the latch down, so waiters are released on either outcome.
     */
    override fun onFailure(error: Exception) {
        val countDownLatch = obj as CountDownLatch
        countDownLatch.countDown()
    }

    /**
     * Always returns false.
     */
    override fun onMenuItemClick(menu: ActionMenu?, item: MenuItem?): Boolean {
        return false
    }

    /**
     * Delegates to `f2_2.a`, passing this holder along with the byte range.
     */
    override fun parseBytes(bytes: ByteArray, offset: Int, length: Int): LegacySubtitle {
        return f2_2.a(this, bytes, offset, length)
    }

    /**
     * Clears every pending message on the handler, then finds the hovered menu among the shown
     * menus by identity.
     */
    override fun onItemHoverEnter(menu: ActionMenu, item: ActionMenuItem) {
        val popup = obj as CascadingPopup
        val handler = popup.handler
        handler.removeCallbacksAndMessages(null)
        val shownMenus = popup.shownMenus
        val size = shownMenus.size
        var i = 0
        while (true) {
            if (i >= size) {
                i = -1
                break
            }
            if (menu === shownMenus[i].menu) {
                break
            }
            i++
        }
        // If the menu is not among the shown menus, nothing is posted. Otherwise a runnable is
        // posted with the menu as its token, 200 ms after now, together with the next shown menu
        // or null when this menu is the last one.
        if (i != -1) {
            val next = i + 1
            val nextMenu = if (next < shownMenus.size) shownMenus[next] else null
            handler.postAtTime(TaggedRunnable(this, nextMenu, item, menu, 21, false), menu, SystemClock.uptimeMillis() + 200L)
        }
    }

    /**
     * Forwards every argument unchanged to the client.
     */
    override fun onResponse(
        url: String,
        status: Int,
        error: Throwable?,
        body: ByteArray?,
        headers: Map<*, *>?
    ) {
        val client = obj as NetworkClient
        client.handleResponse(url, status, error, body, headers)
    }

    /**
     * The arguments are not used; the listener is notified only when one is set.
     */
    override fun m(code: Int, description: String?, url: String?, flag: Boolean) {
        val listener = (obj as OverlayHost).listener
        listener?.onContentFailed()
    }

    /**
     * When the overflow menu is already showing, the panel is closed instead of reopened.
     * Otherwise the menu is opened only if preparing the options panel returns true.
     */
    override fun onPanelPrepared(menu: ActionMenu) {
        val bar = obj as ToolbarBar
        val menuShowing = bar.decorToolbar.toolbar.isOverflowMenuShowing()
        val callback = bar.windowCallback
        if (menuShowing) {
            callback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
            return
        }
        if (callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
        }
    }

    override fun onComplete() {
        val countDownLatch = obj as CountDownLatch
        countDownLatch.countDown()
    }

    override fun k(label: String, startMillis: Long, code: Int) {
        val reporter = obj as RequestReporter
        reporter.metrics.recordTimingDetail(code, System.currentTimeMillis() - startMillis, null, null, label)
    }

    /**
     * Always returns true, even when the window has no callback.
     */
    override fun onMenuOpened(menu: ActionMenu): Boolean {
        val delegate = obj as PanelDelegate
        val callback = delegate.window.callback
        callback?.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
        return true
    }

    override fun onSuccess(result: Any?) {
        val countDownLatch = obj as CountDownLatch
        countDownLatch.countDown()
    }

    override fun contentInfo(): ContentInfo {
        return obj as ContentInfo
    }

    /**
     * Only tag 18 gets the custom form; every other tag uses the default `toString`.
     */
    override fun toString(): String {
        return when (this.tag) {
            18 -> {
                "ContentInfoCompat{" +
                "${obj as ContentInfo}" +
                "}"
            }
            else -> super.toString()
        }
    }

    /**
     * Every initializer is checked without stopping, so when two match the same class, the later
     * one's model is used. If no model is produced, including when a matching initializer returns
     * null, `Failures.illegalArgument` is called with the class name.
     */
    override fun q(modelClass: Class<*>, extras: CreationData): ViewModel? {
        val initializers = obj as Array<ModelInitializer>
        var model: ViewModel? = null
        for (initializer in initializers) {
            if (initializer.modelClass.equals(modelClass)) {
                model = initializer.initializer.apply(extras)
            }
        }
        if (model != null) {
            return model
        }
        Failures.illegalArgument("No initializer set for given class " + modelClass.name)
        return null
    }

    override fun flags(): Int {
        return (obj as ContentInfo).flags
    }

    /**
     * Always reports 2, whatever `obj` holds.
     */
    override fun version(): Int {
        return 2
    }

    override fun source(): Int {
        return (obj as ContentInfo).source
    }

    /**
     * Passes this holder into the iterator together with the splitter and key.
     */
    fun matchIterator(input: TextSplitter, key: CharSequence): Iterator<*> {
        return SplitIterator(this, input, key)
    }
}
