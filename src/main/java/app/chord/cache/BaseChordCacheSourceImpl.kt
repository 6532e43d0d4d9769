/*
 * Stores chord rows in a local Realm database and keeps settings in the "gchord"
 * SharedPreferences, exposing both through ChordDao. Each Realm method builds the same
 * configuration (schema version 5 with AppRealmMigration), opens an instance, reads or writes, and
 * maps rows with RealmSchemaHelper.toSongModel before closing the instance. Several stored
 * settings steer the Realm work. The saved patch bounds the partial delete in insertAll, and
 * "adv_search" picks substring or pattern matching in searchSongs. "song_sort" picks the order in
 * getAllChords, and the IP saved by insertSong decides which view limit getTotalCount returns.
 */
package app.chord.cache

import io.realm.Realm
import io.realm.RealmConfiguration
import realm.ext.executeTransactionAwait
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import android.content.Context
import app.chords.AdsPriority
import app.chords.BaseChord
import app.chords.ChordEvent
import app.chords.ChordSortOrder
import app.entity.ChordEntity
import app.ip.TaskState
import app.ip.IpRanges
import app.migration.AppRealmMigration
import app.migration.RealmSchemaHelper
import app.repository2.ChordDao
import app.text2.ChordParser
import kotlin.math.pow
import timber.log.Timber

/**
 * Every Realm call here is synchronous on the caller's thread except the write block in insertAll,
 * which runs on Realm's write executor.
 */
class BaseChordCacheSourceImpl(context: Context, private val chordParser: ChordParser) : ChordDao {
    /**
     * Holds every key read and written below; keys are shared across methods, e.g. "adCount" by
     * getSongCount and setPageIndex, "adv_search" by setAutoPlay and isFirstLaunch.
     */
    internal val basePreferences = context.getSharedPreferences("gchord", Context.MODE_PRIVATE)

    /**
     * Clears part of the store, then inserts Idle chords and edits rows for Update chords, then
     * records the first chord's patch for the next call.
     */
    override suspend fun insertAll(chords: List<BaseChord>) {

        val config =
            RealmConfiguration.Builder()
                .schemaVersion(5)
                .migration(AppRealmMigration())
                .build()
        // This instance is used only for the partial delete and is kept open until after the
        // executor transaction finishes.
        val realm = Realm.getInstance(config)
        realm.beginTransaction()
        // Deletes only the first N stored entities, where N is the patch saved by the previous
        // call; the limit makes this a partial clear rather than a full one. Realm allows no limit
        // below 1, and before the first sync (patch 0) nothing is stored.
        if (getSelectedChordId() > 0) {
            val deleteQuery = realm.where(ChordEntity::class.java)
            deleteQuery.limit(getSelectedChordId().toLong())
            deleteQuery.findAll().deleteAllFromRealm()
        }
        realm.commitTransaction()

        // The block runs on another thread with its own Realm, so all reads and writes inside must
        // go through transactionRealm, not realm.
        realm.executeTransactionAwait(Realm.WRITE_EXECUTOR.asCoroutineDispatcher()) { transactionRealm: Realm ->
            for (chord in chords) {
                val status: ChordEvent? = ChordEvent.Idle
                // An Idle chord becomes a new row built from all its fields, including patch and
                // favourite flag.
                if (chord.status == status) {
                    val songs = transactionRealm.createObject(ChordEntity::class.java)
                    songs.id = chord.id.value
                    songs.name = chord.name
                    songs.artis = chord.artist
                    songs.album = chord.album
                    songs.patch = chord.patch
                    songs.img = (chord.link)
                    songs.fav = (chord.isFavourite.toString())
                    transactionRealm.insertOrUpdate(songs)
                } else {
                    // Any status other than Idle must be ChordEvent.Update; the cast throws
                    // ClassCastException otherwise.
                    val status = chord.status as ChordEvent.Update
                    // The row is found by the id carried in the Update status, not by the chord's
                    // own id; if no row matches, the update is skipped silently.
                    val realmSong = transactionRealm.where(ChordEntity::class.java)
                        .equalTo("id", status.id.value)
                        .findFirst()
                    realmSong?.let {
                        // Only the text fields and link are changed; patch, favourite flag and
                        // lyric keep their stored values.
                        it.name = chord.name
                        it.artis = chord.artist
                        it.album = chord.album
                        it.img = chord.link
                        transactionRealm.insertOrUpdate(it)
                    }
                }
            }
        }
        if (!realm.isClosed) {
            realm.close()
        }
        // Stores the first chord's patch, which becomes the delete limit on the next call. An
        // empty list keeps the stored patch.
        chords.firstOrNull()?.let { basePreferences.edit().putInt("api_patch", it.patch).apply() }
    }

