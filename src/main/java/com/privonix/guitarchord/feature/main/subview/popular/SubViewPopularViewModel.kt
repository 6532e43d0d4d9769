/*
 * Fetches the top-song rankings and resolves each ranked tab id to a local song through ChordDao.
 * resultLiveData goes to loading, then to success or to an error with a mapped message.
 * popularSummary keeps the last summary and stays empty until a load succeeds.
 */
package com.privonix.guitarchord.feature.main.subview.popular

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.ChordDao
import app.result.Result
import app.result.ResultLiveData
import app.topsong.TopSongType
import com.privonix.guitarchord.model.remote.song.popular.PopularSummary
import errors.ErrorMessageMapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import popular.TopSongRepository

/** The rankings of today, last week and last month, as the app's songs. */
class SubViewPopularViewModel(
    private val topSongRepository: TopSongRepository,
    private val dao: ChordDao,
    private val errorMessageMapper: ErrorMessageMapper
) : ViewModel() {
    var popularSummary = PopularSummary(PopularSummary.Ranking(emptyList()), PopularSummary.Ranking(emptyList()), PopularSummary.Ranking(emptyList()))
    val resultLiveData = ResultLiveData<PopularSummary>()

    fun load() {
        viewModelScope.launch {
            resultLiveData.setLoading()
            try {
                val result = topSongRepository.getTopSong()
                // Throwing the Error's exception sends it through the same catch as any other
                // failure.
                if (result is Result.Error) throw result.exception
                val rankings = (result as Result.Success).value
                // Keeps songs of the given type in ranking order. A tab id that the dao cannot
                // resolve, or whose lookup throws, is dropped instead of failing the whole load.
                fun ranking(type: TopSongType) = PopularSummary.Ranking(
                    rankings.filter { it.topSongType == type }.flatMap { it.songs }
                        .mapNotNull { runCatching { dao.getSongById(it.tabId.value) }.getOrNull() })
                popularSummary = PopularSummary(ranking(TopSongType.TODAY), ranking(TopSongType.LAST_WEEK), ranking(TopSongType.LAST_MONTH))
                resultLiveData.setSuccess(popularSummary)
            } catch (e: Throwable) {
                // Cancellation is rethrown so that the coroutine stops when the scope is cleared,
                // instead of being shown as an error.
                if (e is CancellationException) throw e
                resultLiveData.setError(e, errorMessageMapper.toErrorMessage(e))
            }
        }
    }
}
