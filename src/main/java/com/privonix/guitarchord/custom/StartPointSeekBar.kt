/*
 * Turns a SeekBar into a centred control: the raw progress 0..22 is shifted by RANGE, so callers
 * set and receive values from -11 to 11, and the thumb starts at 0.
 */
package com.privonix.guitarchord.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * Seek bar whose zero sits in the middle: values run from -RANGE to RANGE.
 */
class StartPointSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SeekBar(context, attrs) {

    interface OnValueChangeListener {
        fun onValueChanged(value: Double)
    }

    init {
        max = 2 * RANGE
        // Calls super to skip the shift in setProgress; raw 11 is value 0.
        super.setProgress(RANGE)
    }

    override fun setProgress(progress: Int) {
        // setProgress(-3) sets raw 8, and ProgressBar clamps raw values to 0..22, so
        // setProgress(15) ends as value 11.
        super.setProgress(progress + RANGE)
    }

    fun setOnSeekBarChangeListener(listener: OnValueChangeListener?) {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Raw progress 0 reports -11.0 and raw 22 reports 11.0; passing a null listener
                // installs a listener that does nothing.
                listener?.onValueChanged((progress - RANGE).toDouble())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private companion object {
        const val RANGE = 11
    }
}
