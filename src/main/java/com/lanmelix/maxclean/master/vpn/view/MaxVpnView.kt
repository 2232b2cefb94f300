/*
 * Draws a round VPN toggle button and animates it through the VpnState states. setState is the
 * single entry point: it picks a transition from the old and new state, drives three
 * ValueAnimators that write progress, innerScale and outerScale, and calls dispatchState to commit
 * the state and notify the state listener, often only when the last animation ends. Each animator
 * update calls invalidate, and onDraw repaints the ring track, progress arc, two fill circles and
 * the state icon from those three fields. The click handler reads state, calls setState and the
 * VpnViewListener, and holds clicking true until a later transition clears it.
 */
package com.lanmelix.maxclean.master.vpn.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.net.VpnService
import android.util.AttributeSet
import android.view.View
import com.lanmelix.maxclean.master.R
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import unnamed.AdLogger
import unnamed.VpnViewListener
import unnamed.VpnViewStateListener
import unnamed.onClickWithDebounce
import kotlin.math.max

/**
 * Radii and ring insets come from the width only, while centers use both width and height, so the
 * figures stay circular and centered only when the view is square.
 */
class MaxVpnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /**
     * Fraction of the full circle swept by the progress arc, from 0 to 1. CONNECTING grows it
     * toward 0.9, CONNECT finishes it at 1, and the stop transitions rewind it to 0.
     */
    private var progress = 0f
    /**
     * Radius of the inner fill circle as a fraction of half the width. It also pulls the ring
     * inward and fades the progress arc, so at 1 the ring collapses to the center.
     */
    private var innerScale = 0f
    /**
     * Radius fraction of the outer fill circle; the connect animation stops it at 0.8.
     */
    private var outerScale = 0f
    /**
     * Written only through dispatchState. During a deferred transition it still holds the old
     * state until the animation ends, so currentState reports the old value meanwhile.
     */
    private var state: VpnState = VpnState.STOP
    /**
     * Set from the width in onSizeChanged, so it is 0 until the first layout.
     */
    private var strokeWidth = 0F
    /**
     * True from a handled click until a transition to STOP or CONNECT ends, or GRANT resets to
     * STOP; while true, clicks are ignored.
     */
    private var clicking = false
    private var vpnViewListener: VpnViewListener? = null
    private var vpnViewStateListener: VpnViewStateListener? = null

    private val paint = Paint().apply {
        isDither = true
        isAntiAlias = true
    }

    private val scope = CoroutineScope(Dispatchers.Main + Job() + CoroutineName("MAX_VPN"))

    /**
     * Decoded once at construction and drawn scaled into the view bounds on each frame.
     */
    private val stopBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.icon_vpn_start)
    private val connectingBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_vpn_connecting)
    private val connectedBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.icon_vpn_connect)

    /**
     * White at alpha 0x80, used for the full-circle ring track.
     */
    private val ringColor: Int = Color.parseColor("#80FFFFFF")
    private val fillColor: Int = Color.parseColor("#FFFFFF")

    /**
     * One animator is shared by all progress transitions. Each caller resets its values, duration
     * and listeners before start, because a listener left over from an earlier transition would
     * fire again.
     */
    private val valueAnimation by lazy {
        ValueAnimator().apply {
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
        }
    }

    /**
     * Drives innerScale; the connect, stopping and stop transitions each reconfigure it.
     */
    private val innerCircleAnimation by lazy {
        ValueAnimator().apply {
            addUpdateListener {
                innerScale = it.animatedValue as Float
                invalidate()
            }
        }
    }

    /**
     * Its end listener chains the next step in the connect, stopping and stop transitions, because
     * it finishes no earlier than the inner animator.
     */
    private val outerCircleAnimation by lazy {
        ValueAnimator().apply {
            addUpdateListener {
                outerScale = it.animatedValue as Float
                invalidate()
            }
        }
    }

    /**
     * Read-only view of state; see state for how it lags behind during animations.
     */
    val currentState
        get() = state

    init {
        // On the initial STOP this call falls into the STOP-to-STOP branch, zeroing the animated
        // fields and dispatching STOP while both listeners are still null.
        setState(state)
        onClickWithDebounce {
            AdLogger.tag("MAX_VPN").log("click currentState:${state},isClick:${clicking}")
            // Clicks in STOPPING, CONNECTING or GRANT, or while clicking is true, do nothing.
            if (clicking) return@onClickWithDebounce
            // CONNECT moves to STOPPING at once; the rewind to STOP runs only when setState(STOP)
            // is called later.
            if (state == VpnState.CONNECT) {
                setState(VpnState.STOPPING)
                vpnViewListener?.onStopClick()
                clicking = true
            } else if (state == VpnState.STOP) {
                // Without VPN permission the view enters GRANT and asks the listener to request
                // it. A later setState(STOP) from GRANT reports onPermissionGranted if the
                // permission exists by then.
                if (hasPermission(context)) {
                    setState(VpnState.CONNECTING)
                    vpnViewListener?.onConnectClick()
                } else {
                    setState(VpnState.GRANT)
                    vpnViewListener?.onRequestPermission()
                }
                clicking = true
            }
        }
    }

    /**
     * Replaces the alpha byte of color with alpha scaled to 0..255. Example: fillColor 0xFFFFFFFF
     * with alpha 0.1 gives 25 (0x19), so the result is 0x19FFFFFF. A negative alpha clamps to 0,
     * and callers here pass values from 0 to 1.
     */
    fun withAlpha(color: Int, alpha: Float): Int {
        val alphaByte = max(0, (alpha * 255.0f).toInt())
        return (color and 0x00FFFFFF) or (alphaByte shl 24)
    }

    private fun drawIcon(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        paint.color = fillColor
        // STOP, CONNECTING and STOPPING draw their bitmap over the whole view. CONNECT and GRANT
        // both fall to the else branch.
        if (state == VpnState.STOP) {
            canvas.drawBitmap(
                stopBitmap,
                Rect(0, 0, stopBitmap.width, stopBitmap.height),
                RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()),
                paint
            )
        } else if (state == VpnState.CONNECTING || state == VpnState.STOPPING) {
            canvas.drawBitmap(
                connectingBitmap,
                Rect(0, 0, connectingBitmap.width, connectingBitmap.height),
                RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()),
                paint
            )
        } else {
            // The connected icon is inset by a sixth of the width on each side. For a 600 px view
            // it fills 100..500, which is two thirds of the size.
            val inset = width / 6f
            canvas.drawBitmap(
                connectedBitmap,
                Rect(0, 0, connectedBitmap.width, connectedBitmap.height),
                RectF(inset, inset, measuredWidth - inset, measuredHeight - inset), paint
            )
        }
    }

    private fun drawInnerCircle(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        paint.color = fillColor
        // The circle fades as it grows, so at innerScale 0.5 its alpha is 0.5. From 0.9 up the
        // alpha holds at 0.1, which keeps the fully grown circle faintly visible.
        if (innerScale >= 0.9f) {
            paint.color = withAlpha(fillColor, 0.1f)
        } else {
            paint.color = withAlpha(fillColor, 1f - innerScale)
        }
        canvas.drawCircle(
            measuredWidth / 2f,
            measuredHeight / 2f,
            measuredWidth / 2f * innerScale,
            paint
        )
    }

    /**
     * Cancelling a running animator delivers onAnimationEnd to its listeners, so a transition in
     * progress still commits its state here. Reading the lazy animators also creates any that were
     * not used yet.
     */
    override fun onDetachedFromWindow() {
        scope.cancel()
        valueAnimation.cancel()
        outerCircleAnimation.cancel()
        innerCircleAnimation.cancel()
        super.onDetachedFromWindow()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Layers paint in call order, so the icon sits on top and the outer circle covers the
        // inner one.
        super.onDraw(canvas)
        drawRingTrack(canvas)
        drawRingProgress(canvas)
        drawInnerCircle(canvas)
        drawOuterCircle(canvas)
        drawIcon(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: a width of 500 px gives a 20 px stroke.
        strokeWidth = w / 25f
    }

    private fun drawOuterCircle(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        // The outer circle fades like the inner one but holds at alpha 0.3 from 0.7 up. Its
        // animation peaks at 0.8, so when fully grown it shows at alpha 0.3.
        if (outerScale >= 0.7f) {
            paint.color = withAlpha(fillColor, 0.3f)
        } else {
            paint.color = withAlpha(fillColor, 1f - outerScale)
        }
        canvas.drawCircle(
            measuredWidth / 2f,
            measuredHeight / 2f,
            measuredWidth / 2f * outerScale,
            paint
        )
    }

    private fun drawRingTrack(canvas: Canvas) {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.color = ringColor
        // The oval is inset by half the stroke so the stroke stays inside the view, plus padding
        // that shrinks the ring as innerScale grows. Example: 500 px wide with a 20 px stroke and
        // innerScale 0.5 gives padding 125 and an oval from 135 to 365.
        val padding = measuredWidth / 2f * innerScale
        canvas.drawArc(
            RectF(
                padding + strokeWidth / 2f,
                padding + strokeWidth / 2f,
                measuredWidth - strokeWidth / 2f - padding,
                measuredHeight - strokeWidth / 2f - padding
            ),
            0f,
            360f,
            false,
            paint
        )
    }

    private fun drawRingProgress(canvas: Canvas) {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        // The arc fades out as the inner circle grows and is fully transparent at innerScale 1.
        paint.color = withAlpha(fillColor, 1f - innerScale)
        val padding = measuredWidth / 2f * innerScale
        // The arc starts at -90 degrees, the top, and sweeps clockwise through 360 times progress;
        // progress 0.9 sweeps 324 degrees.
        canvas.drawArc(
            RectF(
                padding + strokeWidth / 2f,
                padding + strokeWidth / 2f,
                measuredWidth - strokeWidth / 2f - padding,
                measuredHeight - strokeWidth / 2f - padding
            ),
            -90f,
            360f * progress,
            false,
            paint
        )
    }

    /**
     * This listener receives the click actions (connect, stop and permission request) and
     * onClickFinished, which says whether the view ended connected.
     */
    fun setVpnViewListener(vpnViewListener: VpnViewListener) {
        this.vpnViewListener = vpnViewListener
    }

    /**
     * This listener gets one callback per committed state except GRANT, plus onPermissionGranted.
     */
    fun setVpnViewStateListener(vpnViewStateListener: VpnViewStateListener) {
        this.vpnViewStateListener = vpnViewStateListener
    }

    /**
     * The only place state changes. It invalidates so that onDraw picks the icon for the new
     * state.
     */
    private fun dispatchState(newState: VpnState) {
        state = newState
        invalidate()
        when (newState) {
            VpnState.STOP -> {
                vpnViewStateListener?.onStop()
            }

            VpnState.STOPPING -> {
                vpnViewStateListener?.onStopping()
            }

            VpnState.CONNECTING -> {
                vpnViewStateListener?.onConnecting()
            }

            VpnState.CONNECT -> {
                vpnViewStateListener?.onConnected()
            }

            else -> {

            }
        }
    }

    /**
     * Chooses a transition from the old and new state. Moves to CONNECTING and STOPPING commit at
     * once and then animate. STOP reached from CONNECTING, STOPPING or CONNECT, and CONNECT
     * reached from CONNECTING, animate first and commit at the end.
     */
    fun setState(newVpnState: VpnState) {
        AdLogger.tag("MAX_VPN").log("oldState:$state,newState:$newVpnState")
        val oldState = state
        when (newVpnState) {
            VpnState.STOP -> {
                // Rewinds the partial arc to 0 in 500 ms and commits STOP only when the rewind
                // ends, clearing clicking with a false result.
                if (oldState == VpnState.CONNECTING) {
                    // Listeners go first because cancel() also delivers onAnimationEnd, which
                    // would rerun the previous transition's commit. The connect circles may be
                    // growing already, so theirs go too.
                    valueAnimation.removeAllListeners()
                    valueAnimation.cancel()
                    outerCircleAnimation.removeAllListeners()
                    innerCircleAnimation.cancel()
                    outerCircleAnimation.cancel()
                    // The circles jump to zero instead of shrinking.
                    innerScale = 0f
                    outerScale = 0f
                    valueAnimation.setFloatValues(progress, 0f)
                    valueAnimation.duration = 500L
                    valueAnimation.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) = Unit
                        override fun onAnimationEnd(animation: Animator) {
                            dispatchState(newVpnState)
                            if (clicking) {
                                clicking = false
                                vpnViewListener?.onClickFinished(false)
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) = Unit
                        override fun onAnimationRepeat(animation: Animator) = Unit

                    })
                    valueAnimation.start()
                } else if (oldState == VpnState.STOPPING || oldState == VpnState.CONNECT) {
                    // The circles are grown, so both shrink in 200 ms, then progress rewinds in
                    // 500 ms, then STOP commits, about 700 ms in total.
                    if (innerScale != 0f) {
                        innerCircleAnimation.cancel()
                        outerCircleAnimation.cancel()
                        innerCircleAnimation.duration = 200L
                        outerCircleAnimation.duration = 200L
                        // Reset to 0 because the connect transition leaves a 500 ms start delay on
                        // this animator.
                        outerCircleAnimation.startDelay = 0
                        innerCircleAnimation.setFloatValues(innerScale, 0f)
                        outerCircleAnimation.setFloatValues(outerScale, 0f)
                        outerCircleAnimation.removeAllListeners()
                        outerCircleAnimation.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) = Unit
                            override fun onAnimationEnd(animation: Animator) {
                                valueAnimation.removeAllListeners()
                                valueAnimation.cancel()
                                valueAnimation.setFloatValues(progress, 0f)
                                valueAnimation.duration = 500L
                                valueAnimation.addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(animation: Animator) = Unit
                                    override fun onAnimationEnd(animation: Animator) {
                                        dispatchState(newVpnState)
                                        if (clicking) {
                                            clicking = false
                                            vpnViewListener?.onClickFinished(false)
                                        }
                                    }

                                    override fun onAnimationCancel(animation: Animator) = Unit
                                    override fun onAnimationRepeat(animation: Animator) = Unit

                                })
                                valueAnimation.start()
                            }

                            override fun onAnimationCancel(animation: Animator) = Unit
                            override fun onAnimationRepeat(animation: Animator) = Unit

                        })
                        innerCircleAnimation.start()
                        outerCircleAnimation.start()
                    } else if (progress != 0f) {
                        valueAnimation.removeAllListeners()
                        valueAnimation.cancel()
                        valueAnimation.setFloatValues(progress, 0f)
                        valueAnimation.duration = 500L
                        valueAnimation.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) = Unit
                            override fun onAnimationEnd(animation: Animator) {
                                dispatchState(newVpnState)
                                if (clicking) {
                                    clicking = false
                                    vpnViewListener?.onClickFinished(false)
                                }
                            }

                            override fun onAnimationCancel(animation: Animator) = Unit
                            override fun onAnimationRepeat(animation: Animator) = Unit

                        })
                        valueAnimation.start()
                    } else {
                        // Nothing is left to animate, so STOP commits at once.
                        dispatchState(newVpnState)
                    }
                } else if (oldState == VpnState.GRANT) {
                    // Returning from GRANT resets everything without animation. The permission
                    // check decides whether the state listener hears onPermissionGranted.
                    clicking = false
                    progress = 0f
                    innerScale = 0f
                    outerScale = 0f
                    dispatchState(newVpnState)
                    if (hasPermission(context)) {
                        vpnViewStateListener?.onPermissionGranted()
                    }
                } else {
                    // The only old state left here is STOP, as in init, which also resets without
                    // animation.
                    progress = 0f
                    innerScale = 0f
                    outerScale = 0f
                    invalidate()
                    dispatchState(newVpnState)
                }
            }

            VpnState.STOPPING -> {
                if (oldState == VpnState.CONNECT) {
                    // STOPPING commits first, and then the circles shrink over 500 ms.
                    dispatchState(newVpnState)
                    innerCircleAnimation.cancel()
                    outerCircleAnimation.cancel()
                    innerCircleAnimation.duration = 500L
                    outerCircleAnimation.duration = 500L
                    outerCircleAnimation.startDelay = 0
                    innerCircleAnimation.setFloatValues(innerScale, 0f)
                    outerCircleAnimation.setFloatValues(outerScale, 0f)
                    outerCircleAnimation.removeAllListeners()
                    outerCircleAnimation.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) = Unit
                        override fun onAnimationEnd(animation: Animator) {
                            valueAnimation.removeAllListeners()
                            valueAnimation.cancel()
                            // With no end listener, the arc then creeps from its current value
                            // toward 0.1 over 10 s until setState(STOP) rewinds it.
                            valueAnimation.setFloatValues(progress, 0.1f)
                            valueAnimation.duration = 10000L
                            valueAnimation.start()
                        }

                        override fun onAnimationCancel(animation: Animator) = Unit
                        override fun onAnimationRepeat(animation: Animator) = Unit

                    })
                    innerCircleAnimation.start()
                    outerCircleAnimation.start()
                } else {
                    // From any other state STOPPING commits without animation.
                    dispatchState(newVpnState)
                }
            }

            VpnState.CONNECTING -> {
                // CONNECTING commits, then the arc grows toward 0.9 over 10 s with no end
                // listener. It never reaches full on its own: setState(CONNECT) completes it and
                // setState(STOP) rewinds it.
                if (oldState == VpnState.STOP) {
                    dispatchState(newVpnState)
                    valueAnimation.removeAllListeners()
                    valueAnimation.cancel()
                    valueAnimation.setFloatValues(progress, 0.9f)
                    valueAnimation.duration = 10000L
                    valueAnimation.start()
                } else {
                    dispatchState(newVpnState)
                }
            }

            VpnState.CONNECT -> {
                // The arc reaches 1 in 500 ms. Then the inner circle grows from 0 to 1 over 1000
                // ms while the outer waits 500 ms and grows from 0 to 0.8 in 500 ms, so both end
                // together. The outer end commits CONNECT and reports onClickFinished(true), about
                // 1.5 s after the call.
                if (oldState == VpnState.CONNECTING) {
                    valueAnimation.removeAllListeners()
                    valueAnimation.cancel()
                    valueAnimation.setFloatValues(progress, 1f)
                    valueAnimation.duration = 500L
                    valueAnimation.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) = Unit
                        override fun onAnimationEnd(animation: Animator) {
                            innerCircleAnimation.cancel()
                            outerCircleAnimation.cancel()
                            innerCircleAnimation.duration = 1000L
                            outerCircleAnimation.duration = 500L
                            outerCircleAnimation.startDelay = 500L
                            innerCircleAnimation.setFloatValues(0f, 1f)
                            outerCircleAnimation.setFloatValues(0f, 0.8f)
                            outerCircleAnimation.removeAllListeners()
                            outerCircleAnimation.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) = Unit
                                override fun onAnimationEnd(animation: Animator) {
                                    dispatchState(newVpnState)
                                    if (clicking) {
                                        clicking = false
                                        vpnViewListener?.onClickFinished(true)
                                    }
                                }

                                override fun onAnimationCancel(animation: Animator) = Unit
                                override fun onAnimationRepeat(animation: Animator) = Unit

                            })
                            innerCircleAnimation.start()
                            outerCircleAnimation.start()
                        }

                        override fun onAnimationCancel(animation: Animator) = Unit
                        override fun onAnimationRepeat(animation: Animator) = Unit

                    })
                    valueAnimation.start()
                } else {
                    // From any other state the view jumps straight to the connected look: a full
                    // arc, inner at 1 and outer at 0.8.
                    progress = 1f
                    innerScale = 1f
                    outerScale = 0.8f
                    dispatchState(newVpnState)
                }
            }

            VpnState.GRANT -> {
                // GRANT changes no animated fields, and dispatchState notifies no listener for it.
                dispatchState(newVpnState)
            }
        }
    }

    companion object {
        // The VPN permission is granted when no consent intent is required
        fun hasPermission(context: Context) = VpnService.prepare(context) == null
    }

}
