package unnamed

import android.view.View

object ViewResetKt {
    @JvmStatic
    fun resetView(v: View) {
        v.alpha = 1f
        v.scaleX = 1f
        v.scaleY = 1f
        v.translationX = 0.0f
        v.translationY = 0.0f
        v.rotation = 0.0f
        v.rotationX = 0.0f
        v.rotationY = 0.0f
        // The pivot comes from the measured size, so it is 0 before the first measure.
        v.pivotY = v.measuredHeight / 2f
        v.pivotX = v.measuredWidth / 2f
        // Clears the interpolator and start delay, so a reused view does not keep them.
        v.animate().setInterpolator(null).startDelay = 0
    }
}
