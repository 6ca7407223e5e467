/*
 * Tests CallbackRunnable, which runs one action on its payload chosen by a kind number. Most tests
 * go through check, which runs each kind and then evaluates a predicate on the payload, so a case
 * passes only by the side effect the run left. The store shutdown tests run kind 9 on a separate
 * thread, so that thread's interrupt flag can be read afterwards without touching the test thread.
 */
package app.tasks

import android.app.Activity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import app.adapter.PendingResult
import app.audio.*
import app.audio.AudioInput.AudioState.*
import app.bindings.*
import app.deferred.DeferredCall
import app.local.*
import app.model.Resource
import app.remote.StreamState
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
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CallbackRunnableTest {
    private fun run(payload: Any?, kind: Int) = CallbackRunnable(payload, kind).run()

    /**
     * Cases run in the order given, so later cases see state that earlier ones left; the assert
     * message names the failing kind.
     */
    private fun check(vararg cases: Triple<Int, Any?, () -> Boolean>) {
        for ((kind, payload, ok) in cases) {
            run(payload, kind)
            assertTrue("kind $kind", ok())
        }
    }

    @Test fun handsPayloadToStandIns() {
        val img = androidx.camera.core.g_2()
        val surface = androidx.camera.core.impl.DeferrableSurface()
        val views = arrayListOf(View(RuntimeEnvironment.getApplication()))
        val sdk = listOf(20 to com.applovin.impl.sdk.d_2(), 21 to com.applovin.impl.sdk.k_2(),
            22 to com.google.android.material.timepicker.c_2(), 23 to com.vungle.ads.L_2(),
            24 to com.vungle.ads.internal.c_2(), 25 to com.vungle.ads.internal.presenter.g_2(),
            27 to io.appmetrica.analytics.impl.e_2())
        // A null payload for kind 0 must not throw.
        run(null, 0)
        // Kind 0 closes the image, kind 5 closes the surface, and kind 16 leaves every listed view
        // INVISIBLE rather than GONE.
        check(Triple(0, img) { img.closed }, Triple(5, surface) { surface.mClosed },
            Triple(16, views) { views.all { it.visibility == View.INVISIBLE } })
        for ((kind, target) in sdk) run(target, kind)
        // Kinds 20 to 25 and 27 each record one call, matched in list order.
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
        // Each kind is checked by one side effect: cancel, failure message, freed resources,
        // deactivation, completion, start, cancellation, a single call of the lambda held in the
        // ObjectRef, release or animation.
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
        // ResourceCache.entries is shared process state, so entries other tests add also land in
        // this result.
        run(source, 1)
        assertSame(res, source.task.result["a"])
        // Same values but a different map, so the result does not change with the cache.
        assertNotSame(ResourceCache.entries, source.task.result)
    }

    @Test fun closesCachedEntriesSkippingNull() {
        val a = CacheEntry()
        val b = CacheEntry()
        // Kinds 6 and 8 accept a null map without throwing and close every entry of a non-null
        // one.
        check(Triple(6, SurfaceStore(null)) { true }, Triple(8, SharedSurfaceStore(null)) { true },
            Triple(6, SurfaceStore(mapOf(1 to a))) { a.closed }, Triple(8, SharedSurfaceStore(mapOf(1 to b))) { b.closed })
    }

    /**
     * A busy channel has a ten-minute sleep queued, so its executor cannot terminate unless the
     * sleep is interrupted.
     */
    private fun channel(busy: Boolean) = ManagedChannel(Executors.newSingleThreadExecutor().apply { if (busy) submit { Thread.sleep(600_000) } })

    /** Shuts a store down on its own thread; returns whether that thread ends interrupted. */
    private fun shutDown(channel: ManagedChannel?, check: (RemoteSync) -> Unit = {}): Boolean {
        val timer = Executors.newSingleThreadScheduledExecutor()
        // Two hourly tasks that kind 9 must cancel; their period keeps them pending for the whole
        // test.
        val tasks = List(2) { timer.scheduleAtFixedRate({}, 1, 1, TimeUnit.HOURS) }
        // A missing channel becomes a failed task, so the shutdown path must cope with no channel
        // at all.
        val sync = RemoteSync(channel?.let { Tasks.forResult(it) } ?: Tasks.forException(Exception("no channel")))
        sync.streams[0].state = StreamState.Open
        var networkAtCheck = false
        // The pending online check records whether the network was still enabled when it ran, then
        // runs the caller's hook.
        sync.onlineMonitor.pendingCheck = Runnable { networkAtCheck = sync.networkEnabled; check(sync) }
        val store = StoreClient(IndexStore(), sync, StoreTask(tasks[0]), StoreTask(tasks[1]))
        var interrupted = false
        // Runs on its own thread so an interrupt raised during shutdown can be read afterwards and
        // does not reach the test thread.
        Thread { CallbackRunnable(store, 9).run(); interrupted = Thread.currentThread().isInterrupted }.apply { start(); join() }
        // The pending check ran before the network was disabled and was cleared afterwards.
        assertTrue(networkAtCheck && sync.onlineMonitor.pendingCheck == null && !sync.networkEnabled)
        assertTrue(sync.streams.all { it.state == StreamState.Initial } && sync.stateTracker.state == ConnectivityState.UNKNOWN)
        assertTrue(!store.persistence.started && tasks.all { it.isCancelled })
        timer.shutdownNow()
        return interrupted
    }

    /**
     * Idle and busy channels both end terminated with no interrupt left behind, and a missing
     * channel still completes the shutdown.
     */
    @Test fun storeShutsDownChannelGracefullyOrByForce() {
        for (busy in listOf(false, true)) {
            val c = channel(busy)
            assertFalse(shutDown(c))
            assertTrue(c.isTerminated)
        }
        assertFalse(shutDown(null))
        val c = channel(true)
        // When the thread is interrupted during shutdown, the flag survives to the end and the
        // channel is shut down, terminating shortly after.
        assertTrue(shutDown(c) { Thread.currentThread().interrupt() })
        assertTrue(c.isShutdown && c.awaitTermination(5))
    }

    @Test fun reactivatesBindingsUnderLock() {
        val reg = BindingRegistry()
        val keys = List(2) { BindingRegistry.Key().also { k -> reg.bindings[k] = Binding() } }
        // Only the key present in the registry gets its binding activated; the unknown key changes
        // nothing.
        run(BindingSession(reg, listOf(keys[1], BindingRegistry.Key())), 10)
        assertEquals(listOf(false, true), reg.bindings.values.map { it.active })
        run(BindingSession(reg), 10)
        val refresh = "refresh, locked false"
        val react = "reactivate, locked true"
        // Across both runs, refresh always happens with the lock released and reactivate with it
        // held.
        assertEquals(listOf(refresh, react, refresh, react, react), reg.log)
    }

    @Test fun retriesLiveSetupOnSequentialExecutor() {
        val executed = mutableListOf<Runnable>()
        // The executor records each runnable and runs it at once, so the deferred retry finishes
        // inside the run.
        val live = RecorderHolder.Setup(VideoRecorder { executed += it; it.run() }, "req", "opt")
        val dead = RecorderHolder.Setup(VideoRecorder(), null, null).apply { isCanceled = true }
        run(RecorderHolder(live), 11)
        run(RecorderHolder(dead), 11)
        assertEquals("req" to "opt", live.outer.videoEncoder!!.let { it.request to it.options })
        // A live setup passes request and options to the encoder through exactly one deferred
        // call; a cancelled setup leaves the encoder unset and its release pending.
        assertTrue(executed.single() is DeferredCall && dead.outer.videoEncoder == null && !dead.outer.encoderRelease.isDone())
    }

    @Test fun stopsAudioSourceByState() {
        val after = AudioInput.AudioState.values().map { s -> AudioInput(s).also { run(it, 17) }.let { it.state to it.sendingAudio } }
        // Every state stops audio sending; the first two states end CONFIGURED and a RELEASED
        // source stays RELEASED.
        assertEquals(listOf(CONFIGURED to false, CONFIGURED to false, RELEASED to false), after)
    }

    @Test fun recorderHandleIsOnlyCast() {
        // The Boolean constructor form runs with a recorder handle without throwing, while kind 18
        // throws ClassCastException on any other payload.
        CallbackRunnable(VideoRecorder.RecorderHandle(VideoRecorder()), false).run()
        assertThrows(ClassCastException::class.java) { run(Any(), 18) }
    }

    @Test fun startsAudioStreamNotifyingOnce() {
        val worker = AudioWorker(AudioStream(1, 5))
        run(worker, 19)
        run(worker, 19)
        // A second run starts the stream again but notifies only once.
        assertEquals(2 to 1, worker.stream.starts to worker.startedCount)
        // With arguments 9 and 5 the start times out, surfacing as a RuntimeException that wraps
        // AudioTimeout.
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
            // Kind 29 copies whether the popup shows into both checked and popupShowing, for the
            // shown and the dismissed dropdown alike.
            assertEquals(showing to showing, toggle.checked to toggle.popupShowing)
        }
    }
}
