package com.privonix.guitarchord.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import com.privonix.guitarchord.core.action.ActionDelegate
import com.privonix.guitarchord.core.action.ActionEvent

/** The spinner over the song while an ad loads; tells the delegate once the ad is in. */
class AdProgressView(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {
    private var delegate: ActionDelegate? = null

    fun start(delegate: ActionDelegate) { this.delegate = delegate }

    fun loadAd() {
        visibility = VISIBLE
        // The ads stand-in loads at once.
        delegate?.onAction(ActionEvent.LogTag("adLoaded"), null)
    }

    fun stop() { visibility = GONE }
}
