/*
 * Routes one click to one of nine screen-specific actions, chosen by the integer `action` given at
 * construction, with `target` cast to the screen class that the action expects. Each branch reads
 * that screen's view binding or view model and starts work there: submitting a password change,
 * opening an email dialog, toggling a sort menu, opening a web page, launching an activity,
 * checking storage permission, or applying a tuning choice. The caller must pair `action` and
 * `target` correctly when creating the listener, because a mismatched pair throws
 * ClassCastException only when the click happens. Any code other than 0 to 7 falls through to the
 * tuner branch.
 */
package app.clicks

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.privonix.guitarchord.R
import com.privonix.guitarchord.feature.account.changepassword.ChangePasswordFragment
import com.privonix.guitarchord.feature.account.host.login.LoginFragment
import com.privonix.guitarchord.feature.allartist.eachartist.EachArtistSongFragment
import com.privonix.guitarchord.feature.allsong.AllSongFragment
import com.privonix.guitarchord.feature.host.HostActivity
import com.privonix.guitarchord.feature.setting.SettingFragment
import com.privonix.guitarchord.feature.setting.about.AboutUsFragment
import com.privonix.guitarchord.feature.songdetail.SongDetailFragment
import com.privonix.guitarchord.feature.tuner.TunerActivity
import com.karumi.dexter.Dexter
import contextutils.layoutInflater
import databinding.DialogEnterYourEmailBinding
import dialogutils.dismissSafely
import app.allsong.ui.SongSortingObserver
import tuning.TuningMode
import emaildialog.EmailDialogClickListener
import app.songdetail.SongDetailPermissionListener
import launcher.ActivityLaunchHelper
import viewutils.fadeIn

/**
 * One class serves many buttons across different screens, and each screen passes its own action
 * code and itself as `target`.
 */