    override fun getSongCount(): Int {
        // Shares the "adCount" key with setPageIndex, so this returns the last page index written,
        // or 0 when none was.
        return basePreferences.getInt("adCount", 0)
    }

    override fun setPageIndex(pageIndex: Int) {
        basePreferences.edit().putInt("adCount", pageIndex).apply()
    }

    /**
     * Writes the favourite flag as the text "true" or "false", the same form getRecentSongs
     * filters on and toggleFavourite flips.
     */
    override fun updateSongStatus(id: Long, favourite: Boolean) {


        val config =
            RealmConfiguration.Builder()
                .schemaVersion(5)
                .migration(AppRealmMigration())
                .build()

        val realm = Realm.getInstance(config)
        // The row must exist; the !! throws NullPointerException when no chord has this id.
        val currentSong = realm.where(ChordEntity::class.java)
            .equalTo("id", id)
            .findFirst()


        realm.beginTransaction()
        currentSong!!.fav = (favourite.toString())
        realm.insertOrUpdate(currentSong)
        realm.commitTransaction()


        // Reads the row back after commit only to log the stored id and flag.
        val retrieved = realm.where(ChordEntity::class.java).equalTo("id", id).findFirst()
        Timber.e("retrieved fav " + retrieved!!.id + " " + retrieved.fav)
        if (!realm.isClosed) {
            realm.close()
        }

    }

    /**
     * The flow is cold: each collection builds a new SaveChordsFlow with this source and the given
     * chords and invokes it with that collection's collector.
     */
    override fun saveChords(chords: List<BaseChord>): Flow<TaskState<Int>> {
        return flow {
            SaveChordsFlow(this@BaseChordCacheSourceImpl, chords)(this)
        }
    }


    override fun searchSongs(input: String): ArrayList<BaseChord> {
        val config = RealmConfiguration.Builder()
            .schemaVersion(5)
            .migration(AppRealmMigration())
            .build()

        val realm = Realm.getInstance(config)

        val songsArrayList: ArrayList<BaseChord>
        // With "adv_search" true or unset, each field is matched as a plain substring; otherwise
        // Realm's like treats * and ? as wildcards, so "love*" matches names starting with "love".
        if (isFirstLaunch()) {
            // The or() chain keeps a row when name, artis or album matches, and the result is
            // ordered by name.
            val result = realm.where(ChordEntity::class.java)

                .contains("name", input).or()
                .contains("artis", input).or()
                .contains("album", input).sort("name")
                .findAll()
            songsArrayList = ArrayList(result.size)
            for (a in result) {
                songsArrayList.add(RealmSchemaHelper.toSongModel(a))
            }

        } else {
            val result = realm.where(ChordEntity::class.java)

                .like("name", input).or()
                .like("artis", input).or()
                .like("album", input).sort("name")
                .findAll()
            songsArrayList = ArrayList(result.size)
            for (a in result) {
                songsArrayList.add(RealmSchemaHelper.toSongModel(a))
            }
        }

        if (!realm.isClosed) {
            realm.close()
        }
        return songsArrayList
    }

    override fun getSelectedChordId(): Int {
        return basePreferences.getInt("api_patch", 0)
    }


