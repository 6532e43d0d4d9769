/*
 * Shows artists in a paged two-column grid with a load-state footer, a shimmer during the first
 * load and an empty-state group. When the consent use case returns false, it also shows an
 * adaptive banner ad. onViewBound wires all of this, and the pager starts only while the view
 * model's firstLoad flag is set. onDestroyView releases the ad and detaches the adapter, and
 * onDestroy sets the flag again.
 */
package com.privonix.guitarchord.feature.allartist

import account.domain.GetUserUseCase
import app.allartist.ArtistAdapter
import app.allartist.ArtistPagingSource
import app.allartist.ArtistSpanLookup
import android.os.Build
import android.util.DisplayMetrics
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import com.privonix.guitarchord.databinding.FragmentAllArtistBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import loadstate.ArtistDataSource
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AllArtistFragment : BaseFragment<FragmentAllArtistBinding>() {
    override val bindingFactory: BindingInflater = FragmentAllArtistBinding::inflate

    private val viewModel: AllArtistViewModel by viewModel()
    /**
     * Lazy, so the controller is looked up on first use rather than at construction; the click
     * handler reads it through value.
     */
    val navController = lazy { findNavController() }

    /**
     * Held by the fragment, not the view, so the same adapter and its submitted pages are reused
     * when the view is recreated.
     */
    val adapter = lazy { ArtistAdapter(AllArtistClickHandler(this)) }

    private val adConsent: GetUserUseCase by inject()

    /**
     * Set by the first layout-driven ad load, so the resume hook below reloads only after that has
     * happened; cleared in onDestroyView.
     */
    private var needsAdRefresh: Boolean = false
    private var adView: AdView? = null

    /**
     * Every call goes through adView?, so it does nothing once onDestroyView has cleared the view.
     */
    private fun loadBannerAd() {
        adView?.adUnitId = getString(R.string.ad_unit_banner)
        adView?.setAdSize(adSize)
        val adRequest = AdRequest.Builder().build()
        adView?.loadAd(adRequest)
    }

    private val adSize: AdSize
        get() {
            val display = requireActivity().windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels
            // Converts the screen width from pixels to dp for the adaptive size; for example, 1080
            // px at density 2.625 gives 411 dp after truncation.
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                requireContext(),
                adWidth
            )
        }

    override fun onViewBound() {
        val binding = binding!!
        viewLifecycleOwner.lifecycleScope.launch {
            // The check suspends, so the ad view is created inside this coroutine and only when
            // the result is false.
            if (!adConsent.execute(Unit)) {
                adView = AdView(requireContext())
                binding.bannerAdsAllArtist.addView(adView)
                val viewTreeObserver = binding.bannerAdsAllArtist.viewTreeObserver

                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Passes before the container has a width are ignored, and the listener
                        // stays registered until a pass with a non-zero width.
                        if (binding.bannerAdsAllArtist.width == 0) {
                            return
                        }
                        needsAdRefresh = true
                        loadBannerAd()

                        // Removes itself after the first load so later layouts don't request more
                        // ads; older API levels need the deprecated method name.
                        binding.bannerAdsAllArtist.let { view ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            } else {
                                view.viewTreeObserver.removeGlobalOnLayoutListener(this)
                            }
                        }
                    }
                })

                // The block runs once, when the view lifecycle reaches RESUMED, and reloads only
                // if the layout listener has already loaded an ad.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    if (needsAdRefresh) {
                        loadBannerAd()
                    }
                }
            }
        }

        binding.apply {
            ivBack.setOnClickListener {
                navController.value.popBackStack()
            }
        }

        val loadStateAdapter = ArtistDataSource()
        val layoutManager = GridLayoutManager(requireContext(), 2)
        // The span lookup is given the fragment and the footer adapter, so it can size the footer
        // row differently from the two artist columns.
        val loadStateFooterSpanLookup = ArtistSpanLookup(this, loadStateAdapter)
        layoutManager.spanSizeLookup = loadStateFooterSpanLookup

        binding.rvAllArtists.apply {
            this.layoutManager = layoutManager
            // withLoadStateFooter puts the footer after the artist items, and the footer reflects
            // the append load state.
            adapter = this@AllArtistFragment.adapter.value.withLoadStateFooter(loadStateAdapter)
        }

        // The shimmer is only shown while the very first page is loading.
        var isFirstLoad = true
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.value.loadStateFlow.collectLatest { loadState ->
                if (loadState.refresh is LoadState.Loading) {
                    if (isFirstLoad) {
                        binding.rvAllArtists.showShimmerAdapter()
                    }
                } else {
                    // Any refresh state that is not Loading, including an error, ends the first
                    // load, so later refreshes keep the list visible instead of the shimmer.
                    isFirstLoad = false
                    binding.rvAllArtists.hideShimmerAdapter()
                }
            }
        }

        // Empty state appears only after a refresh finishes with zero items; loading and error
        // states keep it hidden.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.value.loadStateFlow.collectLatest { loadStates ->
                binding.groupEmpty.isVisible =
                    loadStates.refresh is LoadState.NotLoading && adapter.value.itemCount == 0
            }
        }

        // The artist pages are collected only once per fragment; onDestroy sets the flag again.
        if (viewModel.firstLoad) {
            lifecycleScope.launch {
                // Pages of 20, cached in the view model scope; the collection uses the fragment's
                // lifecycle, so it keeps feeding the shared adapter across view recreation.
                Pager(PagingConfig(pageSize = 20)) { ArtistPagingSource(viewModel.crashlytic, viewModel.getAllArtist) }.flow
                    .cachedIn(viewModel.viewModelScope)
                    .collectLatest { pagingData ->
                        adapter.value.submitData(lifecycle, pagingData)
                    }
            }
            // Cleared right after launching, so onViewBound on a later view of this fragment does
            // not start a second pager.
            viewModel.firstLoad = false
        }
    }

    override fun onDestroyView() {
        adView?.destroy()
        adView = null
        needsAdRefresh = false
        // Detaching the adapter stops the discarded RecyclerView from holding onto the
        // fragment-level adapter.
        binding?.rvAllArtists?.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // A fragment recreated with this view model has a new adapter that needs the pages too.
        viewModel.firstLoad = true
        super.onDestroy()
    }
}
