/*
 * Clips a plain View's entire drawing, background included, to a shape with a curved top edge. The
 * curve height comes from an XML attribute. onSizeChanged builds the path, and draw clips to it
 * before super.draw, so the path must exist before the first draw.
 */
package com.lanmelix.maxclean.master.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import com.lanmelix.maxclean.master.R

class MaxTopRoundLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var cornerRadius = 0f

    private lateinit var path: Path

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.MaxTopRoundLayout).apply {
                cornerRadius = getDimension(R.styleable.MaxTopRoundLayout_topCurveRadius, 0f)
            }.recycle()
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.clipPath(path)
        super.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path = Path().apply {
            val height = h.toFloat()
            val width = w.toFloat()

            // The outline goes down the left side, across the bottom and up the right side, then
            // closes with a quadratic curve whose control point is at top center. Example: width
            // 200 and radius 40 curve from (200,40) toward (100,0) and back to (0,40), peaking at
            // y = 20.
            moveTo(0f, cornerRadius)
            lineTo(0f, height)
            lineTo(width, height)
            lineTo(width, cornerRadius)
            quadTo(width / 2f, 0f, 0f, cornerRadius)
        }
    }

}