    /**
     * Saves five settings in one editor: ip feeds hasPendingSync, etd and maxRe become the
     * in-range and out-of-range view limits read by getTotalCount, and warningMM is what
     * getLastSearch returns.
     */
    override fun insertSong(
        ip: String,
        etd: Int,
        maxRe: Int,
        warningMM: String,
        warningEn: String
    ) {


        val editor = basePreferences.edit()
        editor.putString("ipAddress", ip)
        editor.putInt("viewLimitInMM", etd)
        editor.putInt("viewLimitOutMM", maxRe)
        editor.putString("warningMM", warningMM)
        editor.putString("warningEn", warningEn)
        editor.apply()
        editor.apply()

    }



    override fun getFavorites(): ArrayList<BaseChord> {
        val config = RealmConfiguration.Builder()
            .schemaVersion(5)
            .migration(AppRealmMigration())
            .build()

        val realm = Realm.getInstance(config)
        // Sorting then keeping distinct artis yields one representative row per artist in artist
        // order, not only favourite rows.
        val result = realm.where(ChordEntity::class.java)
            .sort("artis")
            .distinct("artis")
            .findAll()
        val songsArrayList = ArrayList<BaseChord>(result.size)
        for (a in result) {
            songsArrayList.add(RealmSchemaHelper.toSongModel(a))
        }

        if (!realm.isClosed) {
            realm.close()
        }
        return songsArrayList

    }

    override fun getRetryCount(): Int {
        // Defaults to 1 when setRetryCount has never stored a value.
        return basePreferences.getInt(
            "key_admob_blocker_detect_counter",
            1
        )
    }

    /**
     * Stores the lyric after chordParser.strip removes chord markup; the raw and stripped texts
     * are both logged.
     */
    override fun updateTitle(id: Long, lyric: String) {
        Timber.e("plain lyrics \n $lyric")

        val config = RealmConfiguration.Builder()
            .schemaVersion(5)
            .migration(AppRealmMigration())
            .build()

        val realm = Realm.getInstance(config)
        val currentSong = realm.where(ChordEntity::class.java)
            .equalTo("id", id)
            .findFirst()

        realm.beginTransaction()
        // Throws NullPointerException when no row has this id, leaving the transaction open.
        currentSong!!.lyric = chordParser.strip(lyric)

        realm.insertOrUpdate(currentSong)
        realm.commitTransaction()
        Timber.e("plain lyrics without chords \n ${chordParser.strip(lyric)}")

        if (!realm.isClosed) {
            realm.close()
        }

    }

    override fun getSongList(): ArrayList<BaseChord> {

        val config = RealmConfiguration.Builder()
            .schemaVersion(5)
            .migration(AppRealmMigration())
            .build()

        val realm = Realm.getInstance(config)
        // Like getFavorites but grouped on album: one row per distinct album, ordered by album
        // name.
        val result = realm.where(ChordEntity::class.java)
            .sort("album")
            .distinct("album")
            .findAll()
        val songsArrayList = ArrayList<BaseChord>(result.size)
        for (a in result) {
            songsArrayList.add(RealmSchemaHelper.toSongModel(a))
        }

        if (!realm.isClosed) {
            realm.close()
        }
        return songsArrayList

    }

    override fun getRecentSongs(): ArrayList<BaseChord> {

        val config = RealmConfiguration.Builder()
            .schemaVersion(5)
            .migration(AppRealmMigration())
            .build()
        val realm = Realm.getInstance(config)
        // Matches the stored text "true", which is what Boolean.toString writes in insertAll,
        // updateSongStatus and toggleFavourite.
        val result = realm.where(ChordEntity::class.java)
            .equalTo("fav", true.toString())
            .sort("name")
            .findAll()
        val songsArrayList = ArrayList<BaseChord>(result.size)
        for (a in result) {
            songsArrayList.add(RealmSchemaHelper.toSongModel(a))
        }

        if (!realm.isClosed) {
            realm.close()
        }
        return songsArrayList

    }

