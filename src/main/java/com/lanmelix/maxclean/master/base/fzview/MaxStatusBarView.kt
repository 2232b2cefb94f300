/*
 * A view whose width follows the parent's measure spec and whose height is always
 * ActivityNavigator.getStatusBarHeight, ignoring the height spec, so it fills exactly the
 * status-bar strip.
 */
package com.lanmelix.maxclean.master.base.fzview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import unnamed.ActivityNavigator

class MaxStatusBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = MeasureSpec.getSize(widthMeasureSpec)

        setMeasuredDimension(width, ActivityNavigator.getStatusBarHeight(context))
    }
}
