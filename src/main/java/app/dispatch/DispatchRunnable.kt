/*
 * Runs one of about thirty unrelated actions, chosen by the integer id, on an untyped receiver and
 * payload. The three fields are fixed at construction, and run() casts receiver and payload to
 * whatever types the selected case expects. A mismatched pair therefore fails with a
 * ClassCastException only when run() executes, not at construction. Any id outside 0 to 28,
 * including negative ids, falls into the final branch, which treats the pair as a media codec
 * callback and a codec error.
 */
package app.dispatch

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.view.Surface
import androidx.camera.core.impl.H0_2
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.q0_2
import androidx.camera.core.impl.w0_2
import androidx.camera.core.impl.utils.Threads
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.SurfaceReleaseListener
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.core.processing.concurrent.SurfaceCloseCallback
import androidx.camera.video.VideoOutput
import androidx.camera.video.internal.encoder.EncoderImpl
import androidx.core.util.Consumer
import androidx.fragment.app.M_2
import androidx.fragment.app.d_2
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import app.tasks.CaptureNode
import app.tasks.CaptureRequest
import app.tasks.PendingRequest
import app.tasks.RequestTracker
import app.check.Checks
import asyncutil.BackgroundQueue
import app.util.DebugLog
import callbacks.CaptureOutput
import camerax.bridge.BitmapDeliveryTask
import camerax.bridge.FutureCallback
import cameraevents.EventSource
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.s2_2
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.vungle.ads.L_2
import com.vungle.ads.k0_2
import connectivity.ConnectivityMonitor
import coretasks.CoreTask
import futures.AbstractFuture
import futures.SettableFuture
import glutil.GlChecks
import remote.RemoteStore
import remotestream.AbstractStream
import remotestream.ChannelShutdown
import app.remote.StreamState
import reporting.AppInstance
import rpc.CallStatus
import scheduling.WorkScheduler
import video.VideoObserver
import app.video.VideoRecorder
import work.StartToken
import work.WorkRunner
import java.util.Objects

