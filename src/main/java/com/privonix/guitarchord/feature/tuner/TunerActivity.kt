/*
 * Runs a tuner screen. It asks for microphone permission on each resume, starts audio processing
 * in the view model once permission is granted, and stops it on pause. Three LiveData streams from
 * the view model are handled by FunctionObserver-wrapped handlers, and a radio-button dialog sends
 * the chosen TuningMode back to the view model. When the adsPolicy check returns false, coroutines
 * started in onCreate load an interstitial ad, shown on back press, and an adaptive banner sized
 * after its first real layout. The SoundPool and the banner created here are released in
 * onDestroy.
 */
package com.privonix.guitarchord.feature.tuner

import account.domain.GetUserUseCase
import android.app.Dialog
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.chords.AdsPriority
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.privonix.guitarchord.databinding.ActivityTunerBinding
import com.privonix.guitarchord.databinding.DialogChooseTuningModeBinding as TunerDialogBinding
import dialogs.ConfirmDialogs
import extensions.createDialog
import extensions.createLoadingDialog
import extensions.getScreenWidth
import extensions.showToast
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import searchdata.GetItemsUseCase
import searchdata.ResetCounterUseCase
import timber.log.Timber
import tuner.EmptyAction
import tuner.HighestAdLoadCallback
import tuner.LowestAdLoadCallback
import tuner.MidAdLoadCallback
import tuner.ShowFullScreenAdAction
import tuner.TunerDisplayObserver
import tuner.TuningModeObserver
import tuner.TuningModeRequester
import tuning.TuningMode

class TunerActivity : BaseActivity<ActivityTunerBinding>() {
    val viewModel by viewModel<TunerViewModel>()
    private val adsPolicy by inject<GetUserUseCase>()
    private val settings by inject<GetItemsUseCase>()
    private val purchase by inject<ResetCounterUseCase>()
    /**
     * Created in onCreate and released in onDestroy; soundId holds the id returned when the sound
     * resource is loaded into it.
     */
    lateinit var soundPool: SoundPool
    var soundId = 0
    lateinit var loadingDialog: Dialog
    lateinit var dialogBinding: TunerDialogBinding
    /**
     * Set only when loadInterstitialAd gets a non-null ad, and cleared once shown, so each loaded
     * ad is shown at most once.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Created only when no purchase is found, so onDestroy checks isInitialized before destroying
     * it.
     */
    private lateinit var adaptiveBannerAdView: AdView
    private var isBannerPending = false

