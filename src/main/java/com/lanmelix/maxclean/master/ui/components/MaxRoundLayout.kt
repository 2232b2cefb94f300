/*
 * Clips a FrameLayout's children to a rectangle whose four corners can each have a different
 * radius. The init block reads the radii from XML attributes, and all stay 0 when no attributes
 * are given. onSizeChanged builds a rounded-rectangle path at the current size, and dispatchDraw
 * clips to that path while the children draw. The path is lateinit, so dispatchDraw depends on
 * onSizeChanged having run first.
 */
package com.lanmelix.maxclean.master.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import com.lanmelix.maxclean.master.R

class MaxRoundLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var cornerTopLeft = 0f
    private var cornerTopRight = 0f
    private var cornerBottomLeft = 0f
    private var cornerBottomRight = 0f

    private lateinit var path: Path

    init {
        if (attrs != null) {
            // apply hands back the TypedArray itself, so recycle can be chained once all four
            // values are read.
            context.obtainStyledAttributes(attrs, R.styleable.MaxRoundLayout).apply {
                cornerTopLeft = getDimension(R.styleable.MaxRoundLayout_roundTopLeft, 0f)
                cornerTopRight = getDimension(R.styleable.MaxRoundLayout_roundTopRight, 0f)
                cornerBottomLeft = getDimension(R.styleable.MaxRoundLayout_roundBottomLeft, 0f)
                cornerBottomRight = getDimension(R.styleable.MaxRoundLayout_roundBottomRight, 0f)
            }.recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // save and restore confine the clip to the children's drawing only.
        canvas.save()
        canvas.clipPath(path)

        super.dispatchDraw(canvas)

        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path = Path().apply {
            addRoundRect(
                RectF(
                    0f,
                    0f,
                    w.toFloat(),
                    h.toFloat()
                ),
                FloatArray(8).apply {
                    this[0] = cornerTopLeft
                    this[1] = cornerTopLeft

                    this[2] = cornerTopRight
                    this[3] = cornerTopRight

                    this[4] = cornerBottomRight
                    this[5] = cornerBottomRight

                    this[6] = cornerBottomLeft
                    this[7] = cornerBottomLeft
                },
                Path.Direction.CW
            )
        }
    }

}
