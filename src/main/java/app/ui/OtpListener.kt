/*
 * Enables the sign-up dialog's verify button based on OTP input.
 */
package app.ui

import com.privonix.guitarchord.databinding.DialogEnterVerificationCodeForSignupBinding as SignUpForm
import `in`.aabhasjindal.otptextview.OTPListener

class OtpListener(private val binding: SignUpForm) : OTPListener {
    override fun onInteractionListener() {
        // Enabled only for a non-null code of exactly six characters.
        binding.btnVerify.isEnabled = !binding.otpView.otp.isNullOrEmpty() && binding.otpView.otp!!.length == 6
    }

    override fun onOTPComplete(otp: String) {
        binding.btnVerify.isEnabled = true
    }
}
