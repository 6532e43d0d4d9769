/*
 * Popular songs for a week, bounded by start and end date strings.
 */
package app.popular

import app.chords.BaseChord

data class WeekPopular(

    val startDate: String,
    val endDate: String,
    val songs: List<BaseChord>
)
