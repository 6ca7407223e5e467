/*
 * Runs one deferred action, chosen by an integer kind, on an untyped payload that each branch
 * casts to the type it expects. Each instance is fixed to one payload and one kind, and every call
 * to run() takes just that one branch. A kind paired with a payload of the wrong type fails at the
 * cast, and a null payload fails the same way except in kinds 0 and 15. The branches complete task
 * sources, cancel futures, close surfaces and cache entries, shut down a store and its network
 * channel, reactivate bindings, retry recorder setup and update view state.
 */
package app.tasks

import app.adapter.PendingResult
import app.audio.AudioException
import app.audio.AudioInput
import app.audio.AudioWorker
import app.bindings.Binding
import app.bindings.BindingRegistry
import app.bindings.BindingSession
import app.deferred.DeferredCall
import app.dispatch.CameraLogger
import app.local.IndexStore
import app.model.Resource
import app.remote.ChannelProvider
import app.resources.ResourceCache
import app.store.ConnectivityState
import app.store.StoreClient
import app.streams.Subscription
import app.surface.CacheEntry
import app.surface.SurfaceRenderer
import app.surface.SurfaceStore
import app.surfaceshare.SharedSurfaceStore
import app.sync.SyncHandle
import app.textfield.DropdownToggle
import app.textfield.IconToggle
import app.util.DebugLog
import app.video.RecorderHolder
import app.video.VideoRecorder
import app.video.VideoSink

import android.view.View

import androidx.camera.core.impl.DeferrableSurface
import androidx.fragment.app.FragmentTransition

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.vungle.ads.L_2

import java.util.concurrent.ExecutionException
import java.util.concurrent.ScheduledFuture

import kotlin.jvm.internal.Ref

/**
 * Kinds 0 to 28 each have their own branch; any other value, negatives included, reaches the
 * dropdown toggle branch at the end.
 */
class CallbackRunnable(val payload: Any?, val kind: Int) : Runnable {
    /**
     * The sync flag is not stored, and kind 18 only casts the handle without doing anything else
     * with it.
     */
    constructor(recorder: VideoRecorder.RecorderHandle, sync: Boolean) : this(recorder, 18)

