/*
 * Shows the all-songs screen: a toolbar with back and sort controls, a pop-up sort menu, a child
 * listing fragment and, when the injected use case returns false, an adaptive banner ad. Sort
 * buttons act through the ViewModel, whose refresh event hides the menu and swaps in a new
 * AllSongListingFragment. The banner is created in onViewBound, loaded by the layout listener or
 * on resume through loadBannerAd, and destroyed in onDestroyView; adView and shouldReloadAd are
 * the state these steps share. The toolbar back button and system back both close an open menu
 * first, then navigate up.
 */
package com.privonix.guitarchord.feature.allsong

import account.domain.GetUserUseCase
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import com.privonix.guitarchord.databinding.FragmentAllSongBinding
import com.privonix.guitarchord.feature.allsong.listing.AllSongListingFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import extensions.setVisible
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.viewModelScope
import app.allsong.ui.SongSortingObserver
import app.allsong.ui.setNameSortingCoroutine
import app.allsong.ui.setTimeSortingCoroutine

class AllSongFragment : BaseFragment<FragmentAllSongBinding>() {
    override val bindingFactory: (LayoutInflater) -> FragmentAllSongBinding = FragmentAllSongBindingInflater
    val viewModel by viewModel<AllSongViewModel>()
    /**
     * Resolved lazily, on the first back navigation that reaches navigateUp.
     */
    private val navController by lazy { findNavController() }
    private var adView: AdView? = null
    /**
     * Set by the first layout pass and never reset, so the layout listener loads at most once per
     * fragment instance even though it stays registered.
     */
    private var shouldReloadAd = false
    private val analyticsService by inject<GetUserUseCase>()

    // Loads the banner once the container has been laid out and its width is known.
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (!shouldReloadAd) {
            shouldReloadAd = true
            loadBannerAd()
        }
    }

    override fun onDestroyView() {
        // Destroys and clears the banner when the view goes; the null-safe calls in loadBannerAd then
        // skip it.
        adView?.destroy()
        adView = null
        super.onDestroyView()
    }

    override fun onViewBound() {
        // Captured as a non-null local so the coroutines and listeners below keep this binding;
        // throws if none is set when onViewBound runs.
        val binding = binding!!
        viewLifecycleOwner.lifecycleScope.launch {
            // The banner is only added when the use case reports false.
            if (!analyticsService.execute(Unit)) {
                adView = AdView(requireContext())
                binding.bannerAdsAllSong.addView(adView)
                binding.bannerAdsAllSong.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                // Runs when the view lifecycle first reaches RESUMED, and reloads only if the
                // layout listener has already done the first load.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    if (shouldReloadAd) {
                        loadBannerAd()
                    }
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (binding.contentPopUpMenu.isVisible) binding.contentPopUpMenu.setVisible(false)
            else navController.navigateUp()
        }
        with(binding) {
            ivBack.setOnClickListener {
                // Routed through the dispatcher so the on-screen back button follows the same
                // close-menu-then-navigate rule as system back.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
            ivSortAllSong.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch { SongSortingObserver(this@AllSongFragment)(viewModel.getSorting.execute(Unit)) }
            }
            btnByName.setOnClickListener {
                // Saves the sort order, then the refresh event hides the menu and replaces the
                // listing fragment.
                viewModel.viewModelScope.launch { setNameSortingCoroutine(viewModel) }
            }
            btnByTime.setOnClickListener {
                viewModel.viewModelScope.launch { setTimeSortingCoroutine(viewModel) }
            }
        }
        // firstLoad lives in the ViewModel, so a view recreated for the same ViewModel skips this
        // replace.
        if (viewModel.firstLoad) {
            childFragmentManager.beginTransaction()
                .replace(R.id.containerAllSongs, AllSongListingFragment())
                .commit()
            viewModel.firstLoad = false
        }
        viewModel.refreshEvent.observe(viewLifecycleOwner) {
            binding.contentPopUpMenu.setVisible(false)
            childFragmentManager.beginTransaction()
                .replace(R.id.containerAllSongs, AllSongListingFragment())
                .commit()
        }
    }

    private fun loadBannerAd() {
        adView?.adUnitId = getString(R.string.ad_unit_banner)
        adView?.let {
            val display = requireActivity().windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            // Width in dp for the adaptive size, taken from the whole display: for example 1080 px
            // at density 2.75 gives 392.7, truncated to 392.
            val adWidth = (outMetrics.widthPixels / density).toInt()
            val adSize =
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
            it.setAdSize(adSize)
        }
        val adRequest = AdRequest.Builder().build()
        // Does nothing if adView was never created or was cleared in onDestroyView.
        adView?.loadAd(adRequest)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
