/*
 * Adapts one class to many unrelated callback interfaces: each instance pairs a `target` object
 * with an integer `kind`, and every interface method casts `target` to the type it needs. Methods
 * that serve several callbacks (`then`, `apply`, `f`, `attachCompleter`, `d`) switch on `kind`,
 * and their `else` branch handles every value not listed. The other methods assume a single target
 * type and ignore `kind`. The class keeps no state besides these two fields, so a caller must pair
 * each kind with the right target type, or the cast in that branch throws a ClassCastException.
 */
package bridge

import Q8.u_2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup

import androidx.camera.core.impl.CameraRepository
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.applovin.impl.v4_2
import com.cysanor.aicaloriecounter.R
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.MultiFactorAssertion
import com.google.firebase.auth.MultiFactorResolver
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneMultiFactorAssertion
import com.google.firebase.components.Qualified
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.google.firebase.storage.StorageTask
import com.google.firebase.storage.StorageTaskManager
import com.google.firebase.storage.TaskListenerImpl
import com.vungle.ads.L_2
import com.zipoapps.premiumhelper.ui.splash.WarmSplashActivity

import e5.N_2

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.location.impl.r_2
import io.flutter.plugins.firebase.auth.c0_2
import io.flutter.plugins.firebase.auth.m0_2

import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/**
 * `target` is the object a callback acts on or forwards to, and `kind` picks the branch in methods
 * that serve more than one callback.
 */
