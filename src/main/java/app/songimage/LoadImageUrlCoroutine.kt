/*
 * Fetches a remote image from inside a coroutine and shows it on a song-image screen. The photo
 * view is hidden and the progress bar is shown first. getImageUrl then rewrites the URL, and
 * suspendCoroutine waits while Glide delivers the result to BitmapTarget. After the wait, the
 * calling scope's state decides whether the views are touched, and a loaded bitmap is passed to
 * SetBitmapCoroutine on the view model's scope.
 */
package app.songimage

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import extensions.showToast
import com.privonix.guitarchord.feature.songdetail.image.SongImageFragment
import util.ViewUtils
import common.android.ext.getImageUrl
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

// Loads the image URL with Glide, shows the bitmap and stores it in the view model.
internal class LoadImageUrlCoroutine(
    private val fragment: SongImageFragment,
    private val imageUrl: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = fragment
        val imageUrl = imageUrl
        // This throws if the fragment's binding is null, so invoke must run while the fragment's
        // view exists.
        val binding = fragment.binding!!
        ViewUtils.setVisible(binding.photoView, false)
        ViewUtils.setVisible(binding.progressBar, true)
        // Google Drive share links are turned into direct download links
        val imageUrl2 = getImageUrl(imageUrl)
        // suspendCoroutine does not react to cancellation, so the coroutine stays suspended until
        // Glide calls onResourceReady or onLoadFailed.
        val bitmap = suspendCoroutine<Bitmap?> { continuation ->
            Glide.with(fragment.requireContext())
                .asBitmap()
                .load(imageUrl2)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(BitmapTarget(continuation))
        }
        // The wait above ignores cancellation, so this check skips every view update if the scope
        // was cancelled in the meantime.
        if (scope.isActive) {
            if (bitmap != null) {
                binding.photoView.setImageBitmap(bitmap)
                ViewUtils.setVisible(binding.photoView, true)
                ViewUtils.setVisible(binding.progressBar, false)
                val model2 = fragment.songImageViewModel
                val coroutineScope = model2.viewModelScope
                val dispatcher = Dispatchers.IO
                // Launching in viewModelScope lets the store outlive the calling scope.
                coroutineScope.launch(dispatcher) { SetBitmapCoroutine(model2, bitmap).invoke(this) }
            } else {
                val context = fragment.context
                if (context != null) {
                    context.showToast("error in loading image")
                }
            }
        }
    }

    private class BitmapTarget(
        private val continuation: kotlin.coroutines.Continuation<Bitmap?>
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            continuation.resume(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) = Unit

        override fun onLoadFailed(errorDrawable: Drawable?) {
            Timber.e("Error on loading image")
            continuation.resume(null)
        }
    }
}
