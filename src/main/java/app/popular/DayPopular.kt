/*
 * Popular songs for a single date, which is held as a string.
 */
package app.popular

import app.chords.BaseChord

data class DayPopular(

    val date: String,
    val songs: List<BaseChord>

)