    override fun findByInput(input: String): List<BaseChord> {
        val config = RealmConfiguration.Builder()
            .schemaVersion(5)
            .migration(AppRealmMigration())
            .build()
        val realm = Realm.getInstance(config)
        // Returns one row per distinct artist whose name contains the input; Realm's contains is
        // case-sensitive by default.
        val artistResult = realm.where(ChordEntity::class.java)
            .contains("artis", input)
            .sort("artis")
            .distinct("artis")
            .findAll()
        val chords: MutableList<BaseChord> = ArrayList(artistResult.size)
        for (a in artistResult) {
            chords.add(RealmSchemaHelper.toSongModel(a))
        }
        // Orders artists by where the input first appears, ignoring case; for input "an", "Anna"
        // (index 0) comes before "Dan" (index 1), and ties keep Realm's artist order since the
        // sort is stable.
        val sorted = chords.sortedWith { o1, o2 ->
            val first = o1.artist.indexOf(input, ignoreCase = true)
            val second = o2.artist.indexOf(input, ignoreCase = true)
            first.compareTo(second)
        }
        if (!realm.isClosed) {
            realm.close()
        }
        return sorted
    }


    override fun hasPendingSync(): Boolean {
        val ip = basePreferences.getString("ipAddress", "127.0.0.1")
        val checkRanges = IpRanges.RANGES
        // Anything other than four dot-separated parts throws IllegalArgumentException, and a
        // non-numeric part makes toInt throw NumberFormatException.
        val split = ip!!.split(".")
        if (split.size != 4) {
            throw IllegalArgumentException()
        }
        val longIp = (split.indices).fold(0.0) { acc, i ->
            acc + split[i].toInt() * 256.0.pow((4 - 1 - i).toDouble())
        }.toLong()
        return checkRanges.any { longIp <= it.end && it.start <= longIp }
    }

    override fun getSongsByArtist(artist: String): ArrayList<BaseChord> {

        val config = RealmConfiguration.Builder()
            .schemaVersion(5)
            .migration(AppRealmMigration())
            .build()

        val realm = Realm.getInstance(config)
        // Substring match on artis, so "Ann" also returns rows for "Anna"; results are ordered by
        // name.
        val result = realm.where(ChordEntity::class.java)
            .contains("artis", artist)
            .sort("name")
            .findAll()
        val songsArrayList = ArrayList<BaseChord>(result.size)
        for (a in result) {
            songsArrayList.add(RealmSchemaHelper.toSongModel(a))
        }

        if (!realm.isClosed) {
            realm.close()
        }
        return songsArrayList

    }

    override fun getAllChords(): List<BaseChord> {
        val config = RealmConfiguration.Builder()
            .schemaVersion(5)
            .migration(AppRealmMigration())
            .build()

        val realm = Realm.getInstance(config)

        // Branches follow the declaration order of ChordSortOrder
        val songsArrayList = when (getSongSorting().ordinal) {
            // Name order reversed, giving names in descending order.
            0 -> {
                val result = realm.where(ChordEntity::class.java)
                    .sort("name")
                    .findAll()
                val songsArrayList = ArrayList<BaseChord>(result.size)
                for (a in result) {
                    songsArrayList.add(RealmSchemaHelper.toSongModel(a))
                }

                songsArrayList.reversed()
            }
            // Name order ascending.
            1 -> {
                val result = realm.where(ChordEntity::class.java)
                    .sort("name")
                    .findAll()
                val songsArrayList = ArrayList<BaseChord>(result.size)
                for (a in result) {
                    songsArrayList.add(RealmSchemaHelper.toSongModel(a))

                }

                songsArrayList
            }
            // No sort is applied, so rows come in Realm's default result order.
            2 -> {
                val result = realm.where(ChordEntity::class.java)
                    .findAll()
                val songsArrayList = ArrayList<BaseChord>(result.size)
                for (a in result) {
                    songsArrayList.add(RealmSchemaHelper.toSongModel(a))

                }

                songsArrayList
            }
            // The same unsorted result as the previous branch, reversed.
            3 -> {
                val result = realm.where(ChordEntity::class.java)
                    .findAll()
                val songsArrayList = ArrayList<BaseChord>(result.size)
                for (a in result) {
                    songsArrayList.add(RealmSchemaHelper.toSongModel(a))
                }

                songsArrayList.reversed()
            }
            else -> emptyList()
        }

        if (!realm.isClosed) {
            realm.close()
        }
        return songsArrayList

    }

