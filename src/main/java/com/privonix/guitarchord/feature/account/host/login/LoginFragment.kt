/*
 * Login screen. Clicks call LoginViewModel methods or navigate, and results come back through the
 * loginState and passwordResetState observers, which turn each state into field errors, toasts,
 * progress or navigation. A successful login finishes the host activity. A successful OTP request
 * opens the forgot-password screen with the email as an argument.
 */
package com.privonix.guitarchord.feature.account.host.login

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import com.privonix.guitarchord.databinding.FragmentLoginBinding
import com.privonix.guitarchord.feature.account.host.login.LoginViewModel.LoginState
import com.privonix.guitarchord.feature.account.host.login.LoginViewModel.PasswordResetState
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.ViewUtils

class LoginFragment : BaseFragment<FragmentLoginBinding>() {

    override val bindingFactory: (LayoutInflater) -> FragmentLoginBinding = FragmentLoginBinding::inflate

    val viewModel by viewModel<LoginViewModel>()
    /**
     * Resolved lazily, on first use, when the fragment is attached to its
     * navigation host.
     */
    val navController by lazy { findNavController() }

    override fun onViewBound() {
        // Read once into a non-null local so the click lambdas below use it directly; the !!
        // throws if binding is still null.
        val binding = binding!!

        ViewCompat.setNestedScrollingEnabled(binding.nestedScrollView, false)

        binding.btnClose.setOnClickListener {
            // Closes the whole host activity, not just this fragment.
            requireActivity().finish()
        }

        binding.btnForgotPassword.setOnClickListener {
            // Trimmed, so input of only spaces becomes "" and shows the toast without calling the
            // view model.
            val email = binding.edtEmail.text.toString().trim()
            if (email.isNotEmpty()) {
                viewModel.requestOtpForPasswordReset(email)
            } else {
                Toast.makeText(requireContext(), R.string.email_cant_be_empty, Toast.LENGTH_SHORT)
                    .show()
            }
        }

        binding.btnSignUp.setOnClickListener {
            navController.navigate(R.id.action_fragmentLogin_to_fragmentSignup)
        }

        binding.btnLogin.setOnClickListener {
            // The raw text is passed untrimmed; the view model's answer comes back as a LoginState
            // in observeLogin.
            val email = binding.edtEmail.text.toString()
            val password = binding.edtPassword.text.toString()
            viewModel.login(email, password)
        }

        // Tied to viewLifecycleOwner, so the observers stop when the view is destroyed and are
        // added again when the view is rebuilt.
        viewModel.loginState.observe(viewLifecycleOwner) {
            observeLogin(it)
        }

        viewModel.passwordResetState.observe(viewLifecycleOwner) {
            observeRequestOtpForPasswordReset(it)
        }

    }

    /**
     * Matches singleton states with == and the message-carrying Error with is. A state that no
     * branch matches changes nothing on screen.
     */
    private fun observeLogin(command: LoginState) {
        val binding = binding!!
        // Both fields are marked at once, so one toast covers both errors.
        if (command == LoginState.EmptyFields) {
            binding.edtEmail.error = getString(R.string.cant_be_empty)
            binding.edtPassword.error = getString(R.string.cant_be_empty)
            Toast.makeText(requireContext(), R.string.you_need_to_enter_necessary_info, Toast.LENGTH_SHORT).show()
        } else if (command == LoginState.EmptyEmail) {
            binding.edtEmail.error = getString(R.string.cant_be_empty)
            binding.edtPassword.error = null
            Toast.makeText(requireContext(), R.string.email_cant_be_empty, Toast.LENGTH_SHORT)
                .show()
        } else if (command == LoginState.EmptyPassword) {
            binding.edtEmail.error = null
            binding.edtPassword.error = getString(R.string.cant_be_empty)
            Toast.makeText(requireContext(), R.string.password_cant_be_empty, Toast.LENGTH_SHORT)
                .show()
        } else if (command == LoginState.Loading) {
            // Errors left from an earlier attempt are cleared before the progress is shown.
            binding.edtEmail.error = null
            binding.edtPassword.error = null
            showProgress()
        } else if (command is LoginState.Error) {
            // Field errors are left as they were; only the progress is hidden and the message
            // shown.
            hideProgress()
            ViewUtils.showToast(requireContext(), command.errorMessage)
        } else if (command == LoginState.InvalidEmail) {
            binding.edtEmail.error = null
            binding.edtPassword.error = null
            hideProgress()
            Toast.makeText(requireContext(), R.string.invalid_email, Toast.LENGTH_SHORT).show()
        } else if (command == LoginState.InvalidCredentials) {
            hideProgress()
            Toast.makeText(requireContext(), R.string.invalid_password, Toast.LENGTH_SHORT).show()
        } else if (command == LoginState.NoInternet) {
            hideProgress()
            Toast.makeText(requireContext(), R.string.email_or_password_is_wrong, Toast.LENGTH_SHORT).show()
        } else if (command == LoginState.ServerError) {
            hideProgress()
            Toast.makeText(requireContext(), R.string.no_acc_with_this_email, Toast.LENGTH_SHORT).show()
        } else if (command == LoginState.Success) {
            // Progress is hidden before the activity finishes, which returns to whichever screen
            // launched it.
            hideProgress()
            requireActivity().finish()
        }
    }

    /**
     * Every branch except Loading hides the progress that Loading showed.
     */
    private fun observeRequestOtpForPasswordReset(command: PasswordResetState) {
        when (command) {
            PasswordResetState.Loading -> {
                showProgress()
            }
            PasswordResetState.InvalidEmail -> {
                hideProgress()
                Toast.makeText(requireContext(), R.string.invalid_email, Toast.LENGTH_SHORT).show()
            }
            is PasswordResetState.Error -> {
                hideProgress()
                ViewUtils.showToast(requireContext(), command.errorMessage)
            }
            is PasswordResetState.Success -> {
                hideProgress()
                // The forgot-password destination gets the email under the "emailAddress" key. The
                // same email is then used there for the OTP reset.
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
