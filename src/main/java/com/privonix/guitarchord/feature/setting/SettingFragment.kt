/*
 * Builds the settings screen by wiring its navigation buttons and, when the user use case returns
 * false, adding a banner ad view and loading it. Loading waits for two conditions: the banner
 * container's first global layout and the view lifecycle reaching RESUMED. The shared
 * shouldLoadBanner flag lets whichever check runs after both hold start the load. The ad width
 * comes from the display width converted to density-independent pixels.
 */
package com.privonix.guitarchord.feature.setting

import android.util.DisplayMetrics
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import com.privonix.guitarchord.databinding.FragmentSettingBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import account.domain.GetUserUseCase
import account.ui.ClickHandler
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SettingFragment : BaseFragment<FragmentSettingBinding>() {

    override val bindingFactory = BindingInflater

    /**
     * Assigned only in the branch where ads are shown; loadAdaptiveBanner is reached only from
     * that branch, so it is always initialised when read.
     */
    private lateinit var adaptiveBannerAdView: AdView
    /**
     * Lazy, so findNavController runs on first click rather than during construction, before the
     * fragment is attached.
     */
    val navController by lazy { findNavController() }
    private val getUserUseCase: GetUserUseCase by inject()
    /**
     * Set by the first layout pass of the banner container and read by the resumed-state block.
     */
    private var shouldLoadBanner = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onViewBound() {
        val binding = binding!!
        viewLifecycleOwner.lifecycleScope.launch { // MUST launch lifecycleScope since of suspend function
            // A false result leads to creating and loading the banner.
            val isRemovedAds = getUserUseCase.execute(Unit)
            if (!isRemovedAds) {
                adaptiveBannerAdView = AdView(requireContext())
                binding.bannerAdsPelbeTix.addView(adaptiveBannerAdView)
                // Wait until banner view first created
                binding.bannerAdsPelbeTix.viewTreeObserver.addOnGlobalLayoutListener(
                    ViewTreeObserver.OnGlobalLayoutListener {
                        // The listener is never removed, so this check lets only the first layout
                        // pass count.
                        if (!shouldLoadBanner) {
                            shouldLoadBanner = true
                            // If the view is not yet resumed, the launchWhenResumed block below
                            // performs the load instead.
                            if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                loadAdaptiveBanner()
                            }
                        }
                    },
                )
                // Runs once the view is at least RESUMED; it loads only if layout already
                // happened, otherwise the listener above loads.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    if (shouldLoadBanner) {
                        loadAdaptiveBanner()
                    }
                }
            }
        }

        binding.ivBack.setOnClickListener { finishPage() }
        binding.btnRequestChord.setOnClickListener { navController.navigate(R.id.menu_settings_fragment_to_request_chord_dest) }
        binding.btnAbout.setOnClickListener { navController.navigate(R.id.menu_settings_fragment_to_about_fragment_dest) }
        binding.btnPrivacyPolicy.setOnClickListener {
            PrivacyPolicyFragment().show(
                childFragmentManager,
                PrivacyPolicyFragment.TAG,
            )
        }
        binding.btnUserGuide.setOnClickListener(ClickHandler(7, this))
    }

    private fun finishPage() = navController.navigateUp()

    /**
     * Loads an adaptive banner ad sized to the screen width.
     */
    private fun loadAdaptiveBanner() {
        val adView = adaptiveBannerAdView
        adView.adUnitId = getString(R.string.ad_unit_banner)

        val adSize = getAdSize()
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize)

        // Create an ad request.
        val adRequest = AdRequest.Builder().build()
        // Start loading the ad in the background.
        adView.loadAd(adRequest)
    }

    /**
     * Determine the adaptive ad size for the ad view.
     */
    private fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = this.requireActivity().windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        // Converts pixels to dp: 1080 px at density 2.75 gives 392.7, truncated to 392.
        val adWidth = (outMetrics.widthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
    }
}
