/*
 * A bottom sheet that shows and edits the tab display settings of one song: scroll speed,
 * transpose, chord colour, automatic font fitting, and chord and lyric font sizes. When the view
 * is bound, it starts loading the cached TabsModel for the song id taken from the arguments and
 * observes the view model's commands. A Success result fills every control and attaches its
 * listener, and an Error shows a toast. Each listener is built with this fragment, some also with
 * a number, while setSelectedColorIcon and vibrateFeedback stay public.
 */
package com.privonix.guitarchord.feature.songdetail.tabs.setting

import ui.actions.ClickListener
import app.chord.cache.ChordCallbackAdapter
import android.os.Build
import android.os.Vibrator
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import arguments.SongIdArg
import account.ui.ClickHandler
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseBottomSheetDialogFragment
import app.result.Result as AsyncViewState
import com.privonix.guitarchord.databinding.FragmentGalsaNiaBinding
import com.privonix.guitarchord.feature.songdetail.SongDetailSharedViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tabs.model.ChordColor
import app.tabs.model.TabsModel
import galsania.ButtonClickListener
import galsania.ChordFontSizeSeekListener
import galsania.FontSizeSwitchListener
import galsania.LyricFontSizeSeekListener
import galsania.ScrollSpeedSeekListener
import galsania.VibrationHelper
import galsania.ViewClickListener
import util.ViewUtils

class GalsaNiaFragment : BaseBottomSheetDialogFragment<FragmentGalsaNiaBinding>() {

  override val bindingFactory: (LayoutInflater) -> FragmentGalsaNiaBinding =
    FragmentGalsaNiaBinding::inflate

  private val checkIcon by lazy {
    ResourcesCompat.getDrawable(resources, R.drawable.ic_baseline_check_24, null)
  }

  private val vibratorService: Vibrator by lazy {
    requireActivity().getSystemService(android.content.Context.VIBRATOR_SERVICE) as Vibrator
  }

  private val songIdArg: SongIdArg by lazy {
    // A missing "song_id" argument falls back to 0L instead of throwing.
    SongIdArg(requireArguments().getLong("song_id", 0L))
  }

  val songId: Long
    get() = songIdArg.songId

  // Shared with the parent song detail screen
  val sharedViewModel: SongDetailSharedViewModel by lazy {
    // Resolved from the parent fragment so both screens share one instance; requireParentFragment
    // throws if this sheet is not shown as a child fragment.
    requireParentFragment().getViewModel<SongDetailSharedViewModel>()
  }

  val viewModel: GalsaNiaViewModel by viewModel()

  override fun getTheme() = R.style.AppBottomSheetDialogTheme

  /**
   * Throws if called before the view is bound or after it is destroyed.
   */
  fun requireBinding() = binding!!

  override fun onStart() {
    super.onStart()
    dialog?.window?.setDimAmount(0.2f)
  }

  override fun onViewBound() {
    // The load runs in viewModelScope, but results reach the UI only through viewCommands, which
    // is observed with the view lifecycle owner.
    viewModel.viewModelScope.launch {
      viewModel.loadCacheTabs(songId)
    }

    viewModel.viewCommands.observe(viewLifecycleOwner, ::observeCacheTabs)
  }

  private fun observeCacheTabs(state: AsyncViewState<TabsModel>) {
    when (state) {
      is AsyncViewState.Loading -> Unit
      is AsyncViewState.Error -> ViewUtils.showToast(requireContext(), state.errorMessage)
      is AsyncViewState.Success -> {
        // Every Success sets all controls again and replaces every listener.
        initView(requireBinding(), state.value)
      }
    }
  }

  private fun initView(view: FragmentGalsaNiaBinding, cache: TabsModel) {
    // The slider runs opposite to the stored value, in steps of 10 down from 240
    view.tvScrollSpeedValue.text = ((240 - cache.scrollSpeed) / 10 + 1).toString()
    // Progress 0..21 maps stored values 240 down to 30. For example, 200 gives progress
    // (240-200)/10 = 4 and label 5. Integer division makes 235 give progress 0.
    view.seekScrollSpeed.max = 21
    view.seekScrollSpeed.progress = (240 - cache.scrollSpeed) / 10
    view.seekScrollSpeed.setOnSeekBarChangeListener(ScrollSpeedSeekListener(this))

    view.tvTransposeValue.text = cache.transpose.toString()
    // The stored transpose is used directly as the seek bar progress, with no offset.
    view.seekTranspose.setProgress(cache.transpose)
    view.seekTranspose.setOnSeekBarChangeListener(ChordCallbackAdapter(2, this))

    view.btnTransposeInc.setOnClickListener(ButtonClickListener(this, 0))
    view.btnTransposeDec.setOnClickListener(ViewClickListener(this, 0))

    setSelectedColorIcon(cache.chordsColor)

    view.btnWhite.setOnClickListener(ClickListener(12, this))

    view.btnBlue.setOnClickListener(ClickHandler(11, this))

    view.btnRed.setOnClickListener(ButtonClickListener(this, 1))

    view.btnGreen.setOnClickListener(ViewClickListener(this, 1))

    view.switchAdjustFont.isChecked = cache.adjustFontSize
    view.switchAdjustFont.setOnCheckedChangeListener(FontSizeSwitchListener(this))

    // Font size sliders start at size 7
    view.tvChordSizeValue.text = cache.addedChordsFontSize.toString()
    view.seekChordSize.max = 10
    // Size 12 gives progress 5; max 10 allows sizes 7 to 17.
    view.seekChordSize.progress = cache.addedChordsFontSize - 7
    view.seekChordSize.setOnSeekBarChangeListener(ChordFontSizeSeekListener(this))

    view.tvLyricsSizeValue.text = cache.addedLyricsFontSize.toString()
    view.seekLyricsSize.max = 10
    view.seekLyricsSize.progress = cache.addedLyricsFontSize - 7
    view.seekLyricsSize.setOnSeekBarChangeListener(LyricFontSizeSeekListener(this))
  }

  // Shows the check mark only on the button of the selected chord colour
  fun setSelectedColorIcon(color: ChordColor) {
    val view = requireBinding()

    val btnWhite = view.btnWhite
    val btnBlue = view.btnBlue
    val btnRed = view.btnRed
    val btnGreen = view.btnGreen

    val buttonMap = listOf(btnWhite, btnBlue, btnRed, btnGreen)
    // Relies on the ChordColor ordinal order matching the list order white, blue, red, green. An
    // ordinal outside the list leaves every icon as it was.
    val index = color.ordinal

    if (index in buttonMap.indices) {
      buttonMap.forEachIndexed { i, button ->
        button.setImageDrawable(if (i == index) checkIcon else null)
      }
    }
  }

  fun vibrateFeedback() {
    // API 26 and above use an effect object from VibrationHelper; older versions fall back to the
    // deprecated 30 ms call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      vibratorService.vibrate(VibrationHelper.defaultEffect())
    } else {
      @Suppress("DEPRECATION")
      vibratorService.vibrate(30L)
    }
  }
}
