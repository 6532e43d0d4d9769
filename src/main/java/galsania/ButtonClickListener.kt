package galsania

import android.view.View
import app.tabs.model.ChordColor
import com.privonix.guitarchord.feature.songdetail.tabs.setting.GalsaNiaFragment

/**
 * Kind 0 raises the transpose by one half step (the transpose bar's listener applies it); kind 1
 * picks red chords.
 */
class ButtonClickListener(private val fragment: GalsaNiaFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) = with(fragment) {
        vibrateFeedback()
        if (kind == 0) {
            requireBinding().seekTranspose.setProgress((viewModel.unusedIntState + 1).coerceAtMost(11))
        } else {
            setSelectedColorIcon(ChordColor.Red)
            viewModel.submitNewChordColor(ChordColor.Red)
            sharedViewModel.imageEvent.postValue(ChordColor.Red)
        }
    }
}
