// Stand-in for androidx fragment transition helpers (renamed): records the view lists and visibility it is handed.
package androidx.fragment.app

object D_2 : standin.Calls() {
    @JvmStatic fun c(views: ArrayList<*>, visibility: Int) { calls += "c $views $visibility" }
}
