/*
 * Shows a sort order in the fragment's menu by showing the name or time icon, hiding the other,
 * rotating the shown one by direction, then showing the pop-up content.
 */
package app.allsong.ui

import app.chords.ChordSortOrder
import extensions.setVisible
import com.privonix.guitarchord.feature.allsong.AllSongFragment

/**
 * The fragment's binding must be non-null whenever this runs, or the !! calls throw.
 */
class SongSortingObserver(private val fragment: AllSongFragment) : (ChordSortOrder) -> Unit {
    override fun invoke(sorting: ChordSortOrder) {
        // Ascending turns the shown icon to 180 degrees and descending to 0, while the hidden icon
        // keeps its last rotation.
        when (sorting) {
            ChordSortOrder.NAME_ASC -> {
                fragment.binding!!.ivSortByName.setVisible(true)
                fragment.binding!!.ivSortByTime.setVisible(false)
                fragment.binding!!.ivSortByName.rotation = 180F
            }
            ChordSortOrder.NAME_DSC -> {
                fragment.binding!!.ivSortByName.setVisible(true)
                fragment.binding!!.ivSortByTime.setVisible(false)
                fragment.binding!!.ivSortByName.rotation = 0F
            }
            ChordSortOrder.TIME_ASC -> {
                fragment.binding!!.ivSortByName.setVisible(false)
                fragment.binding!!.ivSortByTime.setVisible(true)
                fragment.binding!!.ivSortByTime.rotation = 180F
            }
            ChordSortOrder.TIME_DSC -> {
                fragment.binding!!.ivSortByName.setVisible(false)
                fragment.binding!!.ivSortByTime.setVisible(true)
                fragment.binding!!.ivSortByTime.rotation = 0F
            }
        }

        fragment.binding!!.contentPopUpMenu.setVisible(true)

    }
}
