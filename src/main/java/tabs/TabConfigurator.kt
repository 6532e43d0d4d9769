package tabs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.privonix.guitarchord.R

/**
 * Titles the tabs of a pager; kind 1 is the song detail pager (0 = chord sheet, 1 = image).
 */
class TabConfigurator(private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        if (kind == 1) tab.setText(if (position == 0) R.string.tab_chord_sheet else R.string.tab_image)
    }
}
