package com.privonix.guitarchord.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A layer over a screen that holds a subview. */
class SubViewOverlay(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun show() { visibility = VISIBLE }
    fun hide() { visibility = GONE }
}
