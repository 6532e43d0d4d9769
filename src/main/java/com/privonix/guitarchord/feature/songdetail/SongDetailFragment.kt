/*
 * Shows one song's detail screen. It reads the song id from navigation arguments and asks
 * SongDetailViewModel for the song details and favourite state. Depending on which navigation
 * event arrives, it places either an image page or a tabs pager into containerSong. Toolbar clicks
 * become events on SongDetailSharedViewModel, and ad and dialog signals go to the activity-scoped
 * SharedViewModelHost. onViewBound wires the UI, then listeners, then observers, so the back
 * callback and clicks exist before any load result can arrive.
 */
package com.privonix.guitarchord.feature.songdetail

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.chords.ChordId
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import app.result.Result as AsyncViewState
import com.privonix.guitarchord.databinding.FragmentSongDetailBinding
import com.privonix.guitarchord.feature.host.SharedViewModelHost
import com.privonix.guitarchord.feature.songdetail.image.SongImageFragment
import com.privonix.guitarchord.feature.songdetail.pager.SongDetailPagerFragment
import com.like.LikeButton
import com.like.OnLikeListener
import extensions.setVisible
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.songdetail.SongDetailFragmentArgs
import app.songdetail.DisplayMode
import androidx.core.os.bundleOf
import com.privonix.guitarchord.feature.songdetail.tabs.setting.GalsaNiaFragment
import extensions.showToast

class SongDetailFragment : BaseFragment<FragmentSongDetailBinding>() {

	override val bindingFactory: (LayoutInflater) -> FragmentSongDetailBinding = FragmentSongDetailBinding::inflate
	private val args: SongDetailFragmentArgs by navArgs()
	/**
	 * Wraps args.songId once; songId below reads the raw value back for loading and for the
	 * settings sheet arguments.
	 */
	private val chordId by lazy { ChordId(args.songId) }
	private val songDetailViewModel: SongDetailViewModel by viewModel()
	val sharedViewModel: SongDetailSharedViewModel by viewModel()
	/**
	 * Scoped to the activity, so this host outlives this fragment, unlike the two view models
	 * above.
	 */
	val sharedViewModelHost: SharedViewModelHost by activityViewModel()
	val navController by lazy { findNavController() }

	private val songId: Long
		get() = chordId.value

	override fun onViewBound() {
		setupUI()
		setupListeners()
		setupObservers()
	}

	private fun setupUI() {
		// Posts on every view bind, so returning to this screen with a new view posts another ad
		// event.
		sharedViewModelHost.adEvents.postValue(Unit)
	}

	private fun setupListeners() {
		onBackPress()
		binding!!.ivBack.setOnClickListener { navController.navigateUp() }
		binding!!.btnFav.setOnLikeListener(object : OnLikeListener {
			override fun liked(likeButton: LikeButton) {
				songDetailViewModel.addToFav(chordId)
			}

			override fun unLiked(likeButton: LikeButton) {
				songDetailViewModel.removeFromFav(chordId)
			}
		})
		binding!!.btnPlay.setOnClickListener { sharedViewModel.autoScrollAction() }
		binding!!.btnTabSetting.setOnClickListener {
			// The tag lookup keeps a second settings sheet from opening while one is already
			// attached.
			if (childFragmentManager.findFragmentByTag("GalsaNiaFragment") == null) {
				GalsaNiaFragment().apply { arguments = bundleOf("song_id" to this@SongDetailFragment.songId) }.show(childFragmentManager, "GalsaNiaFragment")
			}
		}
		binding!!.btnSave.setOnClickListener { sharedViewModel.saveImageAction() }
	}

