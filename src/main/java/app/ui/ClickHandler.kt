/*
 * Routes view clicks by an integer kind to one of three behaviours: signing up from a verification
 * dialog, attaching a debounced item click handler to a list view holder, or running a dialog
 * action. first and second are cast per kind, so the wrong types throw ClassCastException on
 * click.
 */
package app.ui

import android.app.Dialog
import android.view.View
import androidx.lifecycle.viewModelScope
import viewholder.ClickUtils
import com.privonix.guitarchord.databinding.DialogEnterVerificationCodeForSignupBinding as SignUpForm
import extensions.dismissDialog as closeDialog
import app.search.ArtistItemClickHandler
import app.searchartist.SearchArtistAdapter
import app.tabs.adapter.TabItemClickHandler
import app.tabs.adapter.TabListAdapter
import app.topsong.TopSongAdapter
import app.topsong.TopSongItemClickHandler
import com.privonix.guitarchord.feature.account.host.signup.SignUpFragment
import com.privonix.guitarchord.feature.account.host.signup.signUp
import kotlinx.coroutines.launch

/**
 * Shared click listener; [kind] selects the action and how [first] and [second] are read.
 */
class ClickHandler(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : View.OnClickListener {

    override fun onClick(it: View) {
        when (kind) {
            0 -> {
                // Sign-up button: read the form fields and start registration.
                val fragment = first as SignUpFragment
                val form = second as SignUpForm
                val viewModel = fragment.viewModel
                // The fragment's binding must still exist when clicked; a null binding throws.
                val email = fragment.binding!!.edtEmail.text.toString()
                val name = fragment.binding!!.edtName.text.toString()
                val password = fragment.binding!!.edtPassword.text.toString()
                // Throws if the OTP view holds no code.
                val code = form.otpView.otp!!
                // Fields are read on the click thread before launching, and sign-up runs in the
                // view model's scope, so it is cancelled when that view model is cleared.
                viewModel.viewModelScope.launch { viewModel.signUp(email, name, password, code) }
            }
            1 -> {
                // Kinds 1 to 3 share one pattern: a debounced handler wrapping the adapter is
                // attached to the holder.
                ClickUtils.setDebouncedClick(
                    first as TabListAdapter.TabViewHolder,
                    TabItemClickHandler(second as TabListAdapter)
                )
            }
            2 -> {
                ClickUtils.setDebouncedClick(
                    first as SearchArtistAdapter.ArtistViewHolder,
                    ArtistItemClickHandler(second as SearchArtistAdapter)
                )
            }
            3 -> {
                ClickUtils.setDebouncedClick(
                    first as TopSongAdapter.TopSongViewHolder,
                    TopSongItemClickHandler(second as TopSongAdapter)
                )
            }
            else -> {
                // Dialog button: run the action, then close the dialog.
                val action = first as () -> Unit
                val dialog = second as Dialog
                // The action runs before closing, so an exception in it leaves the dialog open.
                action()
                dialog.closeDialog()
            }
        }
    }
}
