/*
 * Gives each grid position one span, except the position just past the adapter's items, which
 * takes two spans when the data source count is above zero.
 */
package app.allartist

import androidx.recyclerview.widget.GridLayoutManager
import com.privonix.guitarchord.feature.allartist.AllArtistFragment
import loadstate.ArtistDataSource

class ArtistSpanLookup(
    private val fragment: AllArtistFragment,
    private val dataSource: ArtistDataSource
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(idx: Int): Int {
        return if (idx == fragment.adapter.value.itemCount) {
            val isOdd = dataSource.count() > 0
            if (isOdd) 2 else 1
        } else 1
    }
}
