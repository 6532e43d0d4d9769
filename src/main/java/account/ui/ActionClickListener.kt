/*
 * Handles a click by choosing one of ten actions from the integer kind and casting the captured
 * target to the type that action needs. Kind 0 opens a logout confirmation whose two actions are
 * NoOpAction and LogoutAction; LogoutAction then starts logoutCoroutine in the view model's scope.
 * The other kinds call navController.g() on a fragment, finish the activity, launch a
 * ToggleHashAction, show a GalsaNiaFragment for a song, flip a switch, or build a rewarded-video
 * confirmation dialog. The listener keeps no state beyond kind and target, so one instance can
 * handle repeated clicks.
 */
package account.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.graphics.drawable.toDrawable
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.pelbetix.action.ToggleHashAction
import cn.jzvd.k_2
import com.privonix.guitarchord.R
import com.privonix.guitarchord.custom.MMTextView
import com.privonix.guitarchord.feature.account.AccountDetailFragment
import com.privonix.guitarchord.feature.account.changepassword.ChangePasswordFragment
import com.privonix.guitarchord.feature.account.host.login.LoginFragment
import com.privonix.guitarchord.feature.allalbums.AllAlbumFragment
import com.privonix.guitarchord.feature.allsong.AllSongFragment
import com.privonix.guitarchord.feature.pelbetix.ChordLibraryFragment
import com.privonix.guitarchord.feature.setting.SettingFragment
import com.privonix.guitarchord.feature.songdetail.SongDetailFragment
import com.privonix.guitarchord.feature.songdetail.tabs.setting.GalsaNiaFragment
import com.privonix.guitarchord.feature.video.LanraRexFragment
import valvolor.DismissClickListener
import databinding.SwitchItemBinding
import dialogs.ConfirmDialogs
import kotlinx.coroutines.launch

// Click listener shared by several screens: kind selects the action,
// target is the object the action works on.
class ActionClickListener(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {
    /**
     * Each kind expects one target type, so a mismatched pair throws ClassCastException when
     * clicked. Any unlisted kind falls to the last branch and must carry a LanraRexFragment.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as AccountDetailFragment
                fragment.run {
                    // Nothing is logged out here; logout only starts if the dialog invokes
                    // LogoutAction.
                    ConfirmDialogs.showConfirmDialog(
                        requireContext(),
                        getString(R.string.are_you_sure_to_logout),
                        getString(R.string.cancel),
                        getString(R.string.logout),
                        NoOpAction,
                        LogoutAction(fragment)
                    )
                }
            }

            1 -> {
                val fragment = target as ChangePasswordFragment
                fragment.run {
                    // Kinds 1, 3, 4 and 6 all make this same navController call; only the fragment
                    // type differs.
                    navController.g()
                }
            }

            2 -> {
                val fragment = target as LoginFragment
                fragment.run {
                    // This finishes the whole hosting activity, not just the login fragment.
                    requireActivity().finish()
                }
            }

            3 -> {
                val fragment = target as AllAlbumFragment
                fragment.run {
                    navController.g()
                }
            }

            4 -> {
                val fragment = target as AllSongFragment
                fragment.run {
                    navController.g()
                }
            }

            5 -> {
                val fragment = target as ChordLibraryFragment
                fragment.run {
                    // Inside viewModel.run, this is the view model, so ToggleHashAction gets the
                    // view model and null. Because it runs in viewModelScope, it is cancelled when
                    // the view model is cleared.
                    viewModel.run { viewModelScope.launch(block = ToggleHashAction(this, null)) }
                }
            }

            6 -> {
                val fragment = target as SettingFragment
                fragment.run {
                    navController.g()
                }
            }

            7 -> {
                val fragment = target as SongDetailFragment
                fragment.run {
                    // The tag check keeps repeated clicks from stacking a second dialog. It must
                    // match the tag passed to show() below.
                    if (childFragmentManager.findFragmentByTag("GalsaNiaFragment") == null) {
                        val songId = getSongId()
                        GalsaNiaFragment().apply {
                            // The song id is read at click time and stored under "song_id" in the
                            // fragment arguments, which survive recreation of the dialog fragment.
                            arguments = bundleOf("song_id" to songId)
                        }.show(childFragmentManager, "GalsaNiaFragment")
                    }
                }
            }

            8 -> {
                val binding = target as SwitchItemBinding
                binding.run {
                    // Setting isChecked runs any OnCheckedChangeListener on the switch, so
                    // clicking the row has the same effect as tapping the switch.
                    switchButton.isChecked = !switchButton.isChecked
                }
            }

            else -> {
                val fragment = target as LanraRexFragment
                fragment.run {
                    // The dialog is created before its view, so the button listeners below can
                    // capture it.
                    val alertDialog = AlertDialog.Builder(requireContext()).create()
                    val context = requireContext()
                    val dialogView = LayoutInflater.from(context)
                        .inflate(R.layout.dialog_rewarded_video_ads_confirmation, null, false)

                    // Id of the first required child view that is not found
                    var missingId = R.id.btnNo
                    // Five children are checked in order: btnNo, btnWatch, guideline,
                    // tvDoUWannaWatchAds, tvGetMorePoints. missingId is moved forward before each
                    // lookup, so if btnWatch is absent, the exception names btnWatch.
                    val btnNo = ViewBindings.findChildViewById<MMTextView>(dialogView, R.id.btnNo)
                    if (btnNo != null) {
                        missingId = R.id.btnWatch
                        val btnWatch = ViewBindings.findChildViewById<MMTextView>(dialogView, R.id.btnWatch)
                        if (btnWatch != null) {
                            missingId = R.id.guideline
                            // The guideline and the two text views are only checked for presence
                            // and are not kept.
                            if (ViewBindings.findChildViewById<Guideline>(dialogView, R.id.guideline) != null) {
                                missingId = R.id.tvDoUWannaWatchAds
                                if (ViewBindings.findChildViewById<MMTextView>(dialogView, R.id.tvDoUWannaWatchAds) != null) {
                                    missingId = R.id.tvGetMorePoints
                                    if (ViewBindings.findChildViewById<MMTextView>(dialogView, R.id.tvGetMorePoints) != null) {
                                        // This assumes the layout root is a ConstraintLayout; any
                                        // other root type throws ClassCastException.
                                        val root = dialogView as ConstraintLayout

                                        btnNo.setOnClickListener(DismissClickListener(alertDialog, 2))

                                        // The same alertDialog instance is passed to both button
                                        // listeners.
                                        btnWatch.setOnClickListener(k_2(5, alertDialog, this))

                                        alertDialog.setView(root)

                                        // The window is null until the dialog has one, so these
                                        // settings are skipped in that case. The transparent
                                        // drawable replaces the default window background.
                                        alertDialog.window?.apply {
                                            setDimAmount(0.6f)
                                            setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
                                            attributes?.windowAnimations = R.style.SweetDialogAnimation
                                        }
                                        alertDialog.show()
                                        // Returning here skips the throw, so the exception is
                                        // reached only when a lookup returned null.
                                        return
                                    }
                                }
                            }
                        }
                    }
                    // getResourceName turns the int id into a readable resource name for the
                    // message.
                    throw NullPointerException(
                        "Missing required view with ID: " + dialogView.resources.getResourceName(missingId)
                    )
                }
            }
        }
    }
}
