/*
 * Holds the state for the video learning screen: the points balance, categories, playlists,
 * videos, the current selections and one-shot UI events. Its two public loaders and the click
 * handlers start coroutine objects or extension functions in viewModelScope, and those read and
 * write the fields here directly. The LiveData fields carry results to the fragment. The plain
 * fields keep the current selection and the mutable video list that unlocking edits in place.
 */
package com.privonix.guitarchord.feature.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crash.ExceptionHandler
import app.event.SingleLiveEvent
import app.result.ResultLiveData
import app.allsong.usecase.ItemCountUseCase
import app.allsong.usecase.ItemLoadUseCase
import app.allsong.usecase.ItemUpdateUseCase
import app.lanrarex.work.LoadLanlaTiaCoroutine
import app.lanrarex.work.LoadLearningVideoBundleCoroutine
import app.usecase4.CategoryVideoUseCase
import app.usecase4.LearningBundleUseCase
import app.usecase4.PlaylistUseCase
import app.usecase4.SaveLearningVideoUseCase
import kotlinx.coroutines.launch
import video.LearningVideoBundle
import video.VideoCategoryId
import video.VideoPlaylistId
import app.video.view.VideoCategoryViewItem
import app.video.view.VideoPlaylistViewItem
import app.video.view.VideoViewItem

class LanraRexViewModel(
    val crashlytic: ExceptionHandler,
    val getLanlaTia: ItemLoadUseCase,
    val getLanlaTiaAsFlow: ItemCountUseCase,
    val addLanlaTia: ItemUpdateUseCase,
    val getLearningVideosBundle: LearningBundleUseCase,
    val getVideosPlaylistFromBundle: CategoryVideoUseCase,
    val getVideosWithCategoryAndPlaylist: PlaylistUseCase,
    val unlockVideo: SaveLearningVideoUseCase
) : ViewModel() {

    /**
     * These are the outcomes of an unlock attempt: Idle when the points are too low, Success
     * carrying the unlocked video, or Error carrying a message.
     */
    sealed class UiState {
        object Idle : UiState()
        data class Success(val videoViewItem: VideoViewItem) : UiState()
        data class Error(val errorMessage: String) : UiState()
    }

    /**
     * SingleLiveEvent is used for the query and the UI state, so each event is meant to be
     * delivered once and not replayed when the view is recreated.
     */
    val searchQueryLiveData = SingleLiveEvent<String>()
    val categoriesLiveData = ResultLiveData<List<VideoCategoryViewItem>>()
    val playlistsLiveData = ResultLiveData<List<VideoPlaylistViewItem>>()
    val videosLiveData = ResultLiveData<List<VideoViewItem>>()

    /**
     * This list is mutated in place, as unlockVideoCoroutine flips isAlreadyUnlock on one of its
     * entries and then republishes the same list.
     */
    val videos = ArrayList<VideoViewItem>()
    val uiStateLiveData = SingleLiveEvent<UiState>()

    /**
     * Both indices start at 0, the first entry, until a click handler changes them.
     */
    var selectedCategoryIndex = 0
    var selectedPlaylistIndex = 0

    /**
     * These lateinit fields throw UninitializedPropertyAccessException if they are read before a
     * loader or a selection assigns them.
     */
    lateinit var selectedCategoryId: VideoCategoryId
    lateinit var selectedPlaylistId: VideoPlaylistId
    lateinit var currentCategory: LearningVideoBundle

    fun loadLanlaTia() {
        viewModelScope.launch { LoadLanlaTiaCoroutine(this@LanraRexViewModel)() }
    }

    fun loadLearningVideoBundle() {
        viewModelScope.launch { LoadLearningVideoBundleCoroutine(this@LanraRexViewModel)() }
    }
}