    override val binding: ActivityTunerBinding by lazy { ActivityTunerBinding.inflate(layoutInflater) }
    override fun onBackPressed() {
        // The purchase check is a suspend call, so back handling runs in a coroutine.
        // super.onBackPressed runs after the show call whether or not an ad existed.
        lifecycleScope.launch {
            val hasPurchase = adsPolicy.execute(Unit)
            if (!hasPurchase) {
                if (interstitialAd != null) {
                    interstitialAd?.show(this@TunerActivity)
                    interstitialAd = null
                }
            }
            super.onBackPressed()
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Interstitial loading suspends until the ad callback answers, so it runs in its own
        // coroutine and does not hold up the banner setup below.
        lifecycleScope.launch {
            val hasPurchase = adsPolicy.execute(Unit)
            if (!hasPurchase) {
                loadInterstitialAd(this@TunerActivity)

            }
        }
        lifecycleScope.launch {
            val hasPurchase = adsPolicy.execute(Unit)
            if (!hasPurchase) {

                // The banner view is added before its container has a size; its ad size is set
                // later, in loadBannerAd.
                adaptiveBannerAdView = AdView(this@TunerActivity)
                binding.bannerAdsTuner.addView(adaptiveBannerAdView)


                binding.bannerAdsTuner.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The banner is sized and loaded once, on the first pass with a real width.
                        if (binding.bannerAdsTuner.width == 0) return
                        binding.bannerAdsTuner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        loadBannerAd(this@TunerActivity)
                    }
                })
                lifecycleScope.launchWhenResumed {
                    if (isBannerPending) loadBannerAd(this@TunerActivity)
                }
            }
        }

        // Keeps the display awake while this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        createLoadingDialog(R.layout.dialog_loading)
        // Allows at most 5 streams playing at once, on the alarm audio stream.
        soundPool = SoundPool(5, AudioManager.STREAM_ALARM, 0)
        soundId = soundPool.load(this, R.raw.definite, 1)

        // Called before the observers below are attached; LiveData still delivers its latest value
        // to an observer attached afterwards.
        viewModel.getTuningMode()
        binding.ivBackTuner.setOnClickListener {
            onBackPressed()
        }
        binding.ivSettingTuner.setOnClickListener {
            // loadingDialog holds the tuning-mode dialog built below, so the settings icon opens
            // mode selection.
            loadingDialog.show()
        }
        // Each handler receives the activity, and FunctionObserver adapts its function type to
        // Observer. Passing this as owner stops delivery when the activity is destroyed.
        viewModel.modeLiveData.observe(
            this,
            FunctionObserver(TuningModeObserver(this))
        )
        viewModel.statusLiveData.observe(
            this,
            FunctionObserver(TunerDisplayObserver(this))
        )
        viewModel.tunedLiveData.observe(
            this,
            FunctionObserver(TuningModeRequester(this))
        )
        // Inflated without a parent, so the root's layout params are not applied; the dialog width
        // is set explicitly below.
        val aLayout =
            LayoutInflater.from(this).inflate(R.layout.dialog_choose_tuning_mode, null, false)
        dialogBinding = TunerDialogBinding.bind(aLayout)
        loadingDialog = createDialog(aLayout, true)
        // The dialog is 90% of the screen width, for example 1080 px gives 972 px. If the dialog
        // has no window, nothing is set.
        loadingDialog.window?.setLayout(((this.getScreenWidth() * 0.9).toInt()), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogBinding.tvApply.setOnClickListener {
            // Each radio button maps to the tuning mode passed to setTuningMode; if no button is
            // checked, no mode is set.
            when(dialogBinding.rdgpTuningMode.checkedRadioButtonId){
                dialogBinding.rdoBassFiveTnorTuner.id-> viewModel.setTuningMode(TuningMode.BASS_FIVE_TENOR)
                dialogBinding.rdoBassFiveTuner.id-> viewModel.setTuningMode(TuningMode.BASS_FIVE)
                dialogBinding.rdoBassFourTnorTuner.id-> viewModel.setTuningMode(TuningMode.BASS_FOUR_TENOR)
                dialogBinding.rdoBassFourTuner.id-> viewModel.setTuningMode(TuningMode.BASS_FOUR)
                dialogBinding.rdoReduceOneBarTuner.id-> viewModel.setTuningMode(TuningMode.REDUCE_ONE_BAR)
                dialogBinding.rdoReduceOneKeyTuner.id-> viewModel.setTuningMode(TuningMode.REDUCE_ONE_KEY)
                dialogBinding.rdoStandardTuner.id-> viewModel.setTuningMode(TuningMode.STANDARD)
                dialogBinding.rdoUkeleleTuner.id-> viewModel.setTuningMode(TuningMode.UKULELE)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // tunerState may be null, in which case nothing is stopped. onResume restarts processing
        // when permission is held.
        viewModel.tunerState?.stop()
    }

    override fun onDestroy() {
        soundPool.release()
        if (::adaptiveBannerAdView.isInitialized) adaptiveBannerAdView.destroy()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 443 is the request code passed to requestPermissions in onResume, so only that request
        // is handled here.
        when (requestCode) {
            443 -> {
                // An empty result array is treated the same as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Delays the start of audio processing by 500 ms. Total time and interval are
                    // equal, so onTick has nothing to do.
                    object : CountDownTimer(500, 500) {
                        override fun onTick(millisUntilFinished: Long) {

                        }

                        override fun onFinish() {
                            viewModel.startAudioProcessing()
                        }
                    }.start()
                } else {
                    showToast("Tuner cannot use without audio permission")
                    // Without the permission the screen closes, since the tuner has no input.
                    finish()
                }
                return
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a permission revoked while the app was in the background is
        // requested again. When permission is granted through the request, processing starts in
        // onRequestPermissionsResult instead of here.
        val permission =
            ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO)
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this, arrayOf(android.Manifest.permission.RECORD_AUDIO),
                443
            )
        } else {
            viewModel.startAudioProcessing()
        }
    }

    private fun loadBannerAd(activity: TunerActivity) {
        activity.adaptiveBannerAdView.adUnitId = activity.getString(R.string.ad_unit_banner)
        // Adaptive banner width in dp, taken from the full display width
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        // Converts pixels to dp for the adaptive size, for example 1080 px at density 2.75 gives
        // 392 dp; toInt truncates.
        val adWidth = (outMetrics.widthPixels / density).toInt()
        activity.adaptiveBannerAdView.setAdSize(
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        )
        val adRequest = AdRequest.Builder().build()
        activity.adaptiveBannerAdView.loadAd(adRequest)
    }

    /**
     * Chooses one of three interstitial loads from the priority returned by settings. Each
     * suspendCoroutine waits until its callback resumes the continuation with an ad or with null.
     */
    private suspend fun loadInterstitialAd(activity: TunerActivity) {
        val adsPriority = settings.execute(Unit)
        if (adsPriority == AdsPriority.HIGHEST_ADS) {
            val interstitialAdParam = suspendCoroutine<InterstitialAd?> { continuation ->
                Timber.e("aha highest ads loading")
                InterstitialAd.load(
                    activity,
                    "YOUR_HIGHEST_INTERSTITIAL_AD_UNIT_ID",
                    AdRequest.Builder().build(),
                    HighestAdLoadCallback(continuation)
                )
            }
            // A null result leaves the interstitialAd field unchanged.
            if (interstitialAdParam != null) {
                activity.interstitialAd = interstitialAdParam
            }
        } else if (adsPriority == AdsPriority.MID_ADS) {
            val interstitialAdParam = suspendCoroutine<InterstitialAd?> { continuation ->
                Timber.e("aha mid ads loading")
                InterstitialAd.load(
                    activity,
                    "YOUR_MID_INTERSTITIAL_AD_UNIT_ID",
                    AdRequest.Builder().build(),
                    MidAdLoadCallback(continuation)
                )
            }
            if (interstitialAdParam != null) {
                activity.interstitialAd = interstitialAdParam
            }
        } else {
            val interstitialAdParam = suspendCoroutine<InterstitialAd?> { continuation ->
                Timber.e("aha lowest ads loading")
                InterstitialAd.load(
                    activity,
                    "YOUR_LOWEST_INTERSTITIAL_AD_UNIT_ID",
                    AdRequest.Builder().build(),
                    LowestAdLoadCallback(continuation)
                )
            }
            if (interstitialAdParam != null) {
                activity.interstitialAd = interstitialAdParam
            } else {
                ConfirmDialogs.show(
                    activity, activity.getString(R.string.you_can_support_us_by_purchasing_premium_subscription),
                    activity.getString(R.string.cancel), activity.getString(R.string.purchase),
                    EmptyAction, ShowFullScreenAdAction(activity)
                )

            }
        }
        // Runs after whichever branch completes, whether or not an ad was loaded.
        purchase.execute(Unit)
    }
    companion object {
        const val DEFAULT_INDEX = 0
    }

}
