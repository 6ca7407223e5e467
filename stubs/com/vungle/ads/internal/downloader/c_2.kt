// Stand-in for the Vungle SDK's download request (renamed).
package com.vungle.ads.internal.downloader

open class c_2
