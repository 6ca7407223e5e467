/*
 * Exercises PigeonMessageHandler and DispatchHandler, imported as P and D, across their kinds:
 * channel replies, component registrars, device type, apply transforms, reply decoding and small
 * helpers. Each handler is built with a kind number, and the assertions show which kinds share
 * behavior.
 */
package app.dispatch

import android.content.*
import android.database.MatrixCursor
import app.channel.PigeonMessageHandler as P
import app.dispatch.DispatchHandler as D
import com.applovin.impl.v4_2
import com.google.firebase.abt.component.AbtComponent
import com.google.firebase.datatransport.TransportFactory
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class HandlersTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test fun premiumReplies() {
        val got = mutableListOf<Any?>()
        P(0).onMessage(null) { got += it }
        for (k in listOf(24, 0)) D(k).d(null) { got += it }
        // Message kind 0 and dispatch kind 24 reply [null] for calls with no value, and dispatch
        // kind 0 replies [false].
        assertEquals(listOf(listOf(null), listOf(null), listOf(false)), got)
        // The calls above also leave this singleton's ignoreNextAppStart flag and its n.g flag
        // set.
        with(com.zipoapps.premiumhelper.d_2.a_2.a()) { assertTrue(ignoreNextAppStart && n.g) }
    }

    @Test fun registrarsAndDevice() {
        // The container answers only Context lookups, with the test application.
        val c = g5.u_2 { if (it == Context::class.java) app else null }
        assertSame(app, (P(0).create(c) as TransportFactory).context)
        assertSame(app, (D(17).f(c) as TransportFactory).context)
        assertSame(app, (D(0).f(c) as AbtComponent).context)
        assertEquals("", D(0).g(app))
        // Features are switched on cumulatively and never off, so each row also proves precedence:
        // automotive beats embedded, watch beats both, television beats all.
        for ((f, n) in "embedded embedded automotive auto watch watch television tv".split(" ").chunked(2)) {
            Shadows.shadowOf(app.packageManager).setSystemFeature("android.hardware.type.$f", true)
            assertEquals(n, D(0).g(app))
        }
        // extract gives minSdkVersion as text, and an empty string when there is no
        // ApplicationInfo.
        for ((i, s) in listOf(android.content.pm.ApplicationInfo().apply { minSdkVersion = 21 } to "21", null to ""))
            assertEquals(s, P(0).extract(object : ContextWrapper(app) { override fun getApplicationInfo() = i }))
    }

    @Test fun applyKinds() {
        for ((f, call) in listOf(P(0)::apply to "x", D(26)::apply to "h", D(27)::apply to "v", D(28)::apply to "I", D(0)::apply to "u"))
            // Each apply returns the same object and records exactly one call letter for its kind.
            v4_2().let { assertSame(it, f(it)); assertEquals(listOf(call), it.calls) }
        assertSame(app, D(15).apply(app))
        val c = MatrixCursor(arrayOf("a", "b", "c", "d"))
        c.addRow(arrayOf(1, "cct", 2, "BQ=="))
        c.addRow(arrayOf(2, "log", 0, null))
        // Kind 4 gives true for the two-row cursor and false for the empty one-column cursor.
        assertEquals(listOf(true, false), listOf(c, MatrixCursor(arrayOf("a"))).map { D(4).apply(it) })
        val l = D(3).apply(c) as List<y3.r_2>
        // Kind 3 maps each row to backend name, priority and extras: priority 2 reads as HIGHEST
        // and 0 as DEFAULT, and a null fourth column gives null extras.
        assertEquals("[cct HIGHEST [5], log DEFAULT null]", l.map { "${it.backendName} ${it.priority} ${it.extras?.toList()}" }.toString())
    }

    @Test fun repliesPredicatesHelpers() {
        val got = mutableListOf<String?>()
        val cb = { r: Result<Unit> -> got += (r.exceptionOrNull() as shared.ChannelError?)?.code ?: "ok" }
        // For each of the 14 kinds, P and D alternate on an error list, a one-element list and a
        // non-list, giving c, c, ok, ok, channel-error, channel-error.
        for (k in 7..20) for (r in listOf(listOf("c", "m", null), listOf(null), "x")) { P(cb, k).onReply(r); D(cb, k).e(r) }
        assertEquals(List(14) { listOf("c", "c", "ok", "ok", "channel-error", "channel-error") }.flatten(), got)
        assertThrows(ClassCastException::class.java) { P(8).onReply(listOf(1, "m", null)) }
        assertThrows(ClassCastException::class.java) { D(13).e(listOf("c", 2, null)) }
        val v = android.view.View(app).apply { isFocusable = true; isFocusableInTouchMode = true }
        assertFalse(D(0).a(v))
        v.requestFocus()
        assertTrue(D(0).a(v))
        // Both predicates reject the empty string and accept "a".
        assertEquals(listOf(false, false, true, true), listOf("", "a").flatMap { listOf(D(0).i(it), P(0).test(it)) })
        assertThrows(AssertionError::class.java) { D(0).c() }
        // Only shows that a bundle with this RESULT value is accepted without throwing.
        D(0).handleResult(android.os.Bundle().apply { putInt("RESULT", 13627834) })
        // 7 / 2 truncates to 3, times 3 is 9, plus 1 is 10.
        assertEquals(10, P.divideMultiplyAdd(7, 2, 3, 1))
        // Two characters go from the front and one from the end: "abcdef" loses "ab" and "f",
        // leaving "cde".
        assertEquals("cde", D.dropEnds(1, 2, "abcdef"))
    }
}
