/*
 * Shows one top-song detail's songs in a list, read from a view model shared across the activity,
 * and opens a song's page on tap. After binding, a coroutine checks the use case result and, only
 * when ads are allowed, adds a banner whose load waits for the resumed state and shouldLoadAd.
 * onDestroyView releases the adapter and ad.
 */
package com.privonix.guitarchord.feature.topsong.topsongdetaillist

import android.util.DisplayMetrics
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import allartist.GlobalLayoutListener
import app.tabs.adapter.TabListAdapter
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import com.privonix.guitarchord.databinding.FragmentTopSongDetailListBinding
import com.privonix.guitarchord.feature.topsong.TopSongViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import account.domain.GetUserUseCase
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.actions.ClickListener
import kotlinx.coroutines.launch

class TopSongDetailListFragment : BaseFragment<FragmentTopSongDetailListBinding>() {

    override val bindingFactory: (LayoutInflater) -> FragmentTopSongDetailListBinding =
        FragmentTopSongDetailListBinding::inflate

    /**
     * Activity-scoped via Koin's sharedViewModel, so the songCache filled by the top-song screen
     * is the one observed here.
     */
    private val viewModel: TopSongViewModel by sharedViewModel()
    private val consentManager: GetUserUseCase by inject()
    private var adView: AdView? = null
    val navController by lazy { findNavController() }

    /**
     * Checked only once, when the view first reaches resumed.
     */
    var shouldLoadAd = false
    private val songAdapter: TabListAdapter by lazy {
        TabListAdapter { song ->
            navController.navigate(
                R.id.action_fragmentTopSongDetail_to_fragmentSongDetail,
                bundleOf("songId" to song.tabId.value)
            )
        }
    }

    override fun onViewBound() {
        val binding = binding!!
        viewLifecycleOwner.lifecycleScope.launch {
            // A true result from execute means ads must not be requested, so the coroutine stops
            // and adView stays null.
            val canRequestAds = !consentManager.execute(Unit)
            if (!canRequestAds) return@launch

            adView = AdView(requireContext())
            binding.bannerAdsEachTopSong.addView(adView)
            binding.bannerAdsEachTopSong.viewTreeObserver.addOnGlobalLayoutListener(
                GlobalLayoutListener(this@TopSongDetailListFragment, 2)
            )

            // Runs once after the view first resumes; the check happens there, not on later
            // resumes.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                if (shouldLoadAd) loadBannerAd(this@TopSongDetailListFragment)
            }
        }
        binding.ivBack.setOnClickListener(
            ClickListener(13, this)
        )

        binding.rvTopSongsDetail.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = songAdapter
        }

        // Bound to the view lifecycle; each new cache value replaces the title and the whole list.
        viewModel.songCache.observe(viewLifecycleOwner) {
            binding.tvTopSongDetail.text = it.detailName
            songAdapter.submitList(it.songs)
        }
    }

    override fun onDestroyView() {
        // Detached so the fragment-held adapter does not keep the old RecyclerView attached.
        binding?.rvTopSongsDetail?.adapter = null
        adView?.destroy()
        adView = null
        super.onDestroyView()

    }


    companion object {
        const val REQUEST_CODE = 0

        /**
         * Each step is skipped while adView is null, as when ads were not allowed.
         */
        fun loadBannerAd(fragment: TopSongDetailListFragment) {
            fragment.adView?.adUnitId = fragment.getString(R.string.ad_unit_banner)
            fragment.adView?.let { adView ->
                // Anchored adaptive banner sized to the screen width in dp
                val display = fragment.requireActivity().windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                val density = outMetrics.density
                // Width in dp, truncated: 1080 px at density 2.75 gives 392.
                val adWidth = (outMetrics.widthPixels / density).toInt()
                adView.setAdSize(
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.requireContext(), adWidth)
                )
            }
            val adRequest = AdRequest.Builder().build()
            fragment.adView?.loadAd(adRequest)
        }
    }
}
