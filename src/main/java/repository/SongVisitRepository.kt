/*
 * Records a visit to the song with the given id and returns a Boolean.
 */
package repository

interface SongVisitRepository {
    fun recordVisit(songId: Long): Boolean
}
