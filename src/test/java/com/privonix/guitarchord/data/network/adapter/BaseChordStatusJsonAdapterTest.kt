/*
 * Maps between strings and ChordEvent: 'insert' goes with Idle, and 'update//' plus a number goes
 * with Update of that id. Anything else, such as 'delete//3', must throw IllegalArgumentException.
 * The second test checks that writing gives back the strings that are read.
 */
package com.privonix.guitarchord.data.network.adapter

import app.chords.ChordEvent
import app.chords.ChordId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class BaseChordStatusJsonAdapterTest {

    private val adapter = BaseChordStatusJsonAdapter()

    @Test
    fun readsInsertAndUpdateAndRefusesTheRest() {
        assertEquals(ChordEvent.Idle, adapter.fromJson("insert"))
        // The number after '//' becomes the ChordId.
        assertEquals(ChordEvent.Update(ChordId(12)), adapter.fromJson("update//12"))
        assertThrows(IllegalArgumentException::class.java) { adapter.fromJson("delete//3") }
    }

    @Test
    fun writesWhatItReads() {
        assertEquals("update//12", adapter.toJson(ChordEvent.Update(ChordId(12))))
        assertEquals("insert", adapter.toJson(ChordEvent.Idle))
    }
}
