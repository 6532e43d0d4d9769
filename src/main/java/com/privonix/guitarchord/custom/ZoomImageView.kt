/*
 * Shows an image that hands the stored delegate a LogTag("toggleBars") event with no data on each
 * click; clicks before setDelegate do nothing.
 */
package com.privonix.guitarchord.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.privonix.guitarchord.core.action.ActionDelegate
import com.privonix.guitarchord.core.action.ActionEvent

/** The song's chord image; a tap asks the delegate to toggle the bars. */
class ZoomImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var delegate: ActionDelegate? = null

    init {
        setOnClickListener { delegate?.onAction(ToolbarEvents.toggleBars(), null) }
    }

    fun setDelegate(delegate: ActionDelegate) { this.delegate = delegate }

    object ToolbarEvents {
        /**
         * Each call builds a new LogTag, which still equals any other with the same tag because it
         * is a data class.
         */
        fun toggleBars(): ActionEvent = ActionEvent.LogTag("toggleBars")
    }
}
