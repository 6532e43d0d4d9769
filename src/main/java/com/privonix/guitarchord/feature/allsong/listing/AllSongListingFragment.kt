/*
 * Shows a paged song list and opens song detail when an item is tapped. A Pager over
 * AllSongPagingSource feeds PagingData into SongListAdapter, which has a load-state footer. Two
 * collectors on the adapter's load states swap the shimmer out after the first refresh and show
 * the empty group. The view model's isFirstLoad flag decides whether onViewBound starts the pager,
 * and onDestroy sets it back to true.
 */
package com.privonix.guitarchord.feature.allsong.listing

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import app.allsong.AllSongPagingSource
import app.allsong.PagingSourceFactory
import app.allsong.SongListAdapter
import loadstate.ArtistDataSource
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import com.privonix.guitarchord.databinding.FragmentAllSongListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class AllSongListingFragment : BaseFragment<FragmentAllSongListBinding>() {

    override val bindingFactory: (LayoutInflater) -> FragmentAllSongListBinding = FragmentAllSongListBinding::inflate

    private val viewModel: AllSongListingViewModel by viewModel()

    /**
     * Lazy, so each fragment instance builds one adapter that a recreated view reuses; a tap
     * passes the item's tabId value as "songId".
     */
    private val adapter by lazy {
        SongListAdapter { songItem ->
            navController.navigate(
                R.id.action_fragmentAllSong_to_fragmentSongDetail,
                Bundle().also { it.putLong("songId", songItem.tabId.value) }
            )
        }
    }
    private val navController by lazy {
        this.findNavController()
    }

    override fun onViewBound() {
        // Throws if the binding is null.
        val binding = binding!!
        with(binding) {
            val layoutManager = LinearLayoutManager(requireContext())
            rvAllSongs.layoutManager = layoutManager
            rvAllSongs.adapter =
                adapter.withLoadStateFooter(ArtistDataSource())
            // The shimmer is only shown while the very first page is loading
            var isFirstLoading = true
            viewLifecycleOwner.lifecycleScope.launch {
                adapter.loadStateFlow.collectLatest { loadStates ->
                    if (isFirstLoading && loadStates.refresh is LoadState.Loading) {
                        binding.rvAllSongs.showShimmerAdapter()
                    } else {
                        // Once any other state arrives the flag stays false, so later refreshes
                        // never bring the shimmer back.
                        isFirstLoading = false
                        binding.rvAllSongs.hideShimmerAdapter()
                    }
                }
            }
            this@AllSongListingFragment.viewLifecycleOwner.lifecycleScope.launch {
                // Only a refresh that finished without error and left zero items shows the empty
                // group; Loading or Error hides it.
                adapter.loadStateFlow.collectLatest { loadStates ->
                    binding.groupEmpty.isVisible =
                        loadStates.refresh is LoadState.NotLoading && adapter.itemCount == 0
                }
            }

            // The paging flow is started only once per fragment; onDestroy sets the flag again.
            if (viewModel.isFirstLoad) {
                // Uses the fragment's lifecycleScope, not the view's, so collection outlives view
                // recreation until the fragment is destroyed.
                lifecycleScope.launch {
                    val allSongPagingSourceFactory =
                        AllSongPagingSource(viewModel.crashlytic, viewModel.getAllSong)
                    // The page size comes from the paging source, and cachedIn keeps loaded pages
                    // for as long as the view model's scope lives.
                    val flow =
                        Pager(config = PagingConfig(allSongPagingSourceFactory.pageSize),
                            pagingSourceFactory = PagingSourceFactory(allSongPagingSourceFactory)
                        ).flow.cachedIn(viewModel.viewModelScope)
                    flow.collectLatest { pagingData ->
                        adapter.submitData(lifecycle, pagingData)
                    }
                }
                // Cleared right after launch, not after loading, so a second onViewBound cannot
                // start another pager.
                viewModel.isFirstLoad = false
            }
        }
    }

    override fun onDestroy() {
        // A fragment recreated with this view model has a new adapter that needs the pages too.
        viewModel.isFirstLoad = true
        super.onDestroy()
    }
}
