/*
 * Compresses the held bitmap to a quality-100 JPEG byte array, names it with a timestamp and hands
 * both to the injected mapper to store. Progress and outcome reach the screen as one-shot UI
 * states. Set bitmap before calling saveImage, or only NoImage is posted; otherwise Saving comes
 * first, then Saved or Failed.
 */
package com.privonix.guitarchord.feature.songdetail.image

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crash.ExceptionHandler
import app.event.SingleLiveEvent
import app.model.ImageToSave
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import mapper.ByteDataMapper

class SongImageViewModel(
    val crashlytic: ExceptionHandler,
    val saveImage: ByteDataMapper
) : ViewModel() {

    sealed class UiState {
        object Saved : UiState()
        object Saving : UiState()
        object Failed : UiState()
        object NoImage : UiState()
    }

    var bitmap: Bitmap? = null

    val uiState = SingleLiveEvent<UiState>()

    fun saveImage() {
        viewModelScope.launch {
            bitmap?.let {
                uiState.postValue(UiState.Saving)
                try {
                    val stream = ByteArrayOutputStream()
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    val byteArray: ByteArray = stream.toByteArray()
                    // The name is built from the current time in milliseconds, with no extension
                    // added here.
                    val fileName = "GC_IMG_${System.currentTimeMillis()}"
                    val data = ImageToSave(byteArray, fileName)

                    // Anything other than true, including null, counts as failure.
                    if (saveImage.execute(data) == true) {
                        uiState.postValue(UiState.Saved)
                    } else {
                        uiState.postValue(UiState.Failed)
                    }

                } catch (ex: Throwable) {
                    // Cancellation is rethrown so it stops the coroutine instead of being reported
                    // as Failed.
                    if (ex is CancellationException) throw ex
                    crashlytic.handle(ex)
                    uiState.postValue(UiState.Failed)
                }
            } ?: run {
                uiState.postValue(UiState.NoImage)
            }
        }
    }
}
