/*
 * Shows the top-songs screen. It asks the activity-scoped TopSongViewModel to load songs only when
 * its list is empty, then renders each Loading, Error or Success value from songsState as a
 * progress bar, a toast or the RecyclerView. A banner ad is created only when adConsent.execute
 * returns false. Its request is sent once the banner container has been laid out and the fragment
 * is resumed, whichever of the two happens last. The system back press and the back button do the
 * same thing: post a navigation event to the shared view model, then navigate up.
 */
package com.privonix.guitarchord.feature.topsong

import account.domain.GetUserUseCase
import android.util.DisplayMetrics
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import app.result.Result as AsyncViewState
import com.privonix.guitarchord.databinding.FragmentTopSongBinding
import com.privonix.guitarchord.feature.host.SharedViewModelHost
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import extensions.showToast
import extensions.setVisible
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.topsong.TopSongAdapter
import app.topsong.TopSongViewItem

class TopSongFragment : BaseFragment<FragmentTopSongBinding>() {
    override val bindingFactory: (LayoutInflater) -> FragmentTopSongBinding = FragmentTopSongBinding::inflate

    val navController by lazy { findNavController() }
    val topSongViewModel by activityViewModel<TopSongViewModel>()
    val sharedViewModel by activityViewModel<SharedViewModelHost>()
    private val adapter by lazy {
        TopSongAdapter(TopSongItemClickListener(this))
    }

    // Admob
    private val adConsent: GetUserUseCase by inject()
    private var adView: AdView? = null
    private var shouldLoadAd = false

    /**
     * Detaches the adapter and destroys the banner before the view is torn down, so neither keeps
     * a reference to views that are going away.
     */
    override fun onDestroyView() {
        binding?.rvTopSongs?.adapter = null
        adView?.destroy()
        adView = null
        super.onDestroyView()
    }

    override fun onViewBound() {
        val binding = binding!!
        sharedViewModel.updateEvents.postValue(
            Unit
        )
        // Admob
        viewLifecycleOwner.lifecycleScope.launch {
            // The banner is built only when the use case returns false. Otherwise adView stays
            // null and the destroy call in onDestroyView does nothing.
            if (!adConsent.execute(Unit)) {
                adView = AdView(requireContext())
                binding.bannerAdsTopSong.addView(adView)
                // This listener is never removed; it acts only on the first layout pass of the
                // container and sends the request then if the fragment is already resumed.
                binding.bannerAdsTopSong.viewTreeObserver.addOnGlobalLayoutListener {
                    if (!shouldLoadAd) {
                        shouldLoadAd = true
                        // If the fragment is not resumed yet, the launchWhenResumed block below
                        // sends the request instead.
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            setupBannerAd()
                        }
                    }
                }

                // The ad request waits until the fragment is resumed, and is sent here if the
                // container has already been laid out by then.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    // If layout has not happened yet, nothing is sent here. The layout listener
                    // then sends the request, because the state is already RESUMED by that time.
                    if(shouldLoadAd) {
                        setupBannerAd()
                    }
                }
            }
        }


        // Tied to viewLifecycleOwner, so the callback is removed with the view. It does the same
        // two steps as the ivBack click.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            sharedViewModel.navigationEvents.postValue(
                Unit
            )
            navController.navigateUp()
        }

        // BTN back
        binding.ivBack.setOnClickListener {
            sharedViewModel.navigationEvents.postValue(
                Unit
            )
            navController.navigateUp()
        }

        // Set up RecyclerView
        binding.rvTopSongs.apply {
            // The qualifier is needed because inside apply the name adapter refers to the
            // RecyclerView's own property, not the fragment's.
            adapter = this@TopSongFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Load top songs if not already loaded
        if (topSongViewModel.songs.isEmpty()) {
            topSongViewModel.loadTopSongs()
        }
        // The observer receives the last stored state on each new view, so a recreated view shows
        // the cached list.
        topSongViewModel.songsState.observe(viewLifecycleOwner) { observeTopSongsData(it) }
    }

    /**
     * Unit id and size are set just before the first loadAd. The unit id is read from string
     * resources.
     */
    private fun setupBannerAd() {
        adView?.adUnitId = getString(R.string.ad_unit_banner)
        adView?.setAdSize(adSize)
        val adRequest = AdRequest.Builder().build()
        adView?.loadAd(adRequest)
    }

    // Anchored adaptive banner size for the full screen width
    private val adSize: AdSize
        get() {
            val display = requireActivity().windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            // Converts pixels to dp, truncating the result. For example, 1080 px at density 2.75
            // gives 392 dp.
            val adWidth = (outMetrics.widthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
        }

    /**
     * Loading hides the list and shows the spinner. Error only shows a toast and leaves the
     * current visibility as it is. Success swaps them back and hands the list to the adapter.
     */
    private fun observeTopSongsData(result: AsyncViewState<List<TopSongViewItem>>) {
        val binding = binding!!
        when (result) {
            is AsyncViewState.Loading -> {
                // Show loading indicator
                binding.progressBar.setVisible(true)
                binding.rvTopSongs.setVisible(false)
            }

            is AsyncViewState.Error -> {
                // Handle error
                requireContext().showToast(result.errorMessage)
            }

            is AsyncViewState.Success -> {
                // Update UI with data
                binding.progressBar.setVisible(false)
                binding.rvTopSongs.setVisible(true)
                adapter.submitList(result.value)
            }

            else -> {}
        }
    }

}
