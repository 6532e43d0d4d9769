/*
 * Shows one song's chord image with a toolbar, a bottom bar, favorite, share and save buttons, and
 * an ad overlay that can hold back a favorite change. onFinishInflate binds the layout and wires
 * listeners and LiveData observers, and those read viewModel, so it must already be assigned by
 * then. setSong fills the views and, on its first call, starts watching an ad counter that
 * preloads an interstitial. When clickCount is a multiple of 3, a favorite click shows the
 * overlay, and the stored action is sent to the delegate only when the user taps skip. Saving an
 * image checks storage permission first, then posts a bitmap to the view model.
 */
package com.privonix.guitarchord.feature.main.subview.viewSong

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Observer
import common.android.ext.activity
import common.android.ext.DialogHelper.createDialog
import extensions.dismissDialog
import common.android.ext.getImageUrl
import extensions.hide as gone
import common.android.ext.isVisible
import common.android.ext.loadImage
import extensions.show
import extensions.showDialog
import extensions.showToast
import extensions.setVisible as visibleIf
import com.privonix.guitarchord.R
import com.privonix.guitarchord.ads.AdsHelper
import com.privonix.guitarchord.core.action.ActionDelegate
import com.privonix.guitarchord.core.action.ActionEvent
import app.result.Result
import com.privonix.guitarchord.feature.main.subview.BaseSubView
import app.result.Result.Error as EmptyState
import app.result.Result.Loading as LoadingState
import app.result.Result.Success as SuccessState
import com.privonix.guitarchord.custom.ZoomImageView
import app.chords.BaseChord as SongItem
import com.privonix.guitarchord.databinding.SubviewViewSongBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import androidx.core.content.ContextCompat
import timber.log.Timber

class SubViewViewSong(context: Context, attrs: AttributeSet?) : BaseSubView(context, attrs) {

    companion object {
        /**
         * The two action codes, 0 and 1, are what the delegate receives for adding or removing a
         * favorite, either straight from a button or later from showAds.
         */
        private val TAG = ActionEvent.LogTag("SubViewViewSong")

        val addFavoriteCode = ActionEvent.ActionCode(0)
        val removeFavoriteCode = ActionEvent.ActionCode(1)
    }


    lateinit var viewModel: SubViewViewSongViewModel
    private lateinit var binding: SubviewViewSongBinding
    private lateinit var loadingDialog: Dialog

    /**
     * Receives the favorite actions; while it is null, those clicks and skip taps send nothing.
     */
    private var delegate: ActionDelegate? = null
    /**
     * Preloaded by the ad-count observer once the count reaches 6, and set back to null when that
     * ad is closed so that a later threshold loads a fresh one.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Each observe call adds another observer, so this flag limits the ad-count observer to the
     * first non-null setSong.
     */
    private var adCountObserved = false


    private fun initViews() {
        // Created before the listeners because the result observers show and dismiss this dialog.
        loadingDialog = createDialog(context, R.layout.dialog_loading)
        setupListeners()
    }


