package com.privonix.guitarchord.feature.customads

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.privonix.guitarchord.base.core.BaseFragment
import com.privonix.guitarchord.databinding.FragmentCustomAdsAppBinding
import com.privonix.guitarchord.feature.host.HostActivity
import kotlinx.coroutines.launch
import launcher.ActivityLaunchHelper
import org.koin.android.ext.android.get
import searchdata.GetLabelUseCase
import valvolor.openTelegram

/** The page the home banner opens: the banner ad's picture and text, with its contact buttons. */
class CustomAdsAppFragment : BaseFragment<FragmentCustomAdsAppBinding>() {
    override val bindingFactory: (LayoutInflater) -> FragmentCustomAdsAppBinding = FragmentCustomAdsAppBinding::inflate

    override fun onViewBound() {
        val binding = binding!!
        viewLifecycleOwner.lifecycleScope.launch {
            val ad = get<GetLabelUseCase>().execute(Unit) ?: return@launch
            binding.tvCustomAdsDescription.text = ad.descriptionMm
            Glide.with(requireContext()).load(ad.imgLinkMm).into(binding.ivCustomAds)
            // The same buttons as the popup ad: action type 1 or 2 is Facebook, 3 is Telegram.
            val facebook = ad.adsActions.firstOrNull { it.actionType == 1 || it.actionType == 2 }
            val telegram = ad.adsActions.firstOrNull { it.actionType == 3 }
            binding.btnContactFacebook.isVisible = facebook != null
            binding.btnContactFacebook.setOnClickListener { ActivityLaunchHelper.open(requireActivity()) }
            binding.btnContactTelegram.isVisible = telegram != null
            binding.btnContactTelegram.setOnClickListener { telegram?.let { (requireActivity() as HostActivity).openTelegram(it) } }
        }
    }
}
