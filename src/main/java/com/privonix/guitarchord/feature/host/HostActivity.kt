package com.privonix.guitarchord.feature.host

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseActivity
import com.privonix.guitarchord.custom.MMTextView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import extensions.createDialog
import extensions.createLoadingDialog
import extensions.dismissDialog
import extensions.getScreenWidth
import extensions.showDialog
import com.privonix.guitarchord.databinding.ActivityHostBinding
import com.privonix.guitarchord.databinding.DialogAdblockBinding
import dialogs.ConfirmDialogs
import launcher.ActivityLaunchHelper
import app.chords.AdsPriority
import host.DestinationChangedListener
import valvolor.HighestAdLoadCallback
import host.HostViewModelCoroutine
import valvolor.LowestAdLoadCallback
import valvolor.MidAdLoadCallback
import valvolor.PremiumPopupCoroutine
import host.RefreshCoroutine
import valvolor.WarningDialogCoroutine
import searchdata.ClearCounterUseCase
import searchdata.GetItemsUseCase
import searchdata.GetListUseCase
import searchdata.GetCountUseCase
import searchdata.GetDetailUseCase
import searchdata.GetSummaryUseCase
import searchdata.IncrementCounterUseCase
import searchdata.IsLimitReachedUseCase
import searchdata.ResetCounterUseCase
import account.domain.GetUserUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import kotlin.coroutines.suspendCoroutine

class HostActivity : BaseActivity<ActivityHostBinding>() {

    val sharedViewModel: SharedViewModelHost by viewModel()

    override val binding: ActivityHostBinding by lazy {
        ActivityHostBinding.inflate(layoutInflater)
    }

    val isLimitReachedUseCase:IsLimitReachedUseCase by inject()
    val clearCounterUseCase:ClearCounterUseCase by inject()
    val incrementCounterUseCase:IncrementCounterUseCase by inject()
    val getListUseCase:GetListUseCase by inject()
    val getCountUseCase:GetCountUseCase by inject()
    val getDetailUseCase:GetDetailUseCase by inject()
    val userViewModel:GetUserUseCase by inject()
    val getItemsUseCase:GetItemsUseCase by inject()
    val resetCounterUseCase:ResetCounterUseCase by inject()
    val getSummaryUseCase:GetSummaryUseCase by inject()

    lateinit var loadingDialog: Dialog

    var interstitialAd: InterstitialAd? = null
    var adsLoading = false
    var pendingPremiumPrompt = false
    var adsFailed = false

    // Loads an interstitial for the current ads tier and shows it if the loading dialog is still up.
    suspend fun loadAndShowInterstitial() {
        // Clears state from any earlier attempt, so a previous failure or a leftover ad does not
        // carry into this one.
        adsFailed = false
        adsLoading = true
        interstitialAd = null

        val adsPriority = getItemsUseCase.execute(Unit)

        suspend fun loadHighestAd(): InterstitialAd? =
            suspendCoroutine { continuation ->
                Timber.e("aha highest ads loading")
                InterstitialAd.load(
                    this,
                    "YOUR_HIGHEST_AD_UNIT_ID",
                    AdRequest.Builder().build(),
                    HighestAdLoadCallback(continuation)
                )
            }

        suspend fun loadMidAd(): InterstitialAd? =
            suspendCoroutine { continuation ->
                Timber.e("aha mid ads loading")
                InterstitialAd.load(
                    this,
                    "YOUR_MID_AD_UNIT_ID",
                    AdRequest.Builder().build(),
                    MidAdLoadCallback(continuation)
                )
            }

        suspend fun loadLowestAd(): InterstitialAd? =
            suspendCoroutine { continuation ->
                Timber.e("aha lowest ads loading")
                InterstitialAd.load(
                    this,
                    "YOUR_LOWEST_AD_UNIT_ID",
                    AdRequest.Builder().build(),
                    LowestAdLoadCallback(continuation))
            }



        // Any priority other than HIGHEST_ADS or MID_ADS uses the lowest tier.
        val ad = when (adsPriority) {
            AdsPriority.HIGHEST_ADS -> loadHighestAd()
            AdsPriority.MID_ADS -> loadMidAd()
            else -> loadLowestAd()
        }

        if (ad != null) {
            interstitialAd = ad

            // The loading dialog doubles as the sign that someone is still waiting. If it was
            // already dismissed, the ad is not shown and stays in interstitialAd.
            if (loadingDialog.isShowing) {
                dismissDialog(loadingDialog)

                interstitialAd?.show(this)
                interstitialAd = null

                // ad success, now reset counter
                if (pendingPremiumPrompt) {
                    pendingPremiumPrompt = false
                    clearCounterUseCase.execute(Unit)
                }
            }

        } else if (adsPriority != AdsPriority.HIGHEST_ADS && adsPriority != AdsPriority.MID_ADS) {
            // only a failed lowest-tier load falls back to the premium prompt
            adsFailed = true

            if (loadingDialog.isShowing) {
                dismissDialog(loadingDialog)
                interstitialAd = null

                showPremiumDialog()
            }
        }

        adsLoading = false
        // Runs after every attempt, whether the ad was shown, kept or failed. clearCounterUseCase
        // above runs only when a shown ad also had a premium prompt pending.
        resetCounterUseCase.execute(Unit)

        // Makes sure the loading dialog never outlives a load attempt. This matters when the
        // highest or mid tier failed with the dialog still up.
        if (loadingDialog.isShowing) {
            dismissDialog(loadingDialog)
            interstitialAd = null
        }
    }

