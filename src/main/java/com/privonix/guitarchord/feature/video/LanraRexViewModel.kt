package com.privonix.guitarchord.feature.video

import androidx.lifecycle.ViewModel
import app.crash.ExceptionHandler
import app.event.SingleLiveEvent
import app.result.ResultLiveData
import rewardusecase.AddLanlaTiaUseCase
import rewardusecase.GetLanlaTiaAsFlowUseCase
import rewardusecase.GetLanlaTiaUseCase
import video.LearningVideoBundle
import video.VideoCategoryId
import video.VideoPlaylistId
import videousecase.GetLearningVideoBundleUseCase
import videousecase.GetPlaylistUseCase
import videousecase.GetVideosWithCategoryAndPlaylistUseCase
import videousecase.UnlockVideoUseCase
import app.video.view.VideoCategoryViewItem
import app.video.view.VideoPlaylistViewItem
import app.video.view.VideoViewItem

class LanraRexViewModel(
    val crashlytic: ExceptionHandler,
    val getLanlaTia: GetLanlaTiaUseCase,
    val getLanlaTiaAsFlow: GetLanlaTiaAsFlowUseCase,
    val addLanlaTia: AddLanlaTiaUseCase,
    val getLearningVideosBundle: GetLearningVideoBundleUseCase,
    val getVideosPlaylistFromBundle: GetPlaylistUseCase,
    val getVideosWithCategoryAndPlaylist: GetVideosWithCategoryAndPlaylistUseCase,
    val unlockVideo: UnlockVideoUseCase
) : ViewModel() {

    /**
     * One-off result of an unlock attempt: Idle when points are too few, Success with the unlocked
     * item, or Error with a message.
     */
    sealed class UiState {
        object Idle : UiState()
        data class Success(val videoViewItem: VideoViewItem) : UiState()
        data class Error(val errorMessage: String) : UiState()
    }

    val searchQueryLiveData = SingleLiveEvent<String>()
    val categoriesLiveData = ResultLiveData<List<VideoCategoryViewItem>>()
    val playlistsLiveData = ResultLiveData<List<VideoPlaylistViewItem>>()
    val videosLiveData = ResultLiveData<List<VideoViewItem>>()

    /**
     * Backing list for videosLiveData; it is changed in place and then republished, so indices
     * here match adapter positions.
     */
    val videos = ArrayList<VideoViewItem>()
    val uiStateLiveData = SingleLiveEvent<UiState>()

    /**
     * Both selections start at the first item.
     */
    var selectedCategoryIndex = 0
    var selectedPlaylistIndex = 0

    /**
     * Must be assigned before first read; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedCategoryId: VideoCategoryId
    lateinit var selectedPlaylistId: VideoPlaylistId
    lateinit var currentCategory: LearningVideoBundle
}
