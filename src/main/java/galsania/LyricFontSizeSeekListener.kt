/*
 * Reacts to the lyric seek bar in the same way as the chord seek listener, showing progress plus 7
 * as the lyric size. When unusedFlag is set, the chord label and seek bar follow and the size is
 * submitted for both. Otherwise only the lyric size is stored and persisted, through
 * NewLyricFontSizeCoroutine.
 */
package galsania

import android.widget.SeekBar
import androidx.lifecycle.viewModelScope
import com.privonix.guitarchord.feature.songdetail.tabs.setting.GalsaNiaFragment
import kotlinx.coroutines.launch

class LyricFontSizeSeekListener(
    private val fragment: GalsaNiaFragment
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Same offset as the chord bar: progress 10 gives size 17.
        val fontSize = progress + 7
        fragment.requireBinding().tvLyricsSizeValue.text = fontSize.toString()
        val viewModelOfFragment = fragment.viewModel

        // Linked sizes: mirror the change onto the chord controls
        if(viewModelOfFragment.unusedFlag){
            fragment.requireBinding().tvChordSizeValue.text = fontSize.toString()
            fragment.requireBinding().seekChordSize.progress = progress
            viewModelOfFragment.submitNewFontSizes(fontSize)
            fragment.sharedViewModel.tabIndexEvent.postValue(fontSize)
        }else{
            viewModelOfFragment.viewModelScope.launch {
                NewLyricFontSizeCoroutine(
                    model = viewModelOfFragment,
                    fontSize = fontSize
                ).invoke()
            }
            // Unlike the chord listener, which posts to scrollEvent, this branch posts the size to
            // colorEvent.
            fragment.sharedViewModel.colorEvent.postValue(fontSize)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
