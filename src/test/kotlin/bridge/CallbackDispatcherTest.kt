/*
 * Checks how CallbackDispatcher acts on many kinds of targets, building a new dispatcher through
 * cd for each check and choosing the branch with an integer kind. Message-style cases go through
 * call, which hands d an argument list and a reply callback that captures the reply. It then
 * drains the main looper so that replies posted there have arrived before the result is read.
 * Other cases call the typed entry points directly and inspect the target afterwards, for example
 * a task source, a latch, a completer holder or a view's margins.
 */
package bridge

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContextWrapper
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.util.Rational
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.concurrent.futures.ResolvableFuture
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.ListenableFuture
import com.zipoapps.premiumhelper.ui.splash.WarmSplashActivity
import io.flutter.plugins.firebase.auth.o_2
import io.flutter.plugins.firebase.firestore.g_2
import io.flutter.plugins.imagepicker.*
import io.flutter.plugins.imagepicker.i_2
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs under Robolectric so that framework classes, the main looper and shadows such as
 * shadowOf(activity) work in a plain JVM test.
 */
@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
    /**
     * A dispatcher is never reused between checks; kind defaults to 0 when a case passes none, so
     * cases that need another branch of the same entry point pass it explicitly.
     */
    private fun cd(t: Any?, k: Int = 0) = CallbackDispatcher(t, k)
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns the captured reply when it is a List and an empty list otherwise, so a missing reply
     * and a non-list reply look the same to callers.
     */
    private fun call(target: Any?, kind: Int, vararg args: Any?): List<*> {
        var out: Any? = null
        cd(target, kind).d(arrayListOf(*args), Ca.a_2 { out = it })
        // Replies delivered by a post to the main looper would still be pending here without this
        // idle, and out would read as null.
        shadowOf(Looper.getMainLooper()).idle()
        return out as? List<*> ?: listOf<Any>()
    }

    /**
     * With kind 13, a TaskCompletionSource target must end with the same success flag, exception
     * and result as the finished task passed in; with the default kind, a CountDownLatch target is
     * counted down by any finished task.
     */
    @Test fun thenCopiesOutcomeOrCountsDown() {
        val e = Exception("x")
        // Tasks.forResult and forException return tasks that are already complete, so both outcome
        // branches run with no waiting.
        for (t in listOf(Tasks.forResult<Any?>(5), Tasks.forException<Any?>(e))) {
            val s = TaskCompletionSource<Any?>()
            cd(s, 13).then(t)
            // Pairs are compared so that a wrong copy shows both fields; in the failure case both
            // exceptions must be the same object e, because Exception equality is identity.
            assertEquals(t.isSuccessful to t.exception, s.task.isSuccessful to s.task.exception)
            if (t.isSuccessful) assertEquals(5, s.task.result)
        }
        val latch = CountDownLatch(1)
        cd(latch).then(Tasks.forResult(null))
        // The latch starts at 1, so a count of 0 means it was counted down even though the task's
        // result was null.
        assertEquals(0L, latch.count)
    }

    /**
     * With kind 14, apply(1000) scales by the Rational given to f0.s_2: 3/2 gives 1500, 1/3 gives
     * 333, and a null rational or 2/2 leaves 1000 unchanged.
     */
    @Test fun applyScalesOrHandsOn() {
        for ((r, want) in listOf(Rational(3, 2) to 1500L, Rational(1, 3) to 333L, null to 1000L, Rational(2, 2) to 1000L))
            assertEquals(want, cd(f0.s_2(r), 14).apply(1000L))
        // Kinds 9 and 10 act on the same v4_2 object, which records its calls, so the expected
        // list z then h shows one distinct call from each, in the order applied.
        val ad = com.applovin.impl.v4_2()
        cd(com.applovin.impl.sdk.ad.e_2(), 9).apply(ad)
        cd(com.applovin.impl.sdk.ad.b_2(), 10).apply(ad)
        assertEquals(listOf("z", "h"), ad.calls)
        val manager = app.getSystemService(LocationManager::class.java)
        val fix = Location("gps").apply { latitude = 1.5 }
        // The shadow manager is given a gps fix, and the default-kind apply with provider name
        // "gps" must hand back that fix; the latitude of 1.5 identifies it.
        shadowOf(manager).simulateLocation(fix)
        assertEquals(1.5, (cd(io.appmetrica.analytics.location.impl.r_2("gps")).apply(manager) as Location).latitude, 0.0)
    }

    /**
     * With kind 17 and an identity lambda, f gives back "t". With a Qualified target, f yields a
     * Component whose a field holds the lambda's output for the qualified class, here "String".
     */
    @Test fun returnsAndMakesComponent() {
        assertEquals("t", cd("t", 17).f { it })
        val c = cd(com.google.firebase.components.Qualified(String::class.java)).f { it.simpleName }
        assertEquals("String", (c as com.google.firebase.remoteconfig.RemoteConfigRegistrar.Component).a)
    }

    @Test fun raiseUnregistersTaskThenCancels() {
        val task = com.google.firebase.storage.StorageTask()
        // The task is put in the manager's in-progress set first. The listener records whether the
        // task had already left that set when it fired, so heard proves that removal happens
        // before the cancel listener runs.
        val tasks = com.google.firebase.storage.StorageTaskManager._instance.mInProgressTasks.apply { add(task) }
        var heard = false
        cd(task).raise(com.google.android.gms.tasks.OnCanceledListener { heard = task !in tasks }, null)
        assertTrue(heard)
    }

    /**
     * handle stores the lambda's instance in the component's e and copies the component's g value
     * ("g") into the instance's a; a null instance clears e again.
     */
    @Test fun handleHandsComponentToInstance() {
        val comp = U5.b_2("g")
        val inst = d5.b_2()
        cd(comp).handle { inst }
        assertEquals(inst to "g", comp.e to inst.a)
        cd(comp).handle { null }
        assertEquals(null, comp.e)
    }

    @Test fun attachCompleterHandsItOn() {
        // getFuture runs its resolver synchronously, so c is set before getFuture returns and c!!
        // cannot fail; the resolver's null return is its debug tag.
        fun completer(): Pair<Completer<Any?>, ListenableFuture<*>> {
            var c: Completer<Any?>? = null
            return CallbackToFutureAdapter.getFuture<Any?> { c = it; null }.let { c!! to it }
        }
        val (c, out) = completer()
        val future = ResolvableFuture.create<Any>()
        // For a ListenableFuture target the tag starts with nonCancellationPropagating[. Failing
        // that future with message f then fails out, and out.get wraps the failure in an
        // ExecutionException, which is why the message is read from cause.
        assertTrue((cd(future).attachCompleter(c) as String).startsWith("nonCancellationPropagating["))
        future.setException(Exception("f"))
        assertEquals("f", runCatching { out.get() }.exceptionOrNull()!!.cause!!.message)
        val repo = androidx.camera.core.impl.CameraRepository()
        // Kinds 8 and 15 store the completer on a CameraRepository or in an AtomicReference and
        // return fixed tags; the check after them confirms that both hold the same c.
        assertEquals("CameraRepository-deinit", cd(repo, 8).attachCompleter(c))
        val ref = AtomicReference<Any?>()
        assertEquals("mReleasedFuture", cd(ref, 15).attachCompleter(c))
        assertEquals(c to c, repo.mDeinitCompleter to ref.get())
        val queued = mutableListOf<Runnable>()
        // The session's runnable sink only collects runnables, so the release stays deferred until
        // a queued runnable is run by hand.
        val session = v.r_2 { queued += it }
        val (c2, out2) = completer()
        // Two separate dispatchers get request numbers 0 and then 1, so the counter is kept across
        // dispatcher instances on the same session.
        assertEquals("Release[request=0]", cd(session, 1).attachCompleter(c2))
        assertEquals("Release[request=1]", cd(session, 1).attachCompleter(c2))
        // Running only the first queued runnable makes a single release call and completes c2's
        // future.
        queued[0].run()
        assertEquals(listOf("release"), session.calls)
        assertTrue(out2.isDone)
    }

    /**
     * With kind 2, a URL and a header map, an activity context replies [true] and starts an
     * ACTION_VIEW intent whose com.android.browser.headers bundle carries the headers. A context
     * that cannot find an activity replies [false], and a launcher with no context replies with
     * the NO_CONTEXT code first.
     */
    @Test fun dOpensUrl() {
        val args = arrayOf("https://a.b", mapOf("h" to "v"))
        val act = Robolectric.buildActivity(Activity::class.java).get()
        assertEquals(listOf(true), call(Oa.c_2(act), 2, *args))
        val i = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "v", i.action to i.getBundleExtra("com.android.browser.headers")!!.getString("h"))
        val none = object : ContextWrapper(app) {
            // Throwing from startActivity drives the not-found branch without any activity
            // resolution.
            override fun startActivity(intent: Intent?) = throw ActivityNotFoundException()
        }
        assertEquals(listOf(false), call(Oa.c_2(none), 2, *args))
        assertEquals("NO_CONTEXT", call(Oa.c_2(null), 2, *args)[0])
    }

    @Test fun dAuthCalls() {
        // Kind 18 uses the resolver stored under "r". A matching code 123 replies [[u1]], while a
        // wrong code 9 or an unknown key "no" replies with "unknown" first. Kind 19 sets "de" on
        // the object registered under "i" and replies [null]. Kind 20 replies [[u2]] for a
        // registered app and three elements for an unregistered one.
        io.flutter.plugins.firebase.auth.l_2.c["r"] = com.google.firebase.auth.MultiFactorResolver("u1", "123")
        assertEquals(listOf(listOf("u1")), call(null, 18, "r", o_2.x_2("v", "123"), null))
        for (args in listOf(arrayOf("r", o_2.x_2("v", "9"), null), arrayOf("no", null, null)))
            assertEquals("unknown", call(null, 18, *args)[0])
        val n = e5.N_2()
        io.flutter.plugins.firebase.auth.m_2.a["i"] = n
        assertEquals(listOf(null), call(null, 19, "i", "de"))
        assertEquals("de", n.a)
        io.flutter.plugins.firebase.auth.l_2.e["app"] = com.google.firebase.auth.FirebaseAuth("u2")
        assertEquals(listOf(listOf("u2")), call(null, 20, o_2.b_2("app")))
        assertEquals(3, call(null, 20, o_2.b_2("none")).size)
    }

    @Test fun dRegistersQueryStream() {
        val fs = io.flutter.plugins.firebase.firestore.e_2()
        // Kind 21 with path "c" replies with a name under which fs.c holds the stream handler;
        // with the sixth argument true, that handler's d is INCLUDE. A null path replies
        // invalid_query.
        val name = call(fs, 21, g_2.h_2("app"), "c", false, null, g_2.p_2("none"), true, 0)[0]
        assertEquals(com.google.firebase.firestore.MetadataChanges.INCLUDE, (fs.c[name] as Ka.g_2).d)
        assertEquals("invalid_query", call(fs, 21, g_2.h_2("app"), null, false, null, g_2.p_2(null), false, 1)[0])
    }

    @Test fun dStartsImagePicker() {
        val act = Robolectric.buildActivity(Activity::class.java).get()
        // picker is a lambda so that each case gets a new f_2 over the same activity.
        val picker = { f_2(f_2.State(act,
            d_2(act, ImageResizer()))) }
        for ((opt, want) in listOf(i_2.e_2(false, true, null) to "android.provider.action.PICK_IMAGES:-1:null",
                i_2.e_2(true, true, 5) to "android.provider.action.PICK_IMAGES:5:null",
                i_2.e_2(true, false, null) to "android.intent.action.GET_CONTENT:-1:[video/*, image/*]")) {
            call(picker(), 23, i_2.h_2(null), opt)
            val r = shadowOf(act).nextStartedActivityForResult
            // Packs the action, the max-count extra (-1 when absent) and the MIME list (null when
            // absent) into one string, so one assertion covers them together with request code
            // 2347.
            assertEquals(want to 2347, "${r.intent.action}:${r.intent.getIntExtra("android.provider.extra.PICK_IMAGES_MAX", -1)}:${r.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)?.toList()}" to r.requestCode)
        }
        // A picker built with null replies no_activity; kind 1 on the path provider replies with
        // the app's cache directory.
        assertEquals("no_activity", call(f_2(null), 23, i_2.h_2(null), i_2.e_2(false, true, null))[0])
        assertEquals(app.cacheDir.path, call(io.flutter.plugins.pathprovider.d_2(app), 1)[0])
    }

    @Test fun bResizesAndDelivers() {
        // With max width 10, b replies with a scaled_ copy in the same folder and the original no
        // longer exists. With no size given, it replies with the original path and the file is
        // kept.
        for ((opts, scaled) in listOf(i_2.g_2(10.0, null, 100) to true, i_2.g_2(null, null, 100) to false)) {
            val img = File.createTempFile("img", ".jpg")
            val d = d_2(Activity(), ImageResizer())
            var out: Any? = null
            // l stores the options and a reply holder before b runs, and b answers through that
            // holder's callback.
            d.l(opts, null, l_2(arrayListOf(), Ca.a_2 { out = it }))
            cd(d).b(img.path)
            val want = if (scaled) File(img.parentFile, "scaled_" + img.name).path else img.path
            assertEquals(listOf(want) to !scaled, out to img.exists())
        }
    }

    @Test fun eReportsErrors() {
        val got = mutableListOf<String?>()
        // A three-element reply yields an error with code c, a one-element [null] reply yields
        // null, and a non-list reply yields an error with code channel-error.
        for (reply in listOf(listOf("c", "m", null), listOf(null), "x"))
            cd(Na.d_2.a { got += (it as Na.b_2.c_2?)?.a }).e(reply)
        assertEquals(listOf("c", null, "channel-error"), got)
    }

    @Test fun impressionResultAndInsets() {
        val ad = com.vungle.ads.L_2()
        cd(ad).onImpression(View(app))
        var n = 0
        // Of the two result codes only one triggers the callback, so n ends at 1.
        for (code in listOf(1347566, 1)) cd(O9.c_2 { n++ }).onActivityResult(code)
        assertEquals(listOf("impression") to 1, ad.calls to n)
        val act = Robolectric.buildActivity(WarmSplashActivity::class.java).get()
        // d_4 needs MarginLayoutParams so that the insets handler can set its bottomMargin.
        act.d_4 = View(act).apply { layoutParams = MarginLayoutParams(1, 1) }
        val insets = WindowInsetsCompat(WindowInsetsCompat.Impl(mapOf(2 to Insets(0, 0, 0, 20))))
        // The call is made twice and the margin still equals the dimension plus 20, so the bottom
        // inset of 20 is added to the base dimension and does not pile up on the previous margin.
        repeat(2) { assertTrue(cd(act).onApplyWindowInsets(act.d_4!!, insets) === WindowInsetsCompat.CONSUMED) }
        val m = (act.d_4!!.layoutParams as MarginLayoutParams).bottomMargin
        assertEquals(act.resources.getDimensionPixelSize(com.cysanor.aicaloriecounter.R.dimen.splash_bottom_margin) + 20, m)
    }
}
