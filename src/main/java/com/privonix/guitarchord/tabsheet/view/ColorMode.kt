package com.privonix.guitarchord.tabsheet.view

/** The chord colour numbers of the sheet (settings.colorFromName): Gold is the white option. */
object ColorMode {
    const val Gold = 1
    const val Blue = 2
    const val Red = 3
    const val Green = 4
}
