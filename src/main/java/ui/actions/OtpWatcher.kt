/*
 * Shows or hides the new-password fields of the forgot-password screen as the code is typed: a
 * complete code reveals them and moves focus to the password field, while an edit that leaves
 * fewer than six characters hides them again.
 */
package ui.actions

import com.privonix.guitarchord.feature.account.host.forgotpassword.ForgotPasswordFragment
import util.CoroutineUtils
import com.privonix.guitarchord.databinding.FragmentForgotPasswordBinding
import `in`.aabhasjindal.otptextview.OTPListener

class OtpWatcher(val fragment: ForgotPasswordFragment) : OTPListener {
    override fun onInteractionListener() {
        val binding = fragment.binding as FragmentForgotPasswordBinding
        val otp = binding.otpView.otp
        // Hides the group while the code is null, empty or shorter than six characters; longer
        // codes leave the visibility unchanged.
        if (otp.isNullOrEmpty() || otp.length < 6) {
            CoroutineUtils.setVisible(binding.groupNewPassword, false)
        }
    }

    override fun onOTPComplete(otp: String) {
        val binding = fragment.binding as FragmentForgotPasswordBinding
        CoroutineUtils.setVisible(binding.groupNewPassword, true)
        binding.edtPassword.requestFocus()
    }
}
