/*
 * Plays a single video in a JzvdStd player, using the title and URL carried by the intent that
 * VideoPlayerLauncher builds. The three extra keys tie the launcher to the lazy properties that
 * read them back. onCreate sets up the player and starts it. Back presses go to Jzvd before the
 * activity handles them, pausing releases every Jzvd video, and stopping hands screen brightness
 * back to the system.
 */
package com.privonix.guitarchord.feature.video.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseActivity
import com.privonix.guitarchord.databinding.ActivityVideoPlayerBinding as VideoPlayerBinding

class VideoPlayerActivity : BaseActivity<VideoPlayerBinding>() {

    /**
     * Inflates with no parent and looks up videoPlayer by hand; if the layout lacks that ID it
     * throws with the resource name, and if the root is not a ConstraintLayout the cast fails.
     */
    override val binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_video_player, null, false)
        val videoPlayer = ViewBindings.findChildViewById<JzvdStd>(view, R.id.videoPlayer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.videoPlayer)
            )
        VideoPlayerBinding(view as ConstraintLayout, videoPlayer)
    }
    private val title by lazy {
        // An absent extra or a null intent gives an empty string; being lazy, it is first read
        // during onCreate.
        intent?.getStringExtra(VideoPlayerLauncher.VIDEO_TITLE) ?: ""
    }
    private val url by lazy {
        intent?.getStringExtra(VideoPlayerLauncher.VIDEO_URL) ?: ""
    }
    private val thumbnailUrl by lazy {
        intent?.getStringExtra(VideoPlayerLauncher.VIDEO_THUMBNAIL) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.videoPlayer.apply {
            setUp(url, title)
            startVideoAfterPreloading()
        }
    }

    override fun onBackPressed() {
        // When Jzvd takes the press the activity stays open; otherwise the default handling runs.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // setUp is called only in onCreate, so nothing in this class sets the player up again
        // after this release.
        Jzvd.releaseAllVideos()
    }

    override fun onStop() {
        super.onStop()
        window.attributes = window.attributes.apply {
            // -1f is the window brightness value for no override, so the system setting applies
            // again; reassigning window.attributes is what makes the window pick up the change.
            screenBrightness = -1f
        }
    }

    object VideoPlayerLauncher {

        /**
         * These keys are shared by createIntent and the lazy readers above, so renaming one on
         * only one side silently yields empty strings.
         */
        const val VIDEO_TITLE = "video_title"
        const val VIDEO_URL = "video_url"
        const val VIDEO_THUMBNAIL = "video_thumbnail"

        fun createIntent(
            context: Context,
            videoTitle: String,
            videoUrl: String,
            videoThumbnail: String
        ): Intent {
            return Intent(context, VideoPlayerActivity::class.java)
                .putExtras(
                    bundleOf(
                        VIDEO_TITLE to videoTitle,
                        VIDEO_URL to videoUrl,
                        VIDEO_THUMBNAIL to videoThumbnail
                    )
                )
        }
    }
}
