/*
 * Handles the switch that links chord and lyric sizes, and stores and persists each change through
 * AdjustFontSizeCoroutine. On switching on, it compares the chord size (adjustFontSize) with the
 * lyric size (addedFontSize). It moves the other seek bar and label to match, then submits that
 * size and posts it to tabIndexEvent. Switching off only persists the flag.
 */
package galsania

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.privonix.guitarchord.feature.songdetail.tabs.setting.GalsaNiaFragment
import com.privonix.guitarchord.databinding.FragmentGalsaNiaBinding as TabsSettingBinding
import kotlinx.coroutines.launch

class FontSizeSwitchListener(
    private val fragment: GalsaNiaFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val viewModelOfFragment = fragment.viewModel
        viewModelOfFragment.viewModelScope.launch {
            AdjustFontSizeCoroutine(model = viewModelOfFragment, enabled = isChecked).invoke()
        }

        if (isChecked) {
            // When sizes get linked, the smaller font size is raised to the larger one
            if (viewModelOfFragment.adjustFontSize > viewModelOfFragment.addedFontSize) {
                (fragment.binding!! as TabsSettingBinding).apply {
                    seekLyricsSize.progress = viewModelOfFragment.adjustFontSize.minus(
                        7
                    )
                    tvLyricsSizeValue.text = viewModelOfFragment.adjustFontSize.toString()
                }
                viewModelOfFragment.submitNewFontSizes(viewModelOfFragment.adjustFontSize)
                fragment.sharedViewModel.tabIndexEvent.postValue(viewModelOfFragment.adjustFontSize)
            } else {
                (fragment.binding!! as TabsSettingBinding).apply {
                    // This branch also runs when both sizes are equal, and then the chord controls
                    // are set to that same value. Subtracting 7 undoes the seek bar's size offset,
                    // so size 14 gives progress 7.
                    seekChordSize.progress = viewModelOfFragment.addedFontSize.minus(7)
                    tvChordSizeValue.text = viewModelOfFragment.addedFontSize.toString()
                }
                viewModelOfFragment.submitNewFontSizes(viewModelOfFragment.addedFontSize)
                fragment.sharedViewModel.tabIndexEvent.postValue(viewModelOfFragment.addedFontSize)
            }
        }
    }
}
