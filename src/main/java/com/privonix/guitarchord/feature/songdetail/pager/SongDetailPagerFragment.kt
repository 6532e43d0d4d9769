/*
 * Hosts the song detail ViewPager and its tab strip, and relays events between the parent screen's
 * shared view model and a pager view model owned by this fragment. When the view is bound, it
 * installs the adapter, the page-change callback and the tab mediator. It then reposts nine shared
 * events into pager fields and observes four pager events that switch swiping and tab clicks on or
 * off. Every subscription is tied to the view lifecycle, so it ends when the view is destroyed.
 */
package com.privonix.guitarchord.feature.songdetail.pager

import android.view.LayoutInflater
import com.privonix.guitarchord.base.core.BaseFragment
import com.privonix.guitarchord.databinding.FragmentSongDetailPagerBinding
import com.privonix.guitarchord.feature.songdetail.SongDetailSharedViewModel
import com.google.android.material.tabs.TabLayoutMediator
import extensions.setTabLayoutEnabled
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import songdetail.SongTabsAdapter
import songdetail.TabSelectionListener
import tabs.TabConfigurator
import viewpager.PageChangeCallbackAdapter

class SongDetailPagerFragment : BaseFragment<FragmentSongDetailPagerBinding>() {

    /**
     * A new adapter is created on each view binding, and because the field is lateinit, reading it
     * before onViewBound throws.
     */
    private lateinit var songDetailPagerAdapter: SongTabsAdapter

    override val bindingFactory: (LayoutInflater) -> FragmentSongDetailPagerBinding =
        FragmentSongDetailPagerBinding::inflate

    // Shared with the parent song detail screen
    val sharedViewModel by lazy {
        // requireParentFragment throws unless this is a child fragment, and lazy delays that
        // lookup until its first use in onViewBound. The model comes from the parent's store, so
        // both fragments share one instance.
        requireParentFragment().getViewModel<SongDetailSharedViewModel>()
    }

    /**
     * Scoped to this fragment rather than to the parent, so it lives only as long as this pager.
     */
    private val pagerViewModel: SongDetailPagerViewModel by viewModel()

    override fun onViewBound() {

        songDetailPagerAdapter = SongTabsAdapter(this)
        binding!!.viewPager.adapter = songDetailPagerAdapter
        binding!!.viewPager.registerOnPageChangeCallback(
            PageChangeCallbackAdapter(
                TabSelectionListener(this)
            )
        )
        binding!!.tabSongDetail.let { tab ->
            TabLayoutMediator(
                tab,
                binding!!.viewPager,
                TabConfigurator(1)
            ).attach()
        }

        // Forward events from the parent screen to the pages
        sharedViewModel.tabsModelEvent.observe(
            viewLifecycleOwner
        ) { pagerViewModel.songLiveData.postValue(it) }
        // Events are relayed by pairing, not by name: message feeds title, close becomes a Unit
        // refresh, image feeds song state, tab index feeds scroll, scroll feeds transpose and
        // color feeds tempo.
        sharedViewModel.messageEvent.observe(
            viewLifecycleOwner
        ) { pagerViewModel.titleLiveData.postValue(it) }
        sharedViewModel.closeEvent.observe(
            viewLifecycleOwner
        ) { pagerViewModel.refreshLiveData.postValue(Unit) }
        sharedViewModel.positionEvent.observe(
            viewLifecycleOwner
        ) { pagerViewModel.positionLiveData.postValue(it) }
        sharedViewModel.imageEvent.observe(
            viewLifecycleOwner
        ) { pagerViewModel.songStateLiveData.postValue(it) }
        sharedViewModel.tabIndexEvent.observe(
            viewLifecycleOwner
        ) { pagerViewModel.scrollLiveData.postValue(it) }
        sharedViewModel.scrollEvent.observe(
            viewLifecycleOwner
        ) { pagerViewModel.transposeLiveData.postValue(it) }
        sharedViewModel.colorEvent.observe(
            viewLifecycleOwner
        ) { pagerViewModel.tempoLiveData.postValue(it) }
        // Back carries no payload onward, and only a Unit reset is posted.
        sharedViewModel.backEvent.observe(viewLifecycleOwner) {
            pagerViewModel.resetEvent.postValue(Unit)
        }

        // Disable swiping and tab clicks
        pagerViewModel.hidePagerEvent.observe(viewLifecycleOwner) {
            // Hide and lock both disable swiping and tab clicks and differ only in the shared
            // event they post: shareEvent here, loadingEvent for lock.
            sharedViewModel.shareEvent.postValue(Unit)
            binding!!.viewPager.isUserInputEnabled = false
            binding!!.tabSongDetail.setTabLayoutEnabled(false)
        }

        // Enable swiping and tab clicks again
        pagerViewModel.showPagerEvent.observe(viewLifecycleOwner) {
            sharedViewModel.refreshEvent.postValue(Unit)
            binding!!.viewPager.isUserInputEnabled = true
            binding!!.tabSongDetail.setTabLayoutEnabled(true)
        }

        // Same effect on input as showPagerEvent, but it reports retryEvent instead of
        // refreshEvent.
        pagerViewModel.unlockTabsEvent.observe(viewLifecycleOwner) {
            binding!!.viewPager.isUserInputEnabled = true
            binding!!.tabSongDetail.setTabLayoutEnabled(true)
            sharedViewModel.retryEvent.postValue(Unit)
        }

        pagerViewModel.lockPagerEvent.observe(viewLifecycleOwner) {
            binding!!.viewPager.isUserInputEnabled = false
            binding!!.tabSongDetail.setTabLayoutEnabled(false)
            sharedViewModel.loadingEvent.postValue(Unit)
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
