package com.privonix.guitarchord.feature.favourite

import android.util.DisplayMetrics
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import app.result.Result as AsyncViewState
import com.privonix.guitarchord.databinding.FragmentFavouriteBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import account.domain.GetUserUseCase
import app.tabs.adapter.TabItem
import app.tabs.adapter.TabListAdapter
import extensions.showToast
import extensions.setVisible

/**
 * Fragment for displaying the user's favourite songs.
 * Features include:
 * - Displaying a list of favourite songs
 * - Showing loading states and error handling
 * - Banner ad integration
 * - Navigation to song details
 */
class FavouriteSongsFragment : BaseFragment<FragmentFavouriteBinding>() {

    companion object {
        const val defaultPosition = 0

        /**
         * Loads a banner ad into the ad container.
         */
        fun loadBannerAd(fragment: FavouriteSongsFragment) {
            // The ad unit ID is set before loadAd, which needs it. When there is no banner view,
            // every ?. call skips and nothing loads.
            fragment.bannerAdView?.adUnitId = fragment.getString(R.string.ad_unit_banner)

            fragment.bannerAdView?.let { adView ->
                // Get the default display to retrieve screen metrics
                val display = fragment.requireActivity().windowManager.defaultDisplay

                // Create a DisplayMetrics object to hold display information
                val outMetrics = DisplayMetrics()

                // Populate the outMetrics object with current display metrics
                display.getMetrics(outMetrics)

                // Calculate the screen width in density-independent pixels (dp)
                val density = outMetrics.density
                // The adaptive size takes a width in dp: 1080 px at density 2.625 gives 411 dp,
                // since toInt truncates 411.4.
                val adWidthPixels = outMetrics.widthPixels.toFloat()
                val adWidth = (adWidthPixels / density).toInt()

                // Create an adaptive banner size based on the calculated width
                val adSize =
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        fragment.requireContext(),
                        adWidth
                    )

                // Set the adView's size to the calculated adaptive size
                adView.setAdSize(adSize)
            }

            // Create a generic ad request
            val adRequest = AdRequest.Builder().build()

            // Load the ad into the adView
            fragment.bannerAdView?.loadAd(adRequest)
        }
    }

    override val bindingFactory: (LayoutInflater) -> FragmentFavouriteBinding =
        FragmentFavouriteBinding::inflate

    val viewModel: FavouriteSongsViewModel by viewModel()

    val navController: NavController by lazy { findNavController() }

    // Decides whether the banner ad is shown
    private val adsManager: GetUserUseCase by inject()

    // Banner ad view
    var bannerAdView: AdView? = null

    // Adapter to hold and show the list of songs
    private val songsAdapter: TabListAdapter by lazy { TabListAdapter(SongItemClickHandler(this)) }

    // Set once the ad container has been laid out; the banner is then reloaded on resume
    private var needsAdReload = false

    /**
     * The adapter is a fragment field that outlives the view, so it is detached from the old
     * RecyclerView here.
     */
    override fun onDestroyView() {
        // Release the banner ad view
        bannerAdView?.destroy()
        bannerAdView = null

        // Remove the adapter from the RecyclerView
        binding?.rvFavSongs?.adapter = null

        super.onDestroyView()
    }

    override fun onViewBound() {
        val binding = binding!!
        viewLifecycleOwner.lifecycleScope.launch {
            // The banner is created and loaded only when adsManager returns false.
            if (!adsManager(Unit)) {
                // Add the banner ad view to its container
                bannerAdView = AdView(requireContext())
                binding.bannerAdsFav.addView(bannerAdView)
                // Calculate width and load ad
                binding.bannerAdsFav.viewTreeObserver.addOnGlobalLayoutListener {
                    // The global layout listener fires on every layout pass and is never removed.
                    // The flag lets only the first pass load the banner.
                    if (!needsAdReload) {
                        needsAdReload = true
                        loadBannerAd(this@FavouriteSongsFragment)
                    }
                }
                // This block runs once, when the view first reaches RESUMED. It loads again only
                // if a layout pass has already set the flag.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    if (needsAdReload) {
                        loadBannerAd(this@FavouriteSongsFragment)
                    }
                }
            }
        }

        // Handle the back button
        binding.ivBack.setOnClickListener { navController.navigateUp() }

        // Setup RecyclerView
        val layoutManager = LinearLayoutManager(requireContext())

        binding.rvFavSongs.apply {
            this.layoutManager = layoutManager
            adapter = songsAdapter
        }

        // Load the songs on the first open, refresh them afterwards
        if (viewModel.isFirstLoad) {
            // The first open posts Loading and shows the shimmer. Later views refresh without it.
            // isFirstLoad lives in the ViewModel, so it survives view recreation.
            viewModel.loadFavouriteSongs()
            viewModel.isFirstLoad = false
        } else {
            viewModel.refreshFavouriteSongs()
        }

        // Observe UI State from ViewModel
        viewModel.favouriteSongs.observe(viewLifecycleOwner) { uiState ->
            observeFavouriteSongs(uiState)
        }
    }

    private fun observeFavouriteSongs(uiState: AsyncViewState<List<TabItem>>) {
        val binding = binding!!
        when (uiState) {
            is AsyncViewState.Loading -> {
                binding.rvFavSongs.setVisible(true)
                binding.groupEmpty.setVisible(false)
                // The list stays visible while loading so its shimmer placeholder shows.
                binding.rvFavSongs.showShimmerAdapter()
            }

            is AsyncViewState.Success -> {
                if (uiState.value.isEmpty()) {
                    binding.rvFavSongs.setVisible(false)
                    binding.groupEmpty.setVisible(true)
                } else {
                    binding.rvFavSongs.setVisible(true)
                    binding.groupEmpty.setVisible(false)
                    // Restores the first visible position saved by SongItemClickHandler before
                    // navigating away. It is 0 on the first open.
                    binding.rvFavSongs.scrollToPosition(viewModel.scrollPosition)
                }
                binding.rvFavSongs.hideShimmerAdapter()
                // The list is submitted in both branches, so an empty result also clears stale
                // items.
                songsAdapter.submitList(uiState.value)
            }

            is AsyncViewState.Error -> {
                binding.rvFavSongs.hideShimmerAdapter()
                requireContext().showToast(uiState.errorMessage)
            }
        }
    }
}
