/*
 * Shows the songs of the artist named in the navigation arguments in a shimmer RecyclerView, with
 * an optional adaptive banner ad. onViewBound wires back navigation, the ad setup, and the list
 * adapter. It starts one load through the view model, guarded by the view model's shouldLoadSongs
 * flag, and then observes songsState. observeSongsOfArtist switches between the shimmer, the list
 * and the empty group for each state. onDestroyView releases the ad view and detaches the adapter.
 */
package com.privonix.guitarchord.feature.allartist.eachartist

import account.domain.GetUserUseCase
import android.util.DisplayMetrics
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import args.EachArtistSongArgs
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import app.result.Result as AsyncViewState
import com.privonix.guitarchord.databinding.FragmentEachArtistSongsBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import extensions.setVisible
import extensions.showToast
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tabs.adapter.TabItem
import app.tabs.adapter.TabListAdapter

internal class EachArtistSongFragment : BaseFragment<FragmentEachArtistSongsBinding>() {

    companion object {
        const val defaultCode = 0
    }

    /**
     * Supplies the inflater object, which throws if any required view is missing from the layout.
     */
    override val bindingFactory: (LayoutInflater) -> FragmentEachArtistSongsBinding = BindingInflater

    private val viewModel: EachArtistSongViewModel by viewModel()
    val navController: NavController by lazy { findNavController() }
    private val navArgs: EachArtistSongArgs by navArgs()
    /**
     * Read from the navigation arguments on first use and kept for the fragment's lifetime.
     */
    private val artistName by lazy { navArgs.artistName }

    /**
     * Created once per fragment instance and reused when the view is recreated, which is why
     * onDestroyView detaches it from the old RecyclerView.
     */
    private val songAdapter by lazy {
        TabListAdapter(SongItemClickHandler(this))
    }

    private var adView: AdView? = null
    /**
     * Set on the banner container's first global layout, so the layout listener loads the ad only
     * once.
     */
    private var adsReady = false
    private val adConsentChecker: GetUserUseCase by inject()

    override fun onDestroyView() {
        // The ad is destroyed before the reference is dropped, so no loaded ad outlives the view.
        adView?.destroy()
        adView = null
        binding?.rvArtistSong?.adapter = null
        super.onDestroyView()
    }

    override fun onViewBound() {
        // Asserted non-null, which relies on onViewBound running only while the view exists.
        val binding = binding!!
        // Registered with the view lifecycle owner, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController.navigateUp()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // When the use case returns true, neither the ad view nor the layout listener is
            // created, and the banner container stays empty.
            if (adConsentChecker(Unit)) {
                return@launch
            }

            adView = AdView(requireContext())
            binding.bannerAdsEachArtist.addView(adView)
            // The listener is never removed and fires on every layout pass; the adsReady flag
            // limits it to the first one.
            binding.bannerAdsEachArtist.viewTreeObserver.addOnGlobalLayoutListener {
                if (!adsReady) {
                    adsReady = true
                    loadBannerAd()
                }
            }

            // Runs when the view lifecycle reaches RESUMED and loads the banner only if the first
            // layout has already set adsReady.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                if (adsReady) {
                    loadBannerAd()
                }
            }
        }

        binding.tvArtistName.text = artistName
        binding.ivBack.setOnClickListener {
            navController.navigateUp()
        }

        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvArtistSong.layoutManager = layoutManager

        binding.rvArtistSong.adapter = songAdapter

        // The flag lives in the view model, so it survives view recreation. The load starts only
        // on the first onViewBound, and the flag is cleared right after launching, not when the
        // load ends.
        if (viewModel.shouldLoadSongs) {
            viewModel.viewModelScope.launch {
                viewModel.loadSongsOfArtist(
                    artistName
                )
            }

            viewModel.shouldLoadSongs = false
        }

        viewModel.songsState.observe(viewLifecycleOwner, ::observeSongsOfArtist)
    }

    private fun observeSongsOfArtist(state: AsyncViewState<List<TabItem>>) {
        val binding = binding!!
        when (state) {
            is AsyncViewState.Loading -> {
                // While loading, the list is shown with placeholder shimmer rows and the
                // empty-state group is hidden.
                binding.rvArtistSong.setVisible(true)
                binding.groupEmpty.setVisible(false)
                binding.rvArtistSong.showShimmerAdapter()
            }

            is AsyncViewState.Error -> {
                // Visibility is left as it was; the shimmer is hidden and a message is shown.
                binding.rvArtistSong.hideShimmerAdapter()
                requireContext().showToast(state.errorMessage)
            }

            is AsyncViewState.Success -> {
                binding.rvArtistSong.hideShimmerAdapter()
                val songs = state.value
                songAdapter.submitList(songs)

                // An empty result shows the empty-state group and hides the list; a non-empty one
                // does the reverse.
                if (songs.isEmpty()) {
                    binding.groupEmpty.setVisible(true)
                    binding.rvArtistSong.setVisible(false)
                } else {
                    binding.groupEmpty.setVisible(false)
                    binding.rvArtistSong.setVisible(true)
                }
            }
        }
    }

    // Anchored adaptive banner sized to the screen width in dp.
    private val adSize: AdSize
        get() {
            val display = requireActivity().windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density
            // Converts the width from pixels to dp, truncating: for example, 1080 px at density
            // 2.75 gives 392.7, so 392 dp is passed.
            val adWidth = (outMetrics.widthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
        }

    private fun loadBannerAd() {
        // Sets the unit ID and size on every call; the safe calls do nothing when adView is null.
        adView?.adUnitId = getString(R.string.ad_unit_banner)

        adView?.setAdSize(adSize)

        val adRequest = AdRequest.Builder().build()

        adView?.loadAd(adRequest)
    }

}
