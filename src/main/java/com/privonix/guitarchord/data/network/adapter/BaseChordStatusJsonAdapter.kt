/*
 * Converts between a remote status string and ChordEvent for Moshi. Strings starting with "insert"
 * become Idle and strings starting with "update" become Update, and toJson writes those same two
 * forms back.
 */
package com.privonix.guitarchord.data.network.adapter

import app.chords.ChordEvent
import app.chords.ChordId
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BaseChordStatusJsonAdapter {

    @FromJson
    fun fromJson(value: String): ChordEvent {
        return if (value.startsWith("insert", ignoreCase = true)) {
            ChordEvent.Idle
        } else if (value.startsWith("update", ignoreCase = true)) {
            // Remote format is "update//<chordId>"
            val chordId = value.split("//")[1].toLong()
            ChordEvent.Update(ChordId(chordId))
        } else {
            throw IllegalArgumentException("Impossible remote BaseChordStatus type")
        }
    }

    @ToJson
    fun toJson(value: ChordEvent): String {
        return when (value) {
            is ChordEvent.Idle -> "insert"
            is ChordEvent.Update -> "update//${value.id.value}"
            else -> throw IllegalArgumentException("Impossible local BaseChordStatus type")
        }
    }
}
