/*
 * Drives the sign-up screen by turning commands from SignUpViewModel into on-screen feedback.
 * onViewBound wires the close and sign-up buttons and subscribes to the view model's command
 * event. observeSignUp handles each command: it sets field errors, shows toasts, toggles progress,
 * or opens the verification-code dialog. The verificationDialog field holds the open dialog, so a
 * later OTP success can replace it and account creation can dismiss it before the activity
 * finishes.
 */
package com.privonix.guitarchord.feature.account.host.signup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import app.ui.OtpListener
import app.ui.ClickHandler as VerifyClickListener
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import com.privonix.guitarchord.databinding.DialogEnterVerificationCodeForSignupBinding
import com.privonix.guitarchord.databinding.FragmentSignUpBinding as SignUpBinding
import extensions.showToast
import org.koin.androidx.viewmodel.ext.android.viewModel
import account.ui.ClickHandler

class SignUpFragment :
    BaseFragment<SignUpBinding>() {

    /**
     * Override that maps an inflater to this screen's generated view binding.
     */
    override val bindingFactory: (LayoutInflater) -> SignUpBinding = SignUpBinding::inflate

    val navController by lazy { findNavController() }

    /**
     * Koin's viewModel() delegate resolves the view model for this fragment, so it outlives
     * configuration changes.
     */
    val viewModel: SignUpViewModel by viewModel()

    /**
     * Null whenever no verification dialog is on screen.
     */
    private var verificationDialog: AlertDialog? = null

    override fun onViewBound() {
        // Throws if called while the base class holds no binding, so this must run only while the
        // view exists.
        val binding = binding!!

        binding.edtEmail.requestFocus()

        binding.btnClose.setOnClickListener {
            // Pops the parent fragment manager's back stack instead of using the nav controller.
            parentFragmentManager.popBackStack()
        }

        binding.btnSignUp.setOnClickListener(ClickHandler(3, this))

        ViewCompat.setNestedScrollingEnabled(binding.nestedScrollView, false)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so no
        // callback reaches a dead binding.
        viewModel.commands.observe(viewLifecycleOwner) { error ->
            observeSignUp(command = error)
        }
    }

    private fun observeSignUp(command: SignUpViewModel.SignUpViewCommand) {
        val binding = binding!!
        // Validation commands only mark the matching input and leave the progress state alone.
        when (command) {
            SignUpViewModel.SignUpViewCommand.EmptyEmail -> {
                binding.edtEmail.error = getString(R.string.cant_be_empty)
            }

            // An invalid email gets both an inline field error and a toast, as does a password
            // mismatch.
            SignUpViewModel.SignUpViewCommand.InvalidEmail -> {
                val error = getString(R.string.invalid_email)
                binding.edtEmail.error = error
                Toast.makeText(requireContext(), R.string.invalid_email, Toast.LENGTH_SHORT).show()
            }

            SignUpViewModel.SignUpViewCommand.EmptyName -> {
                binding.edtName.error = getString(R.string.cant_be_empty)
            }

            SignUpViewModel.SignUpViewCommand.EmptyPassword -> {
                binding.edtPassword.error = getString(R.string.cant_be_empty)
            }

            SignUpViewModel.SignUpViewCommand.EmptyConfirmPassword -> {
                binding.edtConfirmPassword.error = getString(R.string.cant_be_empty)
            }

            SignUpViewModel.SignUpViewCommand.PasswordMismatch -> {
                val error = getString(R.string.set_same_password)
                binding.edtConfirmPassword.error = error
                Toast.makeText(requireContext(), R.string.set_same_password, Toast.LENGTH_SHORT)
                    .show()
            }

            is SignUpViewModel.SignUpViewCommand.Error -> {
                // Progress is hidden before the message shows, so a failed request ends the
                // loading state.
                hideProgress()
                requireContext().showToast(command.errorMessage)
            }

            SignUpViewModel.SignUpViewCommand.NavigateBack -> {
                // This branch shows progress and does nothing else.
                showProgress()
            }

            is SignUpViewModel.SignUpViewCommand.SuccessOtpRequest -> {
                hideProgress()
                // Any earlier dialog is dismissed first, so a second OTP success never stacks two
                // dialogs.
                verificationDialog?.dismiss()
                val d = AlertDialog.Builder(requireContext()).create()
                val dialogBinding = DialogEnterVerificationCodeForSignupBinding
                    .inflate(layoutInflater)
                // The sent-to message is formatted with the email carried by the command.
                dialogBinding.tvEnterOtpDesc.text =
                    getString(R.string.sent_verification_code_to_email, command.email)

                // focus the inner OTP input before the view itself
                dialogBinding.otpView.requestFocusOTP()
                dialogBinding.otpView.requestFocus()

                // The OTP listener and the verify handler both take the dialog binding so they can
                // read its views.
                dialogBinding.otpView.setOtpListener(OtpListener(dialogBinding))

                dialogBinding.btnVerify.setOnClickListener(VerifyClickListener(0, this, dialogBinding))
                d.setView(dialogBinding.root)
                // Not cancelable, so back presses and outside taps leave it open; only the code
                // here dismisses it.
                d.setCancelable(false)
                // The window may be null, in which case dim, background and animation are skipped;
                // the transparent background lets the layout's own shape show.
                d.window?.run {
                    setDimAmount(.3f)
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    attributes?.windowAnimations = R.style.SweetDialogAnimation
                }
                d.show()
                // Stored after show so later commands can dismiss this exact instance.
                verificationDialog = d
            }

            SignUpViewModel.SignUpViewCommand.EmailAlreadyRegistered -> {
                hideProgress()
                Toast.makeText(
                    requireContext(),
                    R.string.your_email_is_already_registered,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

            SignUpViewModel.SignUpViewCommand.AccountCreated -> {
                hideProgress()
                Toast.makeText(requireContext(), R.string.created_account_successfully, Toast.LENGTH_SHORT)
                    .show()
                // Dismissed and cleared before finish so the dialog is not left attached to a
                // finishing activity.
                verificationDialog?.dismiss()
                verificationDialog = null
                // Finishes the host activity, closing the whole account flow rather than just this
                // fragment.
                requireActivity().finish()
            }
        }
    }
}
