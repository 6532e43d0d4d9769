package com.privonix.guitarchord.feature.setting

import android.view.LayoutInflater
import com.privonix.guitarchord.base.core.BaseDialogFragment
import com.privonix.guitarchord.databinding.DialogPrivacyPolicyBinding

/** Settings' privacy policy: the policy text of the string resource, closed by its button. */
class PrivacyPolicyFragment : BaseDialogFragment<DialogPrivacyPolicyBinding>() {

    override val bindingFactory: (LayoutInflater) -> DialogPrivacyPolicyBinding = DialogPrivacyPolicyBinding::inflate

    override fun onViewBound() {
        binding!!.btnClose.setOnClickListener { dismiss() }
    }

    companion object {
        const val TAG = "PrivacyPolicyFragment"
    }
}
