package settings

import app.tabs.model.ChordColor
import com.privonix.guitarchord.feature.songdetail.tabs.SongTabsFragment

/** Settings the chord sheet screen asks Koin for; it reads none of their members yet. */
interface SettingsProvider
interface TabSettings
interface ChordSettings
interface ColorSettings
interface ZoomSettings

/**
 * The sheet's colour number of a [ChordColor] name: White 1, Blue 2, Red 3, Green 4 (see
 * ColorMode); an unknown name throws IllegalArgumentException.
 */
fun colorFromName(name: String): Int = ChordColor.valueOf(name).ordinal + 1

/**
 * The song screen's auto-scroll action for the sheet: a running auto scroll stops, else the sheet
 * asks to start one as a double tap on it does.
 */
fun resetTabSettings(fragment: SongTabsFragment) {
    val sheet = fragment.binding?.tabSheetView ?: return
    if (sheet.autoScrollStarted) sheet.stopAutoScroll() else sheet.tabSheetAction?.onPlay()
}
