/*
 * Keeps chord tabs in a Realm database and display and unlock settings in the private "tabs"
 * preferences file. Each Realm method builds the same configuration (schema version 5 with
 * AppRealmMigration), opens an instance, reads or writes the TabsRealm row whose id matches, and
 * closes the instance before it returns. getChord joins that row with the ChordEntity of the same
 * id to get the name and artist, then adds font sizes, color and the font-adjust flag from
 * preferences. Unlock state is one stored expiry timestamp: setTabIndex and setCapo set it,
 * isUnlocked compares it with the current time, and observeUnlocked streams it as it changes.
 */
package app.events

import android.content.Context
import android.content.SharedPreferences
import app.binding.formatDateTime
import app.binding.normalize
import app.binding.parseDateTime
import app.chords.ChordId
import app.common.toModel
import app.common.toRealm
import app.entity.ChordEntity
import app.migration.AppRealmMigration
import app.repository.ChordSettingsStore
import app.tabs.model.ChordColor
import app.tabs.model.IntroModel
import app.tabs.model.LineModel
import app.tabs.model.LyricsModel
import app.tabs.model.TabsModel
import com.privonix.guitarchord.data.cache.realm.tabs.IntroRealm
import com.privonix.guitarchord.data.cache.realm.tabs.LineRealm
import com.privonix.guitarchord.data.cache.realm.tabs.LyricsRealm
import com.privonix.guitarchord.data.cache.realm.tabs.TabsRealm
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onStart

/**
 * Tab data is read from Realm and display settings from the "tabs" preferences file.
 */
class TabsCacheSourceImpl(context: Context) : ChordSettingsStore {

    /**
     * Shared by every settings method and by the listener that observeUnlocked registers, so all
     * keys live in this one file.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences("tabs", Context.MODE_PRIVATE)

    override fun setColor(color: ChordColor) {
        // Colors are stored as codes White 0, Blue 1, Red 2, Green 3, and these must match the
        // decoding in getChord. apply writes in the background.
        preferences.edit().putInt("chords_color", when (color) {
            ChordColor.Blue -> 1
            ChordColor.Green -> 3
            ChordColor.Red -> 2
            ChordColor.White -> 0
        }).apply()
    }

    // Keeps the tab sheet unlocked for the next 12 hours.
    override fun reset() {
        setTabIndex(12)
    }

    /**
     * Replaces the expiry with now plus step minutes rather than adding to the stored value. For
     * example, a step of 30 at 10:00 gives 10:30. A negative step stores a past time, which locks
     * the sheet. commit writes synchronously, so a following isUnlocked sees the new value.
     */
    override fun setCapo(step: Int) {
        val next = LocalDateTime.now().plusMinutes(step.toLong()).formatDateTime()
        preferences.edit().putString("tab_sheet_expired_date_time", next).commit()
    }

    /**
     * Returns the tab's stored scroll speed.
     */
    override fun getCount(sid: Long): Int {
        val config = RealmConfiguration.Builder()
            .schemaVersion(5L)
            .migration(AppRealmMigration())
            .build()
        val realm = Realm.getInstance(config)
        val profile = realm.where(TabsRealm::class.java).equalTo("id", sid).findFirst()
        // A missing tab yields 150. The scroll speed is read into a plain Int before the realm
        // closes.
        val level = profile?.scrollSpeed ?: 150
        if (!realm.isClosed) realm.close()
        return level
    }

