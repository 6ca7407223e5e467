// Stand-in for the Vungle SDK's internal impression listener (renamed).
package com.vungle.ads.internal

import android.view.View

class i_2 {
    fun interface b_2 {
        fun onImpression(view: View)
    }
}
