package com.privonix.guitarchord.feature.account.host.login

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import com.privonix.guitarchord.databinding.FragmentLoginBinding
import com.privonix.guitarchord.feature.account.host.login.LoginViewModel.LoginViewCommand
import com.privonix.guitarchord.feature.account.host.login.LoginViewModel.ResetPasswordViewCommand
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.ViewUtils

class LoginFragment : BaseFragment<FragmentLoginBinding>() {

    override val bindingFactory: (LayoutInflater) -> FragmentLoginBinding = FragmentLoginBinding::inflate

    private val viewModel by viewModel<LoginViewModel>()
    /**
     * Resolved lazily, on the first successful reset request, when the fragment is attached to its
     * navigation host.
     */
    private val navController by lazy { findNavController() }

    override fun onViewBound() {

        ViewCompat.setNestedScrollingEnabled(binding.nestedScrollView, false)

        binding.btnClose.setOnClickListener {
            requireActivity().finish()
        }

        binding.btnForgotPassword.setOnClickListener {
            // Trimmed so that input made only of whitespace counts as empty and shows the toast
            // instead of requesting a code.
            val email = binding.edtEmail.text.toString().trim()
            if (email.isNotEmpty()) {
                viewModel.processPasswordResetOtpRequest(email)
            } else {
                Toast.makeText(requireContext(), R.string.email_cant_be_empty, Toast.LENGTH_SHORT)
                    .show()
            }
        }

        binding.btnSignUp.setOnClickListener {
            requireActivity().finish()
        }

        binding.btnLogin.setOnClickListener {
            // The login text is passed untrimmed; empty checks come back from the view model as
            // commands.
            val email = binding.edtEmail.text.toString()
            val password = binding.edtPassword.text.toString()
            viewModel.processLoginInfo(email, password)
        }

        viewModel.loginState.observe(viewLifecycleOwner) {
            observeLogin(it)
        }

        // Observing with the view lifecycle stops updates once the view is destroyed, so the
        // handlers never touch a binding that no longer exists.
        viewModel.passwordResetState.observe(viewLifecycleOwner) {
            observeRequestOtpForPasswordReset(it)
        }

    }

    private fun observeLogin(command: LoginViewCommand) {
        // The empty-field commands set or clear both field errors, so a mark left by an earlier
        // attempt is replaced, not kept.
        if (command == LoginViewCommand.EmptyFields) {
            binding.edtEmail.error = getString(R.string.cant_be_empty)
            binding.edtPassword.error = getString(R.string.cant_be_empty)
            Toast.makeText(requireContext(), R.string.you_need_to_enter_necessary_info, Toast.LENGTH_SHORT).show()
        } else if (command == LoginViewCommand.EmptyEmail) {
            binding.edtEmail.error = getString(R.string.cant_be_empty)
            binding.edtPassword.error = null
            Toast.makeText(requireContext(), R.string.email_cant_be_empty, Toast.LENGTH_SHORT)
                .show()
        } else if (command == LoginViewCommand.EmptyPassword) {
            binding.edtEmail.error = null
            binding.edtPassword.error = getString(R.string.cant_be_empty)
            Toast.makeText(requireContext(), R.string.password_cant_be_empty, Toast.LENGTH_SHORT)
                .show()
        } else if (command == LoginViewCommand.Loading) {
            // Loading clears both field errors before the progress shows, so old marks are gone
            // while the request runs.
            binding.edtEmail.error = null
            binding.edtPassword.error = null
            showProgress()
        } else if (command is LoginViewCommand.Error) {
            hideProgress()
            ViewUtils.showToast(requireContext(), command.errorMessage)
        } else if (command == LoginViewCommand.InvalidEmail) {
            binding.edtEmail.error = null
            binding.edtPassword.error = null
            hideProgress()
            Toast.makeText(requireContext(), R.string.invalid_email, Toast.LENGTH_SHORT).show()
        } else if (command == LoginViewCommand.InvalidCredentials) {
            hideProgress()
            Toast.makeText(requireContext(), R.string.invalid_password, Toast.LENGTH_SHORT).show()
        } else if (command == LoginViewCommand.NoInternet) {
            hideProgress()
            Toast.makeText(requireContext(), R.string.email_or_password_is_wrong, Toast.LENGTH_SHORT).show()
        } else if (command == LoginViewCommand.ServerError) {
            hideProgress()
            Toast.makeText(requireContext(), R.string.no_acc_with_this_email, Toast.LENGTH_SHORT).show()
        } else if (command == LoginViewCommand.Success) {
            // A successful login closes the whole host activity instead of navigating onward.
            hideProgress()
            requireActivity().finish()
        }
    }

    private fun observeRequestOtpForPasswordReset(command: ResetPasswordViewCommand) {
        when (command) {
            ResetPasswordViewCommand.Loading -> {
                showProgress()
            }
            ResetPasswordViewCommand.InvalidEmail -> {
                hideProgress()
                Toast.makeText(requireContext(), R.string.invalid_email, Toast.LENGTH_SHORT).show()
            }
            is ResetPasswordViewCommand.Error -> {
                hideProgress()
                ViewUtils.showToast(requireContext(), command.errorMessage)
            }
            is ResetPasswordViewCommand.Success -> {
                hideProgress()
                // The forgot-password destination receives the address under the "emailAddress"
                // key, so renaming it here means renaming it where it is read.
                navController.navigate(
                    R.id.action_fragmentLogin_to_fragmentForgotPassword,
                    Bundle().apply {
                        putString("emailAddress", command.emailAddress)
                    },
                )
            }
        }
    }

}
