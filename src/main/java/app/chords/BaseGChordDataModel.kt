/*
 * Groups songs with two view-count limits and two warning texts; ChordDataModel names this same
 * type.
 */
package app.chords

data class BaseGChordDataModel(
    val songs: List<BaseChord>,
    val ipAddress: String,
    val viewCountLimitInMm: Int,
    val viewCountLimitOutMm: Int,
    val warningMM: String,
    val warningEn: String
)

typealias ChordDataModel = BaseGChordDataModel
