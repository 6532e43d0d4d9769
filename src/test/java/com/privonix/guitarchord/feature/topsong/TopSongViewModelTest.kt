package com.privonix.guitarchord.feature.topsong

import android.os.Looper
import app.crash.CrashlyticsExceptionHandler
import app.network.api.HomeApi
import app.result.Result
import app.topsong.TopSongType
import app.topsong.sendDataToTopSongDetail
import errors.ErrorMessageMapper
import home.HomeRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import popular.TopSongRepository
import testsupport.StubServer
import testsupport.api
import viewmodel.StoreOwnerProvider

@RunWith(RobolectricTestRunner::class)
class TopSongViewModelTest {
    @Test
    fun `the most looked-at songs of today head the top-song ranking`(): Unit = StubServer().use { server ->
        val api = server.api(HomeApi::class.java)
        listOf("3", "3", "3", "5", "5", "1").forEach { api.recordLook(it).execute() }
        val context = RuntimeEnvironment.getApplication()
        val viewModel = TopSongViewModel(context, CrashlyticsExceptionHandler(), ErrorMessageMapper(context),
            TopSongRepository(StoreOwnerProvider(HomeRepository(api))))
        viewModel.loadTopSongs()
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.songsState.value !is Result.Success && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        val cards = (viewModel.songsState.value as Result.Success).value
        assertEquals(TopSongType.TODAY, cards.first().topSongType)
        assertEquals(listOf("Rain on the Tin Roof", "Old Bicycle", "Morning Road"), cards.first().let { listOf(it.topSongOne, it.topSongTwo, it.topSongThree) })
        viewModel.sendDataToTopSongDetail(TopSongType.TODAY)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(3L, 5L, 1L), viewModel.songCache.value!!.songs.map { it.tabId.value })
    }
}
