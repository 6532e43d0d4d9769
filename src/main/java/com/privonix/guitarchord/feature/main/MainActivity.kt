/*
 * Runs one screen whose sections are child views, swapped in and out by a single state code held
 * in MainViewModel.menuState. Menu clicks, the search button and back presses write a code into
 * that LiveData. Its observer passes each new code to every update method, and each method shows
 * its own section when the code matches and hides or resets it otherwise. Picking a row in any
 * list opens the song view with that list's item and position. The song view's own events then
 * move the position within whichever list the current state names.
 */
package com.privonix.guitarchord.feature.main

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import androidx.activity.viewModels
import com.privonix.guitarchord.R
import com.privonix.guitarchord.ads.loadInterstitialAd
import com.privonix.guitarchord.ads.showInterstitialAd
import com.privonix.guitarchord.core.action.ActionDelegate
import com.privonix.guitarchord.core.action.ActionEvent
import app.chords.BaseChord as SongItem
import com.privonix.guitarchord.base.core.BaseActivity
import com.privonix.guitarchord.databinding.ActivityMainBinding
import com.privonix.guitarchord.feature.main.subview.SubviewMainMenu
import com.privonix.guitarchord.feature.main.subview.allAlbum.SubViewAllAlbum
import com.privonix.guitarchord.feature.main.subview.allArtist.SubViewAllArtist
import com.privonix.guitarchord.feature.main.subview.allSong.SubViewAllSong
import com.privonix.guitarchord.feature.main.subview.favourite.SubViewFavourite
import com.privonix.guitarchord.feature.main.subview.popular.SubViewPopular
import com.privonix.guitarchord.feature.main.subview.searchMain.SubViewMainSearch
import com.privonix.guitarchord.feature.main.subview.viewSong.SubViewViewSong
import com.privonix.guitarchord.feature.setting.SettingActivity
import com.privonix.guitarchord.feature.tuner.TunerActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import extensions.createLoadingDialog as createDialog
import extensions.hide as gone
import extensions.hide
import extensions.show
import extensions.dismissDialog as hideDialog
import common.android.ext.hideKeyboard
import common.android.ext.isVisible
import extensions.showDialog
import extensions.show as visible

class MainActivity : BaseActivity<ActivityMainBinding>() {

    companion object {
        /**
         * Builds an explicit intent for this activity; it adds no extras or flags.
         */
        fun createIntent(context: Context) = Intent(context, MainActivity::class.java)
    }

    /**
     * Inflated lazily on first access, so BaseActivity can read it when it sets the content view.
     */
    override val binding: ActivityMainBinding by lazy { ActivityMainBinding.inflate(layoutInflater) }

    private val viewModel: MainViewModel by viewModels()

    /**
     * Assigned only in updatePopularState; onBackPressed reads it only in the popular state, which
     * is reached only after that assignment has run.
     */
    private lateinit var interstitialAd: InterstitialAd

    /**
     * The payload is the clicked row index; the `as Int` cast throws if a different or null value
     * is sent with this code.
     */
    private val songListener = object : ActionDelegate {
        override fun onAction(code: ActionEvent, data: Any?) {
            if (code == SubViewAllSong.clickCode()) {
                val position = data as Int
                // The song view is made visible before it receives the song; the current menu
                // state is left unchanged, so the list stays the active one underneath.
                subViewViewSong.show()
                subViewViewSong.setSong(subViewAllSong.getSongAt(position), position)
            }
        }
    }

    private val searchListener = object : ActionDelegate {
        override fun onAction(code: ActionEvent, data: Any?) {
            if (code == SubViewMainSearch.clickCode()) {
                val position = data as Int
                // The keyboard is dismissed first so it does not stay open over the song view.
                hideKeyboard(binding.etSearch)
                subViewViewSong.show()
                subViewViewSong.setSong(subViewMainSearch.getItem(position), position)
            }
        }
    }

    private val popularListener = object : ActionDelegate {
        override fun onAction(code: ActionEvent, data: Any?) {
            if (code == SubViewPopular.clickCode()) {
                val position = data as Int
                subViewViewSong.show()
                subViewViewSong.setSong(subViewPopular.getSongAt(position), position)
            }
        }
    }

    private val artistListener = object : ActionDelegate {
        override fun onAction(code: ActionEvent, data: Any?) {
            if (code == SubViewAllArtist.clickCode()) {
                val position = data as Int
                subViewViewSong.show()
                subViewViewSong.setSong(subViewAllArtist.getSongTrackAt(position), position)
            }
        }
    }

