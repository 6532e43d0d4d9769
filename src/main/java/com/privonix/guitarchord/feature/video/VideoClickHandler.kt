/*
 * Handles a tap on a video. A video that is already unlocked opens the player activity with its
 * title, link and thumbnail. A locked video opens a confirmation dialog that states its point cost
 * and wires Unlock to VideoUnlockClickListener. The dialog's views are looked up one by one, and a
 * missing view aborts with an exception that names it.
 */
package com.privonix.guitarchord.feature.video

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings as ViewFinder
import com.privonix.guitarchord.R
import com.privonix.guitarchord.custom.MMTextView
import com.privonix.guitarchord.feature.video.player.VideoPlayerActivity
import app.lanrarex.work.VideoUnlockClickListener
import extensions.layoutInflater
import app.video.view.VideoViewItem

class VideoClickHandler(private val fragment: LanraRexFragment) : (Int, VideoViewItem) -> Unit {

    override fun invoke(index: Int, videoViewItem: VideoViewItem) {
        if (!videoViewItem.isAlreadyUnlock) {
            // The dialog is created before its content exists; the view is attached with setView
            // just before show.
            val alertDialog =
                AlertDialog.Builder(fragment.requireContext()).create()
            val context = fragment.requireContext()
            val dialogView = context.layoutInflater
                .inflate(R.layout.dialog_unlocking_video_confirmation, null, false)
            // Binds the dialog's views; fails with the id of the first missing one
            var missingId = R.id.btnNo
            val btnNo: MMTextView? = ViewFinder.findChildViewById(dialogView, R.id.btnNo)
            if (btnNo != null) {
                missingId = R.id.btnUnlock
                val btnUnlock: MMTextView? = ViewFinder.findChildViewById(dialogView, R.id.btnUnlock)
                if (btnUnlock != null) {
                    missingId = R.id.guideline
                    // The guideline and tvConfirmation are only checked for presence and are not
                    // used afterwards.
                    if (ViewFinder.findChildViewById<Guideline>(dialogView, R.id.guideline) != null) {
                        missingId = R.id.tvAreYouSureToUnlock
                        val tvAreYouSureToUnlock: MMTextView? =
                            ViewFinder.findChildViewById(dialogView, R.id.tvAreYouSureToUnlock)
                        if (tvAreYouSureToUnlock != null) {
                            missingId = R.id.tvConfirmation
                            if (ViewFinder.findChildViewById<MMTextView>(dialogView, R.id.tvConfirmation) != null) {
                                // This cast throws ClassCastException if the layout's root is not
                                // a ConstraintLayout.
                                val root = dialogView as ConstraintLayout
                                // The point cost is formatted into the string resource, so a cost
                                // of 20 is inserted as "20".
                                tvAreYouSureToUnlock.text =
                                    fragment.getString(
                                        R.string.are_you_sure_to_unlock_this_video,
                                        videoViewItem.unlockPoint.value.toString()
                                    )
                                btnNo.setOnClickListener { alertDialog.dismiss() }
                                btnUnlock.setOnClickListener(
                                    VideoUnlockClickListener(
                                        alertDialog, fragment, index, videoViewItem
                                    )
                                )
                                with(alertDialog) {
                                    setView(root)
                                    window?.let {
                                        it.setDimAmount(0.6f)
                                        // The transparent window background lets the layout's own
                                        // background show, and the 0.6 dim darkens the screen
                                        // behind the dialog.
                                        it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                        it.attributes?.windowAnimations = R.style.SweetDialogAnimation
                                    }
                                    show()
                                }
                                // An early return skips the throw below, which runs only when a
                                // view lookup failed.
                                return
                            }
                        }
                    }
                }
            }
            // getResourceName yields the full resource name, which makes the exception message
            // identify the missing view.
            val resourceName = dialogView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else {
            val intent =
                VideoPlayerActivity.VideoPlayerLauncher.createIntent(
                    context = fragment.requireContext(),
                    videoTitle = videoViewItem.name,
                    videoUrl = videoViewItem.videoLink,
                    videoThumbnail = videoViewItem.thumbnailLink
                )
            // Unlocked videos skip the dialog entirely and go straight to playback.
            fragment.startActivity(intent)
        }
    }
}
