/*
 * Whatever the value of a Success result, this reloads the tuning mode. It runs in the view
 * model's scope, takes only the first value the use case emits, stores it as currentMode and posts
 * it to modeLiveData. Loading and Error results are ignored.
 */
package tuner

import androidx.lifecycle.viewModelScope
import com.privonix.guitarchord.feature.tuner.TunerActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.result.Result

class TuningModeRequester(private val activity: TunerActivity) : ((Result<*>) -> Unit) {
    override fun invoke(result: Result<*>) {
        when (result) {
            is Result.Success -> {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch {
                    try {
                        val mode = viewModel.getTuningModeUseCase.execute(Unit).first()
                        viewModel.currentMode = mode
                        viewModel.modeLiveData.postValue(Result.Success(viewModel.currentMode!!))
                    } catch (e: Throwable) {
                        // Rethrowing cancellation lets the coroutine stop with its scope. Any
                        // other failure is reported, then posted as an Error with a fallback
                        // message when it has none.
                        if (e is CancellationException) throw e
                        viewModel.crashlytic.handle(e)
                        viewModel.modeLiveData.postValue(Result.Error(e, e.message ?: "Something went wrong"))
                    }
                }
            }
            is Result.Loading -> {
            }
            is Result.Error -> {
            }
        }
    }
}
