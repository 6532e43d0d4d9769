/*
 * Saves the inverted checkbox state through the fragment on every change, in a coroutine tied to
 * the fragment's view lifecycle.
 */
package app.rewards

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import com.privonix.guitarchord.feature.songdetail.tabs.SongTabsFragment
import kotlinx.coroutines.launch

class AppUsageCheckListener(
    val fragment: SongTabsFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Checking the box saves false.
            fragment.saveAppUsageFlag(!isChecked)
        }
    }
}
