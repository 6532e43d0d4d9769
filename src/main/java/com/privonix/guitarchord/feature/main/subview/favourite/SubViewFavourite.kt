/*
 * Shows the favourite songs in a recycler list and switches between that list and a no-data
 * message, driven by the view model's result stream. Once inflation finishes, it binds its views,
 * sends item actions from the adapter out through an outer delegate, and observes the view model's
 * LiveData. onShow makes the view visible and asks the view model to load, while reset clears the
 * list and hides the view. viewModel and songTrackRecyclerAdapter must be assigned before
 * inflation finishes, because init reads both.
 */
package com.privonix.guitarchord.feature.main.subview.favourite

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.privonix.guitarchord.adapter.SongTrackAdapter
import com.privonix.guitarchord.core.action.ActionDelegate
import com.privonix.guitarchord.core.action.ActionEvent
import app.result.Result
import com.privonix.guitarchord.feature.main.subview.BaseSubView as SubView
import com.privonix.guitarchord.databinding.SubviewFavouriteBinding
import app.chords.BaseChord as SongItem
import common.android.ext.ContextHelper
import common.android.ext.ViewUtils

class SubViewFavourite(context: Context, attrs: AttributeSet?) : SubView(context, attrs) {

    lateinit var songTrackRecyclerAdapter: SongTrackAdapter

    lateinit var viewModel: FavouriteViewModel

    private lateinit var binding: SubviewFavouriteBinding

    private var delegate: ActionDelegate? = null

    fun getHandleBackPress(): Boolean = true

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to this view itself; this must come before init, since every helper reads binding.
        binding = SubviewFavouriteBinding.bind(this)
        init()
    }

    fun setDelegate(delegate: ActionDelegate) {
        this.delegate = delegate
    }

    private fun init() {
        setupRecycler()
        bindListeners()
    }

    private fun bindListeners() {
        binding.btnBack.setOnClickListener {
            ContextHelper.getActivity(context).onBackPressed()
        }

        // The hosting activity is the lifecycle owner, so the observer lives as long as the
        // activity rather than this view.
        viewModel.resultLiveData.observe(
            ContextHelper.getActivity(context),
            Observer { resultState ->
                when (resultState) {
                    is Result.Loading -> {
                        // nothing to do while loading
                    }
                    is Result.Error -> {
                        showNoData()
                    }
                    is Result.Success -> {
                        setDataState(resultState.value)
                    }
                }
            }
        )
    }

    private fun setupRecycler() {
        // Every adapter action, whatever its code, shows loading and is forwarded as defaultKey
        // with the item data, so the outer delegate receives a single code.
        songTrackRecyclerAdapter.actionDelegate = object : ActionDelegate {
            override fun onAction(code: ActionEvent, data: Any?) {
                binding.loadingView.showLoading()
                // If no delegate is set, loading still shows but nothing is forwarded.
                delegate?.onAction(defaultKey, data)
            }
        }

        binding.recyclerFavourite.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = songTrackRecyclerAdapter
        }
    }

    private fun showNoData() {
        ViewUtils.hide(binding.recyclerFavourite)
        ViewUtils.show(binding.tvNoDataFavourite)
        // On error the adapter is emptied too, so no older list remains behind the message.
        songTrackRecyclerAdapter.clear()
    }

    private fun setDataState(data: List<SongItem>) {
        ViewUtils.show(binding.recyclerFavourite)
        ViewUtils.hide(binding.tvNoDataFavourite)
        songTrackRecyclerAdapter.clearAndAddList(data)
    }

    fun getItem(position: Int): SongItem {
        // The cast throws if the adapter item at that position is not a SongItem.
        return songTrackRecyclerAdapter.getItem(position) as SongItem
    }

    fun reset() {
        songTrackRecyclerAdapter.clear()
        binding.loadingView.showLoading()
        ViewUtils.hide(this)
    }

    fun hideLoading() {
        binding.loadingView.hideLoading()
    }

    fun onShow() {
        ViewUtils.show(this)
        // Clears the loading state that reset left showing.
        binding.loadingView.hideLoading()
        viewModel.loadFavourites()
    }

    companion object {
        val tag = ActionEvent.LogTag("SubViewFavourite")

        val defaultKey = ActionEvent.ActionCode(0)
        fun stateCode() = tag
        /**
         * Callers compare received action codes against this value, which is the code sent for
         * item actions.
         */
        fun clickCode() = defaultKey
    }
}
