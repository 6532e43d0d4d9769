/*
 * Holds the song on screen and its actions. setSongItem must run before share or postImage, since
 * both read the lateinit songItem. onSongShown raises clickCount and publishes the new count as
 * both adCount and postResult. postImage encodes the bitmap inside viewModelScope and reports
 * loading, success or error through saveImageResult.
 */
package com.privonix.guitarchord.feature.main.subview.viewSong

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chords.BaseChord
import app.model.ImageToSave
import app.result.Result
import app.result.ResultLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import mapper.ByteDataMapper
import java.io.ByteArrayOutputStream

/** The song on show: how many songs were shown (for ads), sharing it and saving its image. */
class SubViewViewSongViewModel(
    private val context: Context,
    private val saveImage: ByteDataMapper
) : ViewModel() {
    /**
     * Public and settable, so a caller can reset the count that onSongShown raises.
     */
    var clickCount = 0
    var isPendingFavorite = false
    lateinit var songItem: BaseChord
        private set

    private val favoriteResult = ResultLiveData<Boolean>()
    val saveImageResult = ResultLiveData<Boolean>()
    private val postResult = ResultLiveData<Int>()
    private val adCount = MutableLiveData<Int>()

    fun getFavoriteResult(): LiveData<Result<Boolean>> = favoriteResult
    fun getPostResult(): LiveData<Result<Int>> = postResult
    fun adCountLiveData(): LiveData<Int> = adCount

    fun setSongItem(song: BaseChord) {
        songItem = song
    }

    /** Counts the song as shown. */
    fun onSongShown() {
        // adCount is set with value, which must happen on the main thread; for example, the third
        // call publishes 3 on both streams.
        clickCount++
        adCount.value = clickCount
        postResult.setSuccess(clickCount)
    }

    fun share() {
        // The shared plain text is the name and artist on one line, with the link on the next.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "${songItem.name} - ${songItem.artist}\n${songItem.link}")
        // FLAG_ACTIVITY_NEW_TASK is needed because an activity is started from a Context that need
        // not be an Activity.
        context.startActivity(Intent.createChooser(send, songItem.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun postImage(bitmap: Bitmap) {
        saveImageResult.setLoading()
        viewModelScope.launch {
            try {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
                saveImage(ImageToSave(bytes, songItem.name))
                saveImageResult.setSuccess(true)
            } catch (e: Throwable) {
                // Rethrown so that cancellation is not reported as a failed save.
                if (e is CancellationException) throw e
                saveImageResult.setError(e, e.localizedMessage ?: "")
            }
        }
    }
}
