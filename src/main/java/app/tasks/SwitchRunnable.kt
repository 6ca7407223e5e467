/*
 * Runs one deferred action, chosen by an integer kind, on a non-null payload that each branch
 * casts to its expected type, so a mismatched pair fails at the cast. Some branches build new
 * SwitchRunnable instances with other kinds: kind 8 runs kind 10 inside a persistence transaction,
 * and kind 9 reschedules itself so that index backfill keeps repeating. Other branches hand off
 * crash-report handling, delegate a constraint-tracking worker, close cache entries, cancel
 * pending source tasks, dispatch process lifecycle events, restart a stream after backoff and show
 * the soft keyboard. Kinds outside 0 to 28 fall to the last branch.
 */
package app.tasks

import app.callbacks.PairRunnable
import app.camera.CameraSession
import app.check.Checks
import app.compat.ContextHelper
import app.constraints.ConstraintsMonitor
import app.constraints.ConstraintsTracker
import app.crash.CrashReporter
import app.delegation.WorkLogTag
import app.dispatch.ResultSink
import app.executors.WorkDelegateListener
import app.futures.FutureImpl
import app.local.DocumentBackfiller
import app.local.IndexStore
import app.relay.RelayRunnable
import app.remote.StreamBackoff
import app.remote.StreamState
import app.store.StoreClient
import app.streams.SourceEntry
import app.suppliers.BackfillCallback
import app.surface.CacheEntry
import app.util.DebugLog
import app.util.WorkQueue
import app.workimpl.WorkManagerCore
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.applovin.impl.b8_2
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.d0_2
import com.applovin.impl.e3_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q5_2
import com.applovin.impl.s3_2
import com.applovin.impl.v1_2
import com.applovin.impl.z0_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.carousel.CarouselLayoutManager
import com.vungle.ads.u_2
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class SwitchRunnable(val payload: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (payload as androidx.camera.core.g_2).e()

            1 -> {
                // The source completes with null only after both controller calls return without
                // throwing; any exception goes to setException instead.
                val source = payload as TaskCompletionSource<Void?>
                try {
                    val controller = CrashReporter.getInstance().core.controller
                    // trySetResult does not throw if that task has already been completed.
                    controller.reportActionProvided.trySetResult(true)
                    controller.unsentReportsHandled.getTask()
                    source.setResult(null)
                } catch (e: Exception) {
                    source.setException(e)
                }
            }

            2 -> (payload as ScheduledFuture<*>).cancel(true)

            3 -> {
                val worker = payload as ConstraintTrackingWorker
                // If the worker's future already holds a retry result, the worker returns at once
                // and changes nothing.
                if (worker.e.value is FutureImpl.RetryResult) return
                val delegateClassName = worker.inputData.h("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                val logger = androidx.work.m_2.e()
                // A missing or empty delegate class name settles the worker's future right away,
                // and no delegate is created.
                if (delegateClassName == null || delegateClassName.length == 0) {
                    logger.c(WorkLogTag.TAG, "No worker to delegate to.")
                    worker.e.set(androidx.work.l_2.a_2.a_3())
                    return
                }
                // The factory may return null, and that case settles the future the same way as a
                // missing name.
                worker.f = worker.workerFactory.a(worker.applicationContext, delegateClassName, worker.b)
                if (worker.f == null) {
                    logger.a(WorkLogTag.TAG, "No worker to delegate to.")
                    worker.e.set(androidx.work.l_2.a_2.a_3())
                    return
                }
                val workManagerImpl = WorkManagerCore.getInstance(worker.applicationContext)
                val workSpecDao = workManagerImpl.database.workSpecDao()
                val workSpecId = worker.id.toString()
                // The work spec is looked up by this worker's id; if there is none, the future is
                // settled and constraint tracking never starts.
                val workSpec = workSpecDao.getWorkSpec(workSpecId)
                if (workSpec == null) {
                    worker.e.set(androidx.work.l_2.a_2.a_3())
                    return
                }
                val trackers = workManagerImpl.trackers
                val constraintsTracker = ConstraintsTracker(trackers)
                val taskCoroutineDispatcher = workManagerImpl.workTaskExecutor.getTaskCoroutineDispatcher()
                val constraintsMonitor = ConstraintsMonitor.listen(constraintsTracker, workSpec, taskCoroutineDispatcher, worker)
                // The RelayRunnable kind 6 listener is attached to the worker's future, so it runs
                // whenever that future completes, whichever path completes it.
                worker.e.addListener(RelayRunnable(constraintsMonitor, 6), WorkDelegateListener())
                // Constraints are checked once before the delegate starts. If they are unmet, the
                // future is set to the outcome that the log calls a retry.
                if (!constraintsTracker.areAllConstraintsMet(workSpec)) {
                    logger.a(WorkLogTag.TAG, "Constraints not met for delegate $delegateClassName. Requesting retry.")
                    worker.e.set(androidx.work.l_2.a_2.b_2())
                    return
                }
                logger.a(WorkLogTag.TAG, "Constraints met for delegate $delegateClassName")
                try {
                    // f was checked for null above on this same path.
                    val delegateFuture = worker.f!!.startWork()
                    // PairRunnable kind 11 handles the delegate's result on the worker's
                    // background executor.
                    delegateFuture.addListener(PairRunnable(11, worker, delegateFuture), worker.backgroundExecutor)
                } catch (e: Throwable) {
                    logger.b(WorkLogTag.TAG, "Delegated worker $delegateClassName threw exception in startWork.", e)
                    // The d flag is read under lock c. When it is set, the log reports unmet
                    // constraints and the retry outcome is used; otherwise the other outcome is
                    // used.
                    synchronized(worker.c) {
                        if (worker.d) {
                            logger.a(WorkLogTag.TAG, "Constraints were unmet, Retrying.")
                            worker.e.set(androidx.work.l_2.a_2.b_2())
                        } else {
                            worker.e.set(androidx.work.l_2.a_2.a_3())
                        }
                    }
                }
            }

            4 -> (payload as CarouselLayoutManager).w1()

            5 -> (payload as ResultSink).deliver()

            6 -> {
                val holder = payload as CacheEntry.CacheEntryValue
                // The close listener is always notified, but the entry itself is closed only when
                // no consumer holds it.
                holder.closeListener?.onClosed()
                if (holder.consumer == null) {
                    holder.entry.close()
                }
            }

            7 -> {
                val entry = payload as SourceEntry
                entry.handle?.let { handle ->
                    if (!handle.task.isCancelled && !handle.task.hasStarted) {
                        handle.cancel()
                    }
                }
                entry.pendingTask = null
            }

            8 -> {
                val localStore = (payload as StoreClient).localStore
                // Kind 10 casts its payload to IndexStore, so this local store has to be an
                // IndexStore for the transaction to succeed.
                localStore.persistence.runTransaction("Delete All Indexes", SwitchRunnable(localStore, 10))
            }

            9 -> {
                val task = payload as DocumentBackfiller.BackfillTask
                val indexBackfiller = task.outer
                // The transaction result is cast to Int, which is the number of documents written.
                val documentsWritten = indexBackfiller.persistence.runTransactionForResult("Backfill Indexes", BackfillCallback(indexBackfiller, 4)) as Int
                DebugLog.debug("IndexBackfiller", "Documents written: %s", documentsWritten)
                // Each run schedules the next one after regularDelayMs and keeps the handle in
                // scheduledTask.
                task.scheduledTask = task.queue.enqueueAfterDelay(WorkQueue.DelayType.INDEX_BACKFILL, DocumentBackfiller.regularDelayMs, SwitchRunnable(task, 9))
            }

            10 -> {
                val indexManager = payload as IndexStore
                indexManager.indexes.deleteAllIndexes()
            }

            // This executor has no core threads, at most one thread and an unbounded queue, so the
            // RelayRunnable runs on a new background thread rather than on the caller's thread.
            11 -> ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
                .execute(RelayRunnable(payload as Context, 10))

            12 -> {
                val view = payload as ContentLoadingProgressBar
                System.currentTimeMillis()
                // The progress bar is made visible directly.
                view.visibility = View.VISIBLE
            }

            // The same view supplies the context and receives the keyboard.
            13 -> (ContextHelper.getSystemService(
                (payload as View).context,
                InputMethodManager::class.java) as InputMethodManager).showSoftInput(payload, InputMethodManager.SHOW_IMPLICIT)

            14 -> {
                val callback = payload as CameraSession.SessionCallback
                // Opening is retried only from PENDING_OPEN or OPENING_WITH_ERROR, and tryOpen is
                // passed false.
                if (callback.outer.state == CameraSession.SessionState.PENDING_OPEN ||
                    callback.outer.state == CameraSession.SessionState.OPENING_WITH_ERROR) {
                    callback.outer.tryOpen(false)
                }
            }

            15 -> {
                val owner = payload as ProcessLifecycleOwner
                // ON_PAUSE is dispatched before ON_STOP in the same pass. ON_STOP also requires
                // startedCounter to be 0 and pauseSent to be set.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // For example, with resumedCounter 0 and startedCounter 1, only ON_PAUSE is
                // dispatched; with both counters at 0, ON_PAUSE and then ON_STOP are dispatched.
                if (owner.startedCounter == 0) {
                    if (owner.pauseSent) {
                        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                        owner.stopSent = true
                    }
                }
            }

            16 -> {
                val backoff = payload as StreamBackoff
                // The stream must still be in backoff when this runs, and it is set back to
                // Initial before start so that start begins from a fresh state.
                Checks.hardAssert(backoff.state == StreamState.Backoff, "State should still be backoff but was %s", backoff.state)
                backoff.state = StreamState.Initial
                backoff.start()
                Checks.hardAssert(backoff.isStarted(), "Stream should have started")
            }

            17 -> b8_2.e(payload as WebView)

            18 -> MessagingServiceImpl.d(payload as CommunicatorMessageImpl)

            19 -> d0_2.i(payload as d0_2)

            // The adapter is told that its whole data set changed.
            20 -> (payload as e3_2).notifyDataSetChanged()

            21 -> MaxFullscreenAdImpl.b_2.d(payload as MaxFullscreenAdImpl.b_2)

            22 -> q5_2.e(payload as q5_2)

            23 -> s3_2.c(payload as s3_2)

            24 -> com.applovin.impl.sdk.f_2.a(payload as com.applovin.impl.sdk.f_2)

            25 -> com.applovin.impl.sdk.k_2.l(payload as com.applovin.impl.sdk.k_2)

            26 -> com.applovin.impl.sdk.network.b_2.d(payload as com.applovin.impl.sdk.network.b_2)

            27 -> v1_2.D(payload as v1_2)

            28 -> z0_2.f(payload as z0_2)

            else -> u_2.a.c(payload as u_2)
        }
    }
}
