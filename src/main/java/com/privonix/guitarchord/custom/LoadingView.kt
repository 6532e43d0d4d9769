package com.privonix.guitarchord.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** A spinner shown while a panel loads: start/showLoading show it, stop/hideLoading/reset hide it. */
class LoadingView(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {
    fun start() { visibility = VISIBLE }
    fun stop() { visibility = GONE }
    fun reset() = stop()
    fun showLoading() = start()
    fun hideLoading() = stop()
}
