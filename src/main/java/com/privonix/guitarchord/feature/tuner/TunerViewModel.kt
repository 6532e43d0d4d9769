package com.privonix.guitarchord.feature.tuner

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import audio.TunerAudioEngine
import app.crash.ExceptionHandler
import kotlinx.coroutines.launch
import app.result.Result
import result.ResultMutableLiveData
import tunerusecase.GetTuningModeUseCase
import tunerusecase.SetTuningModeUseCase
import tuning.TuningMode
import tuning.TuningReading

class TunerViewModel(
    val crashlytic: ExceptionHandler,
    private val getTuningMode: GetTuningModeUseCase,
    private val setTuningMode: SetTuningModeUseCase
) : ViewModel() {

    val modeLiveData = ResultMutableLiveData<TuningMode>()
    val tunedLiveData = ResultMutableLiveData<Boolean>()
    val statusLiveData = ResultMutableLiveData<TuningReading>()

    lateinit var tunerState: TunerAudioEngine

    lateinit var currentMode: TuningMode
    var frequency = 0.0
    var isListening = false

    /**
     * Saves the mode on viewModelScope and reports the outcome on tunedLiveData: Success(true)
     * once saved, otherwise Error with the message or a fixed fallback.
     */
    fun setTuningMode(mode: TuningMode) {
        viewModelScope.launch {
            try {
                setTuningMode.execute(mode)
                tunedLiveData.postValue(Result.Success(true))
            } catch (error: Throwable) {
                // Failures are logged before being posted, so they reach the event log even if
                // nothing observes tunedLiveData.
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
     * resets the displayed reading to TuningReading.DEFAULT.
     */
    private val timer: CountDownTimer = object : CountDownTimer(1 * 1000, 1 * 1000) {
        override fun onFinish() {
            statusLiveData.postValue(Result.Success(TuningReading.DEFAULT))
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

}
