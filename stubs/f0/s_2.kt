// Stand-in for a media timing holder of an outside library (renamed): its speed ratio.
package f0

import android.util.Rational

class s_2(@JvmField val r: Rational?)
