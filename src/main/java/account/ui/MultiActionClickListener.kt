/*
 * Handles a click by choosing an action from kind, with the two captured objects target and extra
 * cast to the types that kind needs. Kinds 1, 3, 4 and 6 serve adapter rows: each passes its view
 * holder and a handler built around the adapter to ClickUtils.withAdapterPosition. The other kinds
 * start account deletion, open Telegram for an ads action, dismiss a dialog and load rewarded ads,
 * run a dialog callback, or report a chord name. No state is kept besides the three constructor
 * values.
 */
package account.ui

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import app.pelbetix.ui.ChordNameAdapter
import app.pelbetix.ui.ChordNameClickHandler
import app.chords.CustomAdsAction
import app.video.list.VideoAdapter
import app.video.list.VideoClickHandler
import searchui.SearchHistoryAdapter
import searchui.DeleteClickLambda
import searchsong.SearchSongAdapter
import searchsong.ItemClickInvoker
import com.privonix.guitarchord.feature.account.AccountDetailFragment
import com.privonix.guitarchord.feature.account.deleteAccountCoroutine
import com.privonix.guitarchord.feature.host.HostActivity
import valvolor.openTelegram
import com.privonix.guitarchord.feature.video.LanraRexFragment
import com.privonix.guitarchord.tabsheet.view.MMTabSheetTextView
import com.privonix.guitarchord.tabsheet.view.TabSheetBodyView
import viewholder.ClickUtils
import com.privonix.guitarchord.databinding.DialogDeleteAccountConfirmationBinding as DeleteAccountConfirmationBinding
import kotlinx.coroutines.launch

// Click listener with two captured values: kind selects the action,
// target and extra carry the objects it works on.
class MultiActionClickListener(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : View.OnClickListener {
    /**
     * A kind paired with the wrong object types throws ClassCastException on click. Any unlisted
     * kind falls to the last branch, which needs a TabSheetBodyView and an MMTabSheetTextView.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as AccountDetailFragment
                val deleteAccountConfirmationBinding = extra as DeleteAccountConfirmationBinding
                fragment.run {
                    viewModel.run {
                        // The password is read when the button is clicked; an empty field gives an
                        // empty string.
                        val confirmPassword = deleteAccountConfirmationBinding.edtPassword.text.toString()
                        // Runs in viewModelScope, so deletion continues after onClick returns and
                        // is cancelled if the view model is cleared.
                        viewModelScope.launch { deleteAccountCoroutine(confirmPassword) }
                    }
                }
            }

            1 -> {
                val holder = target as ChordNameAdapter.ChordNameViewHolder
                val adapter = extra as ChordNameAdapter
                adapter.run {
                    ClickUtils.withAdapterPosition(holder, ChordNameClickHandler(this))
                }
            }

            2 -> {
                val activity = target as HostActivity
                val customAdsAction = extra as CustomAdsAction
                activity.openTelegram(customAdsAction)
            }

            3 -> {
                val holder = target as SearchHistoryAdapter.HistoryViewHolder
                val adapter = extra as SearchHistoryAdapter
                adapter.run {
                    ClickUtils.withAdapterPosition(holder, DeleteClickLambda(this))
                }
            }

            4 -> {
                val holder = target as SearchSongAdapter.SearchSongViewHolder
                val adapter = extra as SearchSongAdapter
                adapter.run {
                    ClickUtils.withAdapterPosition(holder, ItemClickInvoker(this))
                }
            }

            5 -> {
                val alertDialog = target as AlertDialog
                val fragment = extra as LanraRexFragment
                fragment.run {
                    // The confirmation dialog is dismissed first, and only then does the fragment
                    // start loading the ad.
                    alertDialog.dismiss()
                    loadAndShowRewardedVideoAds()
                }
            }

            6 -> {
                val holder = target as VideoAdapter.VideoViewHolder
                val adapter = extra as VideoAdapter
                adapter.run {
                    ClickUtils.withAdapterPosition(holder, VideoClickHandler(this))
                }
            }

            7 -> {
                // Because of type erasure, the cast checks only that target is a one-argument
                // function. A function that expects another parameter type fails only when it is
                // invoked.
                @Suppress("UNCHECKED_CAST")
                val action = target as (Dialog) -> Unit
                val dialog = extra as Dialog
                run {
                    action.invoke(dialog)
                }
            }

            else -> {
                val bodyView = target as TabSheetBodyView
                val view = extra as MMTabSheetTextView
                run {
                    // If tabSheetAction is null, the click does nothing. The chord name sent is
                    // the text view's current text.
                    bodyView.tabSheetAction?.onChordSelected(view.text.toString())
                }
            }
        }
    }
}
