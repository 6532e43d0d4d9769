package app.events

import android.content.Context
import android.content.SharedPreferences
import app.binding.formatDateTime
import app.binding.normalize
import app.binding.parseDateTime
import app.common.toModel
import app.entity.ChordEntity
import app.migration.AppRealmMigration
import app.repository.ChordSettingsStore
import app.tabs.model.ChordColor
import app.tabs.model.IntroModel
import app.tabs.model.LineModel
import app.tabs.model.LyricsModel
import app.tabs.model.TabsModel
import io.realm.Realm
import io.realm.RealmConfiguration
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onStart
import model.Profile

/**
 * Profile data is read from Realm and display settings from the "tabs" preferences file.
 */
class TabsCacheSourceImpl(context: Context) : ChordSettingsStore {

    private val preferences: SharedPreferences = context.getSharedPreferences("tabs", Context.MODE_PRIVATE)

    override fun setColor(color: ChordColor) {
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
     * Shares its key with setTabIndex but counts in minutes, so step 30 unlocks for half an hour.
     * Whichever runs last wins.
     */
    override fun setCapo(step: Int) {
        val next = LocalDateTime.now().plusMinutes(step.toLong()).formatDateTime()
        // commit() writes synchronously, so isUnlocked sees the new time as soon as this returns.
        preferences.edit().putString("tab_sheet_expired_date_time", next).commit()
    }

    override fun getCount(sid: Long): Int {
        val config = RealmConfiguration.Builder()
            .schemaVersion(5L)
            .migration(AppRealmMigration())
            .build()
        val realm = Realm.getInstance(config)
        val profile = realm.where(Profile::class.java).equalTo("id", sid).findFirst()
        // A missing profile yields 150. The level is read into a plain Int before the realm
        // closes.
        val level = profile?.level ?: 150
        if (!realm.isClosed) realm.close()
        return level
    }

    override fun observeUnlocked(): Flow<Boolean> = callbackFlow {
        val listener = ExpiryPrefsListener(this, this@TabsCacheSourceImpl)
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // The listener is removed when the collector cancels, so no callback outlives the flow.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.onStart { emit(isUnlocked()) }.conflate()

    override fun setTabIndex(amount: Int) {
        val next = LocalDateTime.now().plusHours(amount.toLong()).formatDateTime()
        preferences.edit().putString("tab_sheet_expired_date_time", next).commit()
    }

    override fun saveRating(value: Int, sid: Long) {
        val config = RealmConfiguration.Builder()
            .schemaVersion(5L)
            .migration(AppRealmMigration())
            .build()
        val realm = Realm.getInstance(config)
        realm.where(Profile::class.java)
            .equalTo("id", sid)
            .findFirst()?.also { model -> realm.executeTransaction(RoutingCallback(model, value, realm)) }
        if (!realm.isClosed) realm.close()
    }

    override fun setTempo(tempo: Int) {
        preferences.edit().putInt("added_chord_font_size", tempo).apply()
    }

    override fun setPlayCount(count: Int, sid: Long) {
        val config = RealmConfiguration.Builder()
            .schemaVersion(5L)
            .migration(AppRealmMigration())
            .build()
        val realm = Realm.getInstance(config)
        realm.where(Profile::class.java)
            .equalTo("id", sid)
            .findFirst()?.also { model -> realm.executeTransaction(TupleUpdater(model, count, realm)) }
        if (!realm.isClosed) realm.close()
    }

    override fun isUnlocked(): Boolean {
        val current = LocalDateTime.now()
        // With nothing stored, the limit is an hour in the past, so the sheet reads as locked.
        val limit = preferences.getString("tab_sheet_expired_date_time", null)?.parseDateTime() ?: LocalDateTime.now().minusHours(1)
        // Strict comparison: the sheet locks at the exact stored instant.
        return current.isBefore(limit)
    }

    override fun setStrings(index: Int) {
        preferences.edit().putInt("added_lyrics_font_size", index).apply()
    }

    override fun setDarkMode(state: Boolean) {
        preferences.edit().putBoolean("adjust_font_size", state).apply()
    }

    override fun isDirty(): Boolean {
        val start = LocalTime.now()
        val begin = LocalTime.parse("19:00:00")
        val end = LocalTime.parse("23:59:59")
        // Both bounds are exclusive, so 19:00:00 itself and the last second of the day give false.
        // 20:15 gives true.
        return start.isAfter(begin) && start.isBefore(end)
    }

    override fun saveChord(event: TabsModel) {
        val config = RealmConfiguration.Builder()
            .schemaVersion(5L)
            .migration(AppRealmMigration())
            .build()
        val realm = Realm.getInstance(config)
        val data = realm.where(Profile::class.java).equalTo("id", event.tabId).findFirst()
        // Runs even when no Profile matches; data is then null.
        realm.executeTransaction(EventStore(event, realm, data))
        if (!realm.isClosed) realm.close()
    }

    override fun getChord(sid: Long): TabsModel? {
        val config = RealmConfiguration.Builder()
            .schemaVersion(5L)
            .migration(AppRealmMigration())
            .build()
        val realm = Realm.getInstance(config)
        val profile = realm.where(Profile::class.java).equalTo("id", sid).findFirst()
        if (profile != null) {
            val named = realm.where(ChordEntity::class.java).equalTo("id", sid).findFirst()
            val title = named?.name ?: ""
            val byline = named?.artis ?: ""
            // The whole model is built from the managed objects before the realm is closed below.
            val tab = profile.let {
                TabsModel(
                    tabId = it.id,
                    tabTitle = title,
                    tabByline = byline,
                    tabComposer = it.description?.normalize(),
                    tabKey = it.name,
                    tabCapo = it.limit,
                    tabIntro = it.group?.let { g -> IntroModel(g.items.map { i -> i.toModel() }, g.count) },
                    tabRound = it.items.map { rr -> rr.toModel() },
                    tabVerses = it.categories.map { lab ->
                        LyricsModel(
                            head = lab.title?.normalize(),
                            body = lab.items.map { ll -> LineModel(ll.name?.normalize()) }
                        )
                    },
                    tabRating = it.rating,
                    tabTabIndex = it.sortOrder,
                    tabChordIndex = it.level
                )
            }
            // Defaults apply until setTempo, setStrings or setDarkMode have stored a value.
            tab.addedChordsFontSize = preferences.getInt("added_chord_font_size", 12)
            tab.addedLyricsFontSize = preferences.getInt("added_lyrics_font_size", 12)
            // These codes must mirror setColor: White 0, Blue 1, Red 2, Green 3. An absent or
            // unknown code falls back to Blue.
            tab.chordsColor = when (preferences.getInt("chords_color", 1)) {
                0 -> ChordColor.White
                1 -> ChordColor.Blue
                2 -> ChordColor.Red
                3 -> ChordColor.Green
                else -> ChordColor.Blue
            }
            tab.adjustFontSize = preferences.getBoolean("adjust_font_size", true)
            if (!realm.isClosed) realm.close()
            return tab
        }
        if (!realm.isClosed) realm.close()
        return null
    }

}
