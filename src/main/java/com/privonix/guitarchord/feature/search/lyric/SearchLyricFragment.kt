/*
 * Shows lyric search results in a list, driven by keywords that the parent search screen posts on
 * a shared view model. Each keyword from resultEvent goes to
 * SearchLyricViewModel.searchWithLyrics, and each lyricResults state updates the list. Loading
 * shows a shimmer, success fills the list or shows the not-found group, and error shows a toast.
 * Tapping an item clears the shared search and opens song detail with that song's id.
 */
package com.privonix.guitarchord.feature.search.lyric

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.result.Result as AsyncViewState
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import com.privonix.guitarchord.feature.search.SearchSharedViewModel
import com.privonix.guitarchord.databinding.FragmentSearchLyricBinding
import app.search.lyric.SearchLyricAdapter
import extensions.showToast
import org.koin.androidx.viewmodel.ext.android.getViewModel
import extensions.setVisible

class SearchLyricFragment: BaseFragment<FragmentSearchLyricBinding>() {

    companion object {
        private const val START_INDEX = 0
    }

    override val bindingFactory get() = FragmentSearchLyricBinding::inflate

    private val searchLyricViewModel: SearchLyricViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SearchLyricViewModel>()
    }

    // Resolved from the parent fragment so all search pages share one instance.
    private val sharedViewModel: SearchSharedViewModel by lazy {
        requireParentFragment().getViewModel<SearchSharedViewModel>()
    }

    private val lyricAdapter: SearchLyricAdapter by lazy {
        SearchLyricAdapter {
            // postValue only queues the clear event for the main thread, so observers receive it
            // after navigate has been called.
            sharedViewModel.clearSearchEvent.postValue(Unit)

            findNavController().navigate(
                R.id.action_fragmentSearch_to_fragmentSongDetail,
                Bundle().apply { putLong("songId", it.songId.value) }
            )
        }
    }

    override fun onViewBound() {
        observeViewModel()

        // Captured once, so the observer below keeps using the binding of this view, whose
        // lifecycle also bounds the observer.
        val binding = binding!!
        with(binding) {
            rvSearchLyric.run {
                adapter = lyricAdapter
                layoutManager = LinearLayoutManager(requireContext())
            }
        }

        searchLyricViewModel.lyricResults.observe(viewLifecycleOwner) { result ->
            when (result) {
                is AsyncViewState.Loading -> {
                    // Clears the previous results so old rows don't show while the new search
                    // runs.
                    lyricAdapter.submitList(emptyList())

                    binding.rvSearchLyric.showShimmerAdapter()

                    binding.rvSearchLyric.setVisible(true)
                    binding.groupNotFound.setVisible(false)
                }

                is AsyncViewState.Error -> {
                    // Error only shows a toast and leaves the shimmer and visibility from Loading
                    // as they were.
                    requireContext().showToast(result.errorMessage)
                }

                is AsyncViewState.Success -> {
                    binding.rvSearchLyric.hideShimmerAdapter()

                    if (result.value.isNotEmpty()) {
                        lyricAdapter.submitList(result.value)
                        // Resets the scroll so a new result list starts at its first row.
                        binding.rvSearchLyric.scrollToPosition(START_INDEX)

                        binding.rvSearchLyric.setVisible(true)
                        binding.groupNotFound.setVisible(false)
                    } else {
                        binding.rvSearchLyric.setVisible(false)
                        binding.groupNotFound.setVisible(true)
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        sharedViewModel.resultEvent.observe(viewLifecycleOwner) { keywordLyric ->
            searchLyricViewModel.searchWithLyrics(keywordLyric)
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detaching it lets the destroyed RecyclerView be
        // released.
        binding?.rvSearchLyric?.adapter = null
        super.onDestroyView()
    }
}