    override fun run() {
        when (kind) {
            0 -> (payload as androidx.camera.core.g_2?)?.e()
            1 -> {
                val source = payload as TaskCompletionSource<HashMap<String, Resource>>
                val entries = ResourceCache.entries
                try {
                    // The result is a new HashMap copied from the cache entries, so later changes
                    // to the cache do not reach whoever reads the result.
                    source.setResult(HashMap(entries))
                } catch (e: Exception) {
                    source.setException(e)
                }
            }

            // Passing true lets the cancel interrupt the task if it is already running.
            2 -> (payload as ScheduledFuture<*>).cancel(true)

            3 -> {
                val error = Exception("Failed to snapshot: OpenGLRenderer not ready.")
                (payload as PendingResult.ResultSetter).setException(error)
            }

            4 -> {
                val channel = payload as SurfaceRenderer
                channel.isReleased = true
                channel.releaseIfReady()
            }

            5 -> (payload as DeferrableSurface).close()

            6 -> {
                val entries = (payload as SurfaceStore).entries
                // A null map means there is nothing to close.
                if (entries != null) {
                    for (entry in entries.values as Collection<CacheEntry>) {
                        entry.close()
                    }
                }
            }

            7 -> (payload as Subscription).shutdown()

            // This does the same as kind 6, but on the shared store's entries.
            8 -> {
                val entries = (payload as SharedSurfaceStore).entries
                if (entries != null) {
                    for (entry in entries.values as Collection<CacheEntry>) {
                        entry.close()
                    }
                }
            }

            9 -> {
                val store = payload as StoreClient
                // Shutdown runs in a fixed order: flush the pending online check, disable the
                // network, stop the streams, close the channel, mark connectivity as unknown, and
                // only then shut down persistence and the optional background tasks.
                val remoteSync = store.remoteSync
                DebugLog.debug("RemoteStore", "Shutting down")
                val monitor = remoteSync.onlineMonitor
                val pendingCheck = monitor.pendingCheck
                if (pendingCheck != null) {
                    // The pending check is run once and then cleared, so a later shutdown will not
                    // run it again.
                    pendingCheck.run()
                    monitor.pendingCheck = null
                }
                remoteSync.networkEnabled = false
                remoteSync.stopStreams()
                val channelSource = remoteSync.datastore.connection.channelSource
                // The labelled block lets a failed or interrupted channel lookup skip only the
                // channel teardown, while the state update and persistence shutdown below still
                // run.
                run shutdownChannel@{
                    val channel = try {
                        // This blocks the calling thread until the channel task completes.
                        Tasks.await(channelSource.channelTask)
                    } catch (e: ExecutionException) {
                        DebugLog.warn(ChannelProvider::class.java.simpleName,
                            "Channel is not initialized, shutdown will just do nothing. Channel initializing run into exception: %s",
                            e)
                        return@shutdownChannel
                    } catch (e: InterruptedException) {
                        DebugLog.warn(ChannelProvider::class.java.simpleName,
                            "Interrupted while retrieving the gRPC Managed Channel")
                        // The interrupt flag is restored so code further up the stack can still
                        // see the interruption.
                        Thread.currentThread().interrupt()
                        return@shutdownChannel
                    }
                    channel.shutdown()
                    try {
                        // Shutdown happens in two stages: a graceful shutdown with a short wait of
                        // 1, then a forced shutdownNow with a longer wait of 60 if the first wait
                        // did not end in termination.
                        if (!channel.awaitTermination(1L)) {
                            DebugLog.debug(ChannelProvider::class.java.simpleName,
                                "Unable to gracefully shutdown the gRPC ManagedChannel. Will attempt an immediate shutdown.")
                            channel.shutdownNow()
                            if (!channel.awaitTermination(60L)) {
                                DebugLog.warn(ChannelProvider::class.java.simpleName,
                                    "Unable to forcefully shutdown the gRPC ManagedChannel.")
                            }
                        }
                    } catch (e: InterruptedException) {
                        // An interruption during either wait forces an immediate shutdown before
                        // the interrupt flag is restored.
                        channel.shutdownNow()
                        DebugLog.warn(ChannelProvider::class.java.simpleName,
                            "Interrupted while shutting down the gRPC Managed Channel")
                        Thread.currentThread().interrupt()
                    }
                }
                remoteSync.stateTracker.updateState(ConnectivityState.UNKNOWN)
                store.persistence.shutdown()
                val gcScheduler = store.gcScheduler
                if (gcScheduler != null) {
                    gcScheduler.stop()
                }
                val backfillTask = store.backfillTask
                if (backfillTask != null) {
                    backfillTask.stop()
                }
            }

            10 -> {
                val session = payload as BindingSession
                // The session is refreshed before its keys and registry are read.
                session.refresh()
                val registry = session.registry
                val keys = session.keys
                // The registry lock is held for the whole loop, so the bindings map cannot change
                // between the containsKey check and the lookup.
                synchronized(registry.lock) {
                    // Null keys means every key currently in the registry is walked.
                    val iterator = (keys ?: registry.bindings.keys).iterator()
                    while (iterator.hasNext()) {
                        val key = iterator.next() as BindingRegistry.Key
                        // Keys that are no longer registered are skipped quietly.
                        if (registry.bindings.containsKey(key)) {
                            registry.reactivate(registry.bindings[key] as Binding)
                        }
                    }
                }
            }

            11 -> {
                val setup = (payload as RecorderHolder).setup
                // A cancelled setup skips the retry completely.
                if (!setup.isCanceled) {
                    CameraLogger.debug("Recorder", "Retry setupVideo #${setup.retryCount}")
                    val recorder = setup.outer
                    // Once the encoder release future completes, the next setup step runs as
                    // DeferredCall kind 3 on the recorder's sequential executor.
                    recorder.releaseEncoder().addListener(
                        DeferredCall(setup, setup.request, setup.options, 3),
                        recorder.sequentialExecutor
                    )
                }
            }

            12 -> {
                val sink = payload as VideoSink
                sink.completer.set(null)
            }

            13 -> (payload as IndexStore).indexWorker.start()

            14 -> (payload as PendingResult.CancellablePending).cancel(true)

            15 -> {
                // The referenced element is an optional lambda; when it is null, nothing runs.
                val seekCancelLambda = payload as Ref.ObjectRef<*>
                (seekCancelLambda.element as Function0<*>?)?.invoke()
            }

            16 -> FragmentTransition.setViewVisibility(payload as ArrayList<*>, View.INVISIBLE)

            17 -> {
                val source = payload as AudioInput
                // The branch matches on the state's ordinal. Ordinal 1 moves the source back to
                // CONFIGURED and stops sending, ordinal 2 only logs a warning, and any other
                // ordinal, 0 included, does nothing.
                when (source.state.ordinal) {
                    1 -> {
                        source.setState(AudioInput.AudioState.CONFIGURED)
                        source.stopSending()
                    }

                    2 -> CameraLogger.warn("AudioSource", "AudioSource is released. Calling stop() is a no-op.")
                }
            }

            // Only fails when the handle is missing or of another type.
            18 -> payload as VideoRecorder.RecorderHandle

            19 -> {
                val worker = payload as AudioWorker
                try {
                    worker.stream.start()
                    // getAndSet makes onStarted run only on the first successful start, even if
                    // this kind runs more than once.
                    if (!worker.started.getAndSet(true)) {
                        worker.onStarted()
                    }
                } catch (e: AudioException.AudioTimeout) {
                    // A timeout is rethrown as an unchecked exception out of run().
                    throw RuntimeException(e)
                }
            }

            20 -> com.applovin.impl.sdk.d_2.d(payload as com.applovin.impl.sdk.d_2)

            21 -> com.applovin.impl.sdk.k_2.j(payload as com.applovin.impl.sdk.k_2)

            22 -> (payload as com.google.android.material.timepicker.c_2).h()

            23 -> L_2.b.f(payload as L_2)

            24 -> com.vungle.ads.internal.c_2.a.a(payload as com.vungle.ads.internal.c_2)

            25 -> com.vungle.ads.internal.presenter.g_2.d(payload as com.vungle.ads.internal.presenter.g_2)

            26 -> (payload as SyncHandle).release()

            27 -> (payload as io.appmetrica.analytics.impl.e_2).a()

            28 -> (payload as IconToggle).animateIcon(true)

            else -> {
                // The icon's checked state and the stored popupShowing flag are both set from
                // whether the popup is showing right now.
                val holder = payload as DropdownToggle
                val visible = holder.autoCompleteView.isPopupShowing
                holder.setIconChecked(visible)
                holder.popupShowing = visible
            }
        }
    }
}
