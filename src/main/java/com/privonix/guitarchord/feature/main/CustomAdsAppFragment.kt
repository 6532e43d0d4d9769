/*
 * Fills the custom ad page once its view is bound: the back button, then a coroutine in the view
 * lifecycle scope that fetches the ad through GetLabelUseCase. The coroutine is cancelled when the
 * view is destroyed. If the ad is null, the page keeps only its back button. Otherwise the banner
 * image and text are set, and one button per action is added to layoutActions.
 */
package com.privonix.guitarchord.feature.main

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import com.privonix.guitarchord.databinding.FragmentCustomAdsAppBinding
import com.privonix.guitarchord.feature.host.HostActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import searchdata.GetLabelUseCase
import valvolor.openTelegram

/**
 * The page of the home screen's custom banner: the banner ad's image and description, and a
 * button per action (type 3 a Telegram contact, as in the popup ad; others open their uri).
 */
class CustomAdsAppFragment : BaseFragment<FragmentCustomAdsAppBinding>() {

    override val bindingFactory: (LayoutInflater) -> FragmentCustomAdsAppBinding = FragmentCustomAdsAppBinding::inflate

    override fun onViewBound() {
        // Read once, so the coroutine and the listeners all use the binding that exists at bind
        // time.
        val binding = binding!!
        binding.ivBack.setOnClickListener { findNavController().navigateUp() }
        viewLifecycleOwner.lifecycleScope.launch {
            // The use case is resolved from Koin here, on each bind, not when the fragment is
            // created.
            val ad = get<GetLabelUseCase>().execute(Unit) ?: return@launch
            // DiskCacheStrategy.NONE skips Glide's disk cache, so the banner is downloaded again
            // on each visit.
            Glide.with(requireContext()).load(ad.imgLinkMm).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.ivCustomAds)
            binding.tvDescription.text = ad.descriptionMm
            // Buttons are added in adsActions order; an empty list adds none.
            for (action in ad.adsActions) {
                binding.layoutActions.addView(Button(requireContext()).apply {
                    if (action.actionType == 3) {
                        setText(R.string.contact_telegram)
                        setOnClickListener { (requireActivity() as HostActivity).openTelegram(action) }
                    } else {
                        setText(R.string.open_link)
                        // Any action type other than 3 takes this branch and opens action.uri with
                        // a view intent.
                        setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.uri))) }
                    }
                })
            }
        }
    }
}
