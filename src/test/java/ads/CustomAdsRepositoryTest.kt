package ads

import app.chords.ChordEvent
import app.network.api.HomeApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StubServer
import testsupport.api

@RunWith(RobolectricTestRunner::class)
class CustomAdsRepositoryTest {
    @Test
    fun `a catalogue sync gives the songs and their patch, keeps the ads, and the ad probe reaches the server`(): Unit = StubServer().use { server ->
        val repository = CustomAdsRepository(RuntimeEnvironment.getApplication(), server.api(HomeApi::class.java))
        val first = repository.getChordAt(0)
        val patch = first.songs.first().patch
        assertTrue(patch > 0 && first.songs.all { it.status == ChordEvent.Idle && it.patch == patch })
        assertEquals("127.0.0.1", first.ipAddress)
        assertEquals(1, repository.getLastChord()!!.customAdsType)
        assertTrue(repository.getChordAt(patch).songs.all { it.status is ChordEvent.Update })
        assertFalse(repository.isOffline())
    }
}
