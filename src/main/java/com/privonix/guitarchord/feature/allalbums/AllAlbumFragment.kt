/*
 * Shows albums in a two-column grid that loads page by page, with a load-state footer, and adds a
 * banner ad when the user use case reports a non-pro user. onViewBound wires the back button,
 * grid, footer, load-state observer and collector. It submits paging data only while the view
 * model's flag is set. onDestroyView detaches the listener, ad and adapter. onDestroy re-arms the
 * flag. Tapping an album navigates onward with its albumName.
 */
package com.privonix.guitarchord.feature.allalbums

import account.domain.GetUserUseCase
import android.util.DisplayMetrics
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import app.album.AlbumAdapter
import app.album.AllAlbumCollectJob
import app.album.AllAlbumLoadStateObserver
import app.album.AllAlbumPagingSource
import app.album.AllAlbumSpanSizeLookup
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import com.privonix.guitarchord.databinding.FragmentAllAlbumBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import loadstate.ArtistDataSource
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AllAlbumFragment :
    BaseFragment<FragmentAllAlbumBinding>() {
    var adView: AdView? = null
    /**
     * Set by the first global layout so later layout passes do not load the ad again; also read
     * when the view resumes.
     */
    var shouldLoadAd = false
    private val viewModel by viewModel<AllAlbumViewModel>()
    private val navController by lazy { this.findNavController() }
    /**
     * Lazy and held by the fragment, so it outlives the view and keeps its pages across view
     * recreation.
     */
    val adapter by lazy {
        AlbumAdapter { albumItem ->
            navController.navigate(
                R.id.action_fragmentAllAlbum_to_fragmentEachAlbumSong,
                bundleOf(
                    "albumName" to albumItem.albumName
                )
            )
        }
    }
    private val remoteConfig: GetUserUseCase by inject<GetUserUseCase>()
    private var loadStateObserver: AllAlbumLoadStateObserver? = null

    override val bindingFactory: (LayoutInflater) -> FragmentAllAlbumBinding = FragmentAllAlbumBinding::inflate

    override fun onDestroyView() {
        // The retained adapter would otherwise keep calling an observer bound to a destroyed view.
        loadStateObserver?.let { adapter.removeLoadStateListener(it) }
        loadStateObserver = null
        adView?.destroy()
        adView = null
        // Detaching the adapter lets the old RecyclerView be released while the adapter itself
        // lives on.
        binding?.rvAllAlbums?.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // A fragment recreated with this view model has a new adapter that needs the pages too.
        viewModel.isFirstLoad = true
        super.onDestroy()
    }

    private fun loadBannerAd() {
        adView?.adUnitId = getString(R.string.ad_unit_banner)
        adView?.let {
            val display = requireActivity().windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            // Converts the screen width to dp for the anchored size, for example 1080 px at
            // density 3.0 gives 360.
            val adWidth = (outMetrics.widthPixels / density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)

            it.setAdSize(adSize)
        }
        val adRequest = (AdRequest.Builder()).build()

        adView?.loadAd(adRequest)
    }

    override fun onViewBound() {
        val binding = binding!!
        val mainScope = this.viewLifecycleOwner

        mainScope.lifecycleScope.launch {
            val isProUser = remoteConfig.execute(Unit)
            if (!isProUser) {
                adView = AdView(requireContext())
                binding.bannerAdsAllAlbum.addView(adView)

                val action = this@AllAlbumFragment
                // This fires on every layout pass, and the flag lets only the first one load the
                // ad.
                binding.bannerAdsAllAlbum.viewTreeObserver.addOnGlobalLayoutListener {
                    if (!shouldLoadAd) {
                        shouldLoadAd = true
                        loadBannerAd()
                    }
                }
                // On each resume, requests a new ad only if the first layout has already happened.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    if (shouldLoadAd) {
                        loadBannerAd()
                    }
                }
            }
        }

        binding.ivBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // Shared by the span lookup and the footer adapter, so the lookup can tell footer rows
        // from album rows.
        val footer = ArtistDataSource()

        binding.rvAllAlbums.apply {
            layoutManager = GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = AllAlbumSpanSizeLookup(this@AllAlbumFragment, footer)
            }
            adapter = this@AllAlbumFragment.adapter.withLoadStateFooter(footer)
        }

        // A mutable box shared with the observer, starting true, so the observer can read and
        // change it between callbacks.
        val needRefresh = Ref.BooleanRef()
        needRefresh.element = true

        /*
         Setting up loading state listener
         */
        val observer = AllAlbumLoadStateObserver(needRefresh, this@AllAlbumFragment)
        loadStateObserver = observer
        adapter.addLoadStateListener(observer)

        // This collector uses the view's scope and stops with the view. The paging collector below
        // uses the fragment's scope, not the view's, so it keeps running across view recreation.
        viewLifecycleOwner.lifecycleScope.launch { AllAlbumCollectJob(this@AllAlbumFragment).collectLoadStates() }
        /*
       Submission of Paging Data
        */
        if (viewModel.isFirstLoad) {
            // Paging is set up only once per fragment; onDestroy sets the flag again. After view
            // recreation, the retained adapter still holds its data and is reattached above.
            lifecycleScope.launch {
                val albumViewModel = viewModel
                // Builds pages of 20 from the view model's dependencies, and cachedIn keeps the
                // loaded pages in the view model's scope.
                Pager(PagingConfig(pageSize = 20)) { AllAlbumPagingSource(albumViewModel.crashlytic, albumViewModel.getAllAlbum) }
                    .flow
                    .cachedIn(albumViewModel.viewModelScope)
                    .collectLatest {
                        // Submitting with the fragment's lifecycle, not the view's, keeps the
                        // adapter fed while the view is recreated.
                        adapter.submitData(lifecycle, it)
                    }
            }
            // Cleared right after launching, before any page arrives, so a later onViewBound skips
            // this block.
            viewModel.isFirstLoad = false
        }
    }
}