    override fun getSongsByAlbum(album: String): ArrayList<BaseChord> {
        val config = RealmConfiguration.Builder()
            .schemaVersion(5)
            .migration(AppRealmMigration())
            .build()

        val realm = Realm.getInstance(config)

        val result = realm.where(ChordEntity::class.java)
            .contains("album", album)
            .sort("name")
            .findAll()
        val songsArrayList = ArrayList<BaseChord>(result.size)
        for (a in result) {
            songsArrayList.add(RealmSchemaHelper.toSongModel(a))

        }
        if (!realm.isClosed) {
            realm.close()
        }
        return songsArrayList
    }

    override fun setAutoPlay(isOn: Boolean) {
        basePreferences.edit().putBoolean("adv_search", isOn).apply()
    }

    /**
     * Stores the enum by name; valueOf throws IllegalArgumentException if the stored text matches
     * no ChordSortOrder constant.
     */
    override fun getSongSorting(): ChordSortOrder {
        val string = basePreferences.getString("song_sort", null)
        return string?.let { ChordSortOrder.valueOf(it) }
            ?: ChordSortOrder.NAME_DSC
    }

    /**
     * The row must exist; the !! throws NullPointerException when no chord has this id.
     */
    override fun getSongById(id: Long): BaseChord {

        val config = RealmConfiguration.Builder()
            .schemaVersion(5)
            .migration(AppRealmMigration())
            .build()

        val realm = Realm.getInstance(config)
        val result = realm.where(ChordEntity::class.java)
            .equalTo("id", id)
            .findFirst()
        val chord = RealmSchemaHelper.toSongModel(result!!)

        if (!realm.isClosed) {
            realm.close()
        }

        return chord

    }

    /**
     * Finds chords whose name contains the input, then orders them by where the input first
     * appears in the name, earliest match first.
     */
    override fun searchByKeyword(input: String): List<BaseChord> {
        val config = RealmConfiguration.Builder()
            .schemaVersion(5)
            .migration(AppRealmMigration())
            .build()
        val realm = Realm.getInstance(config)
        val nameResult = realm.where(ChordEntity::class.java)
            .contains("name", input)
            .sort("name")
            .findAll()
        val chords: MutableList<BaseChord> = ArrayList(nameResult.size)
        for (a in nameResult) {
            chords.add(RealmSchemaHelper.toSongModel(a))
        }
        val sorted = chords.sortedWith { o1, o2 ->
            val first = o1.name.indexOf(input, ignoreCase = true)
            val second = o2.name.indexOf(input, ignoreCase = true)
            first.compareTo(second)
        }
        if (!realm.isClosed) {
            realm.close()
        }
        return sorted
    }

    override fun getTotalCount(): Int {
        // Picks the limit stored by insertSong for addresses inside the ranges (etd) or outside
        // them (maxRe), each defaulting to 3.
        val ipInRange = hasPendingSync()
        return if (ipInRange) {
            basePreferences.getInt("viewLimitInMM", 3)
        } else {
            basePreferences.getInt("viewLimitOutMM", 3)
        }
    }

    override fun searchByChord(input: String): List<BaseChord> {
        val config = RealmConfiguration.Builder()
            .schemaVersion(5)
            .migration(AppRealmMigration())
            .build()
        val realm = Realm.getInstance(config)
        // One row per distinct album containing the input, later ordered by match position in the
        // album name as in findByInput.
        val albumResult = realm.where(ChordEntity::class.java)
            .contains("album", input)
            .sort("album")
            .distinct("album")
            .findAll()
        val chords: MutableList<BaseChord> = ArrayList(albumResult.size)
        for (a in albumResult) {
            chords.add(RealmSchemaHelper.toSongModel(a))
        }
        val sorted = chords.sortedWith { o1, o2 ->
            val first = o1.album.indexOf(input, ignoreCase = true)
            val second = o2.album.indexOf(input, ignoreCase = true)
            first.compareTo(second)
        }
        if (!realm.isClosed) {
            realm.close()
        }
        return sorted

    }

