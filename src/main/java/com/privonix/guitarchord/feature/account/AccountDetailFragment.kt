/*
 * Shows the signed-in user's account details and turns view-model state into UI. The user is
 * reloaded on every resume, and click handlers and observers are set up once the view is bound.
 * Three observed streams drive the screen. User info switches between a login button and the
 * account content, and between the premium-active card and the remove-ads card. Logout and
 * delete-account results show or hide progress and show toasts. The delete-confirm dialog is kept
 * in a field so it can be dismissed when deletion succeeds.
 */
package com.privonix.guitarchord.feature.account

import android.content.Intent
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import app.result.Result as AsyncViewState
import com.privonix.guitarchord.databinding.FragmentAccountDetailBinding
import account.ui.UserAccountDetailViewItem
import com.privonix.guitarchord.feature.account.host.AccountHostActivity
import extensions.setVisible
import java.time.format.DateTimeFormatter
import launcher.ActivityLaunchHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.ViewUtils

class AccountDetailFragment : BaseFragment<FragmentAccountDetailBinding>() {

    override val bindingFactory: (LayoutInflater) -> FragmentAccountDetailBinding = FragmentAccountDetailBinding::inflate

    /**
     * Created lazily on first use, which happens inside a click handler after the view exists.
     */
    val navController by lazy { findNavController() }
    /**
     * Replaced each time the delete button is tapped, so it holds the most recent dialog; it is
     * read only when deletion succeeds.
     */
    lateinit var dialogDeleteAccountConfirm: AlertDialog
    val viewModel: AccountDetailViewModel by viewModel()

    override fun onResume() {
        super.onResume()
        // Running on every resume refreshes the displayed user after returning from the login
        // activity or any other screen.
        viewModel.loadUser()
    }

    override fun onViewBound() {
        binding!!.btnLogin.setOnClickListener { startActivity(Intent(requireContext(), AccountHostActivity::class.java)) }
        binding!!.btnChangePassword.setOnClickListener {
            navController.navigate(R.id.action_fragmentAccountDetail_to_fragmentChangePassword)
        }
        // The dialog hands the entered password to deleteAccount; the outcome, including an empty
        // password, comes back through deleteAccountCommands.
        binding!!.btnDeleteAccount.setOnClickListener {
            this.dialogDeleteAccountConfirm =
                UserDialog.deleteAccountConfirm(requireContext()) { password ->
                    viewModel.deleteAccount(password)
                }.also { it.show() }
        }
        binding!!.btnLogout.setOnClickListener {
            UserDialog.logoutConfirm(context = requireContext(), onConfirm = {
                viewModel.logout()
            }).show()
        }
        binding!!.btnSubscribePremium.setOnClickListener { ActivityLaunchHelper.openPurchase(requireContext()) }

        // Tied to viewLifecycleOwner, so delivery stops when the fragment's view is destroyed.
        viewModel.userInfo.observe(viewLifecycleOwner, ::observeGetUser)
        viewModel.logoutEvent.observe(viewLifecycleOwner, ::observeLogout)
        viewModel.deleteAccountCommands.observe(viewLifecycleOwner, ::observeDeleteAccount)
    }

    private fun observeGetUser(state: UserAccountDetailViewItem?) {
        // A null user is treated as signed out, so only the login button shows.
        if (state == null) {
            binding!!.btnLogin.setVisible(true)
            binding!!.mainContent.setVisible(false)
        } else {
            binding!!.btnLogin.setVisible(false)
            binding!!.mainContent.setVisible(true)
            binding!!.tvUserName.text = state.userName
            binding!!.tvUserEmail.text = state.userEmail

            val premiumDate = state.premiumExpiredDate
            // A null expiry means no premium, so the card offers ad removal and the subscribe
            // button stays enabled.
            if (premiumDate == null) {
                binding!!.ivPremiumLogo.setVisible(false)
                binding!!.ivPremiumMore.setVisible(true)
                binding!!.tvPremiumTitle.text = getString(R.string.remove_ads)
                binding!!.tvPremiumDesc.text =
                    getString(R.string.subscribe_premium_to_remove_ads)
                binding!!.btnSubscribePremium.isEnabled = true
            } else {
                binding!!.ivPremiumLogo.setVisible(true)
                binding!!.ivPremiumMore.setVisible(false)
                binding!!.tvPremiumTitle.text = getString(R.string.premium_activated)
                val removeAdsExpiredDate =
                    premiumDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm a"))
                binding!!.tvPremiumDesc.text = getString(R.string.exp_date, removeAdsExpiredDate)
                // Disabled while premium is active, so this card cannot open the purchase screen.
                binding!!.btnSubscribePremium.isEnabled = false
            }
        }
    }

    /**
     * Loading shows progress, and Error and Success hide it; only Error shows a toast with its
     * message. Any other state is ignored.
     */
    private fun observeLogout(event: AsyncViewState<*>) {
        if (event is AsyncViewState.Loading) {
            showProgress()
        } else if (event is AsyncViewState.Error) {
            hideProgress()
            ViewUtils.showToast(requireContext(), event.errorMessage)
        } else if (event is AsyncViewState.Success) {
            hideProgress()
        }
    }

    private fun observeDeleteAccount(commands: AccountDetailViewModel.AccountDetailViewCommand) {
        // The empty-password case only shows a toast and leaves progress as it is.
        if (commands == AccountDetailViewModel.AccountDetailViewCommand.EmptyPasswordState) {
            Toast.makeText(
                requireContext(),
                R.string.password_cant_be_empty,
                Toast.LENGTH_SHORT
            ).show()
        } else if (commands == AccountDetailViewModel.AccountDetailViewCommand.SessionExpiredState) {
            hideProgress()
            Toast.makeText(
                requireContext(),
                R.string.invalid_password,
                Toast.LENGTH_SHORT
            ).show()
        } else if (commands == AccountDetailViewModel.AccountDetailViewCommand.LoadingState) {
            showProgress()
        } else if (commands is AccountDetailViewModel.AccountDetailViewCommand.Error) {
            hideProgress()
            ViewUtils.showToast(requireContext(), commands.errorMessage)
        } else if (commands == AccountDetailViewModel.AccountDetailViewCommand.SuccessState) {
            hideProgress()
            Toast.makeText(
                requireContext(),
                R.string.deleting_account_success,
                Toast.LENGTH_SHORT
            ).show()
            // This is the only place the confirm dialog is dismissed. It is skipped when this
            // fragment instance never created the dialog.
            if (::dialogDeleteAccountConfirm.isInitialized) dialogDeleteAccountConfirm.dismiss()
        }
    }

    companion object
}
