/*
 * Shows song search results for a parent search screen. Each text from the parent's
 * SearchSharedViewModel starts a search in SearchSongViewModel, and its songResults stream decides
 * what the list shows: a shimmer placeholder while loading, the found rows, a not-found group when
 * the list is empty, or a toast on error. Both observers use viewLifecycleOwner, so they are
 * removed with each view.
 */
package com.privonix.guitarchord.feature.search.song

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.privonix.guitarchord.base.core.BaseFragment
import extensions.setVisible
import extensions.showToast
import app.result.Result as AsyncViewState
import com.privonix.guitarchord.databinding.FragmentSearchSongBinding
import com.privonix.guitarchord.feature.search.SearchSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import searchsong.SearchSongAdapter
import searchsong.SearchSongViewItem

class SearchSongFragment : BaseFragment<FragmentSearchSongBinding>() {

    override val bindingFactory: (LayoutInflater) -> FragmentSearchSongBinding = FragmentSearchSongBinding::inflate
    private val songViewModel: SearchSongViewModel by viewModel()
    /**
     * Resolved against the parent fragment, so the parent and this fragment use one instance;
     * requireParentFragment throws if there is no parent. It is public because SongClickHandler
     * reads it.
     */
    val sharedViewModel by lazy { requireParentFragment().getViewModel<SearchSharedViewModel>() }
    /**
     * Lazy, so one adapter serves the whole fragment and is reused when the view is recreated.
     */
    private val songAdapter: SearchSongAdapter by lazy { SearchSongAdapter(SongClickHandler(this)) }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to stop it holding the destroyed
        // RecyclerView.
        binding?.rvSearchSong?.adapter = null
        super.onDestroyView()
    }

    override fun onViewBound() {
        val binding = binding!!
        sharedViewModel.searchTextEvent.observe(viewLifecycleOwner) { newText ->
            songViewModel.searchSongsContinuation(newText)
        }
        binding.rvSearchSong.adapter = songAdapter
        binding.rvSearchSong.layoutManager = LinearLayoutManager(requireContext())
        songViewModel.songResults.observe(viewLifecycleOwner, ::observeSearchSong)
    }

    private fun observeSearchSong(results: AsyncViewState<List<SearchSongViewItem>>) {
        val binding = binding!!
        when (results) {
            is AsyncViewState.Loading -> {
                // Old rows are cleared so they don't reappear when the shimmer is hidden.
                songAdapter.submitList(emptyList())
                binding.rvSearchSong.showShimmerAdapter()
                binding.rvSearchSong.setVisible(true)
                binding.groupNotFound.setVisible(false)
            }
            is AsyncViewState.Error -> {
                // Views are left as they were, so a running shimmer stays visible.
                requireContext().showToast(results.errorMessage)
            }
            is AsyncViewState.Success -> {
                binding.rvSearchSong.hideShimmerAdapter()
                val res = results.value
                if (res.isNotEmpty()) {
                    songAdapter.submitList(res)
                    // A new result list replaces the old one, so the view returns to the first
                    // row.
                    binding.rvSearchSong.scrollToPosition(0)
                    binding.rvSearchSong.setVisible(true)
                    binding.groupNotFound.setVisible(false)
                } else {
                    // An empty success hides the list and shows the not-found group instead.
                    binding.rvSearchSong.setVisible(false)
                    binding.groupNotFound.setVisible(true)
                }
            }
        }
    }
}
