/*
 * Shows the full song list inside an inflated custom view, with a search field and a sort pop-up,
 * and passes taps on a song to an outside ActionDelegate. When inflation finishes, the binding is
 * created and the recycler, loading dialog and listeners are set up, so the adapter and view model
 * must already be assigned by then. Typed text drives the view model's search or full load, and
 * the song list LiveData switches the view among its loading, data and empty states. Back presses
 * first close search or the pop-up before the host handles them.
 */
package com.privonix.guitarchord.feature.main.subview.allSong

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.privonix.guitarchord.R
import com.privonix.guitarchord.adapter.SongTrackAdapter
import app.result.Result
import com.privonix.guitarchord.feature.main.subview.BaseSubView
import com.privonix.guitarchord.core.action.ActionDelegate
import com.privonix.guitarchord.core.action.ActionEvent
import com.privonix.guitarchord.custom.toText
import app.chords.BaseChord as SongItem
import com.privonix.guitarchord.databinding.SubviewAllSongBinding
import common.android.ext.ContextHelper
import common.android.ext.DialogHelper
import common.android.ext.ViewUtils

class SubViewAllSong(context: Context, attrs: AttributeSet?) :
    BaseSubView(context, attrs) {
    companion object {
        /**
         * LOG_TAG and DEFAULT_ACTION are exposed through stateCode() and clickCode().
         * DEFAULT_ACTION is the code sent to the outer delegate for every row tap, whatever code
         * the adapter passed.
         */
        val LOG_TAG = ActionEvent.LogTag("SubViewAllSong")
        val DEFAULT_ACTION = ActionEvent.ActionCode(0)
        fun stateCode() = LOG_TAG
        fun clickCode() = DEFAULT_ACTION
    }

    /**
     * This is lateinit and is read in setupRecyclerView during onFinishInflate, so it must be
     * assigned before the view finishes inflating or the access throws.
     */
    lateinit var songTrackRecyclerAdapter: SongTrackAdapter

    /**
     * This is optional: while it is null, row taps still hide the keyboard and reset the animation
     * but are not passed on.
     */
    private var delegate: ActionDelegate? = null
    /**
     * This is lateinit and is read in setupListeners during onFinishInflate, so it must also be
     * set before inflation completes.
     */
    lateinit var viewModel: SubViewAllSongViewModel

    private lateinit var binding: SubviewAllSongBinding
    private lateinit var loadingDialog: Dialog

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This binds to the view's own children, so it can only run once they are inflated. Every
        // helper below reads binding.
        binding = SubviewAllSongBinding.bind(this)
        initViews()
    }

    fun setDelegate(delegate: ActionDelegate) {
        this.delegate = delegate
    }

    private fun initViews() {
        loadingDialog = DialogHelper.createDialog(context, R.layout.dialog_loading)
        setupRecyclerView()
        setupListeners()
    }

    private fun setupRecyclerView() {
        // The adapter reports taps to the wrapper from getRecyclerViewAction, not straight to
        // delegate.
        songTrackRecyclerAdapter.setActionDelegate(getRecyclerViewAction())
        binding.recyclerAllSong.setHasFixedSize(true)
        binding.recyclerAllSong.layoutManager = LinearLayoutManager(context)
        binding.recyclerAllSong.adapter = songTrackRecyclerAdapter
    }

    private fun setupListeners() {
        binding.btnSearch.setOnClickListener {
            ViewUtils.hide(binding.contentTitleAllSong)
            ViewUtils.show(binding.contentSearchAllSong)
            binding.etSearchAllSong.requestSearchFocus()
        }

        binding.etSearchAllSong.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int) { }

            // This runs on every edit, including setText(null) from the clear button and from back
            // press. An empty field reloads the full list instead of searching an empty query; for
            // example, deleting the last letter of "am" reloads all songs.
            override fun afterTextChanged(editable: Editable?) {
                updateClearButton(editable)
                if (editable.isNullOrEmpty()) {
                    viewModel.loadAllSongs()
                    return
                }

                viewModel.search(editable.toText())
            }
        })

        binding.ivClearAllSong.setOnClickListener {
            binding.etSearchAllSong.setText(null)
        }

        binding.btnSort.setOnClickListener {
            observeSortOrder()
        }

        binding.btnBack.setOnClickListener {
            (context as AppCompatActivity).onBackPressed()
        }

        // Tapping the pop-up's backdrop hides the backdrop itself, which closes the menu without
        // changing the sort.
        binding.contentPopUpMenu.setOnClickListener(HideOnClickListener)
        binding.btnSortByName.setOnClickListener {
            viewModel.sortByName()
            ViewUtils.hide(binding.contentPopUpMenu)
        }

        binding.btnSortByTime.setOnClickListener {
            viewModel.sortByTime()
            ViewUtils.hide(binding.contentPopUpMenu)
        }

        //Song List Observer
        viewModel.songListLiveData().observe(context as AppCompatActivity) { result ->
            when (result) {
                is Result.Error -> {
                    // On error the adapter is cleared and the no-data panel is shown.
                    showEmptyState()
                }
                is Result.Loading -> {
                    // Loading keeps the recycler visible, so the old rows stay on screen under the
                    // progress indicator.
                    showLoading()
                }
                is Result.Success -> {
                    DialogHelper.dismiss(loadingDialog)
                    setDataState(result.value)
                }
            }
        }
    }

    private fun showLoading() {
        ViewUtils.show(binding.progressLoadingAllSong)
        ViewUtils.show(binding.recyclerAllSong)
        ViewUtils.hide(binding.contentNoData)
    }

    private fun showEmptyState() {
        ViewUtils.hide(binding.progressLoadingAllSong)
        ViewUtils.hide(binding.recyclerAllSong)
        ViewUtils.show(binding.contentNoData)
        songTrackRecyclerAdapter.clearItems()
    }

    private fun observeSortOrder() {
        // The view's context must be an AppCompatActivity; this cast, and the ones in the back
        // button and song list observer, throw otherwise. The previous tap's observer is removed
        // first.
        viewModel.sortOrderLiveData().removeObservers(context as AppCompatActivity)
        // LiveData gives a new observer its latest value once the owner is active. So each sort
        // tap refreshes the icons and opens the pop-up from the current sort order.
        viewModel.sortOrderLiveData().observe(context as AppCompatActivity) { result ->
            when (result) {
                is Result.Error -> { }
                is Result.Loading -> { }
                is Result.Success -> {
                    // result.value is compared by equality against the four view model values. A
                    // value that matches none of them leaves both icons unchanged but still opens
                    // the pop-up.
                    when (result.value) {
                        viewModel.sortNameDesc() -> {
                            ViewUtils.show(binding.ivSortByName)
                            ViewUtils.hide(binding.ivSortByTime)
                            binding.ivSortByName.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24)
                        }

                        viewModel.sortNameAsc() -> {
                            ViewUtils.show(binding.ivSortByName)
                            ViewUtils.hide(binding.ivSortByTime)
                            binding.ivSortByName.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24)
                        }

                        viewModel.sortTimeDesc() -> {
                            ViewUtils.hide(binding.ivSortByName)
                            ViewUtils.show(binding.ivSortByTime)
                            binding.ivSortByTime.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24)
                        }

                        viewModel.sortTimeAsc() -> {
                            ViewUtils.hide(binding.ivSortByName)
                            ViewUtils.show(binding.ivSortByTime)
                            binding.ivSortByTime.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24)
                        }
                    }

                    // The pop-up opens only on Success, so an Error or Loading sort order leaves
                    // the menu closed.
                    ViewUtils.show(binding.contentPopUpMenu)
                }
            }
        }
    }

    private fun getRecyclerViewAction(): ActionDelegate {
        return object : ActionDelegate {
            override fun onAction(code: ActionEvent, data: Any?) {
                // Each row tap hides the keyboard and resets the animation before the tap is
                // passed on. The incoming code is replaced by DEFAULT_ACTION, while data passes
                // through unchanged.
                ContextHelper.hideKeyboard(context, binding.etSearchAllSong)
                binding.loadingAnimation.reset()
                delegate?.onAction(DEFAULT_ACTION, data)
            }
        }
    }

    private fun setDataState(data: List<SongItem>) {
        ViewUtils.hide(binding.progressLoadingAllSong)
        ViewUtils.show(binding.recyclerAllSong)
        ViewUtils.hide(binding.contentNoData)
        songTrackRecyclerAdapter.setItems(data)
        // This jumps back to the top, so a new search or sort result starts at its first row.
        binding.recyclerAllSong.scrollToPosition(0)
    }

    private fun updateClearButton(input: Editable?) {
        // The clear button shows only while the field has text; for example, it is visible for "a"
        // and hidden after clearing.
        ViewUtils.setVisible(
            binding.ivClearAllSong,
            input.isNullOrEmpty().not()
        )
    }

    fun getSongAt(position: Int): SongItem {
        // The cast throws if the adapter's item at position is not a SongItem. Range checks on
        // position are left to the adapter.
        return songTrackRecyclerAdapter.getItemAt(position) as SongItem
    }

    fun hideView() {
        ViewUtils.hide(this)
        // Hiding clears the view model and resets the animation. showView reverses this by
        // stopping the animation and reloading all songs.
        viewModel.clear()
        binding.loadingAnimation.reset()
    }

    fun stopLoadingAnimation() {
        binding.loadingAnimation.stop()
    }

    fun showView() {
        ViewUtils.show(this)
        binding.loadingAnimation.stop()
        viewModel.loadAllSongs()
    }

    /**
     * Returns false when the press was used to close search or the pop-up, and true when the host
     * should handle back itself. Search is checked first, so if both are open, one press closes
     * only search.
     */
    fun getHandleBackPress(): Boolean {
        when {
            ViewUtils.isVisible(binding.contentSearchAllSong) -> {
                ContextHelper.hideKeyboard(context, binding.etSearchAllSong)
                if (binding.etSearchAllSong.text.isNullOrEmpty().not()) {
                    // Clearing triggers afterTextChanged, which reloads the full list before the
                    // search bar closes.
                    binding.etSearchAllSong.setText(null)
                }

                ViewUtils.hide(binding.contentSearchAllSong)
                ViewUtils.show(binding.contentTitleAllSong)
                return false
            }

            ViewUtils.isVisible(binding.contentPopUpMenu) -> {
                ViewUtils.hide(binding.contentPopUpMenu)
                return false
            }

            else -> {
                return true
            }
        }
    }

    // Hides the clicked view itself
    private object HideOnClickListener : View.OnClickListener {
        /**
         * The listener has no state, so one shared instance can serve any view it is attached to.
         */
        override fun onClick(v: View) {
            ViewUtils.hide(v)
        }
    }
}
