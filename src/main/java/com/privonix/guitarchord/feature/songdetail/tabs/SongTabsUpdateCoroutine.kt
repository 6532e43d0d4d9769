package com.privonix.guitarchord.feature.songdetail.tabs

suspend fun SongTabsFragment.updateSongTabs() {
    // Diagram update still runs during playback; only the event and scroll are skipped.
    val nextChordIndex = updateChordDiagramUseCase.execute(chordId)
    // Leave the position alone while the accompaniment is playing
    if (tabs.isAccompanimentPlaying) {
        return
    }
    viewModel.updateEvent.postValue(Unit)
    binding.vpSongTabs.scrollToPosition(nextChordIndex)
}
