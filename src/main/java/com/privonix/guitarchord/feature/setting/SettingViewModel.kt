/*
 * Holds the settings state for SettingActivity: the advance-searching flag as a Result stream,
 * fixed external link data, and the current sub view event. Both flag methods set Loading first,
 * then run a use case in viewModelScope and end with Success or Error. Observers therefore see
 * Loading followed by one outcome for each call.
 */
package com.privonix.guitarchord.feature.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privonix.guitarchord.core.action.ActionEvent
import app.result.ResultLiveData
import com.privonix.guitarchord.domain.usecase.setting.GetAdvanceSearchingEnabledUseCase
import com.privonix.guitarchord.domain.usecase.setting.SetAdvanceSearchingEnabledUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class SettingViewModel(
    private val setAdvanceSearchingEnabledUseCase: SetAdvanceSearchingEnabledUseCase,
    private val getAdvanceSearchingEnabledUseCase: GetAdvanceSearchingEnabledUseCase,
) : ViewModel() {
    val advanceSearchingState = ResultLiveData<Boolean>()
    val facebookPageId = 103679094948480L
    val driveUrl =
        "https://drive.google.com/file/d/EXAMPLE_FILE_ID/view"
    /**
     * Starts with no value; the activity sets it and reacts through applySubView, and it outlives
     * activity recreation along with the view model.
     */
    val subViewState = MutableLiveData<ActionEvent>()

    /**
     * Called from onCreate through setupAboutUs, so it runs again each time the activity is
     * created.
     */
    fun loadAdvanceSearchingEnabled() {
        advanceSearchingState.setLoading()
        viewModelScope.launch {
            try {
                getAdvanceSearchingEnabledUseCase(Unit).also {
                    advanceSearchingState.setSuccess(it)
                }
            } catch (e: Throwable) {
                // Cancellation, such as when viewModelScope is cleared, is rethrown so the
                // coroutine ends instead of being reported as an error.
                if (e is CancellationException) throw e
                advanceSearchingState.setError(e, e.localizedMessage ?: "error")
            }
        }
    }

    fun setAdvanceSearchingEnabled(enabled: Boolean) {
        advanceSearchingState.setLoading()
        viewModelScope.launch {
            try {
                setAdvanceSearchingEnabledUseCase(enabled).also {
                    // Reports the requested value, not a result from the use case, so the switch
                    // shows what was asked for once the save finishes.
                    advanceSearchingState.setSuccess(enabled)
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                // Falls back to an empty string here when there is no message, while the load path
                // uses "error".
                advanceSearchingState.setError(e, e.localizedMessage ?: "")
            }
        }
    }
}
