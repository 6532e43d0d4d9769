/*
 * Shows the change-password form: the button sends both typed passwords to
 * ChangePasswordViewModel, and the fragment reacts to each ChangePasswordViewCommand posted on
 * commands. LoadingState shows progress. Every other command hides it and then marks an empty
 * field, shows a toast, or on success shows a toast and pops back. The binding comes from
 * BindingInflater through bindingFactory.
 */
package com.privonix.guitarchord.feature.account.changepassword

import android.view.LayoutInflater
import android.widget.Toast
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import com.privonix.guitarchord.feature.account.changepassword.ChangePasswordViewModel.ChangePasswordViewCommand
import com.privonix.guitarchord.feature.account.changepassword.ChangePasswordViewModel.ChangePasswordViewCommand.EmptyNewPasswordState
import com.privonix.guitarchord.feature.account.changepassword.ChangePasswordViewModel.ChangePasswordViewCommand.EmptyOldPasswordState
import com.privonix.guitarchord.feature.account.changepassword.ChangePasswordViewModel.ChangePasswordViewCommand.Error
import com.privonix.guitarchord.feature.account.changepassword.ChangePasswordViewModel.ChangePasswordViewCommand.InvalidOldPasswordState
import com.privonix.guitarchord.feature.account.changepassword.ChangePasswordViewModel.ChangePasswordViewCommand.LoadingState
import com.privonix.guitarchord.feature.account.changepassword.ChangePasswordViewModel.ChangePasswordViewCommand.PasswordChangedState
import com.privonix.guitarchord.databinding.FragmentChangePasswordBinding as ChangePasswordBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.showToast

class ChangePasswordFragment : BaseFragment<ChangePasswordBinding>() {

    private val bindingInflater = BindingInflater
    /**
     * Looked up on first use, because findNavController needs the fragment to be attached to a
     * NavHost.
     */
    private val navController: NavController by lazy { findNavController() }

    private val viewModel: ChangePasswordViewModel by viewModel()

    override val bindingFactory: (LayoutInflater) -> ChangePasswordBinding get() = bindingInflater

    override fun onViewBound() {
        // The !! assumes binding has been set before onViewBound and observeChangePassword run.
        val binding = binding!!
        binding.edtOldPassword.requestFocus()
        binding.nestedScrollView.isNestedScrollingEnabled = false

        binding.btnChangePassword.setOnClickListener {
            // The text is converted with toString, so the ViewModel receives empty strings rather
            // than null for blank fields.
            viewModel.changePassword(binding.edtOldPassword.text.toString(), binding.edtNewPassword.text.toString())
        }
        binding.ivBack.setOnClickListener { navController.popBackStack() }

        // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed and is not added twice when the view is recreated.
        viewModel.commands.observe(viewLifecycleOwner, ::observeChangePassword)
    }

    private fun observeChangePassword(command: ChangePasswordViewCommand) {
        val binding = binding!!
        when (command) {
            EmptyOldPasswordState -> {
                hideProgress()
                binding.edtOldPassword.error = getString(R.string.cant_be_empty)
            }
            EmptyNewPasswordState -> {
                hideProgress()
                binding.edtNewPassword.error = getString(R.string.cant_be_empty)
            }
            is Error -> {
                hideProgress()
                requireContext().showToast(command.errorMessage)
            }
            InvalidOldPasswordState -> {
                hideProgress()
                Toast.makeText(requireContext(), R.string.invalid_old_password, Toast.LENGTH_SHORT).show()
            }
            LoadingState -> showProgress()
            PasswordChangedState -> {
                hideProgress()
                Toast.makeText(requireContext(), R.string.changed_password_successfully, Toast.LENGTH_SHORT).show()
                // The screen is left only after the toast is queued, so the message stays visible
                // on the previous screen.
                navController.popBackStack()
            }
        }
    }
}
