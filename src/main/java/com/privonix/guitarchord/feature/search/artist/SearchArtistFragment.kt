/*
 * Shows artist search results in a two-column grid inside a parent search screen. A query arrives
 * through the parent's shared view model's reselectEvent and is handed to searchArtistsCoroutine.
 * The resulting artistsState updates drive observeSearchArtist, which switches between a loading
 * shimmer, the result list, a not-found group and an error toast. Tapping an artist posts
 * clearSearchEvent to the parent and then navigates to that artist's songs. Both observers are
 * registered in onViewBound against viewLifecycleOwner, and onDestroyView detaches the adapter.
 */
package com.privonix.guitarchord.feature.search.artist

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import app.result.Result as AsyncViewState
import com.privonix.guitarchord.databinding.FragmentSearchArtistBinding
import com.privonix.guitarchord.feature.search.SearchSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.searchartist.SearchArtistAdapter
import app.searchartist.SearchArtistViewItem
import util.ViewUtils

class SearchArtistFragment : BaseFragment<FragmentSearchArtistBinding>() {

    private val searchArtistViewModel by viewModel<SearchArtistViewModel>()

    // Shared with the parent search fragment
    private val searchSharedViewModel by lazy { requireParentFragment().getViewModel<SearchSharedViewModel>() }

    private val navController by lazy { findNavController() }

    /**
     * Built once per fragment instance, so it outlives each view; the click handler posts
     * clearSearchEvent before navigating and passes the name under the "artistName" key.
     */
    private val artistAdapter by lazy {
        SearchArtistAdapter(onItemClick = {
            searchSharedViewModel.clearSearchEvent.postValue(Unit)
            val bundle = Bundle()
            bundle.putString("artistName", it.artistName)
            navController.navigate(R.id.action_fragmentSearch_to_fragmentEachArtistSong, bundle, null)
        })
    }

    override val bindingFactory: (LayoutInflater) -> FragmentSearchArtistBinding get() {
        return FragmentSearchArtistBinding::inflate
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment while the RecyclerView is recreated with each
        // view, so detaching it here before super keeps it from holding the destroyed view.
        binding?.rvSearchArtist?.adapter = null
        super.onDestroyView()
    }

    override fun onViewBound() {
        // Only valid while a view is bound.
        val binding = binding!!
        // Every emitted query starts a fresh search; the view model cancels any search still
        // running.
        searchSharedViewModel.reselectEvent.observe(viewLifecycleOwner) { query ->
            searchArtistViewModel.searchArtistsCoroutine(query)
        }

        binding.rvSearchArtist.adapter = artistAdapter
        binding.rvSearchArtist.layoutManager = GridLayoutManager(requireContext(), 2)

        // Updates are tied to this view's lifecycle.
        searchArtistViewModel.artistsState.observe(viewLifecycleOwner, ::observeSearchArtist)
    }

    private fun observeSearchArtist(result: AsyncViewState<List<SearchArtistViewItem>>) {
        val binding = binding!!
        when (result) {
            is AsyncViewState.Loading -> {
                // Clearing old results first means only the shimmer is shown while loading.
                artistAdapter.submitList(emptyList())
                binding.rvSearchArtist.showShimmerAdapter()
                binding.rvSearchArtist.isVisible = true
                binding.groupNotFound.isVisible = false
            }
            is AsyncViewState.Success -> {
                binding.rvSearchArtist.hideShimmerAdapter()
                // A successful search with zero matches hides the grid and shows groupNotFound
                // instead of an empty list.
                if (result.value.isNotEmpty()) {
                    artistAdapter.submitList(result.value)
                    // New results start from the first item rather than the previous scroll
                    // offset.
                    binding.rvSearchArtist.scrollToPosition(0)
                    binding.rvSearchArtist.isVisible = true
                    binding.groupNotFound.isVisible = false
                } else {
                    binding.rvSearchArtist.isVisible = false
                    binding.groupNotFound.isVisible = true
                }
            }
            is AsyncViewState.Error -> {
                // Only the shimmer is hidden here; the visibility of the list and of the not-found
                // group stays as it was.
                binding.rvSearchArtist.hideShimmerAdapter()
                ViewUtils.showToast(requireContext(), result.errorMessage)
            }
        }
    }
}
