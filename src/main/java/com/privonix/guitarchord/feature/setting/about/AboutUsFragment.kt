/*
 * Once the view is bound, fills the version label from a formatted string resource and makes the
 * back icon pop the navigation stack.
 */
package com.privonix.guitarchord.feature.setting.about

import android.view.LayoutInflater
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import com.privonix.guitarchord.databinding.FragmentAboutUsBinding
import util.ViewUtils

class AboutUsFragment : BaseFragment<FragmentAboutUsBinding>() {
    /**
     * Lazy, so the controller is looked up on the first back tap rather than when the fragment is
     * constructed.
     */
    private val navController by lazy { ViewUtils.findNavController(this) }
    override val bindingFactory: (LayoutInflater) -> FragmentAboutUsBinding =
        FragmentAboutUsBinding::inflate

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onViewBound() {
        val binding = binding!!
        binding.tvVersionName.text =
            getString(R.string.version_, "2.3.7.0")
        binding.ivBack.setOnClickListener {
            navController.navigateUp()
        }
    }
}
