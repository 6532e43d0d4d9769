package com.privonix.guitarchord.feature.search

import androidx.lifecycle.ViewModel
import app.event.SingleLiveEvent

/**
 * Shared by the search screen's fragments. Child fragments such as
 * [com.privonix.guitarchord.feature.search.album.SearchAlbumFragment] get it from
 * their parent fragment and use it to pass events to each other.
 */
class SearchSharedViewModel : ViewModel() {

    /**
     * Posted by AlbumClickHandler before it navigates to an album's songs.
     */
    val clearSearchEvent = SingleLiveEvent<Unit>()

    val searchTextEvent = SingleLiveEvent<String>()

    /**
     * Each keyword posted here starts a new album search in SearchAlbumFragment.
     */
    val searchKeywordEvent = SingleLiveEvent<String>()

    val reselectEvent = SingleLiveEvent<String>()

    val resultEvent = SingleLiveEvent<String>()
}
