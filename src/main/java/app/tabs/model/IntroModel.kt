package app.tabs.model

/**
 * Intro section: its tab entries and how often they repeat.
 */
data class IntroModel(
    val tabs: List<IntroTabsModel>,
    val repeat: Int
)
