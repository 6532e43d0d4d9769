package com.privonix.guitarchord.custom.tabsheet.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import tabsheet.GestureActions
import tabsheet.GestureListener
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

class GestureNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs), View.OnTouchListener {

    /*
    * Gesture detector
    * */
    private var gestureDetector: GestureDetector? = null

    /*
    * Handles scrolling status
    * */
    var scrollingEnabled = true

    /*
    * Gesture actions
    * */
    var gestureActions: GestureActions? = null
        /**
         * Only setOnGestureActions changes this from outside the class.
         */
        private set

    init {
        val listener: GestureDetector.OnGestureListener = GestureListener(this, 0)
        gestureDetector = GestureDetector(context, listener)
        // The view is its own touch listener, so the detector and the tracking below see each
        // event before onTouchEvent does.
        setOnTouchListener(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When scrolling is disabled, super is never called, so the scroll view cannot start a
        // drag of its own and children keep receiving the touch stream.
        return scrollingEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Returning false while disabled leaves the event unconsumed and moves nothing, so the
        // view ignores touches even when no child handles them.
        return scrollingEnabled && super.onTouchEvent(ev)
    }

    fun setOnGestureActions(gestureActions: GestureActions) {
        this.gestureActions = gestureActions
    }

    /*
    * Tracker of previous touches
    * */
    private var previousFirst = PointF(0f, 0f)
    private var previousSecond = PointF(0f, 0f)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, evt: MotionEvent): Boolean {

        // The detector receives every event, single-finger ones included, before the pointer-count
        // branches run.
        gestureDetector?.onTouchEvent(evt)

        /*
        * Two-finger movements are tracked, a single finger resets the tracking
        * */

        when {
            evt.pointerCount == 1 -> {

                /*
                * If a new touch occur, reset the previous touch
                * */
                previousFirst = PointF(0f, 0f)
                previousSecond = PointF(0f, 0f)
            }
            // With two or more pointers, the parent is asked not to intercept for the rest of this
            // gesture. Only pointers 0 and 1 are read, so a third finger is ignored.
            evt.pointerCount >= 2 -> {

                /*
                * Tells the parent not to intercept touch events
                * */
                v?.parent?.requestDisallowInterceptTouchEvent(true)

                /*
                * Capture the touches
                * */
                var first = PointF(evt.getX(0), evt.getY(0))
                var second = PointF(evt.getX(1), evt.getY(1))

                /*
                * Make sure that first finger is in the left and second finger is in the right
                * */
                if (second.x < first.x) {
                    // Sorting by x keeps "first" as the left finger, even if the fingers cross
                    // between events, so each diff compares the same side.
                    val firstTemp = first
                    val secondTemp = second
                    first = secondTemp
                    second = firstTemp
                }

                // Comparing the whole action without masking still matches a move. Pointer down
                // and up events carry an index in their action and never equal ACTION_MOVE or
                // ACTION_CANCEL.
                if (evt.action == MotionEvent.ACTION_MOVE) {

                    /*
                    * Record the difference between previous and current touch movements
                    * */
                    @Suppress("ControlFlowWithEmptyBody")
                    if (previousFirst.x != 0f || previousSecond.x != 0f) {

                        // Both stored x values at 0 mean "no previous sample", so the first move
                        // after a reset only records a position.
                        val xDiffFirst = first.x - previousFirst.x
                        val xDiffSecond = second.x - previousSecond.x

                        /*
                        * Compare the movement direction of both fingers
                        * */
                        if (
                            (xDiffFirst.absoluteValue + xDiffSecond.absoluteValue / 2).roundToInt() >= 0 &&
                            xDiffFirst < 0 && xDiffSecond < 0
                        ) {
                        } else if (xDiffFirst > 0 && xDiffSecond > 0) {
                        }
                    }

                    /*
                    * Store the current touch
                    * */
                    previousFirst = first
                    // The pair is stored on every two-finger move, so the next diffs cover one
                    // event step. For example, a left finger moving from 300 to 280 gives -20.
                    previousSecond = second
                } else if (evt.action == MotionEvent.ACTION_CANCEL) {

                    /*
                    * If the gesture is cancelled, reset all the records
                    * */
                    previousFirst = PointF(0f, 0f)
                    previousSecond = PointF(0f, 0f)
                }
            }
        }
        // Returning false lets the framework still pass the event to onTouchEvent, so normal
        // scrolling runs after the detector and the two-finger tracking have seen it.
        return false
    }
}
