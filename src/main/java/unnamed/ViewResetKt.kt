/*
 * Returns a view to an untransformed state: full opacity, unit scale, no translation or rotation,
 * the pivot at its centre, and the animator's interpolator and delay cleared.
 */
package unnamed

import android.view.View

object ViewResetKt {
    @JvmStatic
    fun resetView(view: View) {
        view.alpha = 1f
        view.scaleX = 1f
        view.scaleY = 1f
        view.translationX = 0.0f
        view.translationY = 0.0f
        view.rotation = 0.0f
        view.rotationX = 0.0f
        view.rotationY = 0.0f
        // Uses the measured size, so before a measure pass both pivots are zero and sit at the
        // top-left.
        view.pivotY = view.measuredHeight / 2f
        view.pivotX = view.measuredWidth / 2f
        view.animate().setInterpolator(null).startDelay = 0
    }
}
