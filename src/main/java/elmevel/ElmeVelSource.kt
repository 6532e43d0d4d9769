package elmevel

import android.content.Context

import app.model.chord.ChordModel
import app.model.chord.ChordTechniqueModel

import chord.source.ChordSource

import com.privonix.guitarchord.data.cache.raw.chordLibrary.ChordLibraryRawData
import com.google.android.gms.internal.ads.j3_2

import com.squareup.moshi.Moshi

import timber.log.Timber

import util.ViewUtils

/**
 * Each call reads and parses the whole chords.json asset again. Nothing is cached between calls.
 */
class ElmeVelSource(private val context: Context) : ChordSource {
    override fun searchChords(
        chord: String,
        subChord: String
    ): List<ChordTechniqueModel>? {

        // use closes the reader even if reading throws.
        val jsonString = context.assets.open("chords.json")
            .bufferedReader()
            .use { j3_2.A(it) }

        // If parsing yields null, the search returns null.
        return Moshi.Builder().build()
            .adapter(ChordLibraryRawData::class.java)
            .fromJson(jsonString).let {
                it?.forEBGDAE?.let {
                    // A group whose name matches but has no matching sub-chord yields null, so the
                    // search moves on to later groups.
                    it.firstNotNullOfOrNull {
                        Timber.e("raw ${it.name} hash to blash ${ViewUtils.hash(chord)}")
                        // Group names are compared with the hash of the requested chord, not with
                        // the chord text.
                        if (it.name == ViewUtils.hash(chord)) {
                            val subChord = it
                                .children.firstNotNullOfOrNull {
                                    if (it.name == subChord) {
                                        it.ways.map {
                                            it.toChordTechnique()
                                        }
                                    } else {
                                        null
                                    }
                                }
                            subChord

                        } else {
                            null
                        }
                    }
                }
            }
    }

    override fun listGroups(useSharpName: Boolean): List<ChordModel> {
        val jsonString = context.assets.open("chords.json")
            .bufferedReader()
            .use { j3_2.A(it) }

        // A null parse yields an empty list rather than null.
        return Moshi.Builder().build()
            .adapter(ChordLibraryRawData::class.java)
            .fromJson(jsonString)?.let {
                it.forEBGDAE.map {
                    ChordModel(
                        name = if (useSharpName) {
                            // Flat names map to their sharp names, for example "Db" becomes "C#".
                            // Other names pass through unchanged.
                            when (it.name) {
                                "Db" -> "C#"
                                "Eb" -> "D#"
                                "Gb" -> "F#"
                                "Ab" -> "G#"
                                "Bb" -> "A#"
                                else -> it.name
                            }
                        } else it.name,
                        subChords = it.children.map { it.toSubChord() }
                    )
                }
            } ?: listOf()
    }
}
