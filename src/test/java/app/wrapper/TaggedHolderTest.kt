/*
 * Robolectric tests that build TaggedHolder from a numeric tag, optionally with an object, and
 * drive it in the role each test uses. Helpers build MP4-style boxes, collect parsed cue groups,
 * read log lines, advance the main looper and record window callback calls in calls.
 */
package app.wrapper

import ads.*
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.os.*
import android.view.ContentInfo
import android.view.Window
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.j0_2
import androidx.fragment.app.m0_2
import androidx.fragment.app.x_2
import appbar.*
import audio.AudioRenderer
import blocks.CollectBlock
import cue.SubtitleCue
import measurement.*
import media.ByteReader
import menu.*
import overlay.OverlayHost
import reporting.RequestReporter
import results.ResultData
import streams.ValueCollector
import subtitle.*
import text.TextSplitter
import timing.TimedItem
import viewmodel.*
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayInputStream
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class TaggedHolderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val calls = ArrayList<String>()
    private var prepare = true

    /**
     * Builds a box as a 4-byte big-endian total size (8 header bytes plus the body), then the
     * 4-byte type, then the children concatenated. box("vttc") alone is therefore 8 bytes.
     */
    private fun box(type: String, vararg children: ByteArray): ByteArray {
        val body = children.fold(ByteArray(0)) { a, b -> a + b }
        return ByteBuffer.allocate(8 + body.size).putInt(8 + body.size).put(type.toByteArray()).put(body).array()
    }

    private fun box(type: String, text: String) = box(type, text.toByteArray())

    private fun parse(bytes: ByteArray, offset: Int = 0): List<CueGroup> {
        val groups = ArrayList<CueGroup>()
        // Tag 20 parses from offset to the end of bytes, and each cue group the consumer receives
        // is collected.
        TaggedHolder(20).parse(bytes, offset, bytes.size - offset, OutputOptions()) { groups.add(it) }
        return groups
    }

    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    /**
     * Advances the main looper's clock so that delayed posts become due and run.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Records its calls; onPreparePanel answers [prepare]. */
    private fun callback() = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Window.Callback::class.java)) { _, m, a ->
        calls.add("${m.name} ${a[0]}")
        // Any method other than onPreparePanel gets true back.
        if (m.name == "onPreparePanel") prepare else true
    } as Window.Callback

    @Test
    fun parsesMp4WebvttCues() {
        // A cue box holding a settings box (position 25%, centered) and a payload with a tag and
        // an entity.
        val cue = box("vttc", box("sttg", "position:25% align:center"), box("payl", " <b>Hi</b> &amp; bye "))
        // The two leading junk bytes are passed over by starting at offset 2. The free box is
        // expected to be skipped, and the empty vttc still yields a cue.
        val bytes = byteArrayOf(9, 9) + cue + box("free", "skipped") + box("vttc")
        val group = parse(bytes, 2).single()
        // Both times are expected to equal Long.MIN_VALUE + 1.
        assertEquals(listOf(-9223372036854775807L, -9223372036854775807L), listOf(group.startTime, group.endTime))
        // Tags are stripped, &amp; is read and the surrounding spaces are removed, giving "Hi &
        // bye". The empty cue box gives "".
        assertEquals(listOf("Hi & bye", ""), group.cues.map { it.text.toString() })
        // Only the cue with settings has a position: 25% is read as 0.25.
        assertEquals(listOf(0.25f, null), group.cues.map(SubtitleCue::position))
        assertEquals(android.text.Layout.Alignment.ALIGN_CENTER, group.cues[0].textAlignment)
        // parseBytes over exactly the first cue box's length yields one group holding one cue.
        val subtitle = TaggedHolder(20).parseBytes(bytes, 2, cue.size)
        assertEquals("Hi & bye", subtitle.groups.single().cues.single().text.toString())
    }

    @Test
    fun badBoxSizesFail() {
        fun fails(bytes: ByteArray) = assertThrows(IllegalStateException::class.java) { parse(bytes) }.message
        // Four bytes after a complete 8-byte box are too few for another header.
        assertEquals("Incomplete Mp4Webvtt Top Level box header found.", fails(box("free") + byteArrayOf(0, 0, 0, 8)))
        val top = "Invalid Mp4Webvtt Top Level box size found."
        // A declared size of 7 is below the 8-byte header, and 9 runs past the 8 bytes given.
        assertEquals(top, fails(ByteBuffer.allocate(8).putInt(7).array()))
        assertEquals(top, fails(ByteBuffer.allocate(8).putInt(9).array()))
        // The same checks apply to boxes nested in a cue box.
        assertEquals("Incomplete vtt cue box header found.", fails(box("vttc", byteArrayOf(0, 0, 0, 8))))
        val inner = box("payl", "Hi")
        // Byte 3 is the low byte of the big-endian size, so the payl box now claims 11 bytes while
        // it has 8 + 2 = 10.
        inner[3] = 11
        assertEquals("Invalid vtt cue box size found.", fails(box("vttc", inner)))
    }

    private val menus by lazy { List(3) { ActionMenu(context) } }
    private val popup = CascadingPopup()
    /**
     * Built at first use, after menus 0 and 1 are already showing.
     */
    private val hover by lazy { popup.show(menus[0]); popup.show(menus[1]); TaggedHolder(5, popup) }

    private fun shown() = popup.shownMenus.map { it.menu }

    @Test
    fun hoverOpensSubmenuAfter200ms() {
        // Hovering an item of menu 0 whose submenu is menu 2 replaces menu 1 with menu 2, but only
        // once 200 ms have passed.
        hover.onItemHoverEnter(menus[0], ActionMenuItem(menus[2]))
        idle(199)
        assertEquals(menus.take(2), shown())
        idle(1)
        assertEquals(listOf(menus[0], menus[2]), shown())
    }

    @Test
    fun hoverExitCancelsByMenuToken() {
        val item = menus[0].add("Open")
        hover.onItemHoverEnter(menus[0], ActionMenuItem(menus[2]))
        // An exit on the same menu cancels the pending open.
        hover.onItemHoverExit(menus[0], item)
        idle(500)
        assertEquals(menus.take(2), shown())
        hover.onItemHoverEnter(menus[0], ActionMenuItem(menus[2]))
        // An exit on a different menu cancels nothing, so menu 2 still opens after 200 ms.
        hover.onItemHoverExit(menus[1], item)
        idle(200)
        assertEquals(listOf(menus[0], menus[2]), shown())
    }

    @Test
    fun menuAndPanelCallbacks() {
        val menu = ActionMenu(context)
        val window = Robolectric.buildActivity(Activity::class.java).get().window
        window.callback = callback()
        // Tag 3 over a PanelDelegate. Closing the menu sends onPanelClosed 108, and opening it
        // sends onMenuOpened 108 and returns true.
        val delegate = TaggedHolder(3, PanelDelegate(window))
        delegate.onMenuClosed(menu, true)
        assertTrue(delegate.onMenuOpened(menu))
        var showing = true
        val toolbar = object : Toolbar(context) { override fun isOverflowMenuShowing() = showing }
        val bar = TaggedHolder(4, ToolbarBar(toolbar, callback()))
        // While the overflow shows, preparing the panel is expected only to close it.
        bar.onPanelPrepared(menu)
        showing = false
        // While it is hidden, onPreparePanel 0 answers true, so onMenuOpened 108 follows.
        bar.onPanelPrepared(menu)
        prepare = false
        // When onPreparePanel answers false, no onMenuOpened follows.
        bar.onPanelPrepared(menu)
        // The click returns false and adds no call, leaving the six calls expected below.
        assertFalse(bar.onMenuItemClick(menu, null))
        assertEquals(listOf("onPanelClosed 108", "onMenuOpened 108", "onPanelClosed 108", "onPreparePanel 0",
            "onMenuOpened 108", "onPreparePanel 0"), calls)
    }

    @Test
    fun resultsGoToPendingFragmentsOldestFirst() {
        val manager = m0_2()
        val first = x_2("f1")
        val second = x_2("f2")
        manager.c.active.putAll(mapOf("f1" to first, "f2" to second))
        // Three entries in order: f1 with 7, f2 with 8, then an id that has no active fragment.
        manager.C.addAll(listOf(j0_2("f1", 7), j0_2("f2", 8), j0_2("gone", 9)))
        val holder = TaggedHolder(6, manager)
        val data = Intent("done")
        // Each result goes to the oldest remaining entry: OK with data to f1, then the cancel to
        // f2.
        holder.onResult(ResultData(Activity.RESULT_OK, data))
        holder.onResult(ResultData(Activity.RESULT_CANCELED, null))
        assertEquals(listOf(7, Activity.RESULT_OK, 8, Activity.RESULT_CANCELED),
            listOf(first.requestCode, first.resultCode, second.requestCode, second.resultCode))
        assertSame(data, first.data)
        // The third entry's fragment is not active, so its result is only logged. The fourth
        // result finds nothing left.
        holder.onResult(ResultData(Activity.RESULT_OK, null))
        holder.onResult(ResultData(Activity.RESULT_OK, null))
        assertEquals(listOf("Intent Sender result delivered for unknown Fragment gone", "No IntentSenders were started for $holder"),
            logs("FragmentManager"))
    }

    @Test
    fun taskOutcomesCountTheLatchDown() {
        // Each tag-12 holder holds a latch that is expected to reach zero after any one of
        // success, failure or completion.
        val holders = List(3) { TaggedHolder(12) }
        holders[0].onSuccess("ok")
        holders[1].onFailure(Exception("no"))
        holders[2].onComplete()
        assertEquals(listOf(0L, 0L, 0L), holders.map { (it.obj as CountDownLatch).count })
    }

    @Test
    fun timingsGoToMetricsAndResponsesToTheClient() {
        val reporter = RequestReporter()
        val holder = TaggedHolder(7, reporter)
        // The start times lie in the past, and the asserted ranges allow up to a second of extra
        // test delay.
        holder.b(5, System.currentTimeMillis() - 250)
        holder.k("banner", System.currentTimeMillis() - 100, 3)
        val (plain, detail) = reporter.metrics.timings
        // Expected: the first timing has code 5, about 250 ms and no label, and the second has
        // code 3, about 100 ms and the label banner.
        assertTrue(plain.code == 5 && plain.elapsedMs in 250..1250 && plain.label == null)
        assertTrue(detail.code == 3 && detail.elapsedMs in 100..1100 && detail.label == "banner")
        val client = NetworkClient()
        val body = byteArrayOf(1)
        // Tag 8 is expected to record one response holding all five values as given.
        TaggedHolder(8, client).onResponse("http://127.0.0.1/a", 204, null, body, mapOf("k" to "v"))
        assertEquals(NetworkClient.Response("http://127.0.0.1/a", 204, null, body, mapOf("k" to "v")), client.responses.single())
    }

    @Test
    fun wrapsContentInfo() {
        val clip = ClipData.newPlainText("label", "pasted")
        val info = ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD).setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT).build()
        // The ContentInfo constructor is expected to set tag 18 and to report version 2.
        val holder = TaggedHolder(info)
        assertEquals(listOf(18, clip, ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, ContentInfo.SOURCE_CLIPBOARD, info, 2),
            listOf(holder.tag, holder.clip(), holder.flags(), holder.source(), holder.contentInfo(), holder.version()))
        // toString wraps the platform object's own string.
        assertEquals("ContentInfoCompat{$info}", holder.toString())
    }

    class Model : androidx.lifecycle.ViewModel()

    @Test
    fun viewModelFactory() {
        /**
         * Tag 9 over initializers that are matched by model class.
         */
        val holder = TaggedHolder(9, arrayOf(ModelInitializer(String::class.java) { null }, ModelInitializer(Model::class.java) { Model() }))
        assertThrows(UnsupportedOperationException::class.java) { holder.a(Model::class.java) }
        assertTrue(holder.q(Model::class.java, CreationData()) is Model)
        /**
         * Int::class.java is the primitive int class, which has no initializer, so the result is
         * null and the log reads "class int".
         */
        assertNull(holder.q(Int::class.java, CreationData()))
        assertEquals(listOf("Illegal argument: No initializer set for given class int"), logs("Failures"))
    }

    @Test
    fun audioSinkErrorIsLoggedThenPosted() {
        val errors = ArrayList<Exception>()
        val dispatcher = AudioRenderer.EventDispatcher(Handler(Looper.getMainLooper())) { errors.add(it) }
        val error = Exception("sink")
        // Tag 10 logs the error at once but posts its delivery to the handler, so errors stays
        // empty until the looper runs.
        TaggedHolder(10, AudioRenderer(dispatcher)).onAudioSinkError(error)
        assertEquals(listOf("Audio sink error"), logs("MediaCodecAudioRenderer"))
        assertTrue(errors.isEmpty())
        idle(0)
        assertEquals(listOf(error), errors)
    }

    @Test
    fun collectionsAndSets() {
        val fragment = x_2("f")
        fragment.g.stateSaved = true
        // Tag 11 is expected to reset stateSaved on the fragment.
        TaggedHolder(11, fragment).notifyFragmentHost()
        assertFalse(fragment.g.stateSaved)

        val holder = TaggedHolder(0)
        val live = holder.obj as HashSet<Any?>
        // The returned set follows later additions to the live set, yet rejects writes of its own.
        val set = holder.snapshotSet()
        live.add("a")
        assertEquals(setOf("a"), set)
        assertThrows(UnsupportedOperationException::class.java) { (set as MutableSet<Any?>).add("b") }

        val cache = TaggedHolder(15)
        val first = TimedItem(5, 9)
        // Items are keyed by their first time. A later item with the same first key does not
        // replace first, and an item with no times is not cached.
        listOf(first, TimedItem(5), TimedItem()).forEach(cache::cacheByFirstKey)
        assertEquals(mapOf(5L to first), cache.obj)

        TaggedHolder.checkNoElements(emptyList<Any>())
        // The message lists the elements inside angle brackets, joined by ", ".
        assertEquals("expected no elements but got: <1, 2>",
            assertThrows(IllegalArgumentException::class.java) { TaggedHolder.checkNoElements(listOf(1, 2)) }.message)

        val split = TaggedHolder(13, ",")
        // Tag 13 splits on the held string. Empty pieces are kept only when the splitter does not
        // omit them.
        assertEquals(listOf("a", "b"), split.matchIterator(TextSplitter(true), "a,,b").asSequence().toList())
        assertEquals(listOf("a", "", "b"), split.matchIterator(TextSplitter(false), "a,,b").asSequence().toList())
    }

    @Test
    fun invokeSafelyGuardsTheCollector() {
        val got = ArrayList<Any?>()
        var kept: ValueCollector? = null
        // The block emits twice and keeps the collector it was given.
        val block: CollectBlock = { it.emit(1); it.emit(2); kept = it }
        runBlocking { TaggedHolder(14, block).invokeSafely { got.add(it) } }
        assertEquals(listOf(1, 2), got)
        // Emitting through that kept collector after invokeSafely has returned is expected to
        // throw.
        assertThrows(IllegalStateException::class.java) { runBlocking { kept!!.emit(3) } }
    }

    @Test
    fun adsAndOverlay() {
        val service = AdRequestService(Bundle())
        // Tag 16 builds a BANNER request that shares the service's very settings object.
        val request = TaggedHolder(16, service).h_4().get() as AdRequest
        assertEquals("BANNER", request.format)
        assertSame(service.adSettings, request.settings)

        val host = OverlayHost()
        var told = 0
        host.listener = OverlayHost.Listener { told++ }
        // told counts only the first host's listener, since the second host has no listener set.
        TaggedHolder(17, host).m(404, "gone", "http://127.0.0.1/", true)
        TaggedHolder(17, OverlayHost()).m(404, "gone", null, false)
        assertEquals(1, told)
    }

    @Test
    fun constructorTags() {
        // Tag 1 holds a store that, filled with keys 1 to 16, is expected to keep only keys 2 to
        // 16.
        val store = TaggedHolder(1).obj as BoundedStore
        (1..16).forEach { store[it] = it }
        assertEquals((2..16).toList(), store.keys.toList())
        // Tag 20's reader starts with no bytes left.
        assertEquals(0, (TaggedHolder(20).obj as ByteReader).bytesLeft())
        // An InputStream gives tag 27 and a Reader over that stream. "héllo" reads back intact
        // from Kotlin's default UTF-8 bytes.
        val text = TaggedHolder(ByteArrayInputStream("héllo".toByteArray()))
        assertEquals(27, text.tag)
        assertEquals("héllo", (text.obj as java.io.Reader).readText())
    }
}
