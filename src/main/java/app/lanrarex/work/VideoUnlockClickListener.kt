package app.lanrarex.work

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import com.privonix.guitarchord.feature.video.LanraRexFragment
import com.privonix.guitarchord.feature.video.unlockVideoCoroutine
import kotlinx.coroutines.launch
import app.video.view.VideoViewItem

// Click listener confirming a video unlock: closes the dialog and unlocks the video in the view model scope
class VideoUnlockClickListener(
    private val dialog: AlertDialog,
    private val fragment: LanraRexFragment,
    private val index: Int,
    private val item: VideoViewItem
) : View.OnClickListener {
    /**
     * Dismisses first so the dialog closes at once. The unlock then runs in viewModelScope, so it
     * continues after the fragment goes away and is cancelled only when the view model is cleared.
     */
    override fun onClick(image: View) {
        dialog.dismiss()
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            viewModel.unlockVideoCoroutine(
                item,
                index
            )
        }
    }
}
