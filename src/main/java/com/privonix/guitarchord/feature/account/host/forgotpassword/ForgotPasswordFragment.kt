/*
 * Builds a screen for entering a one-time code and a new password, then reacts to commands from
 * ForgotPasswordViewModel. The binding factory inflates the layout and checks each required view
 * in turn, throwing with the name of the first missing one. Once bound, the email from the
 * navigation arguments fills the description text. OTP input and button clicks are handed to
 * listener objects that receive this fragment. Each view command then toggles progress, flags the
 * password field, shows a toast or navigates back up after a successful reset.
 */
package com.privonix.guitarchord.feature.account.host.forgotpassword

import ui.actions.ClickListener
import ui.actions.ForgotPasswordArgs
import ui.actions.OtpWatcher
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import com.privonix.guitarchord.custom.MMTextView
import com.privonix.guitarchord.databinding.FragmentForgotPasswordBinding
import com.privonix.guitarchord.feature.account.host.forgotpassword.ForgotPasswordViewModel.ForgotPasswordViewCommand
import `in`.aabhasjindal.otptextview.OtpTextView
import org.koin.androidx.viewmodel.ext.android.viewModel
import account.ui.ClickHandler
import util.ViewUtils

class ForgotPasswordFragment : BaseFragment<FragmentForgotPasswordBinding>() {

    /**
     * Resolved on first use, which happens only after the view exists.
     */
    val navController by lazy { findNavController() }
    private val navArgs by navArgs<ForgotPasswordArgs>()
    /**
     * Read lazily from the navigation arguments, so the arguments are parsed only when the
     * description text is first set.
     */
    val email by lazy { navArgs.emailAddress }

    /**
     * Obtained through Koin and scoped to this fragment.
     */
    val viewModel: ForgotPasswordViewModel by viewModel()

    /**
     * Every call inflates a fresh view without a parent. The getter also returns a new lambda on
     * each access.
     */
    override val bindingFactory: (LayoutInflater) -> FragmentForgotPasswordBinding
        get() = inflate@{ inflater ->
            val view = inflater.inflate(R.layout.fragment_forgot_password, null, false)
            // Tracks the view being looked up so a missing one can be reported
            var id = R.id.btnClose
            // The lookups are nested so that they stop at the first missing view, leaving id set
            // to that view's resource; for example, if btnVerify is absent, id still holds
            // R.id.btnVerify when control falls to the throw below.
            val btnClose = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (btnClose != null) {
                id = R.id.btnVerify
                val btnVerify = ViewBindings.findChildViewById<MMTextView>(view, id)
                if (btnVerify != null) {
                    id = R.id.containerPassword
                    // Like tvEnterNewPassword and tvEnterOtp, this container is only required to
                    // exist and is not passed into the binding.
                    if (ViewBindings.findChildViewById<CardView>(view, id) != null) {
                        id = R.id.edtPassword
                        val edtPassword = ViewBindings.findChildViewById<EditText>(view, id)
                        if (edtPassword != null) {
                            id = R.id.groupNewPassword
                            val groupNewPassword = ViewBindings.findChildViewById<Group>(view, id)
                            if (groupNewPassword != null) {
                                id = R.id.nestedScrollView
                                val nestedScrollView = ViewBindings.findChildViewById<NestedScrollView>(view, id)
                                if (nestedScrollView != null) {
                                    id = R.id.otpView
                                    val otpView = ViewBindings.findChildViewById<OtpTextView>(view, id)
                                    if (otpView != null) {
                                        id = R.id.tvEnterNewPassword
                                        if (ViewBindings.findChildViewById<MMTextView>(view, id) != null) {
                                            id = R.id.tvEnterOtp
                                            if (ViewBindings.findChildViewById<MMTextView>(view, id) != null) {
                                                id = R.id.tvEnterOtpDesc
                                                val tvEnterOtpDesc = ViewBindings.findChildViewById<MMTextView>(view, id)
                                                if (tvEnterOtpDesc != null) {
                                                    // The root cast plus seven views must be given in
                                                    // the order of the binding's constructor parameters.
                                                    return@inflate FragmentForgotPasswordBinding(
                                                        view as ConstraintLayout,
                                                        btnClose,
                                                        btnVerify,
                                                        edtPassword,
                                                        groupNewPassword,
                                                        nestedScrollView,
                                                        otpView,
                                                        tvEnterOtpDesc
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups above returned null.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    override fun onViewBound() {
        // Assumes the base class has set the binding before calling onViewBound.
        val binding = binding!!
        // Both the OTP input and the view take focus so the code can be typed at once.
        binding.otpView.run {
            requestFocusOTP()
            requestFocus()
        }

        // The email is formatted into the string resource as its argument.
        binding.tvEnterOtpDesc.text = getString(R.string.sent_verification_code_to_email, email)

        // Turns off nested scrolling for the scroll view so it does not take part in nested scroll
        // dispatch with its parents.
        ViewCompat.setNestedScrollingEnabled(binding.nestedScrollView, false)

        binding.btnClose.setOnClickListener(ClickListener(0, this))

        // The watcher is given this fragment, so code entry is handled outside the view model
        // observer.
        binding.otpView.setOtpListener(OtpWatcher(this))

        binding.btnVerify.setOnClickListener(ClickHandler(1, this))

        // Observed with the view lifecycle owner, so delivery stops when the view is destroyed
        // even if the fragment remains.
        viewModel.viewCommands.observe(viewLifecycleOwner) { command -> observeResetPassword(command) }
    }

    private fun observeResetPassword(command: ForgotPasswordViewCommand) {
        val binding = binding!!
        // The when covers every subclass of the sealed command, and every branch except loading
        // hides progress first.
        when (command) {
            ForgotPasswordViewCommand.ShowLoading -> showProgress()
            ForgotPasswordViewCommand.EmptyFieldError -> {
                hideProgress()
                // The error is shown inline on the password field rather than as a toast.
                binding.edtPassword.error = getString(R.string.cant_be_empty)
            }

            is ForgotPasswordViewCommand.Error -> {
                hideProgress()
                ViewUtils.showToast(requireContext(), command.errorMessage)
            }

            ForgotPasswordViewCommand.InvalidCode -> {
                hideProgress()
                Toast.makeText(requireContext(), R.string.invalid_verification_code, Toast.LENGTH_SHORT).show()
            }

            ForgotPasswordViewCommand.ResetSuccess -> {
                hideProgress()
                Toast.makeText(requireContext(), R.string.resetting_password_succes_try_login_again, Toast.LENGTH_LONG).show()
                // Leaves the screen only after the long toast has been queued, so the message
                // outlives this fragment.
                navController.navigateUp()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
