/*
 * Grants five hours of access through setAccessHours, then announces it both as a short toast and
 * as a confirmation dialog with the same text.
 */
package app.rewards

import android.widget.Toast
import com.privonix.guitarchord.R
import com.privonix.guitarchord.feature.songdetail.tabs.SongTabsFragment
import dialogs.ConfirmDialogs

internal suspend fun SongTabsFragment.showRewardedAdsToast() {
    setAccessHours(5)
    Toast.makeText(
        requireContext(),
        R.string.you_receive_5_hours_tabsheet_access, Toast.LENGTH_SHORT
    ).show()
    // This dialog passes true where the ad-loading dialogs pass false.
    ConfirmDialogs.show(
        requireContext(),
        requireContext().getString(R.string.you_receive_5_hours_tabsheet_access),
        requireContext().getString(R.string.lbl_ok),
        true, null
    )
}