class ViewClickDispatcher(
    val action: Int,
    val target: Any
) : View.OnClickListener {
    /**
     * The clicked view `v` is ignored, so the result depends only on `action` and `target`.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                (target as ChangePasswordFragment).also { fragment ->
                    fragment.viewModel.value.apply {
                        // Both fields are read at click time and passed to `submit` as plain
                        // strings, with no trimming or checks here.
                        val oldPassword =
                            fragment.viewBinding.oldPasswordInput.text.toString()
                        val newPassword =
                            fragment.viewBinding.newPasswordInput.text.toString()
                        submit(oldPassword, newPassword)
                    }
                }
            }
            1 -> {
                (target as LoginFragment).also { fragment ->
                    fragment.viewBinding.run {
                        // A null text becomes an empty string, so the dialog's email field starts
                        // with the login email or nothing.
                        val currentEmail = emailInput.text?.toString() ?: ""
                        // Each click builds a new dialog, and only the continue listener created
                        // below keeps a reference to it.
                        AlertDialog.Builder(fragment.requireContext()).create()
                            .also { dialog ->
                                DialogEnterYourEmailBinding.inflate(
                                    fragment.requireContext().layoutInflater(),
                                    null,
                                    false
                                )
                                    .run {
                                        edtEmail.apply {
                                            requestFocus()
                                            setText(currentEmail)
                                        }
                                        // The continue listener receives the dialog binding, the
                                        // fragment, the dialog and code 0, which lets it read the
                                        // entered email and act on this dialog.
                                        btnContinue.setOnClickListener(
                                            EmailDialogClickListener(
                                                this,
                                                fragment,
                                                dialog,
                                                0
                                            )
                                        )
                                        dialog.apply {
                                            // The inflated root is set as the dialog's content
                                            // before `show()` is called below.
                                            setView(root)
                                            setCancelable(true)
                                            // `window` is nullable; when it is absent, the dim
                                            // amount, transparent background and animation are
                                            // skipped, but the dialog is still shown.
                                            window?.apply {
                                                setDimAmount(0.3f)
                                                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                                attributes?.windowAnimations =
                                                    R.style.SweetDialogAnimation
                                            }
                                            show()
                                        }
                                    }
                            }
                    }
                }
            }
            2 -> {
                (target as EachArtistSongFragment).also { fragment ->
                    fragment.navController.value.g()
                }
            }
            // The menu is brought to the front first so it draws above its siblings in either
            // case. When it is already visible, `fadeIn(false)` is called on it. Otherwise the
            // stored sort type is loaded and observed for the fragment's view lifecycle through
            // SongSortingObserver.
            3 -> {
                (target as AllSongFragment).also { fragment ->
                    fragment.viewBinding.contentPopUpMenu.bringToFront()
                    if (fragment.viewBinding.contentPopUpMenu.visibility == View.VISIBLE)
                        fragment.viewBinding.contentPopUpMenu.fadeIn(false)
                    else
                        fragment.getViewModel().loadSortType().observe(
                            fragment.viewLifecycleOwner,
                            Observer(SongSortingObserver(fragment))
                        )
                }
            }
            // Sends an ACTION_VIEW intent for a fixed web address, which the system routes to an
            // app that can handle it.
            4 -> {
                (target as HostActivity).also { activity ->
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://app.example/")
                    ).also { activity.startActivity(it) }
                }
            }
            // Launching is delegated entirely to ActivityLaunchHelper, using the fragment's
            // context.
            5 -> {
                (target as SettingFragment).also { fragment ->
                    ActivityLaunchHelper.launch(fragment.requireContext())
                }
            }
            6 -> {
                (target as AboutUsFragment).also { fragment ->
                    fragment.navController.value.g()
                }
            }
            7 -> {
                (target as SongDetailFragment).also { fragment ->
                    fragment.apply {
                        // Below API 29 the WRITE_EXTERNAL_STORAGE runtime permission is checked
                        // first. For example, on API 28 without the grant, Dexter requests it and
                        // SongDetailPermissionListener handles the outcome. On API 28 with the
                        // grant, and on API 29 or later, `writeStorageGranted` is posted right
                        // away.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            if (ContextCompat.checkSelfPermission(
                                    requireContext(),
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ) != PackageManager.PERMISSION_GRANTED
                            ) Dexter.withContext(requireContext())
                                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .withListener(SongDetailPermissionListener(fragment))
                                .check()
                            else getViewModel().writeStorageGranted.postValue(Unit)
                        } else getViewModel().writeStorageGranted.postValue(Unit)
                    }
                }
            }
            else -> {
                (target as TunerActivity).also { activity ->
                    activity.dialogBinding.apply {
                        // The checked radio button is mapped to one of eight TuningMode values. If
                        // no id matches, for example when nothing is checked, the mode stays
                        // unchanged but the dialog is still dismissed.
                        when (rgTuning.checkedRadioButtonId) {
                            rbStandard.id -> {
                                activity.getViewModel().changeTuningMode(TuningMode.STANDARD)
                            }
                            rbReduceOneBar.id -> {
                                activity.getViewModel().changeTuningMode(TuningMode.REDUCE_ONE_BAR)
                            }
                            rbReduceOneKey.id -> {
                                activity.getViewModel().changeTuningMode(TuningMode.REDUCE_ONE_KEY)
                            }
                            rbUkulele.id -> {
                                activity.getViewModel().changeTuningMode(TuningMode.UKULELE)
                            }
                            rbBassFour.id -> {
                                activity.getViewModel().changeTuningMode(TuningMode.BASS_FOUR)
                            }
                            rbBassFourTenor.id -> {
                                activity.getViewModel().changeTuningMode(TuningMode.BASS_FOUR_TENOR)
                            }
                            rbBassFive.id -> {
                                activity.getViewModel().changeTuningMode(TuningMode.BASS_FIVE)
                            }
                            rbBassFiveTenor.id -> {
                                activity.getViewModel().changeTuningMode(TuningMode.BASS_FIVE_TENOR)
                            }
                        }
                        // Runs after the `when`, whichever branch was taken, so the dialog always
                        // closes once a choice is read.
                        activity.tuningModeChooseDialog.dismissSafely()
                    }
                }
            }
        }
    }
}
