/*
 * Start screen that asks InitViewModel to load the base chords and then reacts to the single
 * result stream it exposes. Loading states are ignored. A success shows the loaded count as a
 * toast, then opens MainActivity and closes this screen. A NetworkException offers an update
 * dialog whose action opens the store listing and finishes; a NoConnectionException falls through
 * to MainActivity just like a success; any other error offers a retry that loads again.
 */
package com.privonix.guitarchord.feature.init

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import com.privonix.guitarchord.R
import app.result.Result as ResultState
import network.errors.NetworkException
import network.errors.OfflineException as NoConnectionException
import com.privonix.guitarchord.databinding.ActivityInitBinding
import com.privonix.guitarchord.feature.main.MainActivity
import dialogs.ConfirmDialogs as ErrorDialogHelper
import com.privonix.guitarchord.base.core.BaseActivity
import extensions.showToast

internal class InitActivity : BaseActivity<ActivityInitBinding>() {
    // ==============================================================
    // Instance Variables
    // ==============================================================
    /** ViewModel */
    private val viewModel : InitViewModel by viewModels()

    /** [ActivityInitBinding] */
    override val binding : ActivityInitBinding by lazy { ActivityInitBinding.inflate(layoutInflater) }


    // ==============================================================
    // Overridden functions
    // ==============================================================
    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, including recreation, so the load is started again each
        // time the activity is rebuilt.
        viewModel.loadBaseChords()
        // Observing with the activity as owner ties the callback to its lifecycle; each early
        // return keeps the user on this screen instead of reaching the navigation at the end.
        viewModel.result.observe(this, { result ->
            when (result) {
                is ResultState.Loading -> return@observe
                is ResultState.Error -> {
                    when (result.exception) {
                        is NetworkException -> {
                            ErrorDialogHelper.show(this, result.errorMessage, getString(R.string.lbl_update_now)) {
                                openPlayStore()
                                this.finish()
                            }
                            return@observe
                        }
                        is NoConnectionException -> {
                        }
                        else -> {
                            ErrorDialogHelper.show(this, result.errorMessage, getString(R.string.lbl_try_again)) { viewModel.loadBaseChords() }
                            return@observe
                        }
                    }
                }
                is ResultState.Success -> {
                    showToast("Added ${result.value}")
                }
            }
            // Reached only on Success and on NoConnectionException, because every other branch
            // returns first.
            startActivity(MainActivity.createIntent(this))
            finish()
        })
    }
    // ==============================================================
    // private functions
    // ==============================================================
    //region Routing
    private fun openPlayStore() {
        // The store app link is tried first; if starting it throws, the web page is tried and any
        // further failure is swallowed, so the caller still goes on to finish.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (error : Throwable) {
            // Fall back to the store web page when no store app handles the market link
            runCatching {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
            }
        }
    }
    //endregion

    companion object {
        fun createIntent(context : Context) = Intent(context, InitActivity::class.java)
    }
}
