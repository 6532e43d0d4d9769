/*
 * A single-step suspend action that assigns a bitmap to the view model; LoadImageUrlCoroutine runs
 * it on Dispatchers.IO within viewModelScope.
 */
package app.songimage

import android.graphics.Bitmap
import com.privonix.guitarchord.feature.songdetail.image.SongImageViewModel
import kotlinx.coroutines.CoroutineScope

// Stores the bitmap in the view model.
internal class SetBitmapCoroutine(
    private val model: SongImageViewModel,
    private val bitmap: Bitmap
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.bitmap = bitmap
    }
}
