/*
 * A custom view that shows albums in a two-column grid, filters them through a search field, and
 * opens a song list for the album that is tapped. The view model's albums and albumSongs LiveData
 * drive both lists through observers. Those observers and every listener are registered once, in
 * onFinishInflate. The host must assign the adapters and the view model before inflation finishes,
 * then call showAndLoadAlbums and route back presses to getHandleBackPress. Song taps go out
 * through the delegate set with setDelegate.
 */
package com.privonix.guitarchord.feature.main.subview.allAlbum

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.privonix.guitarchord.adapter.AlbumAdapter
import com.privonix.guitarchord.adapter.SongTrackAdapter
import com.privonix.guitarchord.core.action.ActionDelegate
import com.privonix.guitarchord.core.action.ActionEvent
import app.result.Result
import com.privonix.guitarchord.feature.main.subview.BaseSubView
import com.privonix.guitarchord.custom.toText as toSearchQuery
import app.chords.BaseChord as SongItem
import com.privonix.guitarchord.databinding.SubviewAllAlbumBinding
import com.privonix.guitarchord.feature.main.subview.allArtist.SubViewAllArtist
import g.a.a.a.a.a
import g.a.a.a.a.b
import g.a.a.a.a.d
import g.a.a.a.a.e
import timber.log.Timber

class SubViewAllAlbum(context: Context, attrs: AttributeSet?) : BaseSubView(context, attrs) {

    companion object {
        val tag = ActionEvent.LogTag("SubViewAllAlbum")
        val defaultCode = ActionEvent.ActionCode(0)
        fun stateCode() = tag
        fun clickCode() = defaultCode
    }

    /**
     * Until setDelegate is called, song taps reach nothing, because the forwarding call is
     * null-safe.
     */
    private var delegate: ActionDelegate? = null
    private lateinit var binding: SubviewAllAlbumBinding
    /**
     * These lateinit members are read by setupViews from onFinishInflate, so leaving any of them
     * unassigned before inflation finishes throws UninitializedPropertyAccessException.
     */
    lateinit var albumRecyclerAdapter: AlbumAdapter
    lateinit var songTrackRecyclerAdapter: SongTrackAdapter
    lateinit var viewModel: AllAlbumViewModel

    private fun setClearButtonVisibility(
                sequence: Editable?
    ) {
        // The flag is true only for non-null text of at least one character.
        binding.ivClearAllAlbum.a(
                sequence != null && sequence.isNotEmpty()
        )
    }

    /**
     * The album name serves both as the toolbar title and as the key for loadAlbumSongs; the songs
     * arrive later through the albumSongs observer.
     */
    private fun expandAlbumTitle(
                expandText: String
    ) {
        this.context.b(binding.etSearchAllAlbum)
        binding.contentExpendAlbum.e()
        binding.tvToolbarExpendAlbum.text = expandText

        viewModel.loadAlbumSongs(expandText)
    }

