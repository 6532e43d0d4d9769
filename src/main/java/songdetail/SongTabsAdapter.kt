/*
 * Supplies ViewPager2 with two pages. Position 0 is the song tabs fragment, and position 1 or any
 * other position is the song image fragment. A new fragment is created for each request.
 */
package songdetail

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.privonix.guitarchord.feature.songdetail.image.SongImageFragment
import com.privonix.guitarchord.feature.songdetail.tabs.SongTabsFragment

class SongTabsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> SongTabsFragment()
        1 -> SongImageFragment()
        else -> SongImageFragment()
    }
}