// Runs the action selected by [id] on [receiver] with [payload].
class DispatchRunnable(
    @JvmField val id: Int,
    @JvmField val receiver: Any?,
    @JvmField val payload: Any?,
) : Runnable {
    /**
     * The unchecked casts to generic types such as Consumer, List and TaskCompletionSource cannot
     * verify their type arguments at runtime, so a wrong element type surfaces later, at the point
     * of use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (id) {
            0 -> {
                // The payload Surface is wrapped together with the code 3 and handed to the
                // receiving consumer on the current thread.
                val result = SurfaceResult(3, payload as Surface)
                (receiver as Consumer<SurfaceResult>).accept(result)
            }
            // Reports the payload job as finished; passing false means the job is not rescheduled.
            1 ->
                (receiver as JobInfoSchedulerService)
                    .jobFinished(
                        payload as JobParameters,
                        false,
                    )
            2 -> {
                val workRunner = receiver as WorkRunner
                val future: AbstractFuture<*> = payload as SettableFuture<*>
                // This propagates cancellation: the payload future is cancelled, with
                // interruption, only when the runner's result already holds a Cancellation value.
                // A completed or still pending result leaves the payload untouched.
                if (workRunner.resultFuture.value is AbstractFuture.Cancellation) {
                    future.cancel(true)
                }
            }
            // Asks the scheduler's launcher to stop the work identified by the payload token,
            // passing the reason code 3.
            3 ->
                (receiver as WorkScheduler)
                    .launcher.stopWork(
                        payload as StartToken,
                        3,
                    )
            4 -> {
                val pending = (receiver as CaptureNode).currentRequest
                // Throws unless called on the main thread, so this case must be posted there.
                Threads.checkMainThread()
                // An aborted request gets no bitmap; otherwise delivery is handed to the request's
                // own app executor rather than run on the main thread.
                if (!pending.isAborted) {
                    val request = pending.request
                    request.appExecutor().execute(BitmapDeliveryTask(request, payload as Bitmap))
                }
            }
            // Removing a request that is not present leaves the collection unchanged.
            5 -> (receiver as RequestTracker).pendingRequests.remove(payload as PendingRequest)
            6 -> {
                val callback = (receiver as CaptureRequest).callback()
                // Both null checks run before the callback fires, so a null callback or a null
                // payload throws NullPointerException and onCaptureStarted is never called; the
                // payload is used only for this check.
                Objects.requireNonNull(callback)
                Objects.requireNonNull(payload as CaptureOutput?)
                callback.onCaptureStarted()
            }
            7 -> {
                val map = receiver as Map<*, *>
                val task = payload as TaskCompletionSource<Void?>
                // Any failure in this block completes the task exceptionally: a missing "key" or
                // "value" entry gives a NullPointerException, and a non-String value gives a
                // ClassCastException.
                try {
                    val key = Objects.requireNonNull(map["key"]) as String
                    val value = Objects.requireNonNull(map["value"]) as String
                    val core = AppInstance.getInstance().core
                    core.workers.common.submit(CoreTask(core, key, value, 22))
                    // The task succeeds once the CoreTask is submitted to the common worker,
                    // before that task has actually run.
                    task.setResult(null)
                } catch (e: Exception) {
                    task.setException(e)
                }
            }
            8 -> {
                val listeners = receiver as List<ConstraintListener>
                val tracker = payload as ConstraintTracker
                for (listener in listeners) {
                    // currentState is read again for each listener, so all of them receive the
                    // tracker's state as it is at that moment.
                    listener.onConstraintChanged(tracker.currentState)
                }
            }
            9 ->
                (receiver as DefaultSurfaceProcessor).apply {
                    // The counter is incremented before the checks below, so it also counts
                    // requests whose checks throw.
                    inputCount++
                    GlChecks.checkInitialized(true, renderer.initialized)
                    GlChecks.checkGlThread(renderer.glThread)

                    // The buffer size is taken from the request's resolution, so a 1920 by 1080
                    // request yields 1920 by 1080 frame buffers.
                    val surfaceTexture =
                        SurfaceTexture(renderer.textureId).apply {
                            val size = (payload as SurfaceRequest).resolution
                            setDefaultBufferSize(size.width, size.height)
                        }
                    val surface = Surface(surfaceTexture)
                    val request = payload as SurfaceRequest
                    request.addInfoListener(glExecutor, SurfaceRequestCallback(2, this, request))
                    request.provideSurface(
                        surface,
                        glExecutor,
                        SurfaceReleaseListener(this, request, surfaceTexture, surface),
                    )
                    // Frame callbacks are delivered on glHandler, which keeps frame handling on
                    // the GL thread.
                    surfaceTexture.setOnFrameAvailableListener(this, glHandler)
                }
            10 ->
                (receiver as DualSurfaceProcessor).apply {
                    surfaceCount++

                    val request = payload as SurfaceRequest

                    // As in case 9, this throws unless the renderer is initialized and the caller
                    // is on its render thread.
                    GlChecks.checkInitialized(true, dualRenderer.isInitialized)
                    GlChecks.checkGlThread(dualRenderer.renderThread)
                    val isPrimary = request.isPrimary
                    // A primary request is bound to the primary texture and any other request to
                    // the secondary texture.
                    val textureId = if (isPrimary) dualRenderer.primaryTextureId else dualRenderer.secondaryTextureId
                    val surfaceTexture =
                        SurfaceTexture(textureId).apply {
                            val size = request.resolution
                            setDefaultBufferSize(size.width, size.height)
                        }
                    val surface = Surface(surfaceTexture)

                    // The close callback receives both the texture and the surface so it can
                    // release them when the consumer closes the surface.
                    request.provideSurface(
                        surface,
                        executor,
                        SurfaceCloseCallback(this, surfaceTexture, surface),
                    )

                    // Only the secondary texture registers a frame listener; the primary texture
                    // is simply stored, and its frames do not trigger this processor directly.
                    if (isPrimary) {
                        primarySurfaceTexture = surfaceTexture
                    } else {
                        secondarySurfaceTexture = surfaceTexture
                        surfaceTexture.setOnFrameAvailableListener(
                            this,
                            handler,
                        )
                    }
                }
            11 -> {
                val writeState = (receiver as RemoteStore).writeState
                // This only logs; the task is still queued below, and it stays pending until the
                // writes are acknowledged.
                if (!writeState.connectivity.networkEnabled) {
                    DebugLog.debug(
                        "H",
                        "The network is disabled. The task returned by 'awaitPendingWrites()' will not complete until the network is enabled.",
                    )
                }

                val maxWriteId = writeState.localStore.mutationQueue.highestPendingBatchId()
                val writingTask = payload as TaskCompletionSource<Void?>
                // A highest pending batch id of -1 means no writes are pending, so the task
                // completes at once.
                if (maxWriteId == -1) {
                    writingTask.setResult(null)
                } else {
                    // Tasks are grouped by the highest batch id at call time; for example, two
                    // calls made while batch 5 is highest both join the list stored under key 5.
                    val map = writeState.pendingWriteTasks
                    if (!map.containsKey(maxWriteId)) {
                        map.put(maxWriteId, ArrayList())
                    }
                    (map[maxWriteId] as MutableList<Any?>).add(writingTask)
                }
            }
            12 -> {
                val recorder = receiver as VideoRecorder
                val previousState = recorder.videoSourceState
                val sourceState = payload as VideoOutput.SourceState
                // The new state is stored before the comparison, so a repeated state is still
                // recorded but triggers no action beyond the log line.
                recorder.videoSourceState = sourceState

                if (previousState != sourceState) {
                    CameraLogger.debug("Recorder", "Video source has transitioned to state: $sourceState")
                    if (sourceState == VideoOutput.SourceState.INACTIVE) {
                        // With no active surface, any pending source setup is cancelled once,
                        // guarded by its cancelled flag, then cleared, and the video is reset
                        // right away.
                        if (recorder.activeSurface == null) {
                            recorder.sourceSetup?.let {
                                if (!it.cancelled) {
                                    it.cancelled = true
                                    it.setupFuture?.let { completer ->
                                        completer.cancel(false)
                                        it.setupFuture = null
                                    }
                                }
                                recorder.sourceSetup = null
                            }
                            recorder.resetVideo(false)
                        } else {
                            // With an active surface, the reset is deferred to the next start. An
                            // in-progress recording that is not persistent is failed with error
                            // code 4, while a persistent one continues.
                            recorder.needsResetBeforeNextStart = true
                            if (recorder.inProgressRecording != null &&
                                !recorder.inProgressRecording!!
                                    .isPersistent()
                            ) {
                                recorder.onInProgressRecordingError(
                                    recorder.inProgressRecording,
                                    4,
                                    null,
                                )
                            }
                        }
                    } else if (sourceState == VideoOutput.SourceState.ACTIVE_NON_STREAMING) {
                        recorder.sourceNonStreamingTimeout?.let {
                            // The encoder is told its source stopped only when cancel returns
                            // true, meaning the timeout was cancelled before it fired.
                            if (it.cancel(false)) {
                                recorder.videoEncoder?.let { encoder ->
                                    VideoRecorder.notifyEncoderSourceStopped(encoder)
                                }
                            }
                        }
                    }
                } else {
                    CameraLogger.debug("Recorder", "Video source transitions to the same state: $sourceState")
                }
            }
            13 -> {
                val lifecycleOwner = receiver as VideoObserver
                val registryItem: H0_2.a_2 = payload as H0_2.b_2
                // The receiver is removed from two collections reached through the payload; a
                // receiver absent from either is simply not removed there.
                registryItem.b.e.remove(lifecycleOwner)
                registryItem.e.remove(lifecycleOwner)
            }
            14 -> {
                val surface = receiver as DeferrableSurface
                val stackTrace = payload as String?
                try {
                    // get() blocks until the surface's termination future completes and rethrows
                    // any failure, which leads to the catch block.
                    surface.mTerminationFuture.get()
                    surface.e(DeferrableSurface.n.decrementAndGet(), DeferrableSurface.m.get(), "Surface terminated")
                } catch (e: Exception) {
                    CameraLogger.error(
                        "DeferrableSurface",
                        "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace",
                    )
                    // The exception is built while holding the surface lock, so mClosed and
                    // mUseCount are read consistently together.
                    synchronized(surface.mLock) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface,
                                surface.mClosed,
                                surface.mUseCount,
                            ),
                            e,
                        )
                    }
                }
            }
            // The payload is passed unchanged to i on the receiver's a member.
            15 -> (receiver as q0_2)
                .a
                .i(
                    payload as q0_2.a_2,
                )
            16 -> {
                val controller: M_2 = receiver as d_2
                controller.a(
                    payload as M_2.c_2,
                )
            }
            17 -> {
                (receiver as M_2).apply {
                    // The same payload is removed from both b and c of the receiver.
                    b.remove(payload as M_2.b_2)
                    c.remove(payload)
                }
            }
            18 -> {
                val stream = (receiver as AbstractStream.StreamCallback).outer
                val status = payload as CallStatus
                // A normal close is logged at debug level and any other status as a warning; the
                // hex number is the stream's identity hash, which tells instances apart in the
                // logs.
                if (status.isOk()) {
                    DebugLog.debug(
                        stream.javaClass.simpleName,
                        "(%x) Stream closed.",
                        System.identityHashCode(stream),
                    )
                } else {
                    DebugLog.warn(
                        stream.javaClass.simpleName,
                        "(%x) Stream closed with status: %s.",
                        System.identityHashCode(stream),
                        status,
                    )
                }
                // The assertion fails unless the stream was started, and close then always uses
                // the Error state, even when the status is OK.
                Checks.hardAssert(stream.isStarted(), "Can't handle server close on non-started stream!")
                stream.close(StreamState.Error, status)
            }
            // No work is done on this thread: a FutureCallback with id 20, built from the same
            // receiver and network status, is enqueued on the receiver's async queue.
            19 -> {
                (receiver as ChannelShutdown).asyncQueue.enqueue(
                    FutureCallback(
                        20,
                        receiver,
                        payload as ConnectivityMonitor.NetworkStatus,
                    ),
                )
            }
            // Cases 20 through 26 each forward receiver and payload to a static method of another
            // class and add no logic of their own.
            20 ->
                com.applovin.impl.adview.a_2.p(
                    receiver as com.applovin.impl.adview.a_2,
                    payload as AppLovinAd,
                )
            21 ->
                MaxAdViewImpl.c(
                    receiver as MaxAdViewImpl,
                    payload as s2_2,
                )
            22 ->
                AppLovinAdapterAdViewListener.a(
                    receiver as AppLovinAdapterAdViewListener,
                    payload as AppLovinAd,
                )
            23 ->
                com.vungle.ads.`L_2$b`.c(
                    receiver as L_2,
                    payload as k0_2,
                )
            24 ->
                com.vungle.ads.internal.`c_2$a`.e(
                    receiver as com.vungle.ads.internal.c_2,
                    payload as k0_2,
                )
            25 ->
                com.vungle.ads.internal.load.`c_2$c`.b(
                    receiver as com.vungle.ads.internal.load.c_2,
                    payload as com.vungle.ads.internal.downloader.c_2,
                )
            26 ->
                com.vungle.ads.internal.util.a_2.b(
                    receiver as Context,
                    payload as com.vungle.ads.internal.util.a_2,
                )
            27 -> {
                val sequentialDispatchQueue = receiver as BackgroundQueue
                (payload as Runnable).run()
                // The release comes only after the payload returns normally, so a task that throws
                // leaves completedTasks without this permit.
                sequentialDispatchQueue.completedTasks.release()
            }
            28 -> (receiver as w0_2.a_2).a(payload as EventSource.Event)
            else -> {
                // Every unmatched id, negative ones included, lands here and needs an encoder
                // codec callback as receiver.
                val codec = (receiver as EncoderImpl.MediaCodecCallback).outer
                // Ordinals 0, 7 and 8 ignore the error. Ordinals 1 through 6 report it through
                // handleEncodeError with the code 1, the message and the cause, and any higher
                // ordinal throws.
                when (codec.state.ordinal) {
                    0, 7, 8 -> {}
                    1, 2, 3, 4, 5, 6 -> {
                        val error: Throwable = payload as MediaCodec.CodecException
                        codec.handleEncodeError(1, error.message, error)
                    }
                    else ->
                        throw IllegalStateException("Unknown state: " + codec.state)
                }
            }
        }
    }
}
