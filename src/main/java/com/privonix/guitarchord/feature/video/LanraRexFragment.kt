/*
 * Shows a point balance and three lists (video categories, playlists, videos), and loads a
 * rewarded ad when the user asks for more points. onViewBound attaches each RecyclerView to its
 * lazily built adapter, starts the view model's loads and then observes its LiveData. Each list
 * observer turns Loading, Error and Success into shimmer on, shimmer off with a toast, or shimmer
 * off with the new items. The unlock-state observer opens an insufficient-point dialog, shows an
 * error, or starts the player. The dialog's "get points" button leads back into the same ad flow
 * as tapping the point layout.
 */
package com.privonix.guitarchord.feature.video

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import app.result.Result as AsyncViewState
import com.privonix.guitarchord.databinding.DialogInsufficientPointToUnlockVideoBinding
import com.privonix.guitarchord.databinding.FragmentLanraRexBinding
import com.privonix.guitarchord.feature.video.player.VideoPlayerActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import app.chord.cache.ChordCallbackAdapter
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import extensions.showToast
import app.video.view.VideoCategoryViewItem
import app.video.view.VideoPlaylistViewItem
import app.video.view.VideoViewItem
import app.video.list.PlaylistAdapter
import app.video.list.VideoAdapter
import app.video.list.VideoCategoryAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class LanraRexFragment : BaseFragment<FragmentLanraRexBinding>() {
    override val bindingFactory: (LayoutInflater) -> FragmentLanraRexBinding = FragmentLanraRexBinding::inflate
    val viewModel: LanraRexViewModel by viewModel()
    /**
     * The adapters belong to the fragment instance, not the view, so the same adapter is
     * reattached if the view is recreated; each click handler is given this fragment.
     */
    private val categoryAdapter by lazy { VideoCategoryAdapter(CategoryClickHandler(this)) }
    private val playlistAdapter by lazy { PlaylistAdapter(PlaylistClickHandler(this)) }
    private val videoAdapter by lazy { VideoAdapter(VideoClickHandler(this)) }

    /**
     * Adapters are attached before the loads start and observers register, so a list value
     * arriving from LiveData always has an adapter to land in.
     */
    override fun onViewBound() {
        binding!!.layoutPoint.setOnClickListener { loadAndShowRewardedVideoAds() }
        binding!!.rvVideoCategory.apply {
            // A null animator turns off all item animations on the two horizontal lists; the video
            // list below keeps moves but disables only change animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = categoryAdapter
        }

        binding!!.rvVideoPlaylist.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = playlistAdapter
        }

        binding!!.rvVideos.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = videoAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // The point text comes from searchQueryLiveData, and observeLanlaTia writes it straight
        // into tvPoint.
        viewModel.loadLanlaTia()
        viewModel.searchQueryLiveData.observe(viewLifecycleOwner, ::observeLanlaTia)

        viewModel.loadLearningVideoBundle()
        viewModel.categoriesLiveData.observe(viewLifecycleOwner, ::observeVideoCategory)
        viewModel.playlistsLiveData.observe(viewLifecycleOwner, ::observeVideoPlaylist)
        viewModel.videosLiveData.observe(viewLifecycleOwner, ::observeVideoList)

        viewModel.uiStateLiveData.observe(viewLifecycleOwner, ::observeUnlockingVideo)
    }

    fun loadAndShowRewardedVideoAds() {
        // Progress stays visible until one of the two load callbacks hides it.
        showProgress()
        val adRequest = AdRequest.Builder().build()
        // A new ad is requested on every call, whether it comes from the point layout or from the
        // dialog.
        RewardedAd.load(requireContext(), "YOUR_REWARDED_AD_UNIT_ID", adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Timber.e(adError.message)
                hideProgress()
                // The toast is launched in lifecycleScope on the main dispatcher, so it is dropped
                // if the fragment's lifecycle ends first.
                lifecycleScope.launch {
                    withContext(Dispatchers.Main) { requireContext().showToast(R.string.failed_to_load_rewarded_video_ads) }
                }
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                Timber.e("Ad was loaded.")
                hideProgress()
                // If the fragment has no activity by the time the ad loads, the method returns
                // without showing it; progress was already hidden just above.
                rewardedAd.show(activity ?: return, ChordCallbackAdapter(5, this@LanraRexFragment))
            }
        })
    }

    private fun observeLanlaTia(point: String) {
        binding!!.tvPoint.text = point
    }

    /**
     * Loading shows the shimmer; Error hides it and toasts the message; Success hides it and
     * submits the items. Any other result is ignored.
     */
    private fun observeVideoCategory(loadResult: AsyncViewState<List<VideoCategoryViewItem>>) {
        if (loadResult is AsyncViewState.Loading) {

            binding!!.rvVideoCategory.showShimmerAdapter()
        } else if (loadResult is AsyncViewState.Error) {

            binding!!.rvVideoCategory.hideShimmerAdapter()
            requireContext().showToast(loadResult.errorMessage)
        } else if (loadResult is AsyncViewState.Success) {

            binding!!.rvVideoCategory.hideShimmerAdapter()
            // toMutableList always builds a new list, so the adapter receives a distinct instance
            // even if the same list comes back again.
            categoryAdapter.submitList(loadResult.value.toMutableList())
        }
    }

    private fun observeVideoPlaylist(loadResult: AsyncViewState<List<VideoPlaylistViewItem>>) {
        if (loadResult is AsyncViewState.Loading) {

            binding!!.rvVideoPlaylist.showShimmerAdapter()
        } else if (loadResult is AsyncViewState.Error) {

            binding!!.rvVideoPlaylist.hideShimmerAdapter()
            requireContext().showToast(loadResult.errorMessage)
        } else if (loadResult is AsyncViewState.Success) {

            binding!!.rvVideoPlaylist.hideShimmerAdapter()
            playlistAdapter.submitList(loadResult.value.toMutableList())
        }
    }

    private fun observeVideoList(loadResult: AsyncViewState<List<VideoViewItem>>) {
        if (loadResult is AsyncViewState.Loading) {

            binding!!.rvVideos.showShimmerAdapter()
        } else if (loadResult is AsyncViewState.Error) {

            binding!!.rvVideos.hideShimmerAdapter()
            requireContext().showToast(loadResult.errorMessage)
        } else if (loadResult is AsyncViewState.Success) {

            binding!!.rvVideos.hideShimmerAdapter()
            videoAdapter.submitList(loadResult.value.toMutableList())
        }
    }

    /**
     * Idle opens the insufficient-point dialog; Error only toasts; Success opens the player.
     */
    private fun observeUnlockingVideo(command: LanraRexViewModel.UiState) {
        when (command) {
            LanraRexViewModel.UiState.Idle -> {
                showInsufficientPointDialog()
            }
            is LanraRexViewModel.UiState.Error -> {
                requireContext().showToast(command.errorMessage)
            }
            is LanraRexViewModel.UiState.Success -> {
                // The player intent takes the item's name, video link and thumbnail link. The
                // toast then fills the string resource with unlockPoint's value as text, so a
                // value of 5 is inserted as "5".
                VideoPlayerActivity.VideoPlayerLauncher.createIntent(requireContext(), command.videoViewItem.name, command.videoViewItem.videoLink, command.videoViewItem.thumbnailLink).also(::startActivity)
                requireContext().showToast(getString(R.string.you_have_successfully_unlocked_video, command.videoViewItem.unlockPoint.value.toString()))
            }
        }
    }

    private fun showInsufficientPointDialog() {
        // The dialog is created before its view is inflated, so both button listeners can close
        // over it and dismiss it.
        AlertDialog.Builder(requireContext()).create().also { dialog ->

            DialogInsufficientPointToUnlockVideoBinding.inflate(LayoutInflater.from(requireContext())).also { dia ->
                dia.btnCancel.setOnClickListener { dialog.dismiss() }
                dia.btnGetPoints.setOnClickListener {
                    // The dialog is dismissed before the ad request starts, so it does not stay
                    // open while the progress indicator shows.
                    dialog.dismiss()
                    loadAndShowRewardedVideoAds()
                }

                dialog.setView(dia.root)

                dialog.window?.apply {
                    // 0.6 dims the screen behind the dialog, and the transparent background leaves
                    // only the inflated layout's own drawing visible.
                    setDimAmount(0.6f)
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    attributes?.windowAnimations = com.privonix.guitarchord.R.style.SweetDialogAnimation
                }
            }

            dialog.show()
        }
    }
}
