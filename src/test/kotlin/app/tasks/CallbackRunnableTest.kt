package app.tasks

import android.app.Activity
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import app.adapter.PendingResult
import app.audio.*
import app.audio.AudioInput.AudioState.*
import app.bindings.*
import app.deferred.DeferredCall
import app.local.*
import app.model.Resource
import app.resources.ResourceCache
import app.store.*
import app.streams.Subscription
import app.surface.*
import app.surfaceshare.SharedSurfaceStore
import app.sync.SyncHandle
import app.textfield.*
import app.video.*
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallbackRunnableTest {
    private fun run(payload: Any?, kind: Int) = CallbackRunnable(payload, kind).run()

    private fun check(vararg cases: Triple<Int, Any?, () -> Boolean>) {
        for ((kind, payload, ok) in cases) {
            run(payload, kind)
            assertTrue("kind $kind", ok())
        }
    }

    @Test fun handsPayloadToStandIns() {
        val img = androidx.camera.core.g_2()
        val surface = androidx.camera.core.impl.a0_2()
        val sdk = listOf(20 to com.applovin.impl.sdk.d_2(), 21 to com.applovin.impl.sdk.k_2(),
            22 to com.google.android.material.timepicker.c_2(), 23 to com.vungle.ads.L_2(),
            24 to com.vungle.ads.internal.c_2(), 25 to com.vungle.ads.internal.presenter.g_2(),
            27 to io.appmetrica.analytics.impl.e_2())
        run(null, 0)
        check(Triple(0, img) { img.closed }, Triple(5, surface) { surface.c },
            Triple(16, arrayListOf("v")) { androidx.fragment.app.D_2.calls.last() == "c [v] 4" })
        for ((kind, target) in sdk) run(target, kind)
        assertEquals(listOf("d", "j", "h", "f", "a", "d", "a"), sdk.flatMap { it.second.calls })
    }

    @Test fun singleCallJobs() {
        val future = Executors.newSingleThreadScheduledExecutor().schedule({}, 1, TimeUnit.HOURS)
        val failed = PendingResult()
        val cancelled = PendingResult()
        val renderer = SurfaceRenderer()
        val sub = Subscription()
        val sink = VideoSink()
        val index = IndexStore()
        var ran = 0
        val lambda = Ref.ObjectRef<() -> Unit>().apply { element = { ran++ } }
        val sync = SyncHandle()
        val icon = IconToggle()
        check(Triple(2, future) { future.isCancelled },
            Triple(3, failed.ResultSetter()) { failed.error?.message == "Failed to snapshot: OpenGLRenderer not ready." },
            Triple(4, renderer) { renderer.resourcesFreed }, Triple(7, sub) { !sub.active },
            Triple(12, sink) { sink.completer.isDone() }, Triple(13, index) { index.indexWorker.started },
            Triple(14, cancelled.CancellablePending()) { cancelled.cancelled }, Triple(15, lambda) { ran == 1 },
            Triple(26, sync) { sync.released }, Triple(28, icon) { icon.animating })
    }

    @Test fun completesWithCachedResources() {
        val res = Resource().also { ResourceCache.entries["a"] = it }
        val source = TaskCompletionSource<HashMap<String, Resource>>()
        run(source, 1)
        assertSame(res, source.task.result["a"])
    }

    @Test fun closesCachedEntriesSkippingNull() {
        val a = CacheEntry()
        val b = CacheEntry()
        check(Triple(6, SurfaceStore(null)) { true }, Triple(8, SharedSurfaceStore(null)) { true },
            Triple(6, SurfaceStore(mapOf(1 to a))) { a.closed }, Triple(8, SharedSurfaceStore(mapOf(1 to b))) { b.closed })
    }

    private fun shutdownLog(terminatesWithin: Long?): List<String> {
        val log = mutableListOf<String>()
        val task = terminatesWithin?.let { Tasks.forResult(ManagedChannel(log, it)) }
            ?: Tasks.forException(Exception("no channel"))
        val sync = RemoteSync(log, task).apply { onlineMonitor.pendingCheck = Runnable { log += "check" } }
        val store = StoreClient(IndexStore(Persistence(log)), sync, StoreTask("gc", log), StoreTask("backfill", log))
        Thread(CallbackRunnable(store, 9)).apply { start(); join() }
        assertNull(sync.onlineMonitor.pendingCheck)
        return log
    }

    @Test fun storeShutsDownInOrder() {
        val head = listOf("check", "streams stopped, network enabled false")
        val tail = listOf("state UNKNOWN", "persistence shutdown", "gc stopped", "backfill stopped")
        val graceful = listOf("channel shutdown", "await 1")
        assertEquals(head + graceful + tail, shutdownLog(0))
        assertEquals(head + graceful + listOf("channel shutdownNow", "await 60") + tail, shutdownLog(30))
        assertEquals(head + tail, shutdownLog(null))
    }

    @Test fun reactivatesBindingsUnderLock() {
        val reg = BindingRegistry()
        val keys = List(2) { BindingRegistry.Key().also { k -> reg.bindings[k] = Binding() } }
        run(BindingSession(reg, listOf(keys[1], BindingRegistry.Key())), 10)
        assertEquals(listOf(false, true), reg.bindings.values.map { it.active })
        run(BindingSession(reg), 10)
        val refresh = "refresh, locked false"
        val react = "reactivate, locked true"
        assertEquals(listOf(refresh, react, refresh, react, react), reg.log)
    }

    @Test fun retriesLiveSetupOnSequentialExecutor() {
        val executed = mutableListOf<Runnable>()
        val live = RecorderHolder.Setup(VideoRecorder { executed += it; it.run() }, "req", "opt")
        val dead = RecorderHolder.Setup(VideoRecorder(), null, null).apply { isCanceled = true }
        run(RecorderHolder(live), 11)
        run(RecorderHolder(dead), 11)
        assertEquals(listOf<Pair<Any?, Any?>>("req" to "opt"), live.attempts)
        assertTrue(executed.single() is DeferredCall && dead.attempts.isEmpty() && !dead.outer.encoderRelease.isDone())
    }

    @Test fun stopsAudioSourceByState() {
        val after = AudioInput.AudioState.values().map { s -> AudioInput(s).also { run(it, 17) }.let { it.state to it.log } }
        val stopped = listOf("state CONFIGURED", "stop sending")
        assertEquals(listOf(CONFIGURED to emptyList(), CONFIGURED to stopped, RELEASED to emptyList<String>()), after)
    }

    @Test fun recorderHandleIsOnlyCast() {
        CallbackRunnable(VideoRecorder.RecorderHandle(VideoRecorder()), false).run()
        assertThrows(ClassCastException::class.java) { run(Any(), 18) }
    }

    @Test fun startsAudioStreamNotifyingOnce() {
        val worker = AudioWorker(AudioStream(1, 5))
        run(worker, 19)
        run(worker, 19)
        assertEquals(2 to 1, worker.stream.starts to worker.startedCount)
        val e = assertThrows(RuntimeException::class.java) { run(AudioWorker(AudioStream(9, 5)), 19) }
        assertTrue(e.cause is AudioException.AudioTimeout)
    }

    @Test fun dropdownCopiesPopupState() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = AutoCompleteTextView(activity).apply { setAdapter(ArrayAdapter(activity, android.R.layout.simple_list_item_1, listOf("a"))) }
        activity.setContentView(view)
        val toggle = DropdownToggle(view)
        for (showing in listOf(true, false)) {
            if (showing) view.showDropDown() else view.dismissDropDown()
            run(toggle, 29)
            assertEquals(showing to showing, toggle.checked to toggle.popupShowing)
        }
    }
}
