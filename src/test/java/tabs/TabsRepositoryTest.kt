package tabs

import app.chords.ChordId
import app.network.api.TabsApi
import network.errors.ConflictException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StubServer
import testsupport.api

@RunWith(RobolectricTestRunner::class)
class TabsRepositoryTest {
    @Test
    fun `a song's tab sheet comes from the server, a song without one gives the image-only page`(): Unit = StubServer().use { server ->
        val tabs = TabsRepository(server.api(TabsApi::class.java))
        val sheet = tabs.create(0, 1, true)!!
        assertEquals(ChordId(1), sheet.id)
        assertEquals(true, sheet.body!!.first().lyrics!!.first().line!!.contains("("))
        assertThrows(ConflictException::class.java) { tabs.create(0, 4, false) }
    }
}
