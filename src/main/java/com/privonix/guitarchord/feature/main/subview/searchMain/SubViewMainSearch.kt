/*
 * Shows a song search panel in which typed text goes to SearchViewModel.search and the results
 * come back through resultLiveData. Each result switches the panel between a prompt, a not-found
 * message and a song list. onFinishInflate binds the views and wires the adapter and the observer,
 * so songTrackRecyclerAdapter and viewModel must be assigned before inflation finishes. Adapter
 * item actions are relayed to the delegate.
 */
package com.privonix.guitarchord.feature.main.subview.searchMain

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.privonix.guitarchord.R
import com.privonix.guitarchord.adapter.SongTrackAdapter
import app.result.Result
import com.privonix.guitarchord.feature.main.subview.BaseSubView as BaseSearchView
import com.privonix.guitarchord.core.action.ActionDelegate
import com.privonix.guitarchord.core.action.ActionEvent
import com.privonix.guitarchord.custom.InputTextUtils.normalize
import com.privonix.guitarchord.databinding.SubviewMainSearchBinding
import app.chords.BaseChord as SongItem
import common.android.ext.ViewUtils.hide
import common.android.ext.ViewUtils.show

class SubViewMainSearch(context: Context, attrs: AttributeSet?) : BaseSearchView(context, attrs) {

    companion object {
        /**
         * Companion values are shared, so every instance reports under the same tag and code 0
         * through stateCode and clickCode.
         */
        val logTag = ActionEvent.LogTag("SubViewMainSearch")
        val actionCode = ActionEvent.ActionCode(0)
        fun stateCode() = logTag
        fun clickCode() = actionCode
    }

    private lateinit var binding: SubviewMainSearchBinding
    lateinit var songTrackRecyclerAdapter: SongTrackAdapter
    lateinit var viewModel: SearchViewModel

    private var delegate: ActionDelegate? = null

    // Forwards item actions to the delegate under this view's action code.
    private val recyclerViewAction: ActionDelegate get() = object : ActionDelegate {
        // Each access of the getter builds a new object. The incoming code is dropped in favour of
        // actionCode, and the loading animation starts even when no delegate is set.
        override fun onAction(code: ActionEvent, obj: Any?) { delegate?.onAction(actionCode, obj); binding.loadingView.start() }
    }

    override fun onFinishInflate() {
        super.onFinishInflate(); binding = SubviewMainSearchBinding.bind(this); setupViews()
    }

    fun setDelegate(delegate: ActionDelegate) { this.delegate = delegate }
    fun getItem(position: Int): SongItem = songTrackRecyclerAdapter.getItem(position)

    private fun setupViews() { setupRecyclerView(); observeViewModel() }

    private fun setupRecyclerView() {
        songTrackRecyclerAdapter.setActionDelegate(recyclerViewAction)
        binding.recyclerMainSearch.setHasFixedSize(true)
        binding.recyclerMainSearch.layoutManager = LinearLayoutManager(context)
        binding.recyclerMainSearch.adapter = songTrackRecyclerAdapter
    }

    private fun observeViewModel() {
        // A context that is not an AppCompatActivity makes this cast throw ClassCastException, and
        // the observer stays bound to that activity's lifecycle.
        val owner: AppCompatActivity = context as AppCompatActivity
        // Loading results leave the screen unchanged.
        viewModel.resultLiveData.observe(owner, { result ->
            when (result) {
                is Result.Loading -> {}
                is Result.Error -> showNotFoundState()
                is Result.Success -> showResults(result.value)
            }
        })
    }

    /**
     * Hides the whole view while the animation runs; resetSearch shows it again.
     */
    fun startLoading() { hide(this); binding.loadingView.start() }

    fun stopLoading() { binding.loadingView.stop() }

    fun onSearchTextChanged(input: Editable?) {
        // Null or empty input shows the prompt without querying the view model.
        if (input == null || input.isEmpty()) showPrompt()
        else viewModel.search(normalize(input))
    }

    fun resetSearch() { show(this); showPrompt(); binding.loadingView.stop() }

    private fun showResults(data: List<SongItem>) {
        hide(binding.progressLoadingMainSearch); show(binding.recyclerMainSearch); hide(binding.contentNoDataMainSearch)
        songTrackRecyclerAdapter.setItems(data)
        // Each new result list opens at its first row.
        binding.recyclerMainSearch.scrollToPosition(0)
    }

    private fun showNotFoundState() {
        hide(binding.progressLoadingMainSearch); hide(binding.recyclerMainSearch); show(binding.contentNoDataMainSearch); songTrackRecyclerAdapter.clear()
        binding.tvNoDataMainSearch.text = context.getText(R.string.lbl_not_found)
    }

    private fun showPrompt() {
        hide(binding.progressLoadingMainSearch); hide(binding.recyclerMainSearch); show(binding.contentNoDataMainSearch)
        binding.tvNoDataMainSearch.text = context.getText(R.string.lbl_type_something)
    }
}
