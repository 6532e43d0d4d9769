/*
 * Records a chord font size in the view model's adjustFontSize field, then persists it through
 * setAddedChordsFontSize.
 */
package galsania

import com.privonix.guitarchord.feature.songdetail.tabs.setting.GalsaNiaViewModel

class NewChordFontSizeCoroutine(
    private val model: GalsaNiaViewModel,
    private val fontSize : Int
) {
    suspend operator fun invoke() {
        model.adjustFontSize = fontSize
        model.setAddedChordsFontSize.execute(fontSize)
    }
}
