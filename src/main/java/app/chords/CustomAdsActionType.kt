package app.chords

/** 1 = Facebook, 2 = Messenger, 3 = Telegram, 4 = unused. */
typealias CustomAdsActionType = Int
