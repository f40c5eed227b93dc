// Stand-in for Spotlight's Utils (not served here): dp to px with the system display metrics.
package com.wooplr.spotlight.utils

import android.content.res.Resources
import kotlin.math.roundToInt

object Utils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
