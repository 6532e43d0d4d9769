package callbacks

import app.chords.BaseChord
import app.chords.ChordEvent
import app.entity.ChordEntity
import io.realm.Realm

/**
 * Writes one synced chord: kind 1 stores it as a new entity; kind 0 copies name, artist, album and
 * link onto the entity whose id is the Update status's id (nothing is written without a match).
 */
class TransactionAdapter(private val kind: Int, private val chord: BaseChord) : Realm.Transaction {
    override fun execute(realm: Realm) {
        if (kind == 1) {
            val entity = realm.createObject(ChordEntity::class.java)
            entity.id = chord.id.value
            entity.name = chord.name
            entity.artis = chord.artist
            entity.album = chord.album
            entity.patch = chord.patch
            entity.img = chord.link
            entity.fav = chord.isFavourite.toString()
        } else {
            val status = chord.status as ChordEvent.Update
            realm.where(ChordEntity::class.java).equalTo("id", status.id.value).findFirst()?.let {
                it.name = chord.name
                it.artis = chord.artist
                it.album = chord.album
                it.img = chord.link
            }
        }
    }
}
