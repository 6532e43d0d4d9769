/*
 * Records a lyric font size in the view model's addedFontSize field, then persists it through
 * setAddedLyricsFontSize.
 */
package galsania

import com.privonix.guitarchord.feature.songdetail.tabs.setting.GalsaNiaViewModel

class NewLyricFontSizeCoroutine(
    private val model: GalsaNiaViewModel,
    private val fontSize : Int
) {
    suspend operator fun invoke() {
        model.addedFontSize = fontSize
        model.setAddedLyricsFontSize.execute(fontSize)
    }
}
