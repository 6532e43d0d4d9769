/*
 * Reacts to the chord font-size seek bar by turning progress into a size and showing it. When
 * unusedFlag is set, the lyric label and seek bar follow and the size is submitted for both.
 * Otherwise only the chord size is stored and persisted, through NewChordFontSizeCoroutine.
 */
package galsania

import android.widget.SeekBar
import androidx.lifecycle.viewModelScope
import com.privonix.guitarchord.feature.songdetail.tabs.setting.GalsaNiaFragment
import kotlinx.coroutines.launch

class ChordFontSizeSeekListener(
    private val fragment: GalsaNiaFragment
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

        // Progress is offset by 7, so progress 0 gives size 7 and progress 5 gives 12.
        val fontSize = progress + 7
        fragment.requireBinding().tvChordSizeValue.text = fontSize.toString()
        val viewModelOfFragment = fragment.viewModel

        // Linked sizes: mirror the change onto the lyric controls
        if (viewModelOfFragment.unusedFlag) {
            fragment.requireBinding().tvLyricsSizeValue.text = fontSize.toString()
            fragment.requireBinding().seekLyricsSize.progress = progress
            viewModelOfFragment.submitNewFontSizes(fontSize)
            fragment.sharedViewModel.tabIndexEvent.postValue(fontSize)
        } else {
            // Only this branch writes adjustFontSize; the linked branch hands the size to
            // submitNewFontSizes instead.
            viewModelOfFragment.viewModelScope.launch {
                NewChordFontSizeCoroutine(model = viewModelOfFragment, fontSize = fontSize).invoke()
            }
            fragment.sharedViewModel.scrollEvent.postValue(fontSize)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
