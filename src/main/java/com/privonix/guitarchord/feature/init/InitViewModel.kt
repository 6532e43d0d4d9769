/*
 * Runs the chord-loading use case in the view model's scope and reports through result first
 * Loading, then either Success carrying the count of loaded items as text, or Error carrying the
 * exception and a mapped message.
 */
package com.privonix.guitarchord.feature.init

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ResultLiveData
import searchdata.LoadAllUseCase as GetBaseChord
import errors.ErrorMessageMapper as NetworkExceptionToMessageMapper
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * View model class for [InitActivity].
 */
internal class InitViewModel(
        private val getBaseChord : GetBaseChord,
        private val networkExceptionToMessageMapper : NetworkExceptionToMessageMapper
) : ViewModel() {
    // ==============================================================
    // Instance Variables
    // ==============================================================
    /** Base chord loading result */
     val result = ResultLiveData<String>()
    // ==============================================================
    // public functions
    // ==============================================================
    fun loadBaseChords() {
        viewModelScope.launch {
            // Loading is posted before the call so observers see it before any outcome.
            result.setLoading()
            try {
                val baseChordResult = getBaseChord(Unit)
                Timber.d(baseChordResult.size.toString())
                result.setSuccess(baseChordResult.size.toString())
            } catch (error : Throwable) {
                Timber.e(error)
                // The raw exception is kept so the activity can branch on its type, while the
                // mapped text is what its dialog shows.
                result.setError(error, networkExceptionToMessageMapper.toErrorMessage(error))
            }
        }
    }
}
