/*
 * Shows a popular-songs screen: the top three daily, weekly and monthly songs come from the view
 * model's resultLiveData, and a full ranking for one period can be opened on click. After
 * inflation, onFinishInflate binds the layout and calls initViews, which creates the loading
 * dialog, hooks the adapter, and registers click handlers and the LiveData observer. viewModel and
 * songTrackRecyclerAdapter are read during that setup, so both must be assigned before
 * onFinishInflate runs. Adapter actions are forwarded to an outside ActionDelegate, and
 * handleBackPress lets the host collapse the full list before leaving.
 */
package com.privonix.guitarchord.feature.main.subview.popular

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.privonix.guitarchord.R
import network.errors.NetworkException
import com.privonix.guitarchord.adapter.SongTrackAdapter
import com.privonix.guitarchord.core.action.ActionDelegate
import com.privonix.guitarchord.core.action.ActionEvent
import app.result.Result
import com.privonix.guitarchord.feature.main.subview.BaseSubView
import com.privonix.guitarchord.databinding.SubviewPopularSongBinding
import app.chords.BaseChord as SongItem
import com.privonix.guitarchord.model.remote.song.popular.PopularSummary
import dialogs.ConfirmDialogs as ErrorDialogHelper
import common.android.ext.DialogHelper
import extensions.hide
import androidx.core.view.isVisible
import extensions.show
import extensions.showToast

