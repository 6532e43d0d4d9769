/*
 * Forwards double taps from a GestureDetector to the scroll view's current gestureActions,
 * returning true even when none are set.
 */
package com.privonix.guitarchord.tabsheet.view

import android.view.GestureDetector
import android.view.MotionEvent

class GestureDoubleTapListener(
    val scrollView: GestureNestedScrollView
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        val gestureActions = scrollView.gestureActions
        gestureActions?.onDoubleTap()
        return true
    }
}
