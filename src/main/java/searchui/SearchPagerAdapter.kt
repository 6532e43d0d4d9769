/*
 * Supplies the four search tabs to a ViewPager2: song at position 0, then album, artist and lyric
 * at the positions held by the tab fields.
 */
package searchui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.privonix.guitarchord.base.core.BaseFragment
import com.privonix.guitarchord.feature.search.album.SearchAlbumFragment
import com.privonix.guitarchord.feature.search.artist.SearchArtistFragment
import com.privonix.guitarchord.feature.search.lyric.SearchLyricFragment
import com.privonix.guitarchord.feature.search.song.SearchSongFragment

class SearchPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    val pageCount = 4
    val albumTab = 1
    val artistTab = 2
    val lyricTab = 3

    override fun getItemCount(): Int {
        return pageCount
    }

    override fun createFragment(position: Int): BaseFragment<*> {
        // Any position outside 0..3 falls back to the song fragment, and every call builds a new
        // fragment instance.
        return when (position) {
            0 -> SearchSongFragment()
            albumTab -> SearchAlbumFragment()
            artistTab -> SearchArtistFragment()
            lyricTab -> SearchLyricFragment()
            else -> SearchSongFragment()
        }
    }

}
