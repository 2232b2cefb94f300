package com.lanmelix.maxclean.master.other

import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.animators.BaseItemAnimator

/**
 * The item animator base of recyclerview-animators under the names this app's animators use.
 */
abstract class MaxBaseItemAnimator : BaseItemAnimator() {
    open fun preAnimateRemove(holder: RecyclerView.ViewHolder) {}

    open fun preAnimateAdd(holder: RecyclerView.ViewHolder) {}

    override fun preAnimateRemoveImpl(holder: RecyclerView.ViewHolder) = preAnimateRemove(holder)

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) = preAnimateAdd(holder)

    @Suppress("FunctionName")
    protected fun RemoveListener(holder: RecyclerView.ViewHolder) = DefaultRemoveAnimatorListener(holder)

    @Suppress("FunctionName")
    protected fun AddListener(holder: RecyclerView.ViewHolder) = DefaultAddAnimatorListener(holder)
}