class SubViewPopular(
    context: Context, attrs: AttributeSet?,
) : BaseSubView(context, attrs) {

    /**
     * Assigned only in onFinishInflate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SubviewPopularSongBinding

    /**
     * Shown on Result.Loading and hidden on both Success and Error, so a load that never resolves
     * leaves it on screen.
     */
    private lateinit var loadingDialog: Dialog

    /**
     * Stays null until setDelegate is called; adapter actions arriving before then are dropped
     * without notice.
     */
    private var delegate: ActionDelegate? = null

    lateinit var viewModel: SubViewPopularViewModel

    lateinit var songTrackRecyclerAdapter: SongTrackAdapter

    companion object {

        val tag = ActionEvent.LogTag("SubViewPopular")

        /**
         * clickCode and stateCode simply return these shared instances, so listeners can compare
         * the forwarded code against clickCode().
         */
        val defaultKey = ActionEvent.ActionCode(0)
        fun stateCode() = tag
        fun clickCode() = defaultKey
    }

    private fun setupRecyclerView() {
        // The adapter's own code is discarded: every adapter event reaches the outer delegate as
        // defaultKey, carrying the adapter's data unchanged.
        songTrackRecyclerAdapter.setActionDelegate(object : ActionDelegate {
            override fun onAction(code: ActionEvent, data: Any?) {
                delegate?.onAction(defaultKey, data)
            }
        })
        binding.h.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = songTrackRecyclerAdapter
        }
    }

    /**
     * The three ranking handlers follow one pattern: on an empty list they only show a toast and
     * change no view; otherwise they set s to the period label and show the list.
     */
    private fun setClickListeners() {
        binding.f.setOnClickListener {
            // Reads popularSummary from the view model directly, not from the last LiveData value,
            // so it reflects whatever the view model currently holds.
            val data = viewModel.popularSummary.daily.songs
            if (data.isNotEmpty()) {
                binding.s.text = context.getString(R.string.lbl_today_ranking)
                showRankingList(data)
            } else {
                context.showToast(context.getString(R.string.msg_data_empty))
            }
        }

        binding.d.setOnClickListener {
            val data = viewModel.popularSummary.weekly.songs
            if (data.isNotEmpty()) {
                binding.s.text = context.getString(R.string.lbl_last_week_ranking)
                showRankingList(data)
            } else {
                context.showToast(context.getString(R.string.msg_data_empty))
            }
        }

        binding.c.setOnClickListener {
            val data = viewModel.popularSummary.monthly.songs
            if (data.isNotEmpty()) {
                binding.s.text = context.getString(R.string.lbl_last_month_ranking)
                showRankingList(data)
            } else {
                context.showToast(context.getString(R.string.msg_data_empty))
            }
        }

        binding.g.setOnClickListener {
            (context as AppCompatActivity).onBackPressed()
        }

        // Casting context assumes the view lives in an AppCompatActivity; otherwise this throws
        // ClassCastException. The observer's lifetime follows that activity.
        viewModel.resultLiveData.observe(context as AppCompatActivity) {
            when (it) {
                is Result.Loading -> {
                    DialogHelper.show(loadingDialog)
                }

                is Result.Success -> {
                    DialogHelper.hide(loadingDialog)
                    binding.i.show()
                    showPopularSummary(it.value)
                }

                is Result.Error -> {
                    val error = it.exception
                    val errorMessage = it.errorMessage
                    val buttonLabel: String
                    val onClickListener: () -> Unit
                    // A NetworkException offers an update through the store; any other error
                    // offers a retry that reloads through viewModel.load().
                    when (error) {
                        is NetworkException -> {
                            buttonLabel = context.getString(R.string.lbl_update_now)
                            onClickListener = {
                                openPlayStore()
                            }
                        }

                        else -> {
                            buttonLabel = context.getString(R.string.lbl_try_again)
                            onClickListener = {
                                viewModel.load()
                            }
                        }
                    }
                    ErrorDialogHelper.show(
                        context = context,
                        title = errorMessage,
                        buttonLabel = buttonLabel,
                        onTryAgainClick = onClickListener,
                    )
                    // The loading dialog is hidden only after the error dialog has been requested.
                    DialogHelper.hide(loadingDialog)
                }

                else -> Unit
            }
        }
    }

    private fun initViews() {
        loadingDialog = DialogHelper.create(context, R.layout.dialog_loading)
        setupRecyclerView()
        setClickListeners()
    }

    private fun openPlayStore() {
        // Tries the market: scheme first; if startActivity throws, for example when no app handles
        // that scheme, the web store URL is opened instead. That fallback is not guarded and can
        // still throw.
        try {
            val uri = Uri.parse("market://details?id=${context.packageName}")
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Throwable) {
            val uri = Uri.parse("http://play.google.com/store/apps/details?id=${context.packageName}")
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    private fun showRankingList(rankingList: List<SongItem>) {
        // Clearing before setItems ensures the list never mixes songs from two periods.
        songTrackRecyclerAdapter.clear()
        binding.i.hide()
        binding.e.show()
        songTrackRecyclerAdapter.setItems(rankingList)
    }

    @SuppressLint("SetTextI18n")
    private fun showPopularSummary(popularSummary: PopularSummary) {
        with(popularSummary) {
            if (daily.songs.isNotEmpty()) {
                binding.p.text = "1 ${daily.songs[0].name}"
            } else {
                binding.p.text = "1 -"
            }

            if (daily.songs.size > 1) {
                binding.r.text = "2 ${daily.songs[1].name}"
            } else {
                binding.r.text = "2 -"
            }

            if (daily.songs.size > 2) {
                binding.q.text = "3 ${daily.songs[2].name}"
            } else {
                binding.q.text = "3 -"
            }

            if (weekly.songs.isNotEmpty()) {
                binding.m.text = "1 ${weekly.songs[0].name}"
            } else {
                binding.m.text = "1 -"
            }

            if (weekly.songs.size > 1) {
                binding.o.text = "2 ${weekly.songs[1].name}"
            } else {
                binding.o.text = "2 -"
            }

            if (weekly.songs.size > 2) {
                binding.n.text = "3 ${weekly.songs[2].name}"
            } else {
                binding.n.text = "3 -"
            }

            if (monthly.songs.isNotEmpty()) {
                binding.j.text = "1 ${monthly.songs[0].name}"
            } else {
                binding.j.text = "1 -"
            }

            if (monthly.songs.size > 1) {
                binding.l.text = "2 ${monthly.songs[1].name}"
            } else {
                binding.l.text = "2 -"
            }

            if (monthly.songs.size > 2) {
                binding.k.text = "3 ${monthly.songs[2].name}"
            } else {
                binding.k.text = "3 -"
            }
        }
    }

    /**
     * Unchecked cast; a position outside the adapter's items fails inside getItem or at the cast.
     */
    fun getSongAt(position: Int) =
        songTrackRecyclerAdapter.getItem(position) as SongItem

    fun hideContent() {
        // Stops b before hiding, so nothing keeps running while the view is hidden.
        this.binding.b.stop()
        this.hide()
    }

    fun startLoading() {
        this.binding.b.start()
    }

    fun stopLoading() {
        this.binding.b.stop()
    }

    /**
     * Only starts the load; the new data and the dialog states arrive later through the
     * resultLiveData observer.
     */
    fun refresh() {
        this.show()
        this.binding.b.start()
        this.viewModel.load()
    }

    /**
     *  true if on home page
     */
    val handleBackPress: Boolean
        get() =
            if (binding.e.isVisible) {
                // Reading this property has side effects: when e is visible it resets s, hides e,
                // shows i and returns false so the caller keeps the screen. A second read then
                // finds e hidden and returns true.
                binding.s.text = context.getString(R.string.lbl_popular)
                binding.e.hide()
                binding.i.show()
                false
            } else {
                true
            }

    override fun onFinishInflate() {
        // The binding must exist before initViews, since every setup step reaches views through
        // it.
        super.onFinishInflate()
        binding = SubviewPopularSongBinding.bind(this)
        initViews()
    }

    //region Setter
    fun setDelegate(delegate: ActionDelegate) {
        // Replaces any earlier delegate; only the latest one receives forwarded adapter actions.
        this.delegate = delegate
    }
    //endregion

}
