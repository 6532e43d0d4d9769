/*
 * Unlocks a lesson video with stored reward points through the LanraRex view model. It uses the
 * real video repository over a stub server and Realm-backed caches for points and saved videos.
 * The test seeds 7 points, loads the learning bundle and picks the first video whose unlock price
 * is 5. It runs unlockVideoCoroutine in the view model's scope and expects a Success state for
 * that video, 2 points left and the video marked as saved.
 */
package com.privonix.guitarchord.feature.video

import androidx.lifecycle.viewModelScope
import app.allsong.usecase.ItemCountUseCase
import app.allsong.usecase.ItemLoadUseCase
import app.allsong.usecase.ItemUpdateUseCase
import app.crash.CrashlyticsExceptionHandler
import app.migration.AppRealmMigration
import app.network.api.VideoApi
import app.network.repository.VideoRepositoryImpl
import app.result.Result
import app.reward.LanlaTia
import app.usecase2.DispatcherProvider
import app.usecase4.CategoryVideoUseCase
import app.usecase4.LearningBundleUseCase
import app.usecase4.PlaylistUseCase
import app.usecase4.SaveLearningVideoUseCase
import app.videodata.VideoRepository
import com.privonix.guitarchord.data.cache.source.lanlatia.LanlaTiaCacheSourceImpl
import com.privonix.guitarchord.data.cache.source.video.VideoCacheSourceImpl
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.Screens
import testsupport.StubServer
import testsupport.api
import video.VideoId

@RunWith(RobolectricTestRunner::class)
class LanraRexViewModelTest {
    @Test
    fun `a lesson video is unlocked with reward points, which it spends`(): Unit = StubServer().use { server ->
        Realm.deleteRealm(RealmConfiguration.Builder().schemaVersion(5).migration(AppRealmMigration()).build())
        val io = object : DispatcherProvider { override fun getDispatcher() = Dispatchers.IO }
        // apply returns the source itself, so this one instance is seeded with 7, handed to the
        // use cases and read back at the end.
        val points = LanlaTiaCacheSourceImpl(RuntimeEnvironment.getApplication()).apply { updatePoint(LanlaTia(7)) }
        val videos = VideoRepository(VideoRepositoryImpl(server.api(VideoApi::class.java)), VideoCacheSourceImpl(), points)
        val viewModel = LanraRexViewModel(CrashlyticsExceptionHandler(), ItemLoadUseCase(io, points), ItemCountUseCase(io, points),
            ItemUpdateUseCase(io, points), LearningBundleUseCase(videos, io), CategoryVideoUseCase(io), PlaylistUseCase(videos, io),
            SaveLearningVideoUseCase(videos, io))
        viewModel.loadLearningVideoBundle()
        // Waits up to 10 s for the bundle to load from the stub server.
        Screens.waitFor(10_000) { viewModel.videosLiveData.value as? Result.Success }
        // If no video costs 5, indexOfFirst gives -1 and the next line throws.
        val index = viewModel.videos.indexOfFirst { it.unlockPoint.value == 5 }
        val video = viewModel.videos[index]
        // unlockVideoCoroutine suspends, so it is launched in the view model's own scope and its
        // outcome is awaited through uiStateLiveData.
        viewModel.viewModelScope.launch { viewModel.unlockVideoCoroutine(video, index) }
        Screens.waitFor(10_000) { viewModel.uiStateLiveData.value }
        assertEquals(LanraRexViewModel.UiState.Success(video), viewModel.uiStateLiveData.value)
        // 7 seeded points minus the 5-point price leaves 2.
        assertEquals(LanlaTia(2), points.getPoint())
        // Checked through a separately created cache source, not the one the repository holds.
        assertTrue(VideoCacheSourceImpl().isSaved(VideoId(video.id.value)))
    }
}
