/*
 * Hosts the settings screen: an advance-searching toggle backed by SettingViewModel, buttons that
 * open external links, and an About Us overlay. onCreate starts loading the stored toggle value
 * and hides the overlay, then wires listeners and observers. The toggle saves through the view
 * model, and its checked state follows each Success from advanceSearchingState. The overlay is
 * driven by subViewState: the About Us button and back press set it, and applySubView reacts to
 * each new value.
 */
package com.privonix.guitarchord.feature.setting

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.net.toUri
import com.privonix.guitarchord.core.action.ActionEvent
import app.result.Result
import com.privonix.guitarchord.base.core.BaseActivity
import com.privonix.guitarchord.databinding.ActivitySettingBinding
import com.privonix.guitarchord.feature.setting.subView.aboutUs.SubViewAboutUs

class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    companion object {
        private val LOG = ActionEvent.LogTag("SettingActivity")

        /**
         * Builds the intent callers use to open this screen; it carries no extras.
         */
        fun createIntent(context: Context) = Intent(context, SettingActivity::class.java)
    }

    override val binding: ActivitySettingBinding by lazy { ActivitySettingBinding.inflate(layoutInflater) }
    private val viewModel: SettingViewModel by viewModels()
    private lateinit var subViewAboutUs: SubViewAboutUs

    override fun onBackPressed() {
        // Compares by equality against a new instance, so this depends on AboutUsEvent's equals
        // rather than on object identity.
        if (viewModel.subViewState.value == SubViewAboutUs.AboutUsEvent()) {
            // Any event other than AboutUsEvent makes applySubView hide the overlay, so back
            // closes About Us instead of leaving the screen.
            viewModel.subViewState.value = LOG
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before bindListeners, so the load is already in flight when the observers attach.
        setupAboutUs()
        bindListeners()
    }

    private fun bindListeners() {
        binding.switchAdvanceSearch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setAdvanceSearchingEnabled(isChecked)
        }
        binding.messengerButton.setOnClickListener { openMessengerOrFacebook() }
        binding.driveButton.setOnClickListener {
            startActivity(Intent(
                Intent.ACTION_VIEW,
                viewModel.driveUrl.toUri()
            ))
        }
        binding.aboutUsButton.setOnClickListener { viewModel.subViewState.value = SubViewAboutUs.AboutUsEvent() }
        // Loading and Error leave the switch untouched, so a failed save keeps whatever position
        // the user chose.
        viewModel.advanceSearchingState.observe(this) {
            when {
                it is Result.Loading -> Unit
                it is Result.Error -> Unit
                it is Result.Success -> binding.switchAdvanceSearch.isChecked = it.value!!
            }
        }
        // LiveData delivers its latest value on observe, so a state set earlier, or kept in the
        // view model across recreation, is applied at once.
        viewModel.subViewState.observe(this) { applySubView(it) }
    }

    private fun setupAboutUs() {
        viewModel.loadAdvanceSearchingEnabled()
        subViewAboutUs = binding.subviewAboutUs.root
        binding.subViewOverlay.hide()
    }

    // Tries Messenger first, then the Facebook app, then the browser.
    private fun openMessengerOrFacebook() {
        // runCatching catches a failing startActivity, for example when no app handles the
        // messenger URI, and moves on to the next option.
        runCatching {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    ContentUris.withAppendedId(Uri.parse("fb-messenger://user/"), viewModel.facebookPageId)
                )
            )
        }.onFailure {
            try {
                // Throws when the package is not installed, which sends control to the browser
                // fallback in the catch block.
                packageManager.getPackageInfo("com.facebook.katana", 0)
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "fb://page/${viewModel.facebookPageId}".toUri()
                    )
                )
            } catch (e: Exception) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/examplepage")
                    )
                )
            }
        }
    }

    /**
     * Shows or hides the About Us overlay for the given event and changes the sub view's
     * subscription to match.
     */
    private fun applySubView(subViewEvent: ActionEvent) {
        if (subViewEvent == SubViewAboutUs.AboutUsEvent()) {
            binding.subViewOverlay.show()
            subViewAboutUs.unsubscribe()
        } else {
            binding.subViewOverlay.hide()
            subViewAboutUs.subscribe()
        }
    }
}
