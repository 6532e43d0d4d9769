/*
 * Stores the linked-sizes switch state in the model's unusedFlag, then persists it through
 * setAdjustFontSize.
 */
package galsania

import com.privonix.guitarchord.feature.songdetail.tabs.setting.GalsaNiaViewModel

class AdjustFontSizeCoroutine(
    private val model: GalsaNiaViewModel,
    private val enabled : Boolean
) {
    suspend operator fun invoke() {
        model.unusedFlag = enabled
        model.setAdjustFontSize.execute(enabled)
    }
}
