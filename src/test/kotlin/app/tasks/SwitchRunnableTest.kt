/*
 * Tests SwitchRunnable kind by kind: each test hands it one payload and kind, runs it on the test
 * thread and inspects the payload or a shared singleton afterwards. Most checks are direct, but
 * the constraint worker and profile tests wait for work that finishes later. The constraint test
 * also relies on WorkManagerCore's shared trackers, whose listener list must be empty again after
 * each finished run.
 */
package app.tasks

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle.Event.ON_PAUSE
import androidx.lifecycle.Lifecycle.Event.ON_STOP
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.l_2
import app.camera.CameraSession
import app.camera.CameraSession.SessionState.*
import app.crash.CrashReporter
import app.dispatch.ResultSink
import app.futures.FutureImpl.RetryResult
import app.local.*
import app.remote.*
import app.store.*
import app.streams.SourceEntry
import app.surface.CacheEntry
import app.util.WorkQueue
import app.workimpl.WorkManagerCore
import com.applovin.impl.*
import com.applovin.impl.communicator.*
import com.applovin.impl.mediation.ads.*
import com.applovin.impl.sdk.*
import com.vungle.ads.u_2
import com.google.android.gms.tasks.TaskCompletionSource
import futures.SettableFuture
import java.io.File
import java.util.UUID
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SwitchRunnableTest {
    private val ctx = RuntimeEnvironment.getApplication()

    private fun run(payload: Any, kind: Int) = SwitchRunnable(payload, kind).run()

    @Test fun crashReporter() {
        val ok = TaskCompletionSource<Void?>().also { run(it, 1) }
        // Kind 1 provides the crash report action as true and succeeds the given task.
        assertTrue(CrashReporter.getInstance().core.controller.reportActionProvided.task.result!! && ok.task.isSuccessful)
    }

    @Test fun scheduledFuture() {
        assertTrue(ScheduledThreadPoolExecutor(1).schedule({}, 1, SECONDS).also { run(it, 2) }.isCancelled)
    }

    @Test fun constraintTrackingWorker() {
        val core = WorkManagerCore.getInstance(ctx)
        val key = "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"
        var delegate: ConstraintTrackingWorker.Delegate? = null
        // Builds a worker naming class W under the class-name key, a delegate factory that returns
        // whatever delegate holds at call time, and an executor that runs tasks at once; a
        // non-null spec also stores the worker's constraints.
        fun worker(name: String? = "W", spec: Set<String>? = setOf("net")) = ConstraintTrackingWorker(
            ctx, null, UUID.randomUUID(), ConstraintTrackingWorker.Data(name?.let { mapOf(key to it) } ?: mapOf()),
            { _, _, _ -> delegate }, { it.run() },
        ).also { w -> spec?.let { core.database.workSpecDao().specs[w.id.toString()] = WorkManagerCore.WorkSpec(w.id.toString(), it) } }
        // Runs kind 3 and returns the value of the worker's result future.
        fun result(w: ConstraintTrackingWorker) = w.also { run(it, 3) }.e.value
        val done = worker().apply { e.set(l_2.a_2.b_2()) }
        delegate = ConstraintTrackingWorker.Delegate { throw Error() }
        // A worker whose result is already set is left alone: the throwing delegate is never asked
        // for, and f stays null.
        run(done, 3)
        assertNull(done.f)
        // A missing or empty class name, or no stored spec, fails at once.
        for (w in listOf(worker(null), worker(""), worker(spec = null))) assertTrue(result(w) is l_2.Failure)
        delegate = null
        // No delegate fails as well.
        assertTrue(result(worker()) is l_2.Failure)
        delegate = ConstraintTrackingWorker.Delegate { throw Error() }
        // A delegate that throws yields a retry, and no tracker listener stays registered.
        assertTrue(result(worker()) is RetryResult)
        assertTrue(core.trackers.listeners.isEmpty())
        core.trackers.met += "net"
        // With net counted as met, a throwing delegate now fails, unless d is already true, which
        // yields a retry.
        assertTrue(result(worker()) is l_2.Failure)
        assertTrue(result(worker().apply { d = true }) is RetryResult)
        val started = SettableFuture<l_2>()
        delegate = ConstraintTrackingWorker.Delegate { started }
        // While the delegate's future is pending, one tracker listener stays registered; its
        // result is then relayed as is and the listener removed.
        val relayed = worker().also { run(it, 3) }
        assertEquals(1, core.trackers.listeners.size)
        val ended = l_2.a_2.a_3().also { started.set(it) }
        assertSame(ended, relayed.e.value)
        assertTrue(core.trackers.listeners.isEmpty())
        val pending = SettableFuture<l_2>()
        delegate = ConstraintTrackingWorker.Delegate { pending }
        val unmet = worker().also { run(it, 3) }
        // Reporting net unmet sets d asynchronously, so the test polls; a result arriving
        // afterwards is not relayed and the worker retries.
        core.trackers.update("net", false)
        while (!unmet.d) Thread.sleep(5)
        pending.set(ended)
        assertTrue(unmet.e.value is RetryResult)
    }

    @Test fun sinkAndCacheEntry() {
        var got: Any? = null
        // Kind 5 passes the sink's held value to its callback.
        run(ResultSink(5) { got = it }, 5)
        assertEquals(5, got)
        var told = 0
        // Kind 6 closes the entry only when the value is null, and notifies the callback in both
        // cases.
        for (c in listOf(null, 1)) assertEquals(c == null, CacheEntry.CacheEntryValue(CacheEntry(), c) { told++ }.also { run(it, 6) }.entry.closed)
        assertEquals(2, told)
    }

    @Test fun sourceEntry() {
        for (started in listOf(false, true)) {
            val entry = SourceEntry(SourceEntry.Handle().apply { task.hasStarted = started }).apply { pendingTask = Runnable {} }.also { run(it, 7) }
            // Kind 7 cancels the handle's task only if it has not started, and clears the pending
            // task either way.
            assertEquals(!started, entry.handle!!.task.isCancelled)
            assertNull(entry.pendingTask)
        }
    }

    @Test fun deleteAllIndexes() {
        val store = IndexStore().apply { indexes.names += "i" }
        run(StoreClient(store, RemoteSync(TaskCompletionSource<ManagedChannel>().task)), 8)
        // Kind 8 deletes all indexes inside one named persistence transaction.
        assertEquals(listOf("begin Delete All Indexes", "indexes deleted", "end Delete All Indexes"), store.persistence.log)
        assertTrue(store.indexes.names.isEmpty())
    }

    @Test fun backfill() {
        val task = DocumentBackfiller(Persistence(), 2).apply { pending += listOf("a", "b", "c") }.BackfillTask(WorkQueue())
        run(task, 9)
        // A batch size of 2 writes the first two of three pending documents in one transaction and
        // schedules the next run after the regular delay.
        assertEquals(listOf("a", "b"), task.outer.written)
        assertEquals(listOf("begin Backfill Indexes", "end Backfill Indexes"), task.outer.persistence.log)
        assertEquals(DocumentBackfiller.regularDelayMs, task.scheduledTask!!.delayMs)
        // Cancelling succeeds, so the scheduled run was still pending.
        assertTrue(task.scheduledTask!!.future.cancel(false))
    }

    @Test fun profileWrite() {
        val record = File(ctx.filesDir, "profileInstalled")
        assertFalse(record.exists())
        run(ctx, 11)
        val deadline = System.currentTimeMillis() + 5000
        // The record file is written asynchronously, so the test polls every 20 ms for up to 5
        // seconds.
        while (!record.exists() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(record.exists())
    }

    @Test fun progressBarAndKeyboard() {
        // Kind 12 makes a GONE progress bar VISIBLE; kind 13 shows the soft keyboard for the view.
        assertEquals(View.VISIBLE, ContentLoadingProgressBar(ctx).apply { visibility = View.GONE }.also { run(it, 12) }.visibility)
        run(View(ctx), 13)
        assertTrue(shadowOf(ctx.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
    }

    @Test fun cameraReopen() {
        for (s in CameraSession.SessionState.values()) {
            val session = CameraSession(s).also { run(it.SessionCallback(), 14) }
            // Only PENDING_OPEN and OPENING_WITH_ERROR lead to one new open attempt.
            assertEquals(s == PENDING_OPEN || s == OPENING_WITH_ERROR, session.openAttempts == 1)
        }
    }

    @Test fun lifecycle() {
        // Each case gives resumed count, started count and whether pause was sent: pause goes out
        // when resumed is 0 and it was not sent yet, and stop goes out when started is 0 and pause
        // has been sent, so (1, 0, 0) sends nothing.
        for ((k, events) in listOf(listOf(0, 0, 0) to listOf(ON_PAUSE, ON_STOP), listOf(1, 0, 1) to listOf(ON_STOP), listOf(0, 1, 0) to listOf(ON_PAUSE), listOf(1, 0, 0) to listOf())) {
            val owner = ProcessLifecycleOwner().apply { resumedCounter = k[0]; startedCounter = k[1]; pauseSent = k[2] == 1 }.also { run(it, 15) }
            assertEquals(events, owner.registry.events)
            // stopSent is set exactly when ON_STOP was dispatched.
            assertEquals(ON_STOP in events, owner.stopSent)
        }
    }

    @Test fun streamBackoff() {
        // Kind 16 starts a stream in Backoff and fails an assertion for an open one.
        assertTrue(StreamBackoff(StreamState.Backoff).also { run(it, 16) }.isStarted())
        assertThrows(AssertionError::class.java) { run(StreamBackoff(StreamState.Open), 16) }
    }

    @Test fun standIns() {
        assertTrue(androidx.camera.core.g_2().also { run(it, 0) }.closed)
        run(WebView(ctx), 17)
        // Kind 17 records e in b8_2's shared call list, so only the last entry is checked.
        assertEquals("e", b8_2.calls.last())
        // Fourteen kinds pair by position with the fourteen receivers and expected calls below: 4,
        // then 18 through 29, then -1.
        val kinds = listOf(4) + (18..29) + -1
        val calls = "w1 d i notifyDataSetChanged d e c a l d D f c c".split(" ")
        for ((i, p) in listOf(com.google.android.material.carousel.CarouselLayoutManager(), CommunicatorMessageImpl(), d0_2(), e3_2(), MaxFullscreenAdImpl.b_2(),
                q5_2(), s3_2(), f_2(), k_2(), com.applovin.impl.sdk.network.b_2(), v1_2(), z0_2(), u_2(), u_2()).withIndex()) {
            run(p, kinds[i])
            // The two u_2 receivers take kinds 29 and -1 and both record c.
            assertEquals(listOf(calls[i]), p.calls)
        }
    }
}
