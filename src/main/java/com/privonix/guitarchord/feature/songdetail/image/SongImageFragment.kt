/*
 * Shows a song image full screen and keeps the display awake while the image's view exists. The
 * parent fragment's shared and pager view models drive it: their URL events start an image load,
 * and their save events start SongImageViewModel.saveImage on an IO coroutine. The save outcome
 * comes back through uiState and is turned into progress and toast feedback. showInterstitialAd
 * picks an ad tier from adLevelState and suspends until a load callback hands back an ad or null.
 * It then shows the ad, or the premium dialog for the lowest tier, and finishes by running adGate.
 */
package com.privonix.guitarchord.feature.songdetail.image

import account.domain.GetUserUseCase
import account.ui.ClickHandler
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.chords.AdsPriority
import app.songimage.HighestAdLoadCallback
import app.songimage.InitAdsAction
import app.songimage.LoadImageUrlCoroutine
import app.songimage.LowestAdLoadCallback
import app.songimage.MidAdLoadCallback
import app.songimage.NoOpAction
import searchdata.GetItemsUseCase
import searchdata.ResetCounterUseCase
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import com.privonix.guitarchord.databinding.FragmentSongImageBinding
import com.privonix.guitarchord.feature.host.SharedViewModelHost
import com.privonix.guitarchord.feature.songdetail.SongDetailSharedViewModel
import com.privonix.guitarchord.feature.songdetail.pager.SongDetailPagerViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import dialogs.ConfirmDialogs
import extensions.showToast
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SongImageFragment : BaseFragment<FragmentSongImageBinding>() {

    override val bindingFactory: (LayoutInflater) -> FragmentSongImageBinding = FragmentSongImageBinding::inflate

    /**
     * Lazy because requireParentFragment throws before the fragment is attached. The instance is
     * scoped to the parent fragment, so any fragment asking that parent gets this same view model.
     */
    val songDetailViewModel by lazy { requireParentFragment().getViewModel<SongDetailSharedViewModel>() }
    val pagerViewModel by lazy { requireParentFragment().getViewModel<SongDetailPagerViewModel>() }
    val songImageViewModel by viewModel<SongImageViewModel>()
    private val sharedViewModelHost by activityViewModel<SharedViewModelHost>()

    var isInitialized = true

    val appConfig by inject<GetUserUseCase>()
    private val adLevelState by inject<GetItemsUseCase>()
    private val adGate by inject<ResetCounterUseCase>()

    /**
     * Registers every listener and observer against viewLifecycleOwner, so they are dropped when
     * the view is destroyed and added again when the view is recreated.
     */
    override fun onViewBound() {
        binding!!.photoView.setOnClickListener(ClickHandler(9, this))

        // Keep the screen on while the image is shown
        requireActivity().window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Clears the keep-screen-on flag when the view is destroyed by any path, not only back
        // navigation. It uses activity? because the fragment may already be detached by then.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        })

        // This callback takes over the back press, so it has to navigate up itself. It clears the
        // flag and notifies the host's dialogEvents before leaving.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {

            requireActivity().window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            sharedViewModelHost.dialogEvents.postValue(Unit)

            findNavController().navigateUp()
        }

        // Each URL emission starts a new load in the fragment's lifecycleScope, which lasts until
        // the fragment is destroyed rather than its view.
        songDetailViewModel.messageEvent
            .observe(viewLifecycleOwner) { urlLink ->
                lifecycleScope.launch(block = LoadImageUrlCoroutine(this@SongImageFragment, urlLink))
            }

        songDetailViewModel.closeEvent
            .observe(viewLifecycleOwner) {
                // Runs in the view model's scope on IO, so the save keeps going across view
                // recreation. Its result reaches the UI only through uiState.
                songImageViewModel.viewModelScope.launch(Dispatchers.IO) { songImageViewModel.saveImage() }
            }

        pagerViewModel.titleLiveData
            .observe(viewLifecycleOwner) { urlLink ->
                lifecycleScope.launch(block = LoadImageUrlCoroutine(this@SongImageFragment, urlLink))
            }

        pagerViewModel.refreshLiveData
            .observe(viewLifecycleOwner) {
                songImageViewModel.viewModelScope.launch(Dispatchers.IO) { songImageViewModel.saveImage() }
            }

        songImageViewModel.uiState.observe(viewLifecycleOwner, ::observeSavingImage)
    }

    /**
     * Saving shows progress, and Failed and NoImage hide it with a toast. Saved shows a toast
     * without calling hideProgress here. Any other state is ignored.
     */
    private fun observeSavingImage(state: SongImageViewModel.UiState) {
        if (state == SongImageViewModel.UiState.Saving) {
            showProgress()
        } else if (state == SongImageViewModel.UiState.Failed) {
            hideProgress()
            requireContext().showToast(R.string.failed_to_save)
        } else if (state == SongImageViewModel.UiState.NoImage) {
            hideProgress()
            requireContext().showToast(R.string.not_ready_to_be_saved_yet)
        } else if (state == SongImageViewModel.UiState.Saved) {
            requireContext().showToast(R.string.save_successfully)
            // Launched in the view's lifecycle scope, so it is cancelled if the view is destroyed
            // first.
            viewLifecycleOwner.lifecycleScope.launch { savingImageObserver(this@SongImageFragment) }
        }
    }

    /**
     * Must be called from a coroutine while the fragment is attached. requireContext and
     * requireActivity run after the suspension and throw if the fragment has detached by then. A
     * null ad in the highest or mid tier shows nothing, but adGate still runs.
     */
    suspend fun showInterstitialAd() {
        adLevelState
            .execute(Unit)
            .also { ads: AdsPriority ->
                if (ads == AdsPriority.HIGHEST_ADS) {
                    // The coroutine stays suspended until HighestAdLoadCallback resumes cont.
                    // Whatever value it resumes with, an ad or null, becomes mInterstitialAd.
                    val mInterstitialAd = suspendCoroutine<InterstitialAd?> { cont ->
                        Timber.e("aha highest ads loading")
                        var adRequest = AdRequest.Builder().build()
                        InterstitialAd.load(
                            requireContext(),
                            "YOUR_HIGHEST_ADS_UNIT_ID",
                            adRequest,
                            HighestAdLoadCallback(cont)
                        )
                    }


                    // Progress is hidden only after loading finishes, so it stays visible while
                    // the ad request is pending.
                    hideProgress()
                    mInterstitialAd?.also { adLoaded ->
                        adLoaded.show(requireActivity())
                    }
                } else if (AdsPriority.MID_ADS == ads) {
                    val mInterstitialAd = suspendCoroutine<InterstitialAd?> { cont ->
                        Timber.e("aha mid ads loading")
                        var adRequest = AdRequest.Builder().build()
                        InterstitialAd.load(
                            requireContext(),
                            "YOUR_MID_ADS_UNIT_ID",
                            adRequest,
                            MidAdLoadCallback(cont)
                        )
                    }


                    hideProgress()
                    mInterstitialAd?.also { adLoaded ->
                        adLoaded.show(requireActivity())
                    }
                } else {
                    // Reached for any priority other than HIGHEST_ADS and MID_ADS. It is the only
                    // branch with a fallback when no ad loads.
                    val mInterstitialAd = suspendCoroutine<InterstitialAd?> { cont ->
                        Timber.e("aha lowest ads loading")
                        var adRequest = AdRequest.Builder().build()
                        InterstitialAd.load(
                            requireContext(),
                            "YOUR_LOWEST_ADS_UNIT_ID",
                            adRequest,
                            LowestAdLoadCallback(cont)
                        )
                    }


                    hideProgress()
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(requireActivity())
                    } else {
                        // No ad available: offer the premium subscription instead
                        ConfirmDialogs.show(
                            context = requireContext(),
                            content = getString(R.string.you_can_support_us_by_purchasing_premium_subscription),
                            cancel = getString(R.string.cancel),
                            purchase = getString(R.string.purchase),
                            dismiss = NoOpAction,
                            confirm = InitAdsAction(fragment = this@SongImageFragment),
                        )

                    }
                }
            }


        // Runs after whichever ad branch was taken and whether or not an ad was shown. It is
        // skipped only if something above threw.
        adGate.execute(Unit)

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
