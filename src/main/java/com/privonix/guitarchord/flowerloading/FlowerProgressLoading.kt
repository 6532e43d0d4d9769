/*
 * Shows the animated progress_loading GIF, loaded through Glide as soon as the view finishes
 * inflating from XML; a view built in code without inflation never triggers that load.
 */
package com.privonix.guitarchord.flowerloading

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.privonix.guitarchord.R

class FlowerProgressLoading(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        Glide.with(context)
            .asGif()
            .load(R.drawable.progress_loading)
            .into(this)
    }
}
