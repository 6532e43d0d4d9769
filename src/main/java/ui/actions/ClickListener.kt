/*
 * Handles clicks for many screens with one listener class, choosing the action by the integer id
 * given at construction and casting the stored target to the type that id expects. Most ids
 * navigate up or dismiss; others log in with the entered credentials, start a sorting or unlock
 * coroutine in a fitting scope, open an activity, or apply a white chord color. Any id outside 0
 * to 14 treats the target as an alert dialog. The clicked view is never read.
 */
package ui.actions

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.allsong.ui.setNameSortingCoroutine
import app.rewards.unlockOrNotContinuation
import app.tabs.model.ChordColor
import com.privonix.guitarchord.R
import com.privonix.guitarchord.feature.account.host.login.LoginFragment
import com.privonix.guitarchord.feature.account.host.forgotpassword.ForgotPasswordFragment
import com.privonix.guitarchord.feature.account.host.signup.SignUpFragment
import com.privonix.guitarchord.feature.allartist.AllArtistFragment
import com.privonix.guitarchord.feature.allsong.AllSongFragment
import com.privonix.guitarchord.feature.favourite.FavouriteSongsFragment
import com.privonix.guitarchord.feature.host.HostActivity
import com.privonix.guitarchord.feature.host.warningdialog.WarningDialogFragment
import com.privonix.guitarchord.feature.search.SearchFragment
import com.privonix.guitarchord.feature.setting.SettingFragment
import com.privonix.guitarchord.feature.songdetail.SongDetailFragment
import com.privonix.guitarchord.feature.songdetail.tabs.SongTabsFragment
import com.privonix.guitarchord.feature.songdetail.tabs.setting.GalsaNiaFragment
import com.privonix.guitarchord.feature.topsong.topsongdetaillist.TopSongDetailListFragment
import com.privonix.guitarchord.feature.tuner.TunerActivity
import com.privonix.guitarchord.databinding.FragmentLoginBinding
import extensions.hideKeyboard
import kotlinx.coroutines.launch
import launcher.ActivityLaunchHelper

class ClickListener(
    val id: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The id and target must agree; a mismatched pair fails with a ClassCastException at the
        // cast on click, not at construction.
        when (id) {
            0 -> {
                val fragment = target as ForgotPasswordFragment
                fragment.navController.navigateUp()
            }
            1 -> {
                val fragment = target as LoginFragment
                val value = fragment.viewModel
                // Both fields are read at click time, so the login gets whatever text is on screen
                // then; empty fields pass through as empty strings.
                val email = (fragment.binding as FragmentLoginBinding).edtEmail.text.toString()
                val password = (fragment.binding as FragmentLoginBinding).edtPassword.text.toString()
                value.login(email, password)
            }
            2 -> {
                val fragment = target as SignUpFragment
                fragment.navController.navigateUp()
            }
            3 -> {
                val fragment = target as AllArtistFragment
                // This fragment's navController is a holder, so its value is unwrapped before
                // navigating up.
                fragment.navController.value.navigateUp()
            }
            4 -> {
                val fragment = target as AllSongFragment
                val model = fragment.viewModel
                // Sorting runs in the view model's scope, so it outlives the fragment's view and
                // is cancelled only when the view model is cleared.
                model.viewModelScope.launch { setNameSortingCoroutine(model) }
            }
            5 -> {
                val fragment = target as FavouriteSongsFragment
                fragment.navController.navigateUp()
            }
            6 -> {
                val activity = target as HostActivity
                ActivityLaunchHelper.open(activity)
            }
            7 -> {
                val fragment = target as WarningDialogFragment
                fragment.dismiss()
            }
            8 -> {
                val fragment = target as SearchFragment
                val activity = fragment.requireActivity()
                // The keyboard is hidden before leaving so it does not stay open over the previous
                // screen.
                activity.hideKeyboard()
                fragment.navController.navigateUp()
            }
            9 -> {
                val fragment = target as SettingFragment
                val value = fragment.navController
                // Navigates to the about-us action with an empty bundle and no navigation options.
                value.navigate(R.id.action_fragmentSetting_to_fragmentAboutUs, Bundle(), null)
            }
            10 -> {
                val fragment = target as SongDetailFragment
                // The safe call skips clearing the keep-screen-on flag when the activity has no
                // window.
                fragment.requireActivity().window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                // The dialog event is posted before navigating up, so observers of the shared host
                // view model are notified on the way out.
                fragment.sharedViewModelHost.dialogEvents.postValue(Unit)
                fragment.navController.navigateUp()
            }
            11 -> {
                val fragment = target as SongTabsFragment
                // Launched in the view lifecycle scope, so the unlock work is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.unlockOrNotContinuation() }
            }
            12 -> {
                val fragment = target as GalsaNiaFragment
                // White is applied in three places in turn: the selected icon, the view model, and
                // the shared image event.
                val color = ChordColor.White
                fragment.setSelectedColorIcon(color)
                fragment.viewModel.submitNewChordColor(color)
                fragment.sharedViewModel.imageEvent.postValue(color)
            }
            13 -> {
                val fragment = target as TopSongDetailListFragment
                fragment.navController.navigateUp()
            }
            14 -> {
                val activity = target as TunerActivity
                activity.onBackPressed()
            }
            else -> {
                // Fallback for every other id, so an unexpected id with a non-dialog target fails
                // at this cast.
                val dialog = target as AlertDialog
                dialog.dismiss()
            }
        }
    }

}
