package unnamed

import android.content.Context
import android.util.TypedValue

object Dimens {
    /**
     * Converts dp to whole pixels for the screen density of the context.
     */
    @JvmStatic
    fun dp(context: Context, dp: Int): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
}