    private fun setupListeners() {
        binding.ivSearchAllAlbum.setOnClickListener {
            binding.contentTitleAllAlbum.d()
            binding.contentSearchAllAlbum.e()
            binding.etSearchAllAlbum.requestSearchFocus()
        }

        binding.etSearchAllAlbum.addTextChangedListener(object: TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int,
                                       before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int,
                                           count: Int, after: Int) {
            }

            // Each edit fires a request: typing "ab" searches for "a" and then "ab", and deleting
            // back to empty reloads the full list rather than searching with an empty query.
            override fun afterTextChanged(s: Editable?) {
                setClearButtonVisibility(s)

                if(s == null || s.isEmpty()) {
                    viewModel.loadAlbums()
                } else {
                    viewModel.searchAlbums(
                                s.toSearchQuery()
                    )
                }
            }
        })

        binding.ivClearAllAlbum.setOnClickListener {
            // Setting the text to null runs the watcher above with empty text, which reloads every
            // album.
            binding.etSearchAllAlbum.text = null
        }

        binding.ivBackAllAlbum.setOnClickListener {
            context.d()
        }

        binding.ivBackExpendAlbum.setOnClickListener {
            context.d()
        }

        // The observer's lifecycle owner is the hosting activity, so the cast requires the context
        // to be an AppCompatActivity.
        viewModel.albums.observe(
                    context as AppCompatActivity,
                    {
                        when(it) {
                            is Result.Loading -> {}
                            is Result.Error -> {
                                showEmptyState()
                            }
                            is Result.Success<List<SongItem>> -> {
                                setDataState(it.value)
                            }
                        }
                    }
        )

        // Loading and Error leave the track list unchanged; only Success replaces its items.
        viewModel.albumSongs.observe(
                context.a(),
                    {
                        when(it) {
                            is Result.Loading -> {}
                            is Result.Error -> {}
                            is Result.Success<List<SongItem>> -> {
                                Timber.d(it.value.size.toString())

                                songTrackRecyclerAdapter.setItems(it.value)
                            }
                        }
                    }
        )
    }

    private fun setupRecyclerViews() {
        albumRecyclerAdapter.setItemDelegate(object: ActionDelegate {
            override fun onAction(code: ActionEvent, data: Any?) {
                // The delegate's data here is the position of the tapped album in the adapter.
                val position = data as Int
                val item = albumRecyclerAdapter.getItemAt(position)!!

                expandAlbumTitle(item.album)
            }
        })

        binding.recyclerAllAlbum.apply {
            setHasFixedSize(true)
            // Two columns.
            layoutManager = GridLayoutManager(
                    context,
                        2
            )
            adapter = albumRecyclerAdapter
        }

        songTrackRecyclerAdapter.setItemDelegate(object: ActionDelegate {
            override fun onAction(code: ActionEvent, data: Any?) {
                binding.containerShimmerAllAlbum.b()
                // The tapped item's data is passed on unchanged, tagged with SubViewAllArtist's
                // defaultCode.
                delegate?.onAction(SubViewAllArtist.defaultCode, data)
            }
        })

        binding.recyclerExpendAlbum.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = songTrackRecyclerAdapter
        }
    }

    private fun setupViews() {
        setupListeners()
        setupRecyclerViews()
    }

    /********  data state handler   ********/
    // e() shows a view, d() hides it
    private fun showEmptyState() {
        binding.contentNoDataAlbum.e()
        binding.recyclerAllAlbum.d()

        // Clearing the adapter keeps earlier albums from remaining in the grid after an error.
        albumRecyclerAdapter.clearItems()
    }

    private fun setDataState(
                data: List<SongItem>
    ) {
        binding.contentNoDataAlbum.d()
        binding.recyclerAllAlbum.e()

        albumRecyclerAdapter.setItems(data)

        // Scrolling to the top makes a new result set, such as a narrowed search, start from its
        // first item.
        binding.recyclerAllAlbum.scrollToPosition(0)
    }

    /************    public apis    ************/
    override fun onFinishInflate() {
        super.onFinishInflate()

        // The binding has to exist before setupViews runs, because every listener and observer
        // reads from it.
        binding = SubviewAllAlbumBinding.bind(this)
        setupViews()
    }

    fun setDelegate(
                delegate: ActionDelegate
    ) {
        this.delegate = delegate
    }

    /**
     * The position indexes the song list of the album currently opened; the adapter decides what
     * an unmatched position returns.
     */
    fun getSongTrackItem(
                position: Int
    ): SongItem? {
        return songTrackRecyclerAdapter.getItemAt(position)
    }

    fun hideAndStartShimmer() {
        binding.containerShimmerAllAlbum.b()
        this.d()
    }

    fun stopShimmer() {
        binding.containerShimmerAllAlbum.d()
    }

    /**
     * The load's result reaches the grid through the albums observer set up in setupListeners.
     */
    fun showAndLoadAlbums() {
        this.e()
        binding.containerShimmerAllAlbum.d()

        viewModel.loadAlbums()
    }

    // Closes the expanded album or the search bar; returns true when neither was open
    fun getHandleBackPress(): Boolean {
        // The order of the checks matters. An open album is closed first, so the back press
        // returns to the grid and the search state is left as it is. Only the title-bar case
        // returns true.
        return when {
            binding.contentExpendAlbum.b() -> {
                // Clearing the tracks prevents the next album that opens from briefly showing this
                // album's songs.
                songTrackRecyclerAdapter.clearItems()
                binding.contentExpendAlbum.d()

                false
            }
            binding.contentTitleAllAlbum.b() -> {
                true
            }
            else -> {
                binding.etSearchAllAlbum.apply {
                    context.b(this)
                    // Clearing only non-empty text avoids running the watcher again, which would
                    // trigger an extra loadAlbums when the field is already empty.
                    if (!this.text.isNullOrEmpty()) {
                        text = null
                    }
                }

                binding.contentSearchAllAlbum.d()
                binding.contentTitleAllAlbum.e()

                false
            }
        }
    }
}
