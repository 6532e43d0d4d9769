/*
 * A custom view that shows artists in a two-column grid with a search bar, and a panel that opens
 * over it with the chosen artist's song tracks. Typed text goes to the view model as a search, and
 * the view model's artist results fill either the grid or a no-data view. Tapping an artist asks
 * the view model for that artist's tracks, which fill the track list. Tapping a track is passed on
 * to the outer delegate. The view model and both adapters must be assigned before inflation
 * finishes, because setup reads them in onFinishInflate.
 */
package com.privonix.guitarchord.feature.main.subview.allArtist

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.privonix.guitarchord.adapter.ArtistRecyclerAdapter
import com.privonix.guitarchord.adapter.SongTrackAdapter
import app.result.Result.Error as EmptyState
import app.result.Result.Loading as LoadingState
import app.result.Result.Success as SuccessState
import com.privonix.guitarchord.feature.main.subview.BaseSubView
import com.privonix.guitarchord.core.action.ActionEvent as ActionCode
import com.privonix.guitarchord.core.action.ActionDelegate
import com.privonix.guitarchord.custom.InputTextUtils
import app.chords.BaseChord as SongItem
import com.privonix.guitarchord.databinding.SubviewAllArtistBinding
import common.android.ext.ContextHelper
import common.android.ext.ViewUtils.hide
import common.android.ext.isVisible
import extensions.setVisible
import common.android.ext.ViewUtils.show

class SubViewAllArtist(context: Context, attrs: AttributeSet?) : BaseSubView(context, attrs) {

    lateinit var viewModel: AllArtistViewModel
    private lateinit var binding: SubviewAllArtistBinding
    /**
     * This is optional; when it is null, track taps only hide the progress indicator and go
     * nowhere else.
     */
    private var delegate: ActionDelegate? = null

    lateinit var artistRecyclerAdapter: ArtistRecyclerAdapter
    lateinit var songTrackRecyclerAdapter: SongTrackAdapter

    companion object {
        /**
         * stateCode returns this tag and clickCode returns defaultCode, which is the code every
         * track tap is forwarded with.
         */
        val TAG = ActionCode.LogTag("SubViewAllArtist")
        val defaultCode = ActionCode.ActionCode(0)
        fun stateCode() = TAG
        fun clickCode() = defaultCode
    }

    fun setDelegate(delegate: ActionDelegate) {
        this.delegate = delegate
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding has to exist before initialize, because every listener and adapter hookup
        // reaches its views through it.
        binding = SubviewAllArtistBinding.bind(this)
        initialize()
    }

    private fun initialize() {
        setupRecyclerViews()
        setupListeners()
    }

