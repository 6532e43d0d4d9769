/*
 * Implements ChordSource mostly by forwarding settings calls to the settings store. fetchLyrics
 * refreshes a chord through the factory, saves it, writes its flattened lyrics to the DAO and
 * rereads it, mapping errors to a cached chord, null or a rethrow. Unlock state merges the account
 * login and remember flags with the store flag.
 */
package app.repository

import app.account.AccountApi
import app.account.SessionStore
import app.domain.ChordSource
import app.repository2.ChordDao
import app.tabs.model.ChordColor
import app.tabs.model.TabsModel
import kotlinx.coroutines.flow.Flow
import network.errors.ConflictException
import network.errors.RateLimitException
import network.errors.ValidationException
import repository.SongVisitRepository

class ChordRepository(
    private val lyricsStore: ChordDao,
    private val chordFactory: ChordFactory,
    private val chordSettings: ChordSettingsStore,
    private val networkChecker: SongVisitRepository,
    val settings: AccountApi,
    val features: SessionStore
) : ChordSource {

    override fun setColor(color: ChordColor) {
        chordSettings.setColor(color)
    }

    override fun reset() {
        chordSettings.reset()
    }

    override fun setCapo(capo: Int) {
        chordSettings.setCapo(capo)
    }

    override fun getCount(id: Long): Int {
        return chordSettings.getCount(id)
    }

    override fun observeUnlocked(): Flow<Boolean> {
        // Login state is rechecked on each emission.
        return FilteredFlow(chordSettings.observeUnlocked(), this)
    }

    override fun setTabIndex(index: Int) {
        chordSettings.setTabIndex(index)
    }

    override fun saveRating(index: Int, id: Long) {
        chordSettings.saveRating(index, id)
    }

    override fun setTempo(tempo: Int) {
        chordSettings.setTempo(tempo)
    }

    override fun setPlayCount(index: Int, id: Long) {
        chordSettings.setPlayCount(index, id)
    }

    override fun isUnlocked(): Boolean {
        // True when logged in and remembered, or unlocked in the store; logged-out users rely only
        // on the store.
        return (
            if (!settings.isLoggedIn()) {
                false
            } else {
                features.isRemembered()
            }
        ) || chordSettings.isUnlocked()
    }

    override fun setStrings(strings: Int) {
        chordSettings.setStrings(strings)
    }

    override fun setDarkMode(enabled: Boolean) {
        chordSettings.setDarkMode(enabled)
    }

    override fun getChord(id: Long): TabsModel {
        // A chord missing from the store throws NullPointerException.
        return chordSettings.getChord(id)!!
    }

    override fun fetchLyrics(id: Long): TabsModel? {
        val chord = chordSettings.getChord(id)
        // A dirty store returns its cached chord without rebuilding.
        if (chordSettings.isDirty() && chord != null) {
            return chord
        }

        return try {
            // Passes the cached version, or 0 if none, and the visit result as the online flag; a
            // null result fails the !! and ends in the Throwable catch.
            val created = chordFactory.create(
                chord?.version ?: 0,
                id,
                networkChecker.recordVisit(id)
            )!!
            chordSettings.saveChord(created)

            // Whitespace is stripped from each line, so lines "Am  G" and " C" give "AmGC".
            val lyrics = buildString {
                created.body?.forEach { group ->
                    group.lyrics?.forEach { lineModel ->
                        lineModel.line?.replace(Regex("\\s+"), "")?.let {
                            append(it)
                        }
                    }
                }
            }

            lyricsStore.updateTitle(id, lyrics)
            // Rereads from the store rather than returning created, so callers see what was saved.
            chordSettings.getChord(id)
        } catch (_: ConflictException) {
            null
        } catch (_: ValidationException) {
            chord
        } catch (e: RateLimitException) {
            throw e
        } catch (_: Throwable) {
            chord
        }
    }
}