    private val albumListener = object : ActionDelegate {
        override fun onAction(code: ActionEvent, data: Any?) {
            if (code == SubViewAllAlbum.clickCode()) {
                val position = data as Int
                subViewViewSong.show()
                subViewViewSong.setSong(subViewAllAlbum.getSongTrackItem(position), position)
            }
        }
    }

    private val favouriteListener = object : ActionDelegate {
        override fun onAction(code: ActionEvent, data: Any?) {
            if (code == SubViewFavourite.clickCode()) {
                val position = data as Int
                subViewViewSong.show()
                subViewViewSong.setSong(subViewFavourite.getItem(position), position)
            }
        }
    }

    // Moves the song view to the next or previous song of the list that is currently shown.
    private val viewSongListener = object : ActionDelegate {
        override fun onAction(code: ActionEvent, data: Any?) {
            // Both values are assigned in every branch that reaches setSong; every other path
            // returns first, which satisfies Kotlin's definite-assignment check.
            val position: Int
            val songItem: SongItem?
            if (code == SubViewViewSong.addFavoriteCode) {
                // Uses the song view's stored position, e.g. 4 becomes 5. No range check is made
                // here, so at the last row the index equals the list size, and the result depends
                // on each getter.
                position = subViewViewSong.position + 1
                // The menu state still names the list that opened the song view, so it selects
                // which list to read the neighbouring item from.
                when (viewModel.menuState.value) {
                    SubViewAllSong.stateCode() -> songItem = subViewAllSong.getSongAt(position)
                    SubViewMainSearch.stateCode() -> songItem = subViewMainSearch.getItem(position)
                    SubViewPopular.stateCode() -> songItem = subViewPopular.getSongAt(position)
                    SubViewAllArtist.stateCode() -> songItem = subViewAllArtist.getSongTrackAt(position)
                    SubViewAllAlbum.stateCode() -> songItem = subViewAllAlbum.getSongTrackItem(position)
                    SubViewFavourite.stateCode() -> songItem = subViewFavourite.getItem(position)
                    else -> return
                }
            } else if (code == SubViewViewSong.removeFavoriteCode) {
                // Steps back one, e.g. 4 becomes 3; from the first row this passes -1 to the
                // getter.
                position = subViewViewSong.position - 1
                when (viewModel.menuState.value) {
                    SubViewAllSong.stateCode() -> songItem = subViewAllSong.getSongAt(position)
                    SubViewMainSearch.stateCode() -> songItem = subViewMainSearch.getItem(position)
                    SubViewPopular.stateCode() -> songItem = subViewPopular.getSongAt(position)
                    SubViewAllArtist.stateCode() -> songItem = subViewAllArtist.getSongTrackAt(position)
                    SubViewAllAlbum.stateCode() -> songItem = subViewAllAlbum.getSongTrackItem(position)
                    SubViewFavourite.stateCode() -> songItem = subViewFavourite.getItem(position)
                    else -> return
                }
            } else {
                // Any other event code from the song view is ignored.
                return
            }
            subViewViewSong.setSong(songItem, position)
        }
    }

    /**
     * Entering the album state loads the albums; every other state hides the section and restarts
     * its shimmer, ready for the next visit.
     */
    private fun updateAlbumState(code: ActionEvent) {
        if (code == SubViewAllAlbum.stateCode()) {
            subViewAllAlbum.showAndLoadAlbums()
        } else {
            subViewAllAlbum.hideAndStartShimmer()
        }
    }

    /**
     * Entering the artist state resets the section; every other state hides it.
     */
    private fun updateArtistState(code: ActionEvent) {
        if (code == SubViewAllArtist.stateCode()) {
            subViewAllArtist.reset()
        } else {
            subViewAllArtist.hideSubView()
        }
    }

    private fun updateAllSongState(code: ActionEvent) {
        if (code == SubViewAllSong.stateCode()) {
            subViewAllSong.showView()
        } else {
            subViewAllSong.hideView()
        }
    }

    /**
     * Showing favourites calls onShow; every other state resets the section.
     */
    private fun updateFavouriteState(code: ActionEvent) {
        if (code == SubViewFavourite.stateCode()) {
            subViewFavourite.onShow()
        } else {
            subViewFavourite.reset()
        }
    }

    /**
     * The value from SubviewMainMenu.logTag is used throughout this class as the main menu's
     * state code.
     */
    private fun updateMenuState(code: ActionEvent) {
        // The content title is visible only while the main menu is shown.
        if (code == SubviewMainMenu.logTag) {
            subViewMainMenu.show()
            binding.contentTitle.visible()
        } else {
            subViewMainMenu.hide()
            binding.contentTitle.gone()
        }
    }