    @Suppress("DEPRECATION")
    private fun setupListeners() {
        // Tapping the search icon replaces the title bar with the search bar and moves focus to
        // the input.
        binding.ivSearchAllArtist.setOnClickListener {
            hide(binding.contentTitleAllArtist)
            show(binding.contentSearchAllArtist)
            binding.etSearchAllArtist.requestSearchFocus()
        }
        binding.etSearchAllArtist.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateClearButton(s)
                // Empty text resets the search instead of searching for an empty string; this also
                // covers the clear button, which sets the text to null.
                if (s.isNullOrEmpty()) {
                    viewModel.clearSearch()
                } else {
                    val query = InputTextUtils.normalize(s)
                    viewModel.search(query)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Setting the text to null fires afterTextChanged, which hides this button and clears the
        // search.
        binding.ivClearAllArtist.setOnClickListener { binding.etSearchAllArtist.text = null }
        // The host context must be an AppCompatActivity, or this cast throws; the observers below
        // rely on the same cast.
        binding.ivBackAllArtist.setOnClickListener { (context as AppCompatActivity).onBackPressed() }
        binding.ivBackExpendArtist.setOnClickListener { (context as AppCompatActivity).onBackPressed() }

        // These observers follow the activity's lifecycle; Loading is ignored, so the current grid
        // stays on screen until a result arrives.
        viewModel.getArtistResults().observe(context as AppCompatActivity, Observer { result ->
            if (result is LoadingState) {

            } else if (result is EmptyState) {
                showNoData()
            } else if (result is SuccessState) {
                setDataState(result.value)
            }
        })

        // Only Success changes the track list, so an Error result leaves the previous tracks in
        // place.
        viewModel.getSongTrackResults().observe(context as AppCompatActivity, Observer { result ->
            if (result is LoadingState) {

            } else if (result is EmptyState) {

            } else if (result is SuccessState) {
                songTrackRecyclerAdapter.setData(result.value)
            }
        })
    }

    private fun setupRecyclerViews() {
        artistRecyclerAdapter.setActionDelegate(object : ActionDelegate {
            override fun onAction(code: ActionCode, data: Any?) {
                // The adapter passes the tapped position as data; the !! throws if it has no item
                // at that position.
                val artist = artistRecyclerAdapter.getItem(data as Int)!!
                showArtistContent(artist.artistName)
            }
        })

        with(binding.recyclerAllArtist) {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(this.context, 2)
            adapter = artistRecyclerAdapter
        }

        songTrackRecyclerAdapter.setActionDelegate(object : ActionDelegate {
            override fun onAction(code: ActionCode, data: Any?) {
                // The loading indicator started by reset stays on until a track is tapped, or
                // until resetProgress or hideSubView runs.
                binding.progressAllArtist.hideLoading()
                delegate?.onAction(defaultCode, data)
            }
        })

        with(binding.recyclerSongTrackArtist) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this.context)
            adapter = songTrackRecyclerAdapter
        }
    }

    private fun setDataState(data: List<SongItem>) {
        hide(binding.contentNoDataArtist)
        show(binding.recyclerAllArtist)
        artistRecyclerAdapter.setData(data)
        // New results are scrolled to the top, so a narrowed search does not keep an old scroll
        // offset.
        binding.recyclerAllArtist.scrollToPosition(0)
    }

    private fun showNoData() {
        show(binding.contentNoDataArtist)
        hide(binding.recyclerAllArtist)
        // The adapter is cleared so that old artists do not come back when the grid is shown
        // again.
        artistRecyclerAdapter.clear()
    }

    private fun updateClearButton(input: Editable?) {
        // For example, after typing "a" the button shows, and after deleting it the button hides.
        val visible = input != null && input.isNotEmpty()
        binding.ivClearAllArtist.setVisible(visible)
    }

    private fun showArtistContent(artist: String) {
        // The keyboard is hidden before the detail panel covers the search input.
        ContextHelper.hideKeyboard(context, binding.etSearchAllArtist)
        show(binding.contentExpendArtist)
        binding.tvToolbarExpendArtist.text = artist
        viewModel.selectArtist(artist)
    }

    fun getSongTrackAt(position: Int): SongItem? {
        return songTrackRecyclerAdapter.getItem(position)
    }

    fun hideSubView() {
        binding.progressAllArtist.hideLoading()
        hide(this@SubViewAllArtist)
    }

    fun resetProgress() {
        binding.progressAllArtist.hideLoading()
    }

    fun reset() {
        show(this@SubViewAllArtist)
        binding.progressAllArtist.showLoading()
        viewModel.clearSearch()
    }

    // Closes the artist detail or the search bar; true when there is nothing left to close here
    fun getHandleBackPress(): Boolean {
        // There are three layers: an open detail panel is closed and its tracks are cleared; a
        // visible title bar means nothing is left, so this returns true; otherwise the search bar
        // is closed and the title bar comes back.
        if (binding.contentExpendArtist.isVisible()) {
            songTrackRecyclerAdapter.clear()
            hide(binding.contentExpendArtist)
        } else {
            if (binding.contentTitleAllArtist.isVisible()) {
                return true
            } else {
                val etSearch = binding.etSearchAllArtist
                ContextHelper.hideKeyboard(etSearch.context, etSearch)
                val isEmpty = etSearch.text.isNullOrEmpty()
                // Clearing non-empty text triggers the watcher, which calls clearSearch and hides
                // the clear button, so the grid goes back to the full results.
                if (!isEmpty) {
                    etSearch.setText(null)
                }
                hide(binding.contentSearchAllArtist)
                show(binding.contentTitleAllArtist)
            }
        }

        return false
    }
}