    private fun setupListeners() {

        binding.ivViewSong.setDelegate(object : ActionDelegate {
            override fun onAction(code: ActionEvent, data: Any?) {
                // Each bar flips on its own, so two bars that start in the same state stay in
                // step.
                if (code == ZoomImageView.ToolbarEvents.toggleBars()) {
                    binding.contentToolBarViewSong.visibleIf(!binding.contentToolBarViewSong.isVisible())
                    binding.contentBottomBarViewSong.visibleIf(!binding.contentBottomBarViewSong.isVisible())
                }
            }
        })

        binding.backButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                (context as AppCompatActivity).onBackPressed()
            }
        })

        binding.addFavoriteButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // clickCount is only read here. At 0, 3, 6 and so on the overlay is shown instead,
                // and isPendingFavorite records that showAds should send the add code.
                if (viewModel.clickCount % 3 != 0) {
                    delegate?.onAction(addFavoriteCode, null)
                } else {
                    viewModel.isPendingFavorite = true
                    showAdLoading()
                }
            }
        })

        binding.mRemoveFavoriteButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (viewModel.clickCount % 3 != 0) {
                    delegate?.onAction(removeFavoriteCode, null)
                } else {
                    // false makes showAds send the remove code once the overlay is skipped.
                    viewModel.isPendingFavorite = false
                    showAdLoading()
                }
            }
        })

        binding.shareButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                viewModel.share()
            }
        })

        binding.saveImage.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                saveImage()
            }
        })

        // Clickable only after the countdown's onFinish, because showAdLoading turns clicking off.
        binding.tvSkipAds.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                showAds()
            }
        })

        // When progress reports through this delegate, a 5-second countdown with 1-second ticks
        // begins. count drops before it is shown plus one, so the first tick reads 5, the next 4,
        // and so on. When it ends, the skip text returns and tapping is allowed again.
        binding.progress.start(object : ActionDelegate {
            override fun onAction(code: ActionEvent, data: Any?) {
                var count = 5
                object : CountDownTimer(1000 * 5, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        count--
                        binding.tvSkipAds.text = ((count + 1).toString() + " " + context.getString(R.string.lbl_second))
                    }

                    override fun onFinish() {
                        binding.tvSkipAds.text = context.getString(R.string.lbl_skip_ads)
                        binding.tvSkipAds.isClickable = true
                    }

                }.start()
            }
        })

        // Loading shows the dialog. An error hides it and shows a toast. Success sets the icon
        // from viewModel.songItem, not from the song passed to setSong.
        viewModel
            .getFavoriteResult()
            .observe(context.activity, object : Observer<Result<Boolean>> {
                override fun onChanged(t: Result<Boolean>?) {
                    if (t is LoadingState) {
                        loadingDialog.showDialog()

                    } else if (t is EmptyState) {
                        loadingDialog.dismissDialog()
                        context.showToast("Error Setting Favourite")

                    } else if (t is SuccessState) {
                        loadingDialog.dismissDialog()

                        binding.favoriteButton.setImageResource(if (viewModel.songItem.isFavourite) R.drawable.ic_baseline_favorite_full_24 else R.drawable.ic_baseline_favorite_24)

                    }
                }

            })

        // On success the dialog stays up until the interstitial loads or fails. "Saved" appears
        // only when loading fails or after the ad is closed.
        viewModel.saveImageResult
            .observe(context.activity, object : Observer<Result<Boolean>> {
                override fun onChanged(t: Result<Boolean>?) {
                    if (t is LoadingState) {
                        loadingDialog.showDialog()
                    } else if (t is EmptyState) {
                        loadingDialog.dismissDialog()
                        t.exception.printStackTrace()
                        Timber.d(t.errorMessage)
                        context.showToast("Error Saving Image")
                    } else if (t is SuccessState) {
                        AdsHelper.showInterstitial(context, object : AdListener() {
                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                loadingDialog.dismissDialog()
                            }

                            override fun onAdFailedToLoad(error: LoadAdError) {
                                super.onAdFailedToLoad(error)
                                loadingDialog.dismissDialog()
                                context.showToast("Saved")
                            }

                            override fun onAdClosed() {
                                super.onAdClosed()
                                context.showToast("Saved")
                            }
                        })
                    }
                }
            })

        // Results of posting are only logged and never change the UI.
        viewModel
            .getPostResult()
            .observe(context.activity, object : Observer<Result<Int>> {
                override fun onChanged(t: Result<Int>?) {

                    if (t is LoadingState) {
                        Timber.d("posting")
                    } else if (t is EmptyState) {
                        t.exception.printStackTrace()
                    } else if (t is SuccessState) {
                        Timber.d("Success->" + t.value)
                    }
                }
            })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding waits until inflation is finished, because only then do the child views exist.
        binding = SubviewViewSongBinding.bind(this)
        initViews()
    }

    /**
     * A null song shows the "no more song" toast and leaves the current content and position as
     * they were.
     */
    fun setSong(song: SongItem?, position: Int) {
        if (song == null) {
            val msg = context.getString(R.string.lbl_no_more_song)
            context.showToast(msg)
            return
        }

        if (!adCountObserved) viewModel.adCountLiveData().observe(context.activity, object : Observer<Int?> {
            override fun onChanged(t: Int?) {
                // At 6 or more, an interstitial is loaded unless one is already loaded. A null
                // value throws because of the !! operator.
                if (t!! >= 6) {
                    if (interstitialAd == null || !interstitialAd!!.isLoaded) {
                        interstitialAd = AdsHelper.loadInterstitial(context, object : AdListener() {
                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                Timber.d("Ads Loaded")
                            }

                            override fun onAdFailedToLoad(error: LoadAdError) {
                                super.onAdFailedToLoad(error)
                                Timber.d("Ads Loaded Fail!")

                            }

                            override fun onAdClosed() {
                                super.onAdClosed()
                                // Closing the ad starts clickCount again at 0, so the modulo-3
                                // gating on favorite clicks also starts over.
                                viewModel.clickCount = 0
                                interstitialAd = null
                            }

                        })

                    }
                }
            }
        })

        adCountObserved = true
        // The view model gets the song before the views are filled. onSongShown runs last, after
        // both bars are forced visible in case the previous song hid them.
        viewModel.setSongItem(song)
        this.position = position
        binding.tvToolbarNameViewSong.text = song.name
        binding.tvToolbarArtistViewSong.text = song.artist
        binding.ivViewSong.loadImage(getImageUrl(song.link), R.drawable.progress_loading, R.drawable.ic_launcher_foreground)
        binding.favoriteButton.setImageResource(if (song.isFavourite) R.drawable.ic_baseline_favorite_full_24 else R.drawable.ic_baseline_favorite_24)
        binding.contentToolBarViewSong.show()
        binding.contentBottomBarViewSong.show()
        viewModel.onSongShown()
    }


    fun showView() {
        this.show()
    }


    public fun setDelegate(delegate: ActionDelegate) {
        this.delegate = delegate
    }

    /**
     * true while the ad overlay is hidden; while it is showing, the back press is not meant to be
     * handled here.
     */
    val handleBackPress : Boolean
        get() = !binding.contentAds.isVisible()


    /**
     * Set only by setSong, to the index the caller passes with the song.
     */
    var position = 0

    private fun saveImage() {

        var bitmap: Bitmap? = null
        // The drawable's own bitmap is used when it is a BitmapDrawable; otherwise the bitmap is
        // rendered further down.
        val bitmapDrawable = (binding.ivViewSong.drawable as? BitmapDrawable)
        if (bitmapDrawable != null) bitmap = bitmapDrawable.bitmap

        if (VERSION.SDK_INT >= VERSION_CODES.M) {
            // On API 23 and above without write permission, this asks with request code 100 and
            // returns. onRequestPermissionsResult calls saveImage again once permission is
            // granted.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                context.activity.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 100)
                return
            }
        }

        // Renders the current drawable, which can be a placeholder, at the view's width and
        // height.
        if (bitmap == null) bitmap = binding.ivViewSong.drawable.toBitmap(binding.ivViewSong.width, binding.ivViewSong.height)
        viewModel.postImage(bitmap)
    }

    /**
     * The host has to forward this call. It retries only for request code 100 when the first
     * result is a grant.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 100 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage()
        }
    }

    private fun showAds() {
        // Hides the overlay and stops the progress view, then sends the deferred action: add when
        // isPendingFavorite is true, otherwise remove.
        binding.contentAds.gone()
        binding.progress.stop()

        val code = if (viewModel.isPendingFavorite) addFavoriteCode else removeFavoriteCode
        delegate?.onAction(code, null)
    }

    private fun showAdLoading() {
        // Shows the overlay with a loading label. Skip stays unclickable until the progress
        // delegate's countdown finishes.
        binding.contentAds.show()
        binding.progress.loadAd()
        binding.tvSkipAds.text = context.getString(R.string.lbl_ad_loading)
        binding.tvSkipAds.isClickable = false
    }

    fun showInterstitialAd() {
        // This view is always hidden first. For example, with clickCount 5 the method stops there
        // and no ad appears.
        this.gone()
        if (viewModel.clickCount < 6) return

        // A preloaded ad is shown at once. Otherwise the loading dialog covers an on-demand
        // interstitial until it loads or fails, and closing it resets clickCount to 0.
        if (interstitialAd?.isLoaded == true) {
            interstitialAd?.show()
        } else {
            loadingDialog.showDialog()
            AdsHelper.showInterstitial(context, object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    loadingDialog.dismissDialog()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    loadingDialog.dismissDialog()

                }

                override fun onAdClosed() {
                    super.onAdClosed()

                    viewModel.clickCount = 0
                }

            })

        }
    }


}
