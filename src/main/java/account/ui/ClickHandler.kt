/*
 * Routes a click to one of fourteen screen actions. onClick casts the stored target to the type
 * that its id expects, then does one of these: navigates, posts an event to a view model, starts a
 * view-model coroutine, or opens a dialog or a link. The id and the target must match, because a
 * mismatched pair fails the cast with ClassCastException. Ids 0 to 12 each name one screen, and
 * every other id expects a TunerActivity.
 */
package account.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.allsong.ui.setTimeSortingCoroutine
import app.tabs.model.ChordColor
import com.privonix.guitarchord.R
import com.privonix.guitarchord.feature.account.AccountDetailFragment
import com.privonix.guitarchord.feature.account.host.forgotpassword.ForgotPasswordFragment
import com.privonix.guitarchord.feature.account.host.forgotpassword.ResetPasswordCoroutine
import com.privonix.guitarchord.feature.account.host.login.LoginFragment
import com.privonix.guitarchord.feature.account.host.signup.SignUpFragment
import com.privonix.guitarchord.feature.account.host.signup.requestOtp
import com.privonix.guitarchord.feature.allalbums.eachalbum.EachAlbumSongFragment
import com.privonix.guitarchord.feature.allsong.AllSongFragment
import com.privonix.guitarchord.feature.pelbetix.ChordLibraryFragment
import com.privonix.guitarchord.feature.setting.SettingFragment
import com.privonix.guitarchord.feature.songdetail.SongDetailFragment
import com.privonix.guitarchord.feature.songdetail.image.SongImageFragment
import com.privonix.guitarchord.feature.songdetail.tabs.chorddiagram.ChordDiagramDialogFragment
import com.privonix.guitarchord.feature.songdetail.tabs.setting.GalsaNiaFragment
import com.privonix.guitarchord.feature.topsong.TopSongFragment
import com.privonix.guitarchord.feature.tuner.TunerActivity
import com.privonix.guitarchord.databinding.FragmentForgotPasswordBinding as ForgotPasswordBinding
import com.privonix.guitarchord.databinding.FragmentSignUpBinding as SignUpBinding
import kotlinx.coroutines.launch
import extensions.showDialog

// Shared click listener; the id selects which screen's action runs on the target.
class ClickHandler(private val id: Int, private val target: Any) : View.OnClickListener {

    /**
     * Each branch relies on the smart cast from its as line, so the run block that follows sees
     * target as that screen type.
     */
    override fun onClick(view: View?) {
        when (id) {
            0 -> {
                target as AccountDetailFragment
                target.run {
                    navController
                        .navigate(R.id.action_fragmentAccountDetail_to_fragmentChangePassword, Bundle(), null)
                }
            }
            1 -> {
                target as ForgotPasswordFragment
                target.run {
                    val model = viewModel
                    val tempEmail = email
                    // A null OTP becomes an empty string, so the reset still launches and receives
                    // an empty code.
                    val code = (binding as ForgotPasswordBinding).otpView.otp.orEmpty()
                    val password = (binding as ForgotPasswordBinding).edtPassword.text.toString()
                    // Field values are read on the click thread before launch, so the coroutine
                    // only uses the captured strings; viewModelScope cancels it if the view model
                    // is cleared.
                    model.viewModelScope.launch {
                        ResetPasswordCoroutine(tempEmail, model, code, password)()
                    }
                }
            }
            2 -> {
                target as LoginFragment
                target.run {
                    navController.navigate(R.id.action_fragmentLogin_to_fragmentSignup, Bundle(), null)
                }
            }
            3 -> {
                target as SignUpFragment
                target.run {
                    val model = viewModel
                    (binding as SignUpBinding).run {
                        // All four texts are captured as plain strings before launching, so the
                        // OTP request never reads views from inside the coroutine.
                        val tempEmail = edtEmail.text.toString()
                        val tempName = edtName.text.toString()
                        val tempPassword = edtPassword.text.toString()
                        val tempConfirmPassword = edtConfirmPassword.text.toString()
                        model.viewModelScope.launch {
                            model.requestOtp(
                                tempEmail,
                                tempName,
                                tempPassword,
                                tempConfirmPassword
                            )
                        }
                    }
                }
            }
            4 -> {
                target as EachAlbumSongFragment
                target.run {
                    navController.navigateUp()
                }
            }
            5 -> {
                target as AllSongFragment
                target.run {
                    viewModel.run {
                        viewModelScope.launch {
                            // this@run resolves to the innermost run receiver, the view model, not
                            // the CoroutineScope that launch provides.
                            setTimeSortingCoroutine(this@run)
                        }
                    }
                }
            }
            6 -> {
                target as ChordLibraryFragment
                target.run {
                    // The event is posted before navigateUp; postValue hands it to LiveData
                    // observers later on the main thread.
                    sharedViewModelLazy.navigationEvents.postValue(Unit)
                    navController.navigateUp()
                }

            }
            7 -> {
                target as SettingFragment
                target.run {
                    // Hands the link to whichever app handles ACTION_VIEW; if no app does,
                    // startActivity throws ActivityNotFoundException.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://drive.google.com/file/d/EXAMPLE_FILE_ID/view")
                        )
                    )
                }
            }
            8 -> {
                target as SongDetailFragment
                target.run {
                    sharedViewModel.backEvent.postValue(Unit)
                }
            }
            9 -> {
                target as SongImageFragment
                target.run {
                    // Each click flips isInitialized. Starting from true, the first click posts
                    // loading, locks the pager and sets it to false; the next click posts retry,
                    // unlocks the tabs and sets it back to true.
                    if (isInitialized) {
                        songDetailViewModel.loadingEvent.postValue(Unit)
                        pagerViewModel.lockPagerEvent.postValue(Unit)
                        isInitialized = false
                    } else {
                        songDetailViewModel.retryEvent.postValue(Unit)
                        pagerViewModel.unlockTabsEvent.postValue(Unit)
                        isInitialized = true
                    }
                }
            }
            10 -> {
                target as ChordDiagramDialogFragment
                target.run {
                    dismiss()
                }
            }
            11 -> {
                target as GalsaNiaFragment
                target.run {
                    // Blue is applied in three places in one click: the icon, the choice submitted
                    // to the view model, and an image event on the shared view model.
                    setSelectedColorIcon(ChordColor.Blue)
                    viewModel.submitNewChordColor(ChordColor.Blue)
                    sharedViewModel.run {
                        imageEvent.postValue(ChordColor.Blue)
                    }
                }
            }
            12 -> {
                target as TopSongFragment
                target.run {
                    // The song list is emptied before leaving, so the view model no longer holds
                    // the loaded songs once navigation goes up.
                    topSongViewModel.songs.clear()
                    sharedViewModel.run {
                        navigationEvents.postValue(Unit)
                    }
                    navController.navigateUp()
                }
            }
            else -> {
                // Fallback for every id outside 0 to 12; the target must be a TunerActivity here,
                // or the cast throws.
                target as TunerActivity
                target.run {
                    loadingDialog.showDialog()
                }
            }
        }
    }
}