class CallbackDispatcher(val target: Any?, val kind: Int) :
        CallbackToFutureAdapter.Resolver<Any?>, Ca.b_2.d_2,
        Ca.b_2.c_2, u_2.b_2, Deferred.DeferredHandler<Any?>, f.b_2, y4.j,
        OnApplyWindowInsetsListener, r.a_2, TaskListenerImpl.OnRaise<Any?, Any?>,
        com.vungle.ads.internal.i_2.b_2, Continuation<Any?, Any?>, Q8.c_2.f_2,
        g5.e_2, io.flutter.plugins.imagepicker.d_2.e_2, FunctionWithThrowable<Any?, Any?> {
    /**
     * Kind 13 copies the finished task's outcome into a TaskCompletionSource, so its task ends the
     * same way as this one. Any other kind counts down a latch, which releases a waiting thread
     * whether the task succeeded or failed. Both branches return null.
     */
    override fun then(task: Task<Any?>): Any? {
        when (this.kind) {
            13 -> {
                val taskCompletionSource = this.target as TaskCompletionSource<Any?>
                if (task.isSuccessful) {
                    taskCompletionSource.setResult(task.result)
                } else {
                    taskCompletionSource.setException(task.exception!!)
                }
                return null
            }
            else -> {
                (this.target as CountDownLatch).countDown()
                return null
            }
        }
    }
    /**
     * Kinds 9 and 10 pass the target and argument to static helpers. Kind 14 rescales a Long
     * duration, and any other kind runs a lookup against the given LocationManager.
     */
    override fun apply(p0: Any?): Any? {
        when (this.kind) {
            9 -> {
                return com.applovin.impl.sdk.ad.b_2.z(this.target as com.applovin.impl.sdk.ad.e_2, p0 as v4_2)
            }
            10 -> {
                return com.applovin.impl.sdk.ad.b_2.h(this.target as com.applovin.impl.sdk.ad.b_2, p0 as v4_2)
            }
            14 -> {
                var duration = p0 as Long
                val rat = (this.target as f0.s_2).r
                // Scale the duration only when a ratio other than 1 is set
                if (rat != null && rat.denominator != rat.numerator) {
                    // A ratio whose numerator equals its denominator is 1 and is skipped. If `rat`
                    // converts to 1.5, a duration of 1000 becomes 1500, and Math.round gives the
                    // nearest Long.
                    duration = Math.round(rat.toDouble() * duration.toDouble())
                }
                return duration
            }
            else -> {
                return r_2.b(this.target as r_2, p0 as LocationManager)
            }
        }
    }
    override fun get(): Any? {
        return (this.target as Y5.r_2).b
    }
    /**
     * The cast is to ArrayList, so a target that is some other List implementation throws here.
     */
    override fun c(): List<*> {
        return this.target as ArrayList<*>
    }
    /**
     * Kind 17 ignores the container and returns the same prebuilt `target` on every call. Other
     * kinds build the component from the container through RemoteConfigRegistrar, using the target
     * as its Qualified key.
     */
    override fun f(container: g5.u_2): Any? {
        when (this.kind) {
            17 -> {
                return this.target
            }
            else -> {
                return RemoteConfigRegistrar.a(this.target as Qualified, container)
            }
        }
    }
    /**
     * The storage task is handed to the task manager's unRegister before the listener hears of the
     * cancellation.
     */
    override fun raise(p0: Any?, p1: Any?) {
        val listener = p0 as OnCanceledListener
        val storageTask = this.target as StorageTask
        StorageTaskManager._instance.unRegister(storageTask)
        listener.onCanceled()
    }
    /**
     * Runs when the deferred dependency becomes available. Locking on the component makes the
     * assignment to `e` and the call that receives `g` one step for any other code that
     * synchronizes on the same object. A null instance is still stored, which clears `e`, and no
     * call is made.
     */
    override fun handle(provider: Provider<Any?>) {
        val component = this.target as U5.b_2
        synchronized(component) {
            val instance = provider.get() as d5.b_2?
            component.e = instance
            if (instance != null) {
                instance.c(component.g)
            }
        }
    }
    /**
     * The returned string is the debug label of the future that the adapter creates, and the
     * completer finishes that future later.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (this.kind) {
            0 -> {
                val future = this.target as ListenableFuture<*>
                i_2.h(false, future, completer, Za.c_2.v())
                return "nonCancellationPropagating[" + future + "]"
            }
            8 -> {
                val repository = this.target as CameraRepository
                // The completer is stored under the cameras lock so that code holding the same
                // lock sees either no completer or the new one.
                synchronized(repository.mCamerasLock) {
                    repository.mDeinitCompleter = completer
                    return "CameraRepository-deinit"
                }
            }
            15 -> {
                (this.target as AtomicReference<Any?>).set(completer)
                return "mReleasedFuture"
            }
            else -> {
                val session = this.target as v.r_2
                // The completer is handed to a task on the session's executor, so this method
                // returns before the release runs.
                session.d.execute(v.o_2(session, completer, 0))
                // getAndIncrement returns the value before adding one, so each call gets a
                // different request number in its label.
                return "Release[request=" + session.o_4.getAndIncrement() + "]"
            }
        }
    }
    /**
     * Handles a platform-channel message. `p0` is the list of arguments from the Dart side, and
     * `reply` gets either a list that wraps the result or the error list built by the plugin's
     * helper.
     */
    override fun d(p0: Any?, reply: Ca.a_2) {
        when (this.kind) {
            2 -> {
                val urlLauncher = this.target as Oa.c_2
                var wrapped = ArrayList<Any?>()
                val args: ArrayList<Any?> = p0 as ArrayList<Any?>
                val url = args.get(0) as String?
                val headers = args.get(1) as Map<String, String>?

                try {
                    // With no context set, the plugin's own error is thrown, and the catch below
                    // turns it into an error reply.
                    if (urlLauncher.c == null) {
                        throw Oa.a_2.b_2()
                    }
                    val intent =
                            Intent("android.intent.action.VIEW")
                                    .setData(Uri.parse(url))
                                    .putExtra(
                                            "com.android.browser.headers", Oa.c_2.c(headers)
                                    )
                    // When no activity can handle the URL, the reply reports false instead of an
                    // error, so the caller can tell it apart from other failures.
                    val success: Boolean = try {
                        urlLauncher.c.startActivity(intent)
                        true
                    } catch (e: ActivityNotFoundException) {
                        false
                    }
                    wrapped.add(0, success)
                } catch (exception: Throwable) {
                    wrapped = Oa.a_2.a(exception)
                }
                reply.e(wrapped)
            }

            18 -> {
                val wrapped: ArrayList<Any?> = ArrayList()
                val args: ArrayList<Any?> = p0 as ArrayList<Any?>
                val arg_resolverId = args.get(0) as String?
                val arg_multiFactorInfo = args[1] as io.flutter.plugins.firebase.auth.o_2.x_2?
                val arg_assertionId = args.get(2) as String?
                val result = c0_2(wrapped, reply)

                // Resolvers are stored in a map by id. An unknown id ends in a "Resolver not
                // found" error and nothing else is tried.
                val resolver = io.flutter.plugins.firebase.auth.l_2.c[arg_resolverId] as MultiFactorResolver?
                if (resolver == null) {
                    result.a(io.flutter.plugins.firebase.auth.h_2.c(Exception("Resolver not found")))
                } else {
                    val assertion: MultiFactorAssertion?
                    if (arg_multiFactorInfo != null) {
                        val credential = PhoneAuthCredential.r1(arg_multiFactorInfo.a, arg_multiFactorInfo.b)
                        Preconditions.checkNotNull(credential)
                        assertion = PhoneMultiFactorAssertion(credential)
                    } else {
                        assertion = io.flutter.plugins.firebase.auth.l_2.d[arg_assertionId] as MultiFactorAssertion?
                    }
                    // The result reaches Dart only when the sign-in task finishes, through the
                    // listener that wraps `result`.
                    resolver.resolveSignIn(assertion).addOnCompleteListener(io.flutter.plugins.firebase.auth.c_2(result, 5))
                }
            }

            19 -> {
                val wrapped: ArrayList<Any?> = ArrayList()
                val args: ArrayList<Any?> = p0 as ArrayList<Any?>
                val arg_instanceId = args.get(0) as String?
                val arg_value = args.get(1) as String?
                (io.flutter.plugins.firebase.auth.m_2.a[arg_instanceId] as N_2).i(arg_value)
                wrapped.add(0, null)
                reply.e(wrapped)
            }

            20 -> {
                val wrapped: ArrayList<Any?> = ArrayList()
                val args: ArrayList<Any?> = p0 as ArrayList<Any?>
                val arg_app =
                    args.get(
                        0
                    ) as io.flutter.plugins.firebase.auth.o_2.b_2

                val auth: FirebaseAuth
                // A FirebaseException while getting the auth instance is sent as an error reply,
                // and the method returns before the current user is read.
                try {
                    auth =
                        io.flutter.plugins.firebase.auth.l_2.c(arg_app)
                } catch (e: FirebaseException) {
                    reply.e(io.flutter.plugins.firebase.auth.o_2.a(e))
                    return
                }
                wrapped.add(0, m0_2.d(auth.currentUser))
                reply.e(wrapped)
            }

            21 -> {
                val wrapped: ArrayList<Any?> = ArrayList()
                val args: ArrayList<Any?> = p0 as ArrayList<Any?>
                val arg_app = args.get(0) as io.flutter.plugins.firebase.firestore.g_2.h_2?
                val arg_path = args.get(1) as String?
                val arg_isCollectionGroup = args.get(2) as Boolean?
                val arg_parameters = args.get(3) as io.flutter.plugins.firebase.firestore.g_2.q_2?
                val arg_options = args.get(4) as io.flutter.plugins.firebase.firestore.g_2.p_2
                val arg_includeMetadataChanges = args.get(5) as Boolean
                // The integer argument is an ordinal into the enum's values, so an index out of
                // range throws here.
                val arg_source = io.flutter.plugins.firebase.firestore.g_2.j.values()[args.get(6) as Int]
                val firestorePlugin = this.target as io.flutter.plugins.firebase.firestore.e_2
                val query = La.b_2.f(
                    io.flutter.plugins.firebase.firestore.e_2.a(arg_app),
                    arg_path,
                    arg_isCollectionGroup,
                    arg_parameters
                )
                // A null query means the arguments could not be turned into a query, and the
                // caller gets the "invalid_query" error.
                if (query == null) {
                    reply.e(
                        io.flutter.plugins.firebase.firestore.g_2.a(
                            io.flutter.plugins.firebase.firestore.g_2.i_2(
                                "invalid_query",
                                null,
                                "An error occurred while parsing query arguments, see native logs for more information. Please report this issue."
                            )
                        )
                    )
                } else {
                    val serverTimestampBehavior = La.b_2.d(arg_options.b)
                    val source = La.b_2.c(arg_source)
                    // The stream handler is fully set up with the query, metadata mode, timestamp
                    // behavior and source before it is registered. The reply carries the value
                    // that `d` returns for the registration.
                    val streamHandler = Ka.g_2()
                    streamHandler.c = query
                    streamHandler.d = if (arg_includeMetadataChanges) MetadataChanges.INCLUDE else MetadataChanges.EXCLUDE
                    streamHandler.e = serverTimestampBehavior
                    streamHandler.f = source
                    wrapped.add(0, firestorePlugin.d("plugins.flutter.io/firebase_firestore/query", streamHandler))
                    reply.e(wrapped)
                }
            }

            23 -> {
                val wrapped: ArrayList<Any?> = ArrayList()
                val args: ArrayList<Any?> = p0 as ArrayList<Any?>
                val arg_request =
                    args.get(
                        0
                    ) as io.flutter.plugins.imagepicker.i_2.h_2
                val arg_option =
                    args.get(
                        1
                    ) as io.flutter.plugins.imagepicker.i_2.e_2
                val result = io.flutter.plugins.imagepicker.l_2(wrapped, reply)
                val activityState = (this.target as io.flutter.plugins.imagepicker.f_2).c
                val delegate: io.flutter.plugins.imagepicker.d_2? =
                    if (activityState != null && activityState.b != null) activityState.c else null
                if (delegate == null) {
                    result.b(
                        io.flutter.plugins.imagepicker.i_2.d_2(
                            "no_activity",
                            "image_picker plugin requires a foreground activity."
                        )
                    )
                } else if (!delegate.l(arg_request.a, null, result)) {
                    io.flutter.plugins.imagepicker.d_2.b(result)
                } else {
                    val usePhotoPicker: Boolean = arg_option.b
                    val activity = delegate.c
                    val intent: Intent
                    // The photo-picker path chooses between a multi-select contract, with a
                    // maximum item count taken from the options, and a single-select contract.
                    // Both use the same media type.
                    if (usePhotoPicker) {
                        val allowMultiple: Boolean = arg_option.a
                        val mediaType = g.c_2.b_2.a
                        if (allowMultiple) {
                            val maxItems = io.flutter.plugins.imagepicker.g_2.a(arg_option)
                            val contract = g.b_2(maxItems)
                            val pickRequest = f.k_2()
                            pickRequest.a = mediaType
                            intent = contract.a(activity, pickRequest)
                        } else {
                            val contract = g.c_2()
                            val pickRequest = f.k_2()
                            pickRequest.a = mediaType
                            intent = contract.a(activity, pickRequest)
                        }
                    } else {
                        intent = Intent("android.intent.action.GET_CONTENT")
                        intent.setType("*/*")
                        intent.putExtra("android.intent.extra.MIME_TYPES", arrayOf("video/*", "image/*"))
                        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", arg_option.a)
                    }
                    // The picked media arrives later through the activity result that carries this
                    // request code, not through this method.
                    activity.startActivityForResult(intent, 2347)
                }
            }
            else -> {
                // Replies with the path of the cache directory. Any exception while reading it
                // becomes the plugin's error list.
                val pathProvider = this.target as io.flutter.plugins.pathprovider.d_2
                var pigeonResult: ArrayList<Any?> = ArrayList()
                try {
                    val output = pathProvider.b.cacheDir.path
                    pigeonResult.add(0, output)
                } catch (exception: Throwable) {
                    pigeonResult = io.flutter.plugins.pathprovider.a_2.a(exception)
                }
                reply.e(pigeonResult)
            }
        }
    }
    /**
     * The pending options are read while holding the delegate's lock, and the resize runs after
     * the lock is released.
     */
    override fun b(imagePath: String) {
            val delegate = this.target as io.flutter.plugins.imagepicker.d_2
            val options: io.flutter.plugins.imagepicker.i_2.g_2? = synchronized(delegate.m) {
                val pending = delegate.l
                if (pending != null) pending.a else null
            }
            // With no pending options, the original path is passed on unchanged.
            if (options != null) {
                val maxWidth = options.a
                val maxHeight = options.b
                val imageQuality = options.c.toInt()
                val path = delegate.d.a(imagePath, maxWidth, maxHeight, imageQuality)
                // The original file is deleted only when the resize produced a different file. If
                // the resize returns null or the same path, the original is kept.
                if (path != null && path != imagePath) {
                    File(imagePath).delete()
                }

                delegate.e(path)
                return
            }
            delegate.e(imagePath)
    }
    /**
     * Receives the Dart side's reply to a quick-action launch. A list with more than one element
     * is an error built from its first three entries, and a shorter list means success, reported
     * as null. A value that is not a list means the channel could not be reached.
     */
    override fun e(p0: Any?) {
        val isList = p0 is List<*>
        val callback = this.target as Na.d_2.a
        if (isList) {
            val error = p0 as List<*>
            if (error.size > 1) {
                    callback.a(
                            Na.b_2.c_2(
                                    error[0] as String?,
                                    error[1] as String?,
                                    error[2]
                            )
                    )
            } else {
                callback.a(null)
            }
        } else {
                callback.a(
                        Na.b_2.c_2(
                                "channel-error",
                                "Unable to establish connection on channel: dev.flutter.pigeon.quick_actions_android.AndroidQuickActionsFlutterApi.launchAction.",
                                ""
                        )
                )
        }
    }
    override fun onImpression(view: View) {
        L_2.d(this.target as L_2, view)
    }
    /**
     * Only that one result value triggers the callback, and any other value is ignored.
     */
    override fun onActivityResult(p0: Any?) {
        if ((p0 as Int) == 1347566) (this.target as O9.c_2).invoke()
    }
    /**
     * Places the splash screen's bottom view above the system bars by adding their bottom inset to
     * the base margin. For example, a 48 px base and a 24 px navigation bar give a 72 px margin.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val activity = this.target as WarmSplashActivity
        val bottomView = activity.d_4

        if (bottomView != null) {
            val layoutParams =
                    bottomView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin =
                    activity.getResources()
                            .getDimensionPixelSize(R.dimen.splash_bottom_margin) +
                            insets.bottom
            // Assigning the params again makes the view pick up the new margin and lay itself out
            // again.
            bottomView.layoutParams = layoutParams
        }
        // Returning CONSUMED stops these insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }
}