	private fun setupObservers() {
		// The flag lives in the view model and survives view re-creation, so details are fetched
		// once per view model, while loadSongContent runs on every bind.
		if (songDetailViewModel.isFirstLoad) {
			songDetailViewModel.getSongDetails(songId)
			songDetailViewModel.isFirstLoad = false
		}
		songDetailViewModel.loadSongContent()

		// The Boolean acts as an enabled flag: true enables play with a solid green tint, false
		// disables it with the transparent green.
		songDetailViewModel.showErrorEvent.observe(viewLifecycleOwner) { isEnabled ->
			binding!!.btnPlay.isEnabled = isEnabled
			if (isEnabled) {
				val btnPlay = binding!!.btnPlay
				btnPlay.setColorFilter(ContextCompat.getColor(btnPlay.context, R.color.colorGreen), PorterDuff.Mode.SRC_IN)
			} else {
				val btnPlay = binding!!.btnPlay
				btnPlay.setColorFilter(ContextCompat.getColor(btnPlay.context, R.color.colorGreenTransparent), PorterDuff.Mode.SRC_IN)
			}
		}

		songDetailViewModel.navigationEvents.observe(viewLifecycleOwner, ::observeSongDetail)

		// isLoading delivers the favourite state as AsyncViewState<Boolean>, which setSelectedFav
		// turns into the like button's state.
		songDetailViewModel.isLoading.observe(viewLifecycleOwner, ::setSelectedFav)

		// The tabs page has settings and auto scroll, the image page can be saved
		sharedViewModel.tabSheetEvent.observe(viewLifecycleOwner) { whichPage ->
			when (whichPage) {
				DisplayMode.TAB_SHEET -> {
					binding!!.btnTabSetting.setVisible(true)
					binding!!.containerAutoScrollBtn.setVisible(true)
					binding!!.btnSave.setVisible(false)
				}

				DisplayMode.IMAGE -> {
					binding!!.btnTabSetting.setVisible(false)
					binding!!.containerAutoScrollBtn.setVisible(false)
					binding!!.btnSave.setVisible(true)
				}

				// A null value leaves the buttons as they are.
				null -> Unit
			}
		}

		// Loading and share hide the app bar; retry and refresh show it again.
		sharedViewModel.loadingEvent.observe(viewLifecycleOwner) {
			binding!!.appbar.setVisible(false)
		}

		sharedViewModel.retryEvent.observe(viewLifecycleOwner) {
			binding!!.appbar.setVisible(true)
		}

		sharedViewModel.refreshEvent.observe(viewLifecycleOwner) {
			binding!!.appbar.setVisible(true)
		}

		sharedViewModel.shareEvent.observe(viewLifecycleOwner) {
			binding!!.appbar.setVisible(false)
		}
	}

	/**
	 * Loading shows only the progress bar. Error hides progress and toasts, but leaves
	 * containerSong hidden if a Loading came first. Success shows the content and picks the child
	 * page.
	 */
	private fun observeSongDetail(state: AsyncViewState<SongDetailViewModel.NavigationEvent>) {
		when (state) {
			is AsyncViewState.Loading -> {
				binding!!.progressBar.setVisible(true)
				binding!!.containerSong.setVisible(false)
			}

			is AsyncViewState.Error   -> {
				binding!!.progressBar.setVisible(false)
				requireContext().showToast(state.errorMessage)
			}

			is AsyncViewState.Success -> {
				binding!!.progressBar.setVisible(false)
				binding!!.containerSong.setVisible(true)
				when (val command = state.value) {
					is SongDetailViewModel.NavigationEvent.NavigateToImageOnly -> {
						binding!!.btnTabSetting.setVisible(false)
						binding!!.containerAutoScrollBtn.setVisible(false)
						binding!!.btnSave.setVisible(true)
						binding!!.tvSongName.text = command.songDetails.songName
						binding!!.tvArtistName.text = command.songDetails.artistName
						// The link goes out through messageEvent before the image page is
						// attached.
						sharedViewModel.messageEvent.postValue(command.songDetails.link)
						// replace keeps exactly one page in containerSong, so a later Success
						// swaps the previous page out.
						childFragmentManager.beginTransaction()
							.replace(R.id.containerSong, SongImageFragment())
							.commit()
					}

					is SongDetailViewModel.NavigationEvent.NavigateToTabsPager -> {
						binding!!.btnTabSetting.setVisible(true)
						binding!!.containerAutoScrollBtn.setVisible(true)
						binding!!.btnSave.setVisible(false)
						binding!!.tvSongName.text = command.songDetails.songName
						binding!!.tvArtistName.text = command.songDetails.artistName
						// The tabs model is posted before the pager is committed, so the value is
						// already pending when the pager's pages start observing.
						sharedViewModel.tabsModelEvent.postValue(command.tabsModel)
						sharedViewModel.messageEvent.postValue(command.songDetails.link)
						childFragmentManager.beginTransaction()
							.replace(R.id.containerSong, SongDetailPagerFragment())
							.commit()
					}
				}
			}
		}
	}

	private fun setSelectedFav(state: AsyncViewState<Boolean>) {
		// The heart becomes visible on the first state of any kind, even Loading or Error.
		binding!!.btnFav.setVisible(true)
		when (state) {
			is AsyncViewState.Loading -> {
				showProgress()
			}

			is AsyncViewState.Error   -> {
				hideProgress()
				requireContext().showToast(state.errorMessage)
			}

			is AsyncViewState.Success -> {
				hideProgress()
				binding!!.btnFav.setLiked(state.value)
			}
		}
	}

	private fun onBackPress() {
		// Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
		// re-binding never stacks a second callback. Like the sheet's and the image's, it posts
		// dialogEvents, so leaving before they bind still counts for the interstitial.
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
			// The keep-screen-on flag belongs to the activity window, not this fragment, so it is
			// cleared here before navigating away.
			requireActivity().window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
			sharedViewModelHost.dialogEvents.postValue(Unit)
			navController.navigateUp()
		}
	}
}
