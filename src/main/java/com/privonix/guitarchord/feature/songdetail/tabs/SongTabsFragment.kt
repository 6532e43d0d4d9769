/*
 * Shows a song's chord sheet inside the song detail pager and keeps it in step with the pager's
 * view model. Observers on the parent pager view model feed the sheet view: song data becomes a
 * TabSheetModel, a position value sets the chord shift and rebuilds the key, intro and round rows
 * with transposed chords, and other values change chord color and font sizes. The sheet view's
 * action callbacks report share, edit, close, play and chord taps back here, where auto-scroll
 * starts are guarded and a chord diagram dialog is opened. The screen-on flag set when the view is
 * bound is cleared on the back path and in onDestroyView, which also detaches the sheet view's
 * listeners and drops its binding.
 */
package com.privonix.guitarchord.feature.songdetail.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.chords.ChordId
import app.tabsheet.click.ChordDynamicPatternClickListener
import app.tabsheet.click.ChordStaticPatternClickListener
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseFragment
import com.privonix.guitarchord.databinding.FragmentSongTabsBinding
import com.privonix.guitarchord.feature.host.SharedViewModelHost
import com.privonix.guitarchord.feature.songdetail.pager.SongDetailPagerViewModel
import com.privonix.guitarchord.feature.songdetail.tabs.chorddiagram.ChordDiagramDialogFragment
import com.privonix.guitarchord.tabsheet.view.TabSheetBodyView
import com.privonix.guitarchord.tabsheet.view.changeChordsColor
import com.privonix.guitarchord.tabsheet.view.changeChordsFontSize
import com.privonix.guitarchord.tabsheet.view.changeFontSize
import com.privonix.guitarchord.tabsheet.view.transpose
import com.privonix.guitarchord.tabsheet.view.updateLyricsFontSize
import extensions.screenWidth
import lyrics.LyricViewFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.rewards.RewardAdResult
import rewards.checkAutoScroll
import rewards.initUnlockState
import rewards.preloadRewardAds
import rewards.showAppUsageDialog
import rewards.showRewardedAd
import settings.ChordSettings
import settings.ColorSettings
import settings.SettingsProvider
import settings.TabSettings
import settings.ZoomSettings
import settings.colorFromName
import settings.resetTabSettings
import storage.LyricsCache
import storage.Preferences
import app.tabsheet.TabSheetIntroModel
import app.tabsheet.TabSheetIntroTabsModel
import app.tabsheet.TabSheetLineModel
import app.tabsheet.TabSheetLyricModel
import app.tabsheet.TabSheetModel
import util.CoroutineUtils
import util.ViewUtils

class SongTabsFragment : BaseFragment<FragmentSongTabsBinding>() {
    private val bindingInflater: (LayoutInflater) -> FragmentSongTabsBinding =
        FragmentSongTabsBinding::inflate

    /**
     * Resolved lazily from the parent fragment, so this fragment must be hosted inside the pager
     * fragment and shares its view model instance; requireParentFragment throws if there is no
     * parent.
     */
    internal val pagerViewModel: SongDetailPagerViewModel by lazy {
        requireParentFragment().getViewModel<SongDetailPagerViewModel>()
    }
    /**
     * Activity-scoped, so the same instance is seen by other fragments of the host activity; the
     * back path posts to its dialogEvents.
     */
    private val sharedViewModel: SharedViewModelHost by activityViewModel()

    private val settingsProvider: SettingsProvider by inject()
    private val tabSettings: TabSettings by inject()
    private val chordSettings: ChordSettings by inject()
    private val colorSettings: ColorSettings by inject()
    private val zoomSettings: ZoomSettings by inject()
    private val preferences: Preferences by inject()
    private val lyricsCache: LyricsCache by inject()
    /**
     * Guard for onPlay: only while true does a tap launch checkAutoScroll, and the flag is then
     * held false until onShare, onEdit or onClose sets it back, so repeated play taps do not stack
     * launches.
     */
    private var autoScrollEnabled: Boolean = true
    /**
     * Holds the id of the song most recently delivered by songLiveData.
     */
    internal var tabsViewData: ChordId? = null
    internal var rewardAdResult: RewardAdResult? = null

    /**
     * Hands BaseFragment the generated inflate reference kept in bindingInflater.
     */
    override val bindingFactory: (LayoutInflater) -> FragmentSongTabsBinding get() {
        return bindingInflater
    }