    /**
     * onStart emits the current state before any change arrives. The listener gets this channel
     * and this store. awaitClose unregisters it when the collector cancels. conflate lets a slow
     * collector skip to the latest value.
     */
    override fun observeUnlocked(): Flow<Boolean> = callbackFlow<Boolean> {
        val listener = ExpiryPrefsListener(this, this@TabsCacheSourceImpl)
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.onStart { emit(isUnlocked()) }.conflate()

    /**
     * Same as setCapo but counted in hours from now. reset passes 12.
     */
    override fun setTabIndex(amount: Int) {
        val next = LocalDateTime.now().plusHours(amount.toLong()).formatDateTime()
        preferences.edit().putString("tab_sheet_expired_date_time", next).commit()
    }

    /**
     * Writes value into scrollSpeed. If no tab has this id, nothing is written.
     */
    override fun saveRating(value: Int, sid: Long) {
        val config = RealmConfiguration.Builder()
            .schemaVersion(5L)
            .migration(AppRealmMigration())
            .build()
        val realm = Realm.getInstance(config)
        realm.where(TabsRealm::class.java)
            .equalTo("id", sid)
            .findFirst()?.also { model -> realm.executeTransaction { model.scrollSpeed = value; realm.insertOrUpdate(model) } }
        if (!realm.isClosed) realm.close()
    }

    /**
     * Read back by getChord as the added chord font size, with a default of 12.
     */
    override fun setTempo(tempo: Int) {
        preferences.edit().putInt("added_chord_font_size", tempo).apply()
    }

    /**
     * Writes count into transpose for the matching tab, and skips the write when no tab matches.
     */
    override fun setPlayCount(count: Int, sid: Long) {
        val config = RealmConfiguration.Builder()
            .schemaVersion(5L)
            .migration(AppRealmMigration())
            .build()
        val realm = Realm.getInstance(config)
        realm.where(TabsRealm::class.java)
            .equalTo("id", sid)
            .findFirst()?.also { model -> realm.executeTransaction { model.transpose = count; realm.insertOrUpdate(model) } }
        if (!realm.isClosed) realm.close()
    }

    override fun isUnlocked(): Boolean {
        val current = LocalDateTime.now()
        // With no stored expiry the limit falls an hour in the past, so the result is false. An
        // expiry equal to now is also false, because isBefore is strict.
        val limit = preferences.getString("tab_sheet_expired_date_time", null)?.parseDateTime() ?: LocalDateTime.now().minusHours(1)
        return current.isBefore(limit)
    }

    /**
     * Read back by getChord as the added lyrics font size.
     */
    override fun setStrings(index: Int) {
        preferences.edit().putInt("added_lyrics_font_size", index).apply()
    }

    /**
     * Read back by getChord as adjustFontSize, which defaults to true.
     */
    override fun setDarkMode(state: Boolean) {
        preferences.edit().putBoolean("adjust_font_size", state).apply()
    }

    /**
     * True only strictly between 19:00:00 and 23:59:59 local time. So 19:00:00 exactly, 23:59:59.5
     * and any time from midnight to 19:00 all return false.
     */
    override fun isDirty(): Boolean {
        val start = LocalTime.now()
        val begin = LocalTime.parse("19:00:00")
        val end = LocalTime.parse("23:59:59")
        return start.isAfter(begin) && start.isBefore(end)
    }

    override fun saveChord(event: TabsModel) {
        val config = RealmConfiguration.Builder()
            .schemaVersion(5L)
            .migration(AppRealmMigration())
            .build()
        val realm = Realm.getInstance(config)
        // Looked up before the transaction so the later null check can tell a new tab from an
        // existing one.
        val data = realm.where(TabsRealm::class.java).equalTo("id", event.id.value).findFirst()
        // Runs even when no tab matches; a new one is then made.
        realm.executeTransaction { realmDB ->
            val tabs = data ?: realmDB.createObject(TabsRealm::class.java, event.id.value)
            // Fresh lists replace the old round and body, so saving again does not append.
            tabs.round = RealmList()
            tabs.body = RealmList()
            // A null composer stays null; otherwise the text is normalized before storing.
            tabs.composer = event.composer?.normalize()
            tabs.key = event.key
            // A missing capo is stored as 0.
            tabs.capo = event.capo ?: 0
            tabs.version = event.version
            // A stored tab keeps its transpose and scroll speed; a new one gets the defaults.
            if (data == null) {
                tabs.transpose = 0
                tabs.scrollSpeed = 150
            }
            // Without intro data the intro becomes null, which clears any intro set earlier.
            tabs.intro = event.intro?.let { intro ->
                realmDB.createObject(IntroRealm::class.java).also {
                    // Each intro tab is converted into a Realm object inside this same
                    // transaction.
                    intro.tabs.forEach { tab -> it.tabs.add(tab.toRealm(realmDB)) }
                    it.repeat = intro.repeat
                }
            }
            // A null round leaves the freshly emptied list empty.
            event.round?.forEach { tabs.round.add(it.toRealm(realmDB)) }
            event.body?.forEach { lyrics ->
                val verse = realmDB.createObject(LyricsRealm::class.java)
                lyrics.lyrics?.forEach { line ->
                    verse.lyrics.add(realmDB.createObject(LineRealm::class.java).also { it.line = line.line?.normalize() })
                }
                verse.name = lyrics.name?.normalize()
                tabs.body.add(verse)
            }
            // Persists the tab along with the intro, round and verse objects linked to it.
            realmDB.insertOrUpdate(tabs)
        }
        if (!realm.isClosed) realm.close()
    }

    override fun getChord(sid: Long): TabsModel? {
        val config = RealmConfiguration.Builder()
            .schemaVersion(5L)
            .migration(AppRealmMigration())
            .build()
        val realm = Realm.getInstance(config)
        val profile = realm.where(TabsRealm::class.java).equalTo("id", sid).findFirst()
        if (profile != null) {
            // Name and artist come from the ChordEntity with the same id; if there is none, both
            // become empty strings.
            val named = realm.where(ChordEntity::class.java).equalTo("id", sid).findFirst()
            val title = named?.name ?: ""
            val byline = named?.artis ?: ""
            val tab = profile.let {
                TabsModel(
                    id = ChordId(it.id),
                    name = title,
                    artist = byline,
                    composer = it.composer?.normalize(),
                    key = it.key,
                    capo = it.capo,
                    intro = it.intro?.let { g -> IntroModel(g.tabs.map { i -> i.toModel() }, g.repeat) },
                    round = it.round.map { rr -> rr.toModel() },
                    body = it.body.map { lab ->
                        LyricsModel(
                            name = lab.name?.normalize(),
                            lyrics = lab.lyrics.map { ll -> LineModel(ll.line?.normalize()) }
                        )
                    },
                    version = it.version,
                    transpose = it.transpose,
                    scrollSpeed = it.scrollSpeed
                )
            }
            // Settings are global to the preferences file, so every tab gets the same font sizes,
            // color and flag.
            tab.addedChordsFontSize = preferences.getInt("added_chord_font_size", 12)
            tab.addedLyricsFontSize = preferences.getInt("added_lyrics_font_size", 12)
            // Any code outside 0 to 3 falls back to Blue, the same as the default code 1.
            tab.chordsColor = when (preferences.getInt("chords_color", 1)) {
                0 -> ChordColor.White
                1 -> ChordColor.Blue
                2 -> ChordColor.Red
                3 -> ChordColor.Green
                else -> ChordColor.Blue
            }
            tab.adjustFontSize = preferences.getBoolean("adjust_font_size", true)
            // The model holds only plain values copied from Realm, so it stays usable after the
            // instance closes. Both return paths close the instance.
            if (!realm.isClosed) realm.close()
            return tab
        }
        if (!realm.isClosed) realm.close()
        return null
    }

}
