/*
 * Stores a transpose value in unusedIntState and persists it through setTransposedPoint.
 */
package galsania

import com.privonix.guitarchord.feature.songdetail.tabs.setting.GalsaNiaViewModel
import tabsusecase.TransposeRequest.TransposeArgs

class NewTransposeCoroutine(
    private val transpose : Int,
    private val songId: Long,
    private val model: GalsaNiaViewModel
) {
    suspend operator fun invoke() {
        model.unusedIntState = transpose
        // songId is sent as the request's timestamp.
        model.setTransposedPoint.execute(
            TransposeArgs(timestamp = songId, transpose = transpose)
        )
    }
}
