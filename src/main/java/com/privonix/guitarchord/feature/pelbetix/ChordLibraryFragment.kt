/*
 * Runs the chord library screen: it fills two horizontal chord lists and a technique pager from
 * the LiveData of ChordLibraryViewModel, and switches a hash or flat label. It also shows an
 * adaptive banner ad when getUserUseCase returns false. onViewBound wires everything in order:
 * shared events, back handling, the ad coroutine, the adapters, the data load, and then the
 * observers. The adView field is shared by onViewBound, which creates it, loadBannerAd, which
 * configures and loads it, and onDestroyView, which destroys it and clears it.
 */
package com.privonix.guitarchord.feature.pelbetix

import app.pelbetix.action.ToggleHashAction
import app.pelbetix.ui.ChordNameAdapter
import app.pelbetix.ui.SubChordAdapter
import app.pelbetix.ui.TechniqueAdapter
import android.util.DisplayMetrics
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import com.privonix.guitarchord.databinding.FragmentChordLibraryBinding
import com.privonix.guitarchord.feature.host.SharedViewModelHost
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayoutMediator
import extensions.showToast
import account.domain.GetUserUseCase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.setVisible

class ChordLibraryFragment : BaseFragment<FragmentChordLibraryBinding>() {

    override val bindingFactory: (LayoutInflater) -> FragmentChordLibraryBinding =
        FragmentChordLibraryBinding::inflate

    val viewModel: ChordLibraryViewModel by viewModel()
    val sharedViewModelLazy: SharedViewModelHost by activityViewModel()

    val navController: NavController by lazy { findNavController() }

    /**
     * Both list adapters are created on first access in onViewBound and belong to the fragment
     * instance, not to its view, so they survive view recreation.
     */
    private val chordNameAdapter: ChordNameAdapter by lazy { ChordNameAdapter(OnFirstTabSelected(this)) }
    private val subChordNameAdapter: SubChordAdapter by lazy { SubChordAdapter(OnSecondTabSelected(this)) }
    /**
     * Assigned in onViewBound before the pager and the chordTechniques observer use it; touching
     * it earlier throws.
     */
    private lateinit var chordHoldingTechniqueAdapter: TechniqueAdapter

    private var adView: AdView? = null
    /**
     * Set to true by the banner container's layout listener and read before loading the ad.
     */
    private var showBanner: Boolean = false
    private val getUserUseCase: GetUserUseCase by inject()

    /**
     * Every step uses a safe call, so nothing happens while adView is null.
     */
    private fun loadBannerAd(){
        adView?.adUnitId = getString(R.string.ad_unit_banner)

        // Create an ad request.
        val adRequest = AdRequest.Builder().build()

        adView?.apply {
            val defaultDisplay = requireActivity().windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            defaultDisplay.getMetrics(outMetrics)

            val density = outMetrics.density
            // The ad width is in dp. For example, 1080 px at density 2.75 gives 392.7, which is
            // truncated to 392.
            val adWidth = (outMetrics.widthPixels / density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
            setAdSize(adSize)
        }

        // Start loading the ad in the background.
        adView?.loadAd(adRequest)
    }
    /**
     * The ad is destroyed and the field cleared before the view goes away, so no later call
     * reaches a destroyed AdView.
     */
    override fun onDestroyView() {
        adView?.destroy()
        adView = null
        super.onDestroyView()
    }

    override fun onViewBound() {
        val binding = binding!!

        sharedViewModelLazy.updateEvents.postValue(Unit)

        // The callback is bound to viewLifecycleOwner, so it is removed with the view; it posts
        // the navigation event before leaving.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            sharedViewModelLazy.navigationEvents.postValue(Unit)
            navController.navigateUp()
        }

        // The ad path runs only when execute returns false.
        viewLifecycleOwner.lifecycleScope.launch {
            if (!getUserUseCase.execute(Unit)) {
                adView = AdView(requireContext())
                binding.bannerAdsPelbeTix.addView(adView)
                val bannerLaidOut = CompletableDeferred<Unit>()
                // The listener fires on every layout pass; completing an already completed
                // deferred does nothing, so repeat passes do not matter.
                binding.bannerAdsPelbeTix.viewTreeObserver.addOnGlobalLayoutListener {
                    showBanner = true
                    bannerLaidOut.complete(Unit)
                }
                // Runs once the view is resumed, waits for a layout pass of the banner container
                // to set showBanner, and then loads the ad.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    // This suspends until the container has been laid out at least once, so the
                    // screen width is measured after layout.
                    bannerLaidOut.await()
                    if (showBanner) {
                        loadBannerAd()
                    }
                }
            }
        }

        chordHoldingTechniqueAdapter = TechniqueAdapter()

        // This draws the progress bar above overlapping siblings in the same parent.
        binding.progressBar.bringToFront()
        binding.apply {
            ivBack.setOnClickListener { navController.navigateUp() }

            btnIsHash.setOnClickListener { ToggleHashAction(viewModel)() }

            rvChordName.apply {
                // With no item animator, submitList updates redraw items without change
                // animations.
                itemAnimator = null
                adapter = chordNameAdapter
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            }
            rvSubChordName.apply {
                itemAnimator = null
                adapter = subChordNameAdapter
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            }
            vpChordTechnique.adapter = chordHoldingTechniqueAdapter

            // The empty configuration lambda leaves the tabs without text or icons; attach keeps
            // the tab count in step with the pager adapter.
            val tabLayoutMediator = TabLayoutMediator(tabChordTechnique, vpChordTechnique) { _, _ -> }
            tabLayoutMediator.attach()
        }

        // The observers are registered after this call, but LiveData hands its latest value to
        // each new active observer, so the current state still arrives.
        viewModel.loadAllChordsLibData()

        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                ChordLibraryViewModel.UiState.Loading -> {
                    binding.groupMainContent.setVisible(false)
                    binding.progressBar.setVisible(true)
                }
                ChordLibraryViewModel.UiState.Success -> {
                    binding.groupMainContent.setVisible(true)
                    binding.progressBar.setVisible(false)
                }
                is ChordLibraryViewModel.UiState.Error -> {
                    requireContext().showToast(uiState.errorMessage)
                }
            }
        }
        viewModel.filterActiveData.observe(viewLifecycleOwner) {
            // true shows the hash label; false shows the flat label.
            if (it) binding.tvIsHash.text = getString(R.string.lbl_hash) else binding.tvIsHash.text =
                getString(R.string.lbl_flat)
        }
        viewModel.firstLevelChords.observe(viewLifecycleOwner) {
            chordNameAdapter.submitList(it)
        }
        viewModel.secondLevelChords.observe(viewLifecycleOwner) {
            subChordNameAdapter.submitList(it)
        }
        viewModel.chordTechniques.observe(viewLifecycleOwner) {
            chordHoldingTechniqueAdapter.submitList(it)
        }
    }

}
