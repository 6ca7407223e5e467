// Stand-in for the Vungle SDK's ad loader (renamed): records what it is handed.
package com.vungle.ads.internal.load

open class c_2 : standin.Calls()

object `c_2$c` {
    @JvmStatic fun b(loader: c_2, download: com.vungle.ads.internal.downloader.c_2) { loader.calls += "b" }
}