    override fun onViewBound() {
        // Taken once as a local so every listener and observer below captures the same binding for
        // this view.
        val binding = binding!!

        // These launches run in the view lifecycle scope, so each is cancelled when the view is
        // destroyed; they are separate coroutines and do not wait on one another.
        viewLifecycleOwner.lifecycleScope.launch {
            preloadRewardAds(this@SongTabsFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            initUnlockState(this@SongTabsFragment)
        }

        binding.btnWatchAds.setOnClickListener {
            showRewardedAd(this)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            showAppUsageDialog(this@SongTabsFragment)
        }

        // The sheet view gets the view lifecycle scope rather than the fragment's, so its work
        // ends with this view.
        binding.tabSheetView.setLifecycleScope(viewLifecycleOwner.lifecycleScope)

        // The screen stays on for the whole time the sheet is open. It is cleared on the back
        // path below and when the view is destroyed.
        requireActivity().window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Registered with the view lifecycle owner so the callback is removed with the view. A
        // first back press while auto-scroll runs only stops scrolling; the next one clears the
        // screen-on flag, posts to dialogEvents and navigates up.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (binding.tabSheetView.autoScrollStarted) {
                binding.tabSheetView.stopAutoScroll()
            } else {
                requireActivity().window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                sharedViewModel.dialogEvents.postValue(Unit)
                findNavController().navigateUp()
            }
        }
        // Each emission replaces the whole sheet. Nullable intro, round and body lists map to null
        // models, and the chord color enum is passed by name through colorFromName.
        pagerViewModel.songLiveData.observe(viewLifecycleOwner) { data ->
            tabsViewData = data.id
            binding.tabSheetView.setTabSheet(
                TabSheetModel(
                    data.name,
                    data.artist,
                    data.composer,
                    data.key,
                    data.capo,
                    data.intro?.let { intro->
                        TabSheetIntroModel(
                            intro.tabs.map { tabs ->
                        TabSheetIntroTabsModel(
                            tabs.chord,
                            tabs.pitch
                        )
                    },
                            intro.repeat
                        )
                    },
                    data.round?.map { round->
                        TabSheetIntroTabsModel(
                            round.chord,
                            round.pitch
                        )
                    },
                    data.body?.map { body->
                        TabSheetLyricModel(
                            name = body.name,
                            lyrics = body.lyrics?.map { lyric->
                                TabSheetLineModel(line = lyric.line)
                            }
                        )
                    },
                    data.version,
                    data.transpose,
                    data.addedChordsFontSize,
                    data.addedLyricsFontSize,
                    colorFromName(data.chordsColor.name),
                    adjustFontSize = data.adjustFontSize
                )
            )

        }

