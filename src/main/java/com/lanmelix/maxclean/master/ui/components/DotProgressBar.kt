/*
 * Draws two opposite white quarter-circle arcs and spins them without stopping around the view's
 * center. A looping animator steps an integer angle from 0 to 360 every 1.5 seconds. Each update
 * stores the angle and invalidates the view, and onDraw rotates the canvas by that angle before
 * drawing. onSizeChanged sets the stroke to a tenth of the width and restarts the spin. Attach and
 * detach start and cancel the animator.
 */
package com.lanmelix.maxclean.master.ui.components

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class DotProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var angle = 0
    private var strokeWidth = 0f
    private val paint = Paint().apply {
        isDither = true
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.WHITE
    }

    /**
     * Linear interpolation keeps the speed constant. RESTART jumps from 360 back to 0, which is
     * the same orientation, so the loop shows no visible seam.
     */
    private val animator = ValueAnimator.ofInt(0, 360).apply {
        addUpdateListener { updateRotation(this@DotProgressBar, it) }
        duration = 1500
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attached again at the same size, the view gets no onSizeChanged, so the spin restarts here.
        if (width > 0) animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.apply {
            save()
            // Rotating about the center spins the arcs in place instead of swinging them around
            // the top-left corner.
            rotate(angle.toFloat(), measuredWidth / 2f, measuredHeight / 2f)
            // The oval is inset by half the stroke so the stroke stays inside the bounds: a
            // 100-wide view has a 10 stroke and an oval from 5 to 95. This arc starts at the top
            // (-90) and sweeps clockwise to the right side.
            drawArc(
                RectF(
                    strokeWidth / 2,
                    strokeWidth / 2,
                    measuredWidth - strokeWidth / 2,
                    measuredHeight - strokeWidth / 2
                ),
                -90f,
                90f,
                false,
                paint
            )
            // The second arc runs from the bottom (90) to the left side, directly opposite the
            // first.
            drawArc(
                RectF(
                    strokeWidth / 2,
                    strokeWidth / 2,
                    measuredWidth - strokeWidth / 2,
                    measuredHeight - strokeWidth / 2
                ),
                90f,
                90f,
                false,
                paint
            )
            restore()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        strokeWidth = w / 10f
        paint.strokeWidth = strokeWidth
        // Cancelling first makes start begin again from angle 0, even if the animator is already
        // running.
        animator.cancel()
        animator.start()
    }

    companion object {

        /**
         * The view arrives as an explicit parameter. The value is cast to Int because the animator
         * was built with ofInt.
         */
        private fun updateRotation(progressBar: DotProgressBar, animation: ValueAnimator) {
            progressBar.angle = animation.animatedValue as Int
            progressBar.invalidate()
        }

    }

}
