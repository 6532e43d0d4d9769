/*
 * Loads and saves the user's tuning mode and starts pitch detection, and it reports results to the
 * UI through three result LiveData objects. getTuningMode and setTuningMode each launch on
 * viewModelScope, take one value from the history use cases, and post either Success or Error.
 * Neither rethrows a failure: each logs it through crashlytic first and only lets coroutine
 * cancellation escape. Audio processing runs on the IO dispatcher and is handed this view model
 * plus a fresh mutable double holder. The timer posts the DEFAULT tuning state once it finishes.
 */
package com.privonix.guitarchord.feature.tuner

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.tarsos.dsp.AudioDispatcher
import app.crash.ExceptionHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.result.Result
import app.result.ResultLiveData
import fenrorio.HistoryLoadOne
import fenrorio.HistoryWriter
import tuner.startAudioProcessing
import tuning.TuningMode
import tuning.TuningState

class TunerViewModel(
    val crashlytic: ExceptionHandler,
    val getTuningModeUseCase: HistoryLoadOne,
    private val setTuningMode: HistoryWriter
) : ViewModel() {

    val modeLiveData = ResultLiveData<TuningMode>()
    val tunedLiveData = ResultLiveData<Boolean>()
    val statusLiveData = ResultLiveData<TuningState>()

    /**
     * Holds the TarsosDSP dispatcher; it is null until something assigns one.
     */
    var tunerState: AudioDispatcher? = null

    var currentMode: TuningMode? = null
    var frequency = 0.0
    var isListening = false

    fun getTuningMode() {
        viewModelScope.launch {
            try {
                // first() suspends until the flow emits once and then cancels its collection, so
                // later changes to the stored mode are not picked up here.
                currentMode = getTuningModeUseCase.execute(Unit).first()
                modeLiveData.postValue(Result.Success(currentMode!!))
            } catch (e: Throwable) {
                // Cancellation is rethrown so that clearing the view model stops the coroutine
                // instead of posting a spurious Error.
                if (e is CancellationException) throw e
                crashlytic.handle(e)
                modeLiveData.postValue(Result.Error(e, e.message ?: "Something went wrong"))
            }
        }
    }

    // Pitch detection blocks its thread until the dispatcher is stopped.
    fun startAudioProcessing() {
        // The IO dispatcher keeps the blocking detection loop off the main thread; Ref.DoubleRef
        // is a mutable double box given to the processing function.
        viewModelScope.launch(Dispatchers.IO) { startAudioProcessing(this@TunerViewModel, Ref.DoubleRef()) }
    }

    fun setTuningMode(mode: TuningMode) {
        viewModelScope.launch {
            try {
                setTuningMode.execute(mode)
                // postValue is used because it can be called from any thread; observers receive
                // only the latest value.
                tunedLiveData.postValue(Result.Success(true))
            } catch (error: Throwable) {
                if (error is CancellationException) throw error
                crashlytic.handle(error)
                tunedLiveData.postValue(
                    Result.Error(
                        error,
                        error.message ?: "Something went wrong"
                    )
                )
            }
        }
    }

    /**
     * One-shot countdown of 1000 ms with a single 1000 ms tick; only onFinish matters, and it
     * resets the displayed reading to TuningState.DEFAULT.
     */
    val timer: CountDownTimer = object : CountDownTimer(1 * 1000, 1 * 1000) {
        override fun onFinish() {
            statusLiveData.postValue(Result.Success(TuningState.DEFAULT))
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

}
