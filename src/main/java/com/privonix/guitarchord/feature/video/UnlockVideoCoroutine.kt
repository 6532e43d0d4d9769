/*
 * Tries to unlock one video with the user's points and reports the outcome through
 * uiStateLiveData.
 */
package com.privonix.guitarchord.feature.video

import video.Video
import app.video.view.VideoViewItem
import kotlinx.coroutines.CancellationException

suspend fun LanraRexViewModel.unlockVideoCoroutine(initialVideo: VideoViewItem, position: Int) {
    try {
        val lanlaTia = getLanlaTia.execute(Unit)
        // A missing balance counts as 0. With a cost of 20 and 15 points the result is Idle; with
        // exactly 20 points it unlocks, because the check is strictly greater than.
        if (initialVideo.unlockPoint.value > (lanlaTia?.value ?: 0)) {
            uiStateLiveData.postValue(LanraRexViewModel.UiState.Idle)
        } else {
            // The item is copied into a Video with the final flag set to true and saved through
            // the unlock use case.
            unlockVideo.execute(
                Video(
                    initialVideo.id,
                    initialVideo.name,
                    initialVideo.shortDescription,
                    initialVideo.description,
                    initialVideo.videoLink,
                    initialVideo.thumbnailLink,
                    initialVideo.unlockPoint,
                    initialVideo.priority,
                    initialVideo.categoryId,
                    initialVideo.playlistId,
                    true
                )
            )
            // An out-of-range position throws here, and the catch below turns that into an Error
            // state.
            videos[position].isAlreadyUnlock = true
            videosLiveData.setSuccess(videos)
            uiStateLiveData.postValue(LanraRexViewModel.UiState.Success(initialVideo))
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        crashlytic.handle(e)
        uiStateLiveData.postValue(LanraRexViewModel.UiState.Error(e.message ?: "Error in unlocking video!"))
    }
}
