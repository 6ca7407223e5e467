// Stand-in for WorkManager's ListenableWorker.Result and Logger (renamed): a_3() failure, b_2() retry; the logger records.
package androidx.work

open class l_2 {
    class Failure : l_2()

    object a_2 {
        @JvmStatic fun a_3(): l_2 = Failure()

        @JvmStatic fun b_2(): l_2 = app.futures.FutureImpl.RetryResult()
    }
}

open class m_2 : standin.Calls() {
    fun a(tag: String, message: String) { calls += message }

    fun b(tag: String, message: String, error: Throwable) { calls += message }

    fun c(tag: String, message: String) { calls += message }

    companion object {
        private val logger = m_2()

        @JvmStatic fun e() = logger
    }
}
