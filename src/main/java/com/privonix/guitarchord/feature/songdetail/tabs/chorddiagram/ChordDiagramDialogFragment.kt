/*
 * Shows a full-screen, dimmed dialog for one chord, named by the "chord_name" argument with "C" as
 * the default. Once the view is bound, it starts the view model's load and observes its commands.
 * Loading hides the main content behind a progress indicator. NotFound and Success both restore
 * the content, and only Success fills the technique pager through the adapter.
 */
package com.privonix.guitarchord.feature.songdetail.tabs.chorddiagram

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseDialogFragment
import com.privonix.guitarchord.databinding.DialogFragmentChordDiagramBinding
import com.privonix.guitarchord.feature.songdetail.tabs.chorddiagram.ChordDiagramViewModel.ChordDiagramViewCommand
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pelbetix.ui.TechniqueAdapter
import extensions.showToast
import androidx.core.view.isInvisible
import extensions.hide
import extensions.show

class ChordDiagramDialogFragment : BaseDialogFragment<DialogFragmentChordDiagramBinding>() {
    private val bindingInflater: (LayoutInflater) -> DialogFragmentChordDiagramBinding =
        DialogFragmentChordDiagramBinding::inflate
    /**
     * Lazy, so the arguments are first read in onViewBound, and requireArguments throws if the
     * fragment has no argument bundle.
     */
    private val chordName by lazy { requireArguments().getString("chord_name", "C") }
    private val viewModel: ChordDiagramViewModel by viewModel()
    /**
     * Assigned in onViewBound before the pager and observer use it, so touching it earlier throws.
     */
    lateinit var chordHoldingTechniqueAdapter: TechniqueAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title feature has to be requested before the dialog's content is set, so it is done
        // here at creation.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Sized in onStart, once the dialog window exists and is showing, so the full-screen
        // layout and transparent background replace the default dialog frame.
        dialog?.window?.apply {
            setDimAmount(0.4f)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes?.windowAnimations = R.style.SweetDialogAnimation
        }
    }

    override val bindingFactory get() = bindingInflater

    @SuppressLint("SetTextI18n")
    override fun onViewBound() {
        val binding = binding!!
        chordHoldingTechniqueAdapter = TechniqueAdapter()
        binding.btnInner.setOnClickListener { dismiss() }
        binding.vpChordTechnique.adapter = chordHoldingTechniqueAdapter
        TabLayoutMediator(binding.tabChordTechnique, binding.vpChordTechnique) { tab, position ->
        }.attach()

        binding.tvChordName.text = chordName
        // The commands are posted rather than delivered at once, so the observer registered just
        // below still receives them.
        viewModel.loadChord(chordName)

        viewModel.chordCommands.observe(viewLifecycleOwner) { command ->
            when (command) {
                ChordDiagramViewCommand.Loading -> {
                    // Invisible rather than gone, so the content keeps its space while loading.
                    binding.groupMainContent.isInvisible = true
                    binding.progressLoading.show()
                }
                ChordDiagramViewCommand.NotFound -> {
                    // Ends the loading state so the dialog does not stay stuck on the progress
                    // indicator.
                    requireContext().showToast("Not found chord")
                    binding.groupMainContent.show()
                    binding.progressLoading.hide()
                }
                is ChordDiagramViewCommand.Success -> {
                    chordHoldingTechniqueAdapter.submitList(command.chordTechniqueModels)
                    binding.groupMainContent.show()
                    binding.progressLoading.hide()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
