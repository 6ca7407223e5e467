/*
 * Drives DispatchRunnable one id at a time: each test builds a receiver and a payload, runs
 * DispatchRunnable(id, receiver, payload) once on the test thread, and checks the side effect that
 * id leaves on them. Robolectric supplies the Android types, so surfaces, jobs and loopers can be
 * inspected. Shared lists collect callback events and posted runnables, so a test decides when
 * deferred work runs and can count it.
 */
package app.dispatch

import android.app.job.*
import android.graphics.*
import android.media.MediaCodec
import android.os.*
import android.util.*
import android.view.*
import androidx.camera.core.impl.*
import androidx.camera.core.processing.*
import androidx.camera.core.processing.concurrent.*
import androidx.camera.video.internal.encoder.*
import androidx.core.util.*
import androidx.work.impl.constraints.*
import androidx.work.impl.constraints.trackers.*
import androidx.fragment.app.*
import app.remote.*
import app.tasks.*
import app.video.*
import asyncutil.*
import callbacks.*
import cameraevents.*
import com.applovin.impl.*
import com.applovin.impl.mediation.ads.*
import com.applovin.mediation.adapters.*
import com.applovin.sdk.*
import com.google.android.datatransport.runtime.scheduling.jobscheduling.*
import com.google.android.gms.tasks.*
import com.vungle.ads.*
import connectivity.ConnectivityMonitor.NetworkStatus.*
import futures.*
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.*
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import remote.*
import remotestream.*
import reporting.*
import rpc.*
import scheduling.*
import standin.*
import video.VideoObserver
import androidx.camera.video.VideoOutput.SourceState.*
import work.*
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private fun run(id: Int, r: Any?, p: Any?) = DispatchRunnable(id, r, p).run()
    // Callback events in order: 0 for a capture start and the bitmap for a capture success.
    private val seen = mutableListOf<Any>()
    // Runnables handed to an executor are kept here instead of run, so a test can run them later
    // or assert that none were posted.
    private val posted = mutableListOf<Runnable>()
    private val cb = object : CaptureRequest.Callback {
        override fun onCaptureStarted() { seen += 0 }
        override fun onCaptureSuccess(bitmap: Bitmap) { seen += bitmap }
    }
    private val h = Handler(Looper.getMainLooper())
    // Reads SurfaceTexture's private frame-available handler by reflection; the tests treat
    // non-null as a frame listener having been attached.
    private fun onFrame(t: SurfaceTexture?) =
        SurfaceTexture::class.java.getDeclaredField("mOnFrameAvailableHandler").apply { isAccessible = true }.get(t)
    // The texture Robolectric records behind a request's surface, compared by identity with the
    // processor's own textures.
    private fun tex(r: SurfaceRequest) = shadowOf(r.surface).surfaceTexture
    private fun tcs() = TaskCompletionSource<Void?>()

    @Test fun result() {
        val s = Surface(SurfaceTexture(1)); lateinit var got: SurfaceResult
        run(0, Consumer<SurfaceResult> { got = it }, s)
        // Id 0 hands the consumer a result with code 3 and the very surface passed as payload.
        assertEquals(3, got.code); assertSame(s, got.surface)
    }

    @Test fun job() {
        val svc = JobInfoSchedulerService()
        // Id 1 must mark the job finished on the service; the JobParameters hold empty values
        // because only the finish is checked.
        run(1, svc, JobParameters(null, "", 1, null, null, null, 0, false, false, false, null, null, null))
        assertTrue(shadowOf(svc).isJobFinished)
    }

    @Test fun work() {
        val f = SettableFuture<Any>()
        // A result future that already holds a value leaves the payload future pending, while a
        // cancelled one cancels it with the interrupt flag set.
        run(2, WorkRunner().apply { resultFuture.set(1) }, f); assertFalse(f.isDone())
        run(2, WorkRunner().apply { resultFuture.cancel(false) }, f)
        assertTrue((f.value as AbstractFuture.Cancellation).interrupt)
        // Id 3 stops the start token through the scheduler's launcher, which records 3 against it.
        val s = WorkScheduler(); val t = StartToken("w"); run(3, s, t); assertEquals(mapOf(t to 3), s.launcher.stopped)
    }

    @Test fun bitmap() {
        val b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val n = CaptureNode(PendingRequest(CaptureRequest({ posted += it }, cb)))
        // Id 4 posts the delivery instead of calling back directly; running the one posted
        // runnable gives the callback the bitmap, and an aborted request posts nothing more.
        run(4, n, b); posted.single().run(); assertEquals(listOf(b), seen)
        n.currentRequest.isAborted = true; run(4, n, b); assertEquals(1, posted.size)
    }

    @Test fun capture() {
        val t = RequestTracker(); val r = CaptureRequest({}, cb); val p = PendingRequest(r)
        // Id 5 removes the pending request from the tracker; id 6 with a null output throws before
        // any callback, and with an output reports the capture start.
        t.pendingRequests += p; run(5, t, p); assertTrue(t.pendingRequests.isEmpty())
        assertThrows(NullPointerException::class.java) { run(6, r, null) }; assertTrue(seen.isEmpty())
        run(6, r, CaptureOutput()); assertEquals(listOf(0), seen)
    }

    @Test fun core() {
        // Id 7 copies the "key" and "value" entries into the custom keys and succeeds the task;
        // with "key" missing the task fails with NullPointerException instead of the run throwing.
        val ok = tcs(); run(7, mapOf("key" to "k", "value" to "v"), ok)
        assertTrue(ok.task.isSuccessful); assertEquals("v", AppInstance.getInstance().core.customKeys["k"])
        val bad = tcs(); run(7, mapOf("value" to "v"), bad)
        assertTrue(bad.task.exception is NullPointerException)
    }

    @Test fun tracker() {
        val t = ConstraintTracker(1)
        // The tracker's state is read anew for each listener: the first sees 1 and sets 2, so the
        // second sees 2.
        run(8, listOf(ConstraintListener { seen += it!!; t.currentState = 2 }, ConstraintListener { seen += it!! }), t)
        assertEquals(listOf(1, 2), seen)
    }

    @Test fun writer() {
        val w = DefaultSurfaceProcessor(DefaultSurfaceProcessor.Renderer(true, Thread.currentThread(), 5), {}, h)
        // With the renderer flag on, id 9 attaches a frame listener and gives the request its info
        // before providing the surface.
        val r = SurfaceRequest(Size(4, 3)); run(9, w, r)
        assertNotNull(onFrame(tex(r))); assertEquals(listOf("info", "provide"), r.events)
        val off = DefaultSurfaceProcessor(DefaultSurfaceProcessor.Renderer(false, Thread.currentThread(), 5), {}, h)
        // With the flag off the same id throws IllegalStateException, yet both processors count
        // one input, so the count happens before the check.
        assertThrows(IllegalStateException::class.java) { run(9, off, r) }
        assertEquals(1, w.inputCount); assertEquals(1, off.inputCount)
    }

    @Test fun dual() {
        val d = DualSurfaceProcessor(DualSurfaceProcessor.Renderer(true, Thread.currentThread(), 1, 2), {}, h)
        val p = SurfaceRequest(Size(4, 3)); val s = SurfaceRequest(Size(4, 3), false)
        // A request built with false goes to the secondary texture and gets a frame listener, the
        // primary one gets none, and both count toward surfaceCount.
        run(10, d, p); run(10, d, s)
        assertSame(d.primarySurfaceTexture, tex(p)); assertNull(onFrame(tex(p)))
        assertSame(d.secondarySurfaceTexture, tex(s)); assertNotNull(onFrame(tex(s))); assertEquals(2, d.surfaceCount)
    }

    @Test fun writes() {
        // With no batch ids the task completes at once; once ids 2 and 5 exist, both later tasks
        // wait under the highest id, 5.
        val s = RemoteStore(); val now = tcs(); run(11, s, now); assertTrue(now.task.isComplete)
        s.writeState.localStore.mutationQueue.batchIds += listOf(2, 5)
        val a = tcs(); val b = tcs(); run(11, s, a); run(11, s, b)
        assertEquals(mapOf(5 to listOf(a, b)), s.writeState.pendingWriteTasks)
    }

    @Test fun recorder() {
        val f = CompletableFuture<Any>()
        val r = VideoRecorder().apply { videoSourceState = ACTIVE_STREAMING; sourceSetup = VideoRecorder.SourceSetup(f) }
        // Going INACTIVE while streaming cancels and clears the source setup future and records
        // one reset with false.
        run(12, r, INACTIVE); assertTrue(f.isCancelled); assertNull(r.sourceSetup); assertEquals(listOf(false), r.resets)
        r.videoSourceState = ACTIVE_STREAMING; r.activeSurface = 1; val rec = VideoRecorder.Recording(false); r.inProgressRecording = rec
        // With an active surface and a recording in progress, INACTIVE instead ends the recording
        // with error 4, clears it and flags a reset before the next start.
        run(12, r, INACTIVE); assertTrue(r.needsResetBeforeNextStart && r.inProgressRecording == null); assertEquals(4, rec.error)
        val enc = VideoRecorder.VideoEncoder(null, null); r.videoEncoder = enc; val ex = ScheduledThreadPoolExecutor(1)
        r.sourceNonStreamingTimeout = ex.schedule(Runnable {}, 1, TimeUnit.HOURS)
        // Turning non-streaming while a timeout is scheduled stops the encoder's source; the
        // executor is shut down so the hour-long task does not linger.
        run(12, r, ACTIVE_NON_STREAMING); assertTrue(enc.sourceStopped); ex.shutdownNow()
    }

    @Test fun owners() {
        val o = VideoObserver(); val reg = H0_2(); val i = H0_2.b_2(reg); reg.e += o; i.e += o
        // Ids 13 and 17 remove the payload from both lists it sits in, 16 queues the operation as
        // the only pending one, and 28 appends the event.
        run(13, o, i); assertTrue(reg.e.isEmpty() && i.e.isEmpty())
        val m = d_2(); val b = M_2.b_2(); m.b += b; m.c += b; run(17, m, b); assertTrue(m.b.isEmpty() && m.c.isEmpty())
        val op = M_2.c_2(); run(16, m, op); assertSame(op, m.pending.single())
        val w = w0_2.a_2(); val e = EventSource.Event(); run(28, w, e); assertEquals(listOf(e), w.events)
    }

    @Test fun termination() {
        val s = DeferrableSurface(); s.mTerminationFuture.completeExceptionally(Exception())
        // Id 14 rethrows a failed termination future as IllegalArgumentException whose cause is an
        // ExecutionException.
        assertTrue(assertThrows(IllegalArgumentException::class.java) { run(14, s, "") }.cause is ExecutionException)
    }

    @Test fun ads() {
        val ad = object : AppLovinAd {}; val e = k0_2("x")
        // Each row is id, receiver, payload and the one call expected; calls are read from the
        // receiver when it implements Calls and from the payload otherwise, and the error rows
        // expect the message x to come through as error:x.
        listOf(
            arrayOf(15, q0_2(), q0_2.a_2(), "i"),
            arrayOf(20, com.applovin.impl.adview.a_2(), ad, "p"), arrayOf(21, MaxAdViewImpl(), s2_2(), "c"),
            arrayOf(22, AppLovinAdapterAdViewListener(), ad, "a"), arrayOf(23, L_2(), e, "error:x"),
            arrayOf(24, com.vungle.ads.internal.c_2(), e, "error:x"),
            arrayOf(25, com.vungle.ads.internal.load.c_2(), com.vungle.ads.internal.downloader.c_2(), "b"),
            arrayOf(26, RuntimeEnvironment.getApplication(), com.vungle.ads.internal.util.a_2(), "b"),
        ).forEach { (id, r, p, call) -> run(id as Int, r, p); assertEquals(listOf(call), (r as? Calls ?: p as Calls).calls) }
    }

    @Test fun stream() {
        // Id 18 with a failing status on an open stream moves it to Error and keeps that status;
        // on a stream never opened it fails an assertion.
        val st = AbstractStream(StreamState.Open); val bad = CallStatus(14); run(18, st.StreamCallback(), bad)
        assertEquals(StreamState.Error, st.state); assertSame(bad, st.closeStatus)
        val idle = AbstractStream(); assertThrows(AssertionError::class.java) { run(18, idle.StreamCallback(), CallStatus(0)) }
    }

    @Test fun queue() {
        val c = ChannelShutdown(BackgroundQueue { posted += it })
        // Id 19 only posts the status; it reaches statuses once the posted runnable runs.
        run(19, c, REACHABLE)
        posted.single().run(); assertEquals(listOf(REACHABLE), c.statuses)
        val q = c.asyncQueue; var permits = -1
        // Inside the runnable one permit is available and afterwards two, so id 27 releases its
        // permit only after the task finishes.
        run(27, q, Runnable { permits = q.completedTasks.availablePermits() })
        assertEquals(1, permits); assertEquals(2, q.completedTasks.availablePermits())
    }

    @Test fun encoder() {
        // Calls the three-argument CodecException constructor through reflection to get an
        // exception with message x.
        val ex = MediaCodec.CodecException::class.java.declaredConstructors.first { it.parameterCount == 3 }.apply { isAccessible = true }.newInstance(0, 0, "x")
        for (s in EncoderImpl.InternalState.entries) {
            val c = EncoderImpl(s); run(29, c.MediaCodecCallback(), ex)
            // Only states with ordinals 1 through 6 record the codec error; the others ignore it.
            assertEquals(if (s.ordinal in 1..6) listOf("1 x") else emptyList(), c.errors)
        }
    }
}
