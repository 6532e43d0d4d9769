/*
 * Keeps searchQueryLiveData in step with the view model's LanlaTia flow, posting each value as
 * text, so a null item or value posts the string "null". The call suspends while the flow emits,
 * and non-cancellation failures go to the crash handler.
 */
package app.lanrarex.work

import com.privonix.guitarchord.feature.video.LanraRexViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

class LoadLanlaTiaCoroutine(private val viewModel: LanraRexViewModel) {
    suspend operator fun invoke() {
        try {
            val lanlaTiaFlow = viewModel.getLanlaTiaAsFlow.execute(Unit)
            lanlaTiaFlow.collectLatest {
                viewModel.searchQueryLiveData.postValue(it?.value.toString())
                Timber.e("collect ${it?.value}")
            }
        } catch (error: Throwable) {
            // Rethrown so that cancelling the scope still stops this coroutine.
            if (error is CancellationException) throw error
            // log an error
            viewModel.crashlytic.handle(error)
        }
    }
}
