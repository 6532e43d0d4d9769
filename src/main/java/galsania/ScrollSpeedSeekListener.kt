/*
 * Turns scroll seek bar progress into a one-based label and a duration in seconds. On each
 * progress change it persists that duration for the fragment's songId in a coroutine.
 */
package galsania

import android.annotation.SuppressLint
import android.widget.SeekBar
import androidx.lifecycle.viewModelScope
import com.privonix.guitarchord.feature.songdetail.tabs.setting.GalsaNiaFragment
import kotlinx.coroutines.launch

class ScrollSpeedSeekListener(
    private val fragment: GalsaNiaFragment
) : SeekBar.OnSeekBarChangeListener {

    @SuppressLint("SetTextI18n")
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // The label is one-based: progress 0 shows 1.
        val finalProgress = progress + 1
        fragment.requireBinding().tvScrollSpeedValue.text = finalProgress.toString()
        val viewModelOfFragment = fragment.viewModel

        // Each seek bar step shortens the scroll time by 10 seconds
        val time = 240 - progress * 10
        // Starting from 240, progress 0 gives 240 seconds and progress 4 gives 200, so a higher
        // label means a shorter duration. The songId is passed on as timestamp.
        val trackId = fragment.songId
        viewModelOfFragment.viewModelScope.launch {
            NewScrollSpeedCoroutine(
                model = viewModelOfFragment,
                scrollSpeed = time,
                timestamp = trackId
            ).invoke()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
