/*
 * Shows album search results in a two-column grid. Keywords arrive through the shared view model's
 * searchKeywordEvent. Each keyword cancels the running search job and launches searchAlbums in the
 * album view model. The fragment renders that model's albums result as shimmer placeholders, a
 * list or a not-found message. Taps go to AlbumClickHandler, which reaches back into this fragment
 * for the shared view model and the nav controller.
 */
package com.privonix.guitarchord.feature.search.album

import androidx.navigation.fragment.NavHostFragment
import extensions.setVisible
import extensions.showToast
import android.view.LayoutInflater
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.recyclerview.widget.GridLayoutManager
import com.privonix.guitarchord.base.core.BaseFragment
import app.result.Result as AsyncViewState
import com.privonix.guitarchord.databinding.FragmentSearchAlbumBinding
import com.privonix.guitarchord.feature.search.SearchSharedViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import searchalbum.AlbumListAdapter
import searchalbum.SearchAlbumViewItem
import searchalbum.searchAlbums

class SearchAlbumFragment : BaseFragment<FragmentSearchAlbumBinding>() {

    private val bindingInflater = SearchAlbumBindingInflater

    /**
     * This is an unsynchronized lazy, read only from onViewBound and from LiveData observers, all
     * of which run on the main thread.
     */
    private val searchAlbumViewModel: SearchAlbumViewModel by lazy(LazyThreadSafetyMode.NONE) { resolveViewModel() }

    // Owned by the parent fragment so that it is shared with it
    val searchSharedViewModel: SearchSharedViewModel by lazy { resolveSharedViewModel() }

    /**
     * Resolved on first use, which happens when an album is tapped, and reused after that.
     */
    val navController: NavController by lazy { NavHostFragment.findNavController(this@SearchAlbumFragment) }

    /**
     * Created once per fragment instance, so onViewBound reattaches the same adapter whenever the
     * view is recreated.
     */
    private val searchAlbumAdapter by lazy { AlbumListAdapter(AlbumClickHandler(this@SearchAlbumFragment)) }

    override val bindingFactory: (LayoutInflater) -> FragmentSearchAlbumBinding
        get() = bindingInflater

    override fun onViewBound() {
        // Observed with the view's lifecycle, so the observer is dropped when the view is
        // destroyed and registered again by the next onViewBound call.
        searchSharedViewModel.searchKeywordEvent.observe(viewLifecycleOwner) { keyword ->
            val viewModel = searchAlbumViewModel
            // The search runs in viewModelScope, so a search still running outlives the view being
            // destroyed; the next keyword cancels it.
            viewModel.searchJob?.cancel()
            viewModel.searchJob = viewModel.viewModelScope.launch {
                viewModel.searchAlbums(keyword)
            }
        }

        val binding = binding!!
        binding.rvSearchAlbum.apply {
            this.adapter = searchAlbumAdapter
            this.layoutManager = GridLayoutManager(requireContext(), 2)
        }

        searchAlbumViewModel.albums.observe(viewLifecycleOwner, ::observeSearchAlbum)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is unhooked from the old RecyclerView before the
        // view goes away.
        binding?.rvSearchAlbum?.adapter = null
        super.onDestroyView()
    }

    private fun observeSearchAlbum(state: AsyncViewState<List<SearchAlbumViewItem>>) {
        val binding = binding!!
        when (state) {
            is AsyncViewState.Error -> {
                binding.rvSearchAlbum.hideShimmerAdapter()
                // An error hides the placeholders but keeps whatever list was showing.
                requireContext().showToast(state.errorMessage)
            }
            is AsyncViewState.Loading -> {
                // Old results are cleared here so that, if the search then fails, the Error branch
                // leaves an empty grid rather than stale albums.
                searchAlbumAdapter.submitList(emptyList())
                binding.rvSearchAlbum.showShimmerAdapter()
                binding.rvSearchAlbum.setVisible(true)
                binding.groupNotFound.setVisible(false)
            }
            is AsyncViewState.Success -> {
                binding.rvSearchAlbum.hideShimmerAdapter()
                state.value.let {
                    // An empty result hides the grid and shows the not-found group. A non-empty
                    // result does the reverse and scrolls back to the first album.
                    if (it.isNotEmpty()) {
                        searchAlbumAdapter.submitList(it)
                        binding.rvSearchAlbum.scrollToPosition(0)
                        binding.rvSearchAlbum.setVisible(true)
                        binding.groupNotFound.setVisible(false)
                    } else {
                        binding.rvSearchAlbum.setVisible(false)
                        binding.groupNotFound.setVisible(true)
                    }
                }
            }
        }
    }

    private fun resolveViewModel(): SearchAlbumViewModel {
        return getViewModel<SearchAlbumViewModel>()
    }

    private fun resolveSharedViewModel(): SearchSharedViewModel {
        // Requested from the parent fragment's view model store, so sibling search fragments
        // receive the same instance. requireParentFragment throws IllegalStateException if this
        // fragment has no parent.
        return requireParentFragment().getViewModel<SearchSharedViewModel>()
    }
}
