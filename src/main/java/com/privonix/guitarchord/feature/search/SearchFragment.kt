/*
 * Runs a search screen with a text field, a tab pager of result pages, a list of past keywords and
 * a banner ad. Edits to the field go to a text watcher, and the pager tabs take their titles from
 * a string array. On the first view creation it focuses the field, forces the keyboard open and
 * loads history through the view model. History results then decide whether the history group or
 * the plain search group is shown. A clear-search event from the shared view model saves the
 * current text as a keyword, and onDestroyView releases the ad and the pager adapter.
 */
package com.privonix.guitarchord.feature.search

import extensions.hideKeyboard
import extensions.showToast
import extensions.setVisible
import account.domain.GetUserUseCase
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import app.result.Result as AsyncViewState
import com.privonix.guitarchord.databinding.FragmentSearchBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import searchui.SearchHistoryAdapter
import searchui.SearchHistoryItem
import searchui.addSearchHistoryKeyword
import searchui.loadAllSearchHistory
import searchui.SearchPagerAdapter
import searchui.SearchTextWatcher

class SearchFragment : BaseFragment<FragmentSearchBinding>() {

    private var pagerAdapter: SearchPagerAdapter? = null

    private var adView: AdView? = null

    /**
     * Set to true on the banner container's first global layout, so later layout passes do not
     * reload the ad and the resume block knows layout has happened.
     */
    var adsReady: Boolean = false

    val searchViewModel: SearchViewModel by viewModel()

    val searchSharedViewModel: SearchSharedViewModel by viewModel()

    private val getUserUseCase: GetUserUseCase by inject()

    private val searchBinding get() = binding as FragmentSearchBinding

    val navController by lazy { findNavController() }

    /**
     * Lazy and fragment-scoped, so one adapter, with its filler and delete handler bound to this
     * fragment, is reused if the view is recreated.
     */
    private val searchHistoryAdapter by lazy {
        SearchHistoryAdapter(
            SearchHistoryItemFiller(this),
            SearchHistoryDeleteHandler(this)
        )
    }

    override val bindingFactory: (LayoutInflater) -> FragmentSearchBinding
        get() = FragmentSearchBinding::inflate

    /**
     * Clears the ad and the pager adapter so the fragment keeps no references into the destroyed
     * view hierarchy.
     */
    override fun onDestroyView() {
        adView?.destroy()
        adView = null
        searchBinding.viewPager.adapter = null
        pagerAdapter = null
        super.onDestroyView()
    }

    override fun onViewBound() {
        pagerAdapter = SearchPagerAdapter(this)
        searchBinding.edtSearchAll.addTextChangedListener(SearchTextWatcher(this))

        searchBinding.ivBack.setOnClickListener {
            requireActivity().hideKeyboard()
            navController.navigateUp()
        }

        with(searchBinding.rvSearchHistory) {
            adapter = searchHistoryAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        val tabTitles = requireContext().resources.getStringArray(R.array.search_pages_titles)
        searchBinding.viewPager.apply {
            adapter = pagerAdapter
        }

        // Titles are looked up by page position, so the string array needs an entry for every page
        // the pager adapter exposes.
        TabLayoutMediator(
            searchBinding.tabLayout,
            searchBinding.viewPager
        ) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        // The flag lives in the view model, which outlives the view, so returning to this screen
        // does not refocus the field, reopen the keyboard or reload history.
        if (searchViewModel.isInitialLoad) {
            with(requireActivity()) {
                searchBinding.edtSearchAll.requestFocus()
                val inputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.toggleSoftInput(
                    InputMethodManager.SHOW_FORCED,
                    DEFAULT_INDEX
                )
            }

            // Runs in viewModelScope, so the load is not tied to this view; its result arrives
            // through the searchHistory observer below.
            searchViewModel.viewModelScope.launch {
                searchViewModel.loadAllSearchHistory()
            }
            searchViewModel.isInitialLoad = false
        }

        searchViewModel.searchHistory.observe(viewLifecycleOwner, ::observeAllSearchHistory)

        searchSharedViewModel.clearSearchEvent.observe(viewLifecycleOwner) {
            with(requireActivity()) { hideKeyboard() }

            val inputValue = searchBinding.edtSearchAll.editableText.toString()
            // Blank input is never stored, so clearing an empty field adds no history entry.
            if (inputValue.isNotEmpty()) {
                searchViewModel.viewModelScope.launch {
                    searchViewModel.addSearchHistoryKeyword(
                        inputValue
                    )
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Ads are set up only when the use case returns false, and the coroutine is cancelled
            // with the view lifecycle.
            if (!getUserUseCase(Unit)) {
                adView = AdView(requireContext())
                searchBinding.bannerAdsSearch.addView(adView)
                searchBinding.bannerAdsSearch.viewTreeObserver.addOnGlobalLayoutListener {
                    if (!adsReady) {
                        adsReady = true
                        loadBannerAd()
                    }
                }

                // The block runs once the lifecycle reaches resumed, and it loads the ad only if
                // the layout listener has already set adsReady.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    if (adsReady) loadBannerAd()
                }
            }
        }
    }

    private fun loadBannerAd() {
        adView?.adUnitId = getString(R.string.ad_unit_banner)
        adView?.apply {
            val display = requireActivity().windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density
            // Converts the screen width from pixels to dp for the adaptive banner, for example
            // 1080 px at density 2.75 gives 392.
            val adWidth = (outMetrics.widthPixels / density).toInt()
            setAdSize(
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    requireContext(),
                    adWidth
                )
            )
        }

        adView?.loadAd(AdRequest.Builder().build())
    }

    private fun observeAllSearchHistory(result: AsyncViewState<List<SearchHistoryItem>>) {
        when (result) {
            is AsyncViewState.Error -> requireContext().showToast(result.errorMessage)
            is AsyncViewState.Loading -> Unit
            is AsyncViewState.Success -> {
                // An empty history shows the search group. Otherwise the history group comes to
                // the front, scrolled to its first item.
                if (result.value.isEmpty()) {
                    with(searchBinding.groupSearch) {
                        bringToFront(); setVisible(true)
                    }
                    searchBinding.groupSearchHistory.setVisible(false)
                } else {
                    with(searchBinding.groupSearchHistory) {
                        bringToFront()
                        searchBinding.rvSearchHistory.scrollToPosition(0)
                        setVisible(true)
                    }
                    searchBinding.groupSearch.setVisible(false)
                }

                // Submitted in both branches, so an empty result also clears stale rows from the
                // adapter.
                searchHistoryAdapter.submitList(result.value)
            }
        }
    }

    companion object {
        /**
         * Passed as the hide flags of toggleSoftInput, where zero means no hide flags.
         */
        const val DEFAULT_INDEX = 0
    }
}
