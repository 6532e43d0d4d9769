package app.tabs.adapter

import app.chords.ChordId

/**
 * The list item
 *
 * @property tabId the id of tabs
 * @property title the title as shown in list
 * @property artist the artist as shown in list
 */
class TabItem(
    val tabId: ChordId,
    val title: String,
    val artist: String
)
