package galsania

import android.view.View
import app.tabs.model.ChordColor
import com.privonix.guitarchord.feature.songdetail.tabs.setting.GalsaNiaFragment

/**
 * Kind 0 lowers the transpose by one half step (the transpose bar's listener applies it); kind 1
 * picks green chords.
 */
class ViewClickListener(private val fragment: GalsaNiaFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) = with(fragment) {
        vibrateFeedback()
        if (kind == 0) {
            requireBinding().seekTranspose.setProgress((viewModel.unusedIntState - 1).coerceAtLeast(-11))
        } else {
            setSelectedColorIcon(ChordColor.Green)
            viewModel.submitNewChordColor(ChordColor.Green)
            sharedViewModel.imageEvent.postValue(ChordColor.Green)
        }
    }
}
