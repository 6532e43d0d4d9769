/*
 * Shows the songs of one album, named by the navigation arguments, in a list, with an optional
 * adaptive banner ad. onViewBound wires back navigation, binds the adapter, asks the view model
 * for songs once, and routes each songsState value to observeSongsOfAlbum, which switches between
 * shimmer, error toast, list and empty group. The ad path runs in a coroutine: an AdView is
 * created only when the consent check returns false. That ad is loaded on the first global layout,
 * and again after resume if that layout has already happened. bannerAdView is shared between these
 * paths and cleared in onDestroyView.
 */
package com.privonix.guitarchord.feature.allalbums.eachalbum

import app.tabs.adapter.TabItem
import app.tabs.adapter.TabListAdapter
import android.util.DisplayMetrics
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.result.Result as AsyncViewState
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.privonix.guitarchord.databinding.FragmentEachAlbumSongBinding
import account.domain.GetUserUseCase
import kotlinx.coroutines.launch
import app.layout.EachAlbumSongFragmentArgs
import app.layout.loadSongOfAlbum
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.ViewUtils

class EachAlbumSongFragment :
    BaseFragment<FragmentEachAlbumSongBinding>() {

    val viewModel: EachAlbumSongViewModel by viewModel()
    val navController by lazy { findNavController() }
    val navArgs by navArgs<EachAlbumSongFragmentArgs>()
    /**
     * Read lazily from the navigation arguments and used both as the title and as the argument to
     * loadSongOfAlbum.
     */
    val albumName by lazy { navArgs.albumName }

    /**
     * Created once per fragment instance, so it outlives each view and is detached in
     * onDestroyView.
     */
    val songAdapter by lazy {
        TabListAdapter(
            EachAlbumSongClickHandler(this)
        )
    }

    val adConsentChecker: GetUserUseCase by inject()

    /**
     * Becomes true on the first global layout, which stops the layout listener, called on every
     * layout pass, from loading more than once.
     */
    var shouldReloadAds = false

    var bannerAdView: AdView? = null

    override val bindingFactory: (LayoutInflater) -> FragmentEachAlbumSongBinding
        get() = FragmentEachAlbumSongBinding::inflate

    /**
     * The ad is destroyed and the adapter detached before super, so neither stays tied to the old
     * view hierarchy.
     */
    override fun onDestroyView() {
        bannerAdView?.destroy()
        bannerAdView = null
        binding?.rvAlbumSong?.adapter = null
        super.onDestroyView()
    }

    override fun onViewBound() {
        val binding = binding!!
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController.navigateUp()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            val isAdGdpr = adConsentChecker.execute(Unit)
            if (!isAdGdpr) {
                bannerAdView = AdView(requireContext())
                binding.bannerAdsEachAlbum.addView(bannerAdView)
                binding.bannerAdsEachAlbum.viewTreeObserver.addOnGlobalLayoutListener {
                    if (!shouldReloadAds) {
                        shouldReloadAds = true
                        loadBannerAd(this@EachAlbumSongFragment)
                    }
                }

                // Runs once the view lifecycle is resumed, and loads again only if the layout
                // listener has already set the flag.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    if (shouldReloadAds) {
                        loadBannerAd(this@EachAlbumSongFragment)
                    }
                }
            }
        }
        binding.tvAlbumName.text = albumName
        binding.ivBack.setOnClickListener { navController.navigateUp() }

        val linearLayoutManager = LinearLayoutManager(requireContext())
        val rv = binding.rvAlbumSong
        rv.layoutManager = linearLayoutManager
        rv.adapter = songAdapter

        // Songs are only requested on the first view binding.
        if (viewModel.shouldFetchSongs) {
            // The load runs in viewModelScope and the flag is cleared right after launching, so a
            // recreated view reuses songsState instead of fetching again.
            viewModel.viewModelScope.launch { viewModel.loadSongOfAlbum(albumName) }
            viewModel.shouldFetchSongs = false
        }

        viewModel.songsState.observe(viewLifecycleOwner, ::observeSongsOfAlbum)
    }

    /**
     * Each state shows or hides the shimmer; on success the adapter gets the list first, then the
     * empty group replaces the list only when it has no items.
     */
    private fun observeSongsOfAlbum(songs: AsyncViewState<List<TabItem>>) {
        val binding = binding!!
        when (songs) {
            is AsyncViewState.Loading -> {
                binding.rvAlbumSong.isVisible = true
                binding.groupEmpty.isVisible = false
                binding.rvAlbumSong.showShimmerAdapter()
            }
            is AsyncViewState.Error -> {
                // Visibility stays as it was.
                binding.rvAlbumSong.hideShimmerAdapter()
                ViewUtils.showToast(requireContext(), songs.errorMessage)
            }
            is AsyncViewState.Success -> {
                binding.rvAlbumSong.hideShimmerAdapter()
                val data = songs.value
                songAdapter.submitList(data)
                if (data.isEmpty()) {
                    binding.groupEmpty.isVisible = true
                    binding.rvAlbumSong.isVisible = false
                } else {
                    binding.groupEmpty.isVisible = false
                    binding.rvAlbumSong.isVisible = true
                }
            }
        }
    }

    companion object {
        /**
         * Sizes the banner to the full screen width in dp, e.g. 1080 px at density 2.75 gives 392
         * dp after truncation, then asks for an anchored adaptive size for the current
         * orientation.
         */
        fun loadBannerAd(fragment: EachAlbumSongFragment) {
            fragment.bannerAdView?.adUnitId = fragment.getString(R.string.ad_unit_banner)
            fragment.bannerAdView?.let { ad ->
                val display =
                    fragment.requireActivity().windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                val density = outMetrics.density
                val adWidthPixels = outMetrics.widthPixels
                val adWidth = (adWidthPixels / density).toInt()
                val adSize =
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        fragment.requireContext(),
                        adWidth
                    )
                ad.setAdSize(adSize)
            }

            val adRequest = AdRequest.Builder().build()

            // Start loading the ad in the background.
            fragment.bannerAdView?.loadAd(adRequest)
        }
    }
}