    /**
     * Entering search resets the previous results; every other state puts the search section back
     * into loading.
     */
    private fun updateMainSearchState(code: ActionEvent) {
        if (code == SubViewMainSearch.stateCode()) {
            subViewMainSearch.resetSearch()
        } else {
            subViewMainSearch.startLoading()
        }
    }

    private fun updatePopularState(code: ActionEvent) {
        if (code == SubViewPopular.stateCode()) {
            // A fresh interstitial ad is requested each time the popular list is entered;
            // onBackPressed uses it when leaving.
            interstitialAd = loadInterstitialAd()
            subViewPopular.refresh()
        } else {
            subViewPopular.hideContent()
        }
    }

    private fun updateSearchBar(code: ActionEvent) {
        val actionBar = binding.searchBar
        // The search bar appears only in the search state, and the field takes focus there. Every
        // other state hides the bar and the keyboard.
        if (code == SubViewMainSearch.stateCode()) {
            actionBar.visible()
            binding.etSearch.requestSearchFocus()
        } else {
            actionBar.gone()
            hideKeyboard(binding.etSearch)
        }
    }

    /**
     * Maps main-menu codes to actions. Six codes change the menu state, which the observer in
     * setupListeners applies. codeInfo opens TunerActivity, codeExit opens SettingActivity, and
     * codeShare opens the store listing. Unmatched codes do nothing.
     */
    private fun createMenuDelegate(): ActionDelegate {
        return object : ActionDelegate {
            override fun onAction(code: ActionEvent, data: Any?) {
                when {
                    code == SubviewMainMenu.codeChord -> viewModel.menuState.value = SubViewAllSong.stateCode()
                    code == SubviewMainMenu.codeChordKey -> viewModel.menuState.value = SubViewAllArtist.stateCode()
                    code == SubviewMainMenu.codeLearn -> viewModel.menuState.value = SubViewAllAlbum.stateCode()
                    code == SubviewMainMenu.codeTools -> viewModel.menuState.value = SubViewFavourite.stateCode()
                    code == SubviewMainMenu.codeInfo -> {
                        val intent = Intent(this@MainActivity, TunerActivity::class.java)
                        startActivity(intent)
                    }
                    code == SubviewMainMenu.codeSetting -> viewModel.menuState.value = SubViewPopular.stateCode()
                    code == SubviewMainMenu.codeShare -> openStoreListing()
                    code == SubviewMainMenu.codeExit -> {
                        val intent = SettingActivity.createIntent(this@MainActivity)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Roots of the included layouts. They stay uninitialised until bindSubviews runs, and any
     * earlier access throws.
     */
    private lateinit var subViewMainMenu: SubviewMainMenu
    private lateinit var subViewAllSong: SubViewAllSong
    private lateinit var subViewMainSearch: SubViewMainSearch
    private lateinit var subViewViewSong: SubViewViewSong
    private lateinit var subViewPopular: SubViewPopular
    private lateinit var subViewAllArtist: SubViewAllArtist
    private lateinit var subViewAllAlbum: SubViewAllAlbum
    private lateinit var subViewFavourite: SubViewFavourite

    private fun bindSubviews() {
        subViewMainMenu = binding.subviewMainMenu.root
        subViewMainMenu.setDelegate(createMenuDelegate())

        subViewAllSong = binding.subviewAllSong.root
        subViewAllSong.setDelegate(songListener)

        subViewMainSearch = binding.subviewMainSearch.root
        subViewMainSearch.setDelegate(searchListener)

        subViewViewSong = binding.subviewViewSong.root
        subViewViewSong.setDelegate(viewSongListener)

        subViewPopular = binding.subviewPopular.root
        subViewPopular.setDelegate(popularListener)

        subViewAllArtist = binding.subviewAllArtist.root
        subViewAllArtist.setDelegate(artistListener)

        subViewAllAlbum = binding.subviewAllAlbum.root
        subViewAllAlbum.setDelegate(albumListener)

        subViewFavourite = binding.subviewFavourite.root
        subViewFavourite.setDelegate(favouriteListener)
    }

    /**
     * A single loading dialog, reused whenever onBackPressed waits for an interstitial ad.
     */
    private lateinit var loadingDialog: Dialog

    private fun initializeViews() {
        // The order matters: subviews are bound before the first state is written, so the
        // observer's update calls find their fields set.
        loadingDialog = createDialog(R.layout.dialog_loading)
        bindSubviews()
        // The main-menu code is the start state. It is delivered to the observer once the observer
        // is registered and the activity starts.
        viewModel.menuState.value = SubviewMainMenu.logTag
    }

    private fun setupListeners() {
        binding.searchButton.setOnClickListener {
            viewModel.menuState.value = SubViewMainSearch.stateCode()
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every edit goes to the search section. The clear icon is shown only when the field
            // has text.
            override fun afterTextChanged(s: Editable?) {
                subViewMainSearch.onSearchTextChanged(s)
                if (s.isNullOrEmpty()) {
                    binding.ivClearMainSearch.gone()
                } else {
                    binding.ivClearMainSearch.visible()
                }
            }
        })
        binding.ivClearMainSearch.setOnClickListener {
            // Setting null empties the field, which triggers afterTextChanged with empty text, so
            // the icon hides and the search section receives the empty query.
            binding.etSearch.setText(null)
        }

        // All eight updaters run for each state. Each one compares the code with its own section,
        // so only the matching section is shown and every other section is hidden or reset.
        viewModel.menuState.observe(this) { state ->
            updateSearchBar(state)

            updateMenuState(state)

            updateMainSearchState(state)

            updateAllSongState(state)

            updatePopularState(state)

            updateArtistState(state)

            updateAlbumState(state)

            updateFavouriteState(state)
        }
    }

    private fun openStoreListing() {
        // If no app handles the market scheme, startActivity throws and runCatching catches it;
        // the web listing is then tried. A second failure is swallowed, so the tap does nothing.
        runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }.onFailure {
            runCatching {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }
    }

    /**
     * Called after the song view closes; it stops the loading indicator of whichever list is
     * underneath, chosen by the current state.
     */
    private fun refreshCurrentSubview() {
        when (viewModel.menuState.value) {
            SubViewMainSearch.stateCode() -> subViewMainSearch.stopLoading()
            SubViewAllSong.stateCode() -> subViewAllSong.stopLoadingAnimation()
            SubViewAllArtist.stateCode() -> subViewAllArtist.resetProgress()
            SubViewAllAlbum.stateCode() -> subViewAllAlbum.stopShimmer()
            SubViewFavourite.stateCode() -> subViewFavourite.hideLoading()
            SubViewPopular.stateCode() -> subViewPopular.stopLoading()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initializeViews()
        setupListeners()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are passed on to the song view, the only consumer shown here.
        subViewViewSong.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The song view takes priority. While it is visible, the key is always consumed, but the view
     * closes only when its handleBackPress flag allows it. Otherwise the current state decides. A
     * list section may keep the press, and if it does not, the screen returns to the main menu.
     */
    override fun onBackPressed() {
        if (subViewViewSong.isVisible()) {
            if (subViewViewSong.handleBackPress) {
                subViewViewSong.hide()
                refreshCurrentSubview()
            }
            return
        }

        when (viewModel.menuState.value) {
            SubViewMainSearch.stateCode() -> {
                // The first press clears a non-empty query. A later press on an empty field hides
                // the keyboard and falls through to the main menu.
                if (!binding.etSearch.text.isNullOrEmpty()) {
                    binding.etSearch.setText(null)
                    return
                }
                hideKeyboard(binding.etSearch)
            }
            SubviewMainMenu.logTag -> {
                // Only from the main menu does back get its default behaviour.
                super.onBackPressed()
                return
            }
            SubViewAllSong.stateCode() -> {
                if (!subViewAllSong.getHandleBackPress()) return
            }
            SubViewPopular.stateCode() -> {
                if (!subViewPopular.handleBackPress) {
                    return
                }

                // The state switches to the main menu before any ad is shown, so the menu is what
                // appears when the ad closes.
                viewModel.menuState.value = SubviewMainMenu.logTag

                // Leaving the popular list shows an interstitial ad.
                if (interstitialAd.isLoaded()) {
                    // An ad already loaded on entry is shown at once, with no loading dialog.
                    interstitialAd.show()
                    return
                }

                // Otherwise the dialog covers the wait, and the listener dismisses it when the ad
                // fails to load or is closed.
                loadingDialog.showDialog()

                showInterstitialAd(object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError?) {
                        super.onAdFailedToLoad(adError)
                        loadingDialog.hideDialog()
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        loadingDialog.hideDialog()
                    }
                })
                return
            }
            SubViewAllArtist.stateCode() -> {
                if (!subViewAllArtist.getHandleBackPress()) return
            }
            SubViewAllAlbum.stateCode() -> {
                if (!subViewAllAlbum.getHandleBackPress()) return
            }
            SubViewFavourite.stateCode() -> {
                if (!subViewFavourite.getHandleBackPress()) return
            }
            else -> return
        }

        // Reached only after a section or the search field let the press through.
        viewModel.menuState.value = SubviewMainMenu.logTag
    }
}
