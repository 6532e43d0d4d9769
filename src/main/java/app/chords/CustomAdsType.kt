package app.chords

/** 1 = banner, 2 = popup. */
typealias CustomAdsType = Int
