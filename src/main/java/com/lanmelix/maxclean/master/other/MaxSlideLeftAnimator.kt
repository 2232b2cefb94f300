/*
 * Slides RecyclerView rows horizontally. Removals animate translationX to minus the root view's
 * width; additions are first placed at that offset by preAnimateAddImpl and then animated back to
 * 0. Each animation takes the base class's durations, per-holder delays and default listeners,
 * which tell the base animator when a row is done.
 */
package com.lanmelix.maxclean.master.other

import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.animators.BaseItemAnimator

/**
 * Removed rows slide left by the full root-view width. Added rows start that far left and slide to
 * translationX 0.
 */
class MaxSlideLeftAnimator : BaseItemAnimator() {
    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().apply {
            // Uses the root view width rather than the item width, so a 1080px root moves the row
            // to -1080f, fully out of the window.
            translationX(-holder.itemView.rootView.width.toFloat())
            duration = removeDuration
            interpolator = this.interpolator
            setListener(DefaultRemoveAnimatorListener(holder))
            startDelay = getRemoveDelay(holder)
            start()
        }
    }

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        // Must run before animateAddImpl, otherwise the row would start at its final place and not
        // slide in.
        holder.itemView.translationX = -holder.itemView.rootView.width.toFloat()
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().apply {
            translationX(0f) // 从左侧滑入屏幕
            duration = addDuration
            interpolator = this.interpolator
            setListener(DefaultAddAnimatorListener(holder))
            startDelay = getAddDelay(holder)
            start()
        }

    }
}