        // Re-renders everything that depends on the chord shift. chordShift is set first because
        // transposeChord reads it for the key label and for every intro and round chord built
        // below.
        pagerViewModel.positionLiveData.observe(viewLifecycleOwner) { position ->
            binding.tabSheetView.apply {
                val tabSheetView = this
                chordShift = position
                // This binding belongs to the sheet view, not to the fragment; only sections that
                // are currently visible are rebuilt.
                this.binding!!.apply {
                    if (tvKey.isVisible) {
                        tvKey.text = "${resources.getString(R.string.lbl_key)} : ${
                            ViewUtils.transposeChord(
                                chordShift,
                                keyName
                            )
                        }"
                    }
                    // Intro rows are wrapped by hand: the title chord is measured, its width is
                    // taken from the screen width, and chords are packed into rows no wider than
                    // what remains.
                    if (linearIntro.isVisible) {
                        // Old rows are removed first; without this each position change would add
                        // another copy of the intro.
                        linearIntro.removeAllViews()
                        CoroutineUtils.prepareLayout(linearIntro)
                        val maxWidth = context.screenWidth
                        val introTitleChord = LyricViewFactory.createChordView(context, fontSize)
                        introTitleChord.setPadding(0, 0, ViewUtils.dpToPx(introTitleChord.context, 4f).toInt(), 0)
                        introTitleChord.text = introTitleChord.resources.getString(R.string.lbl_intro_title)
                        introTitleChord.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        linearIntro.addView(introTitleChord)
                        // Example: a 1080 px screen and a 120 px title leave 960 px for each intro
                        // row.
                        val linearIntroWidth = maxWidth - introTitleChord.measuredWidth
                        var mainGroup: ViewGroup = LyricViewFactory.createGroup(context)
                        var linearLayout = LyricViewFactory.createLayout(context)
                        introEntries.toList().forEachIndexed { index, tab ->
                            val tabChord = LyricViewFactory.createLyricView(context, fontSize)
                            // With a beat count above 1 the intro is wrapped in parentheses. For a
                            // single entry with chord C, pitch 2 and count 2, the text becomes "
                            // (C _ _ )x2".
                            if (introBeatCount > 1 && index == 0) tabChord.text = "("
                            tabChord.text = """ ${tabChord.text}${tab.chord?.let { it1 -> ViewUtils.transposeChord(chordShift, it1) } ?: ""}"""
                            var i = 0
                            // Appends one " _" per pitch unit; pitch must be non-null here.
                            while (i < tab.pitch!!) {
                                tabChord.text = """${tabChord.text} _"""
                                i++
                            }
                            if (introBeatCount > 1 && index == introEntries.toList().lastIndex) {
                                tabChord.text = "${tabChord.text} )x$introBeatCount"
                            }
                            tabChord.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            /* break to next line */
                            linearLayout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            val layoutWidth = linearLayout.measuredWidth
                            val combinedWidth = layoutWidth + tabChord.measuredWidth
                            // Example: a row measured at 900 px plus an 80 px chord gives 980 px,
                            // above 960, so the full row moves into mainGroup and a new row starts
                            // with this chord.
                            if (combinedWidth <= linearIntroWidth) {
                                linearLayout.addView(tabChord)
                            } else {
                                mainGroup.addView(linearLayout)
                                linearLayout = LyricViewFactory.createLayout(context)
                                linearLayout.addView(tabChord)
                            }
                            // Intro chords get the dynamic pattern listener; round chords below
                            // get the static one.
                            tabChord.setOnClickListener(ChordDynamicPatternClickListener(tabChord, tabSheetView, 0))
                        }
                        // The last row is never full when the loop ends, so it is added here;
                        // without this the final chords would not be shown.
                        mainGroup.addView(linearLayout)
                        linearIntro.addView(mainGroup)
                    }
                    // Built the same way as the intro, except that chords are blue, there are no
                    // parentheses or repeat suffix, and the title uses a lyric view.
                    if (linearRound.isVisible) {
                        linearRound.removeAllViews()
                        CoroutineUtils.prepareLayout(linearRound)
                        val maxWidth = context.screenWidth
                        val roundTitleChord = LyricViewFactory.createLyricView(context, fontSize)
                        roundTitleChord.setPadding(0, 0, ViewUtils.dpToPx(context, 4f).toInt(), 0)
                        roundTitleChord.text = resources.getString(R.string.lbl_round_title)
                        roundTitleChord.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        linearRound.addView(roundTitleChord)
                        // The row width again excludes the measured title, so every row fits
                        // beside it.
                        val linearRoundWidth = maxWidth - roundTitleChord.measuredWidth
                        var mainGroup: ViewGroup = LyricViewFactory.createGroup(context)
                        var linearLayout = LyricViewFactory.createLayout(context)
                        roundEntries.toList().forEachIndexed { _, round ->
                            val lyricText = LyricViewFactory.createLyricView(context, fontSize)
                            lyricText.setTextColor(ContextCompat.getColor(context, R.color.colorBlue))
                            lyricText.text = round.chord?.let { ViewUtils.transposeChord(chordShift, it) }
                            var i = 0
                            while (i < round.pitch!!) {
                                lyricText.text = "${lyricText.text} _"
                                i++
                            }
                            lyricText.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            /* break to next line */
                            linearLayout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            val layoutWidth = linearLayout.measuredWidth
                            val combinedWidth = layoutWidth + lyricText.measuredWidth
                            if (combinedWidth <= linearRoundWidth) {
                                linearLayout.addView(lyricText)
                            } else {
                                mainGroup.addView(linearLayout)
                                linearLayout = LyricViewFactory.createLayout(context)
                                linearLayout.addView(lyricText)
                            }
                            lyricText.setOnClickListener(ChordStaticPatternClickListener(lyricText, tabSheetView, 0))
                        }
                        mainGroup.addView(linearLayout)
                        linearRound.addView(mainGroup)
                    }
                    // The body is transposed by the raw position on the Main dispatcher through
                    // the sheet view's own scope.
                    body.apply {
                        scope.launch(Dispatchers.Main) {
                            transpose(position)
                        }
                    }
                }
            }
        }

        // Chord color comes back as a name and is turned into a color through colorFromName before
        // the body recolors.
        pagerViewModel.songStateLiveData.observe(viewLifecycleOwner) { data ->
            val chordsColor = colorFromName(data.name)
            binding.tabSheetView.apply {
                this.binding!!.body.apply {
                    scope.launch(Dispatchers.Main) {
                        changeChordsColor(chordsColor)
                    }
                }
            }
        }
        // Each of these three observers converts its value to Float and passes it to the matching
        // font size helper on the sheet view's scope.
        pagerViewModel.scrollLiveData.observe(viewLifecycleOwner) { data ->
            binding.tabSheetView.apply {
                scope.launch(Dispatchers.Main) {
                    changeFontSize(data.toFloat())
                }
            }
        }
        pagerViewModel.transposeLiveData.observe(viewLifecycleOwner) { data ->
            binding.tabSheetView.apply {
                scope.launch(Dispatchers.Main) {
                    changeChordsFontSize(data.toFloat())
                }
            }
        }
        pagerViewModel.tempoLiveData.observe(viewLifecycleOwner) { data ->
            binding.tabSheetView.apply {
                scope.launch(Dispatchers.Main) {
                    updateLyricsFontSize(data.toFloat())
                }
            }
        }
        // Reset runs in the view lifecycle scope, so it is dropped if the view goes away first.
        pagerViewModel.resetEvent.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch {
                resetTabSettings(this@SongTabsFragment)
            }
        }

        // The sheet view calls these on user actions; the object is cleared in onDestroyView so
        // the view does not keep a reference to this fragment.
        binding.tabSheetView.tabSheetAction = object : TabSheetBodyView.TabSheetAction {
            override fun onShare() {
                autoScrollEnabled = true
            }

            override fun onEdit() {
                autoScrollEnabled = true
                // Edit and close both ask the pager to show itself again, then show a toast.
                pagerViewModel.showPagerEvent.postValue(Unit)
                ViewUtils.showToast(context = requireContext(), R.string.auto_scrolling_is_stopped)
            }

            override fun onClose() {
                autoScrollEnabled = true
                pagerViewModel.showPagerEvent.postValue(Unit)
                ViewUtils.showToast(context = requireContext(), R.string.cant_scroll)
            }

            override fun onPlay() {
                if (autoScrollEnabled) {
                    autoScrollEnabled = false
                    viewLifecycleOwner.lifecycleScope.launch {
                        checkAutoScroll(this@SongTabsFragment)
                    }
                }
            }

            // Auto-scroll is stopped first so the sheet does not move under the dialog. The tag
            // lookup stops a second tap from stacking another dialog, and the chord name is
            // trimmed before it is passed under the "chord_name" key.
            override fun onChordSelected(chordName: String) {
                if (binding.tabSheetView.autoScrollStarted) {
                    binding.tabSheetView.stopAutoScroll()
                }

                val tag = "ChordDiagramDialogFragment"
                if (childFragmentManager.findFragmentByTag(tag) == null) {
                    val dialog = ChordDiagramDialogFragment()
                    dialog.arguments = bundleOf("chord_name" to chordName.trim())
                    dialog.show(childFragmentManager, tag)
                }
            }

            override fun onDelete() {}

            override fun onSave() {}

        }
    }

    /**
     * Teardown order matters: the flag is cleared, the action callback, gesture handlers and body
     * lists are released, the body's child views are removed, and only then does super run.
     */
    override fun onDestroyView() {
        requireActivity().window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding!!.tabSheetView.apply {
            tabSheetAction = null

            introEntries.clear()
            roundEntries.clear()

            // Inside apply, binding resolves to the sheet view's own binding; the safe call skips
            // cleanup when it is already null.
            binding?.apply {
                gesture.apply {
                    gestureDetector = null
                    gestureActions = null
                }
                body.apply {
                    lyricLines.clear()
                    pendingItems.clear()
                    tabSheetAction = null
                }
                body.removeAllViews()
            }
            // Sets the sheet view's binding to null, not the fragment's; the fragment binding is
            // left for BaseFragment to handle in super.
            binding = null
        }
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
