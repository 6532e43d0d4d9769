package app.tabs.model

/**
 * One tab entry: an optional chord name and an optional pitch.
 */
data class IntroTabsModel(
    val chord: String?,
    val pitch: Int?
)
