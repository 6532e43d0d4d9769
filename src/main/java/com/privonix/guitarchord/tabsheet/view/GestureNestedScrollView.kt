/*
 * A NestedScrollView whose own scrolling can be switched off and which reports double taps. Each
 * touch first goes to a GestureDetector whose listener reads gestureActions back from this view.
 * Two-finger moves are tracked as left and right pointer positions between samples. onTouch always
 * returns false, so the view's normal onTouchEvent still runs afterwards. When scrollingEnabled is
 * false, both interception and onTouchEvent return false without calling super, so the view
 * neither scrolls nor takes touches from its children.
 */
package com.privonix.guitarchord.tabsheet.view

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import kotlin.math.abs
import kotlin.math.roundToInt

class GestureNestedScrollView(
    context: Context,
    attrs: AttributeSet?
) : NestedScrollView(context, attrs), View.OnTouchListener {

    interface GestureActions {
        fun onDoubleTap()
    }

    private var scrollingEnabled: Boolean = true

    /**
     * (0, 0) means no previous two-finger sample; the check below looks only at both x values
     * being 0.
     */
    private var lastFirstPoint: PointF = PointF(0f, 0f)
    private var lastSecondPoint: PointF = PointF(0f, 0f)

    internal var gestureDetector: GestureDetector? = null
    internal var gestureActions: GestureActions? = null

    init {
        gestureDetector = GestureDetector(
            context,
            GestureDoubleTapListener(this)
        )
        setOnTouchListener(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Short-circuits, so while scrolling is disabled the parent logic is never reached and
        // children keep the touches.
        return scrollingEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouch(
        view: View?,
        event: MotionEvent
    ): Boolean {
        gestureDetector?.onTouchEvent(event)

        // A single finger clears the baseline, so the next two-finger move starts fresh instead of
        // jumping from old positions.
        if (event.pointerCount == 1) {
            lastFirstPoint = PointF(0f, 0f)
            lastSecondPoint = PointF(0f, 0f)
        }

        /** Detect two-finger scrolling */
        if (event.pointerCount >= 2) {
            // Keeps ancestors from intercepting while two fingers are down.
            view?.parent?.requestDisallowInterceptTouchEvent(true)

            var firstPoint = PointF(event.getX(0), event.getY(0))
            var secondPoint = PointF(event.getX(1), event.getY(1))

            // Keep the left-most pointer as the first point
            if (secondPoint.x < firstPoint.x) {
                val temp = secondPoint
                secondPoint = firstPoint
                firstPoint = temp
            }

            if (event.action == MotionEvent.ACTION_MOVE) {
                // The first move after a reset only records the baseline and computes no deltas.
                if (lastFirstPoint.x == 0f && lastSecondPoint.x == 0f) {
                    lastFirstPoint = firstPoint
                    lastSecondPoint = secondPoint
                } else {
                    val firstX = firstPoint.x - lastFirstPoint.x
                    val secondX = secondPoint.x - lastSecondPoint.x

                    // Only secondX is halved, by precedence: firstX -10 and secondX -6 give 10 + 3
                    // = 13.
                    val panningDx = (abs(firstX) + abs(secondX) / 2).roundToInt()
                    if (firstX < 0 && secondX < 0) {
                    } else if (firstX > 0 && secondX > 0) {
                    } else {
                        // True only when the two deltas have opposite signs; a zero delta for
                        // either finger makes it false.
                        val rotateAmt = (firstX < 0 && secondX > 0) || (firstX > 0 && secondX < 0)
                        if (rotateAmt) {
                        }
                    }
                    // Advancing the baseline each sample makes the deltas per event rather than
                    // since the gesture began.
                    lastFirstPoint = firstPoint
                    lastSecondPoint = secondPoint
                }
            } else if (event.action == MotionEvent.ACTION_CANCEL) {
                lastFirstPoint = PointF(0f, 0f)
                lastSecondPoint = PointF(0f, 0f)
            }
        }
        // Never consumes the event, so the detector and the scroll handling both see every touch.
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return scrollingEnabled && super.onTouchEvent(ev)
    }

    fun setOnGestureActions(gestureActions: GestureActions) {
        this.gestureActions = gestureActions
    }

    fun setScrollingEnabled(enabled: Boolean) {
        scrollingEnabled = enabled
    }
}
