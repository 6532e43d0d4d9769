package com.privonix.guitarchord.feature.splash

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.privonix.guitarchord.GChordApp
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseActivity
import com.privonix.guitarchord.feature.host.HostActivity
import com.privonix.guitarchord.feature.splash.SplashViewModel.SplashViewCommand
import com.privonix.guitarchord.databinding.ActivitySplashBinding
import dialog.ConfirmDialogs
import ext.setVisible
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.inflater
import util.showToast

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    val viewModel by viewModel<SplashViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as? GChordApp)?.let { }
        with(binding) {
            tvAppVersion.text =
                getString(R.string.app_version, "2.3.7.0")
        }
        // The fetch starts before the observer is attached. States reach this activity only
        // through its lifecycle-bound observer.
        viewModel.fetchBaseSongChord()
        viewModel.uiState.observe(this, Observer(::observeFetchingBaseChord))
    }

    private fun observeFetchingBaseChord(uiState: SplashViewCommand) {
        when (uiState) {
            // While loading, the bar is indeterminate and the percent label is hidden, since there
            // is no count to show yet.
            SplashViewCommand.LoadingState -> {
                with(binding) {
                    tvProgress.setVisible(false)
                    progressBar.indeterminateMode = true
                }
            }
            is SplashViewCommand.ProgressState -> {
                with(binding) {
                    tvProgress.setVisible(true)
                    // toInt drops any fraction for the label only, so 42.7 reads "42 %", while the
                    // bar receives progressCount itself.
                    tvProgress.text = "${uiState.progressCount.toInt()} %"
                    progressBar.indeterminateMode = false
                    progressBar.progress = uiState.progressCount
                }
            }
            is SplashViewCommand.SuccessState -> {
                showToast(getString(R.string.new_songs_were_added, uiState.songCount.toString()))
                showAdsAndGoToHost()
            }
            is SplashViewCommand.AuthFailState -> {
                // Tapping the single button finishes this activity rather than continuing to the
                // host.
                ConfirmDialogs.showMessageDialog(
                    this,
                    uiState.updateMessage,
                    getString(R.string.lbl_update_now),
                    false
                ) {
                    // finish app activity
                    finish()
                }
            }
            // Without internet, startup goes straight to the host, as on success but without the
            // toast.
            SplashViewCommand.NoInternetState -> {
                showAdsAndGoToHost()
            }
            is SplashViewCommand.ServerUnavailableState -> {
                // Retrying from here clears isFirstStartup before fetching again. The
                // generic-error retry below leaves that flag as it is.
                ConfirmDialogs.showConfirmDialog(
                    context = this,
                    title = getString(R.string.your_are_in_offline_mode),
                    positiveButton = getString(R.string.lbl_proceed_anyway),
                    negativeButton = getString(R.string.lbl_try_again),
                    onClickPositiveButton = {
                        showAdsAndGoToHost()
                    },
                    onClickNegativeButton = {
                        viewModel.isFirstStartup = false
                        viewModel.fetchBaseSongChord()
                    }
                )
            }
            SplashViewCommand.UnauthorizedState -> {
                ConfirmDialogs.showConfirmDialog(
                    context = this,
                    title = getString(R.string.error_no_vpn),
                    positiveButton = getString(R.string.report),
                    negativeButton = getString(R.string.lbl_try_again),
                    onClickPositiveButton = {
                        val myIntent = Intent(
                            Intent.ACTION_VIEW,
                        )
                        startActivity(myIntent)
                        finish()
                    },
                    onClickNegativeButton = {
                        viewModel.isFirstStartup = false
                        viewModel.fetchBaseSongChord()
                    }
                )
            }
            // This state only shows a toast. The splash stays open with no navigation.
            SplashViewCommand.FinishedState -> {
                Toast.makeText(this, R.string.error_unauthenticated, Toast.LENGTH_SHORT).show()
            }
            is SplashViewCommand.GenericErrorState -> {
                showToast(uiState.errorMessage)
                // The same message appears both as a toast and as the dialog title.
                ConfirmDialogs.showConfirmDialog(
                    context = this,
                    title = uiState.errorMessage,
                    positiveButton = getString(R.string.lbl_proceed_anyway),
                    negativeButton = getString(R.string.lbl_try_again),
                    onClickPositiveButton = {
                        showAdsAndGoToHost()
                    },
                    onClickNegativeButton = {
                        viewModel.fetchBaseSongChord()
                    }
                )
            }
        }
    }

    override val binding by lazy {
        ActivitySplashBinding.inflate(inflater())
    }

    /**
     * Calling finish after starting the host takes the splash off the back stack, so Back does not
     * return here.
     */
    private fun showAdsAndGoToHost() {
        lifecycleScope.launch {
            startActivity(Intent(this@SplashActivity, HostActivity::class.java))
            finish()
        }
    }
}