    fun showPremiumDialog() {
        ConfirmDialogs.show(
            activity = this,
            message = getString(R.string.you_can_support_us_by_purchasing_premium_subscription),
            negative = getString(R.string.cancel),
            positive = getString(R.string.purchase),
            onNegative = {
            },
            onPositive = {
                ActivityLaunchHelper.openPurchase(this)
            }
        )
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.hostContainer)
                    as NavHostFragment

        val navController = navHostFragment.navController

        navController.addOnDestinationChangedListener(
            DestinationChangedListener(this))

        val bottomNav = binding.bottomNav

        bottomNav.setupWithNavController(navHostFragment.navController)

        lifecycleScope.launch(block = WarningDialogCoroutine(this@HostActivity))

        // Assigned here because loadAndShowInterstitial reads this lateinit field without checking
        // whether it is initialized.
        loadingDialog = createLoadingDialog(R.layout.dialog_ads_loading)

        lifecycleScope.launch {
            if (getSummaryUseCase.execute(Unit)){
                // Adblocker detected: the user can only leave the app or buy premium
                val message = getString(R.string.you_cant_use_with_adblocker)
                val negative: String? = getString(R.string.cancel)
                val positive: String? = getString(R.string.purchase)
                // finishAffinity closes every activity of this task, not just this one.
                val onNegativeClicked: (Dialog) -> Unit = { dialog ->
                    dialog.dismiss()
                    finishAffinity()
                }
                // This does not dismiss the dialog, so it is still up when the user returns from
                // the purchase screen.
                val onPositiveClicked: (Dialog) -> Unit = {
                    ActivityLaunchHelper.openPurchase(this@HostActivity)
                }

                val dialogBinding = DialogAdblockBinding.inflate(LayoutInflater.from(this@HostActivity))
                // The dialog is made non-cancelable both here and on the next line, so only its
                // two buttons react. Back presses and outside taps do nothing.
                val dialog = createDialog(dialogBinding.root, false)
                dialog.setCancelable(false)
                // The width is 90% of the screen, for example 1080 px gives 972 px.
                dialog.window?.setLayout(
                    (getScreenWidth() * 0.9).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                (dialogBinding.tvMessage as MMTextView).text = message
                val negativeButton = dialogBinding.tvNegative
                if (negative != null) {
                    negativeButton.text = negative
                }
                val positiveButton = dialogBinding.tvPositive as MMTextView
                if (positive != null) {
                    positiveButton.text = positive
                }
                negativeButton.setOnClickListener { onNegativeClicked(dialog) }
                positiveButton.setOnClickListener { onPositiveClicked(dialog) }
                showDialog(dialog)
            }
        }

        // Each emission launches a new coroutine with no de-duplication, so repeated events can
        // run side by side. The same holds for the observers below.
        sharedViewModel.adEvents.observe(this) {
            lifecycleScope.launch(block = HostStartupCoroutine(this@HostActivity))
        }

        sharedViewModel.updateEvents.observe(this) {
            lifecycleScope.launch(block = HostRetryCoroutine(this@HostActivity))
        }

        sharedViewModel.dialogEvents.observe(this) {
            lifecycleScope.launch(block = HostAdShowCoroutine(this@HostActivity))
        }

        sharedViewModel.navigationEvents.observe(this) {
            lifecycleScope.launch(block = HostAdCheckCoroutine(this@HostActivity))
        }

        val hostViewModel = sharedViewModel
        // This runs on every onCreate, including recreations. The ViewModel's scope may outlive
        // the activity, so more than one of these coroutines can be active.
        hostViewModel.viewModelScope.launch(block = HostViewModelCoroutine(hostViewModel))

        sharedViewModel.refreshEvents.observe(this) {
            // Dispatchers.Main always posts the block instead of running it inline at launch.
            lifecycleScope.launch(Dispatchers.Main, block = RefreshCoroutine(this@HostActivity))
        }

        lifecycleScope.launch(Dispatchers.Main, block = PremiumPopupCoroutine(this@HostActivity))

    }

    companion object {
        const val INITIAL_INDEX = 0

    }
}
