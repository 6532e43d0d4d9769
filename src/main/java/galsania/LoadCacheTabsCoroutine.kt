/*
 * Loads cached tab settings for one page id and copies transpose, the linked-sizes flag and both
 * font sizes into the view model. Along the way it moves viewCommands from loading to success or
 * error.
 */
package galsania

import com.privonix.guitarchord.feature.songdetail.tabs.setting.GalsaNiaViewModel
import app.tabs.model.TabsModel
import app.chords.ChordId
import kotlinx.coroutines.CancellationException

class LoadCacheTabsCoroutine(
    private val model: GalsaNiaViewModel,
    private val pageId : Long
) {
    suspend operator fun invoke() {
        model.viewCommands.setLoading()
        // Any failure is reported and shown. If execute throws, no model field changes.
        runCatching {

            val result : TabsModel = model.getCacheTabsDataById.execute(ChordId(pageId))
            model.unusedIntState = result.transpose
            model.unusedFlag = result.adjustFontSize
            model.adjustFontSize = result.addedChordsFontSize
            model.addedFontSize = result.addedLyricsFontSize
            model.viewCommands.setSuccess(result)

        }
            .onFailure {error->
                if (error is CancellationException) throw error
                model.crashlytic.handle(error)
                // A null localizedMessage falls back to the text "error".
                model.viewCommands.setError(error, error.localizedMessage ?: "error")
            }
    }
}
