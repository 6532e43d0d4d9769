/*
 * Builds a chord model from a version, tab id and online flag, possibly null.
 */
package app.repository

import app.tabs.model.TabsModel

interface ChordFactory {
    fun create(version: Int, tabId: Long, online: Boolean): TabsModel?
}
