package app.dispatch

import android.app.job.JobParameters
import android.graphics.*
import android.media.MediaCodec
import android.os.*
import android.util.Size
import android.view.Surface
import androidx.camera.core.impl.*
import androidx.fragment.app.*
import app.remote.StreamState
import app.tasks.*
import app.video.VideoRecorder
import asyncutil.BackgroundQueue
import callbacks.CaptureOutput
import cameraevents.EventSource
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.s2_2
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.vungle.ads.*
import connectivity.ConnectivityMonitor.NetworkStatus
import consumers.ResultConsumer
import dualeffects.DualSurfaceProcessor
import effects.*
import encoder.AVMediaCodec
import futures.*
import listeners.ConstraintListener
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remote.RemoteStore
import remotestream.*
import reporting.AppInstance
import rpc.CallStatus
import scheduling.WorkScheduler
import standin.Calls
import trackers.ConstraintTracker
import video.VideoObserver
import video.VideoOutput.SourceState.*
import work.*
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DispatchRunnableTest {
    private fun run(id: Int, r: Any?, p: Any?) = DispatchRunnable(id, r, p).run()
    private val seen = mutableListOf<Any>()
    private val cb = object : CaptureRequest.Callback {
        override fun onCaptureStarted() { seen += "started" }
        override fun onCaptureSuccess(bitmap: Bitmap) { seen += bitmap }
    }
    private val main = Handler(Looper.getMainLooper())
    private fun frameHandler(t: SurfaceTexture?) =
        SurfaceTexture::class.java.getDeclaredField("mOnFrameAvailableHandler").apply { isAccessible = true }.get(t)

    @Test fun surfaceResult() {
        val s = Surface(SurfaceTexture(1)); var got: SurfaceResult? = null
        run(0, ResultConsumer<SurfaceResult> { got = it }, s)
        assertEquals(3, got!!.code); assertSame(s, got!!.surface)
    }

    @Test fun jobFinished() {
        val svc = Robolectric.setupService(JobInfoSchedulerService::class.java)
        run(1, svc, JobParameters(null, "", 1, null, null, null, 0, false, false, false, null, null, null))
        assertTrue(shadowOf(svc).isJobFinished); assertFalse(shadowOf(svc).isRescheduleNeeded)
    }

    @Test fun cancelledRunnerCancelsFuture() {
        val f = SettableFuture<Any>()
        run(2, WorkRunner().apply { resultFuture.set(1) }, f); assertFalse(f.isDone())
        run(2, WorkRunner().apply { resultFuture.cancel(false) }, f)
        assertTrue((f.value as AbstractFuture.Cancellation).interrupt)
    }

    @Test fun stopWork() {
        val s = WorkScheduler(); val t = StartToken("w")
        run(3, s, t); assertEquals(mapOf(t to 3), s.launcher.stopped)
    }

    @Test fun bitmapDelivery() {
        val posted = mutableListOf<Runnable>(); val b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val p = PendingRequest(CaptureRequest({ posted += it }, cb))
        run(4, CaptureNode(p), b); assertTrue(seen.isEmpty())
        posted.single().run(); assertEquals(listOf(b), seen)
        p.isAborted = true; run(4, CaptureNode(p), b); assertEquals(1, posted.size)
        var err: Throwable? = null
        Thread { err = runCatching { run(4, CaptureNode(p), b) }.exceptionOrNull() }.apply { start(); join() }
        assertTrue(err is IllegalStateException)
    }

    @Test fun trackerAndCaptureStarted() {
        val t = RequestTracker(); val r = CaptureRequest({ it.run() }, cb); val p = PendingRequest(r)
        t.pendingRequests += p; run(5, t, p); assertTrue(t.pendingRequests.isEmpty())
        assertThrows(NullPointerException::class.java) { run(6, r, null) }; assertTrue(seen.isEmpty())
        run(6, r, CaptureOutput()); assertEquals(listOf("started"), seen)
    }

    @Test fun coreKey() {
        val ok = TaskCompletionSource<Void?>(); run(7, mapOf("key" to "k", "value" to "v"), ok)
        assertTrue(ok.task.isSuccessful); assertEquals("v", AppInstance.getInstance().core.customKeys["k"])
        val bad = TaskCompletionSource<Void?>(); run(7, mapOf("value" to "v"), bad)
        assertTrue(bad.task.exception is NullPointerException)
    }

    @Test fun constraintStateReadPerListener() {
        val t = ConstraintTracker("a"); val got = mutableListOf<Any?>()
        run(8, listOf(ConstraintListener { got += it; t.currentState = "b" }, ConstraintListener { got += it }), t)
        assertEquals(listOf("a", "b"), got)
    }

    @Test fun cacheWriterSurface() {
        val w = CacheWriter(CacheWriter.Renderer(true, Thread.currentThread(), 5), { it.run() }, main)
        val req = SurfaceRequest(Size(4, 3)); run(9, w, req)
        val tex = shadowOf(req.surface).surfaceTexture
        assertSame(tex, (req.releaseListener as SurfaceReleaseListener).texture); assertNotNull(frameHandler(tex))
        assertEquals(listOf("info", "provide"), req.events); assertEquals(listOf("info2 4x3"), w.renderer.calls)
        val off = CacheWriter(CacheWriter.Renderer(false, Thread.currentThread(), 5), { it.run() }, main)
        assertThrows(IllegalStateException::class.java) { run(9, off, req) }
        assertEquals(1, w.inputCount); assertEquals(1, off.inputCount)
    }

    @Test fun dualSurfaces() {
        val d = DualSurfaceProcessor(DualSurfaceProcessor.Renderer(true, Thread.currentThread(), 1, 2), { it.run() }, main)
        val p = SurfaceRequest(Size(4, 3)); val s = SurfaceRequest(Size(4, 3), false)
        run(10, d, p); run(10, d, s)
        assertSame(d.primarySurfaceTexture, shadowOf(p.surface).surfaceTexture)
        assertSame(d.secondarySurfaceTexture, shadowOf(s.surface).surfaceTexture)
        assertNull(frameHandler(d.primarySurfaceTexture)); assertNotNull(frameHandler(d.secondarySurfaceTexture))
        assertEquals(2, d.surfaceCount)
    }

    @Test fun pendingWrites() {
        val s = RemoteStore(); val now = TaskCompletionSource<Void?>(); run(11, s, now); assertTrue(now.task.isComplete)
        s.writeState.localStore.mutationQueue.batchIds += listOf(2, 5)
        val a = TaskCompletionSource<Void?>(); val b = TaskCompletionSource<Void?>(); run(11, s, a); run(11, s, b)
        assertEquals(mapOf(5 to listOf(a, b)), s.writeState.pendingWriteTasks); assertFalse(a.task.isComplete)
    }

    @Test fun recorderSourceTransitions() {
        val r = VideoRecorder().apply { videoSourceState = ACTIVE_STREAMING }; val f = CompletableFuture<Any>()
        r.sourceSetup = VideoRecorder.SourceSetup(f)
        run(12, r, INACTIVE); assertTrue(f.isCancelled); assertNull(r.sourceSetup); assertEquals(listOf(false), r.resets)
        r.videoSourceState = ACTIVE_STREAMING; r.activeSurface = 1; r.inProgressRecording = VideoRecorder.Recording(false)
        run(12, r, INACTIVE); assertTrue(r.needsResetBeforeNextStart); assertEquals(4, r.recordingErrors.single().first)
        val enc = VideoRecorder.VideoEncoder(); r.videoEncoder = enc; val ex = Executors.newSingleThreadScheduledExecutor()
        r.sourceNonStreamingTimeout = ex.schedule(Runnable {}, 1, TimeUnit.HOURS)
        run(12, r, ACTIVE_NON_STREAMING); assertTrue(enc.sourceStopped)
        enc.sourceStopped = false; run(12, r, INACTIVE); run(12, r, ACTIVE_NON_STREAMING)
        r.sourceNonStreamingTimeout = ex.schedule(Runnable {}, 1, TimeUnit.HOURS); run(12, r, ACTIVE_NON_STREAMING)
        assertFalse(enc.sourceStopped); ex.shutdownNow()
    }

    @Test fun observerLeavesRegistries() {
        val o = VideoObserver(); val reg = H0_2(); val item = H0_2.b_2(reg); reg.e += o; item.e += o
        run(13, o, item); assertTrue(reg.e.isEmpty() && item.e.isEmpty())
    }

    @Test fun surfaceTermination() {
        val ok = a0_2().apply { b() }; run(14, ok, null); assertTrue(ok.log.single().startsWith("Surface terminated"))
        val s = a0_2(); s.e.completeExceptionally(Exception("x"))
        assertTrue(assertThrows(IllegalArgumentException::class.java) { run(14, s, "trace") }.cause is ExecutionException)
    }

    @Test fun fragmentRemovesItem() {
        val m = M_2(); val i = M_2.b_2(); m.b += i; m.c += i
        run(17, m, i); assertTrue(m.b.isEmpty() && m.c.isEmpty())
    }

    @Test fun handOffs() {
        val ad = object : AppLovinAd {}; val e = k0_2("x"); val u = com.vungle.ads.internal.util.a_2()
        val v = com.applovin.impl.adview.a_2(); val m = MaxAdViewImpl(); val l = AppLovinAdapterAdViewListener()
        val b = L_2(); val c = com.vungle.ads.internal.c_2(); val ld = com.vungle.ads.internal.load.c_2()
        val q = q0_2(); val d = d_2()
        listOf(
            arrayOf(15, q, q0_2.a_2(), q.a, "i"), arrayOf(16, d, M_2.c_2(), d, "a"),
            arrayOf(20, v, ad, v, "p"), arrayOf(21, m, s2_2(), m, "c"), arrayOf(22, l, ad, l, "a"),
            arrayOf(23, b, e, b, "error:x"), arrayOf(24, c, e, c, "error:x"),
            arrayOf(25, ld, com.vungle.ads.internal.downloader.c_2(), ld, "b"),
            arrayOf(26, RuntimeEnvironment.getApplication(), u, u, "b"),
        ).forEach { (id, r, p, rec, call) -> run(id as Int, r, p); assertEquals(listOf(call), (rec as Calls).calls) }
    }

    @Test fun streamClose() {
        val st = AbstractStream(StreamState.Open); val bad = CallStatus(14); run(18, st.StreamCallback(), bad)
        assertEquals(StreamState.Error, st.state); assertSame(bad, st.closeStatus)
        val idle = AbstractStream()
        assertThrows(AssertionError::class.java) { run(18, idle.StreamCallback(), CallStatus(0)) }; assertNull(idle.closeStatus)
    }

    @Test fun networkStatusReposted() {
        val posted = mutableListOf<Runnable>(); val c = ChannelShutdown(BackgroundQueue { posted += it })
        run(19, c, NetworkStatus.REACHABLE); assertTrue(c.statuses.isEmpty())
        posted.single().run(); assertEquals(listOf(NetworkStatus.REACHABLE), c.statuses)
    }

    @Test fun queuedTaskThenPermit() {
        val q = BackgroundQueue {}; var permits = -1
        run(27, q, Runnable { permits = q.completedTasks.availablePermits() })
        assertEquals(0, permits); assertEquals(1, q.completedTasks.availablePermits())
    }

    @Test fun eventReachesObserver() {
        val o = w0_2.a_2(); val e = EventSource.Event(); run(28, o, e); assertEquals(listOf(e), o.events)
    }

    @Test fun encoderErrorsByState() {
        val ex = MediaCodec.CodecException::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, String::class.java)
            .apply { isAccessible = true }.newInstance(0, 0, "x")
        for (s in AVMediaCodec.State.values()) {
            val c = AVMediaCodec(s); run(29, c.EncoderCallback(), ex)
            assertEquals(if (s.ordinal in 1..6) listOf("1 x") else emptyList(), c.errors)
        }
    }
}
