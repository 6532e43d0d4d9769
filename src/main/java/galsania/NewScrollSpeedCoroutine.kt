/*
 * Persists a scroll duration in seconds for one song, whose id arrives as timestamp, through
 * setScrollSpeed.
 */
package galsania

import com.privonix.guitarchord.feature.songdetail.tabs.setting.GalsaNiaViewModel
import timber.log.Timber
import tabsusecase.ScrollSpeedRequest.ScrollSpeedArgs

class NewScrollSpeedCoroutine(
    private val scrollSpeed : Int,
    private val timestamp: Long,
    private val model: GalsaNiaViewModel
) {
    suspend operator fun invoke() {
        // Logs the value at error level on each call.
        Timber.e("scroll in s $scrollSpeed s")
        model.setScrollSpeed.execute(ScrollSpeedArgs(
            timestamp = timestamp,
            scrollInS = scrollSpeed
        ))
    }
}