    override fun getLastSearch(): String {
        // Reads the warningMM text stored by insertSong; an absent key, or a null stored value,
        // gives an empty string.
        return basePreferences.getString("warningMM", "")
            ?: ""
    }

    /**
     * Stored as 1, 2 or 3 by setAdsFrequency; any other value, including the default 1, maps to
     * HIGHEST_ADS.
     */
    override fun getAdsFrequency(): AdsPriority {
        return when (basePreferences.getInt("key_interstitial_ads_that_should_load", 1)) {
            2 -> AdsPriority.MID_ADS
            3 -> AdsPriority.LOWEST_ADS
            else -> AdsPriority.HIGHEST_ADS
        }
    }

    /**
     * Flips the stored flag and returns the favourite state read back from the row after the
     * commit.
     */
    override fun toggleFavourite(id: Long): Boolean {

        val config = RealmConfiguration.Builder()
            .schemaVersion(5)
            .migration(AppRealmMigration())
            .build()

        val realm = Realm.getInstance(config)
        val song = realm.where(ChordEntity::class.java)
            .equalTo("id", id)
            .findFirst()


        realm.beginTransaction()
        // Only the exact text "false" becomes "true"; "true" or any other text becomes "false".
        song!!.fav = ((song.fav == "false").toString())
        realm.insertOrUpdate(song)
        realm.commitTransaction()

        val result = realm.where(ChordEntity::class.java)
            .equalTo("id", id)
            .findFirst()
        val chord = RealmSchemaHelper.toSongModel(result!!)
        if (!realm.isClosed) {
            realm.close()
        }
        return chord.isFavourite

    }

    override fun isFirstLaunch(): Boolean {
        // Shares "adv_search" with setAutoPlay; true when never set, which selects substring
        // search in searchSongs.
        return basePreferences.getBoolean("adv_search", true)
    }

    override fun searchByLyrics(lyricKeyword: String): List<BaseChord> {
        val config = RealmConfiguration.Builder()
            .schemaVersion(5)
            .migration(AppRealmMigration())
            .build()
        val realm = Realm.getInstance(config)
        // Filters on the lyric text, which updateTitle stores with chord markup stripped.
        val albumResult = realm.where(ChordEntity::class.java)
            .contains("lyric", lyricKeyword)
            .sort("lyric")
            .findAll()
        val chords: MutableList<BaseChord> = ArrayList(albumResult.size)
        for (a in albumResult) {
            chords.add(RealmSchemaHelper.toSongModel(a))
        }
        // Orders by the keyword's position in the name, not the lyric, so a chord whose name lacks
        // the keyword gets index -1 and sorts ahead of names that contain it.
        val sorted = chords.sortedWith { o1, o2 ->
            val first = o1.name.indexOf(lyricKeyword, ignoreCase = true)
            val second = o2.name.indexOf(lyricKeyword, ignoreCase = true)
            first.compareTo(second)
        }
        if (!realm.isClosed) {
            realm.close()
        }
        return sorted
    }

    override fun setSongSorting(songSorting: ChordSortOrder) {
        val editor = basePreferences.edit()
        editor.putString("song_sort", songSorting.name)
        editor.apply()
        editor.apply()
    }


    /**
     * The mapping mirrors getAdsFrequency; commit writes to disk synchronously and returns a
     * success flag, which is ignored here.
     */
    override fun setAdsFrequency(priority: AdsPriority) {
        val edit = basePreferences.edit()
        val int = when (priority) {
            AdsPriority.HIGHEST_ADS -> 1
            AdsPriority.MID_ADS -> 2
            AdsPriority.LOWEST_ADS -> 3
        }
        // Unlike apply, commit blocks until the write finishes, so a read right after sees the new
        // value on disk as well as in memory.
        edit.putInt("key_interstitial_ads_that_should_load", int).commit()
    }

    override fun setRetryCount(next: Int) {
        // Stored synchronously with commit; getRetryCount reads it back with a default of 1.
        basePreferences.edit().putInt("key_admob_blocker_detect_counter", next).commit()
    }

}
