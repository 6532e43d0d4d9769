package app.album

import androidx.recyclerview.widget.GridLayoutManager
import loadstate.ArtistDataSource
import com.privonix.guitarchord.feature.allalbums.AllAlbumFragment

/**
 * Album count comes from fragment.adapter; the ArtistDataSource count only decides whether the
 * wide row applies.
 */
class AllAlbumSpanSizeLookup(
    private val fragment: AllAlbumFragment,
    private val adapter: ArtistDataSource
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // The row after the last album spans two columns while it has content.
        return if (position == fragment.adapter.itemCount && adapter.count() > 0) 2 else 1
    }
}
