package account.ui

import app.result.Result
import com.privonix.guitarchord.feature.account.AccountDetailViewModel
import kotlinx.coroutines.CancellationException

// Marks the logout as loading, runs it and posts either success or the
// recorded error with its mapped message.
suspend fun logoutCoroutine(viewModel: AccountDetailViewModel) {
    // Loading is posted before the try, so observers see it even if execute fails at once.
    viewModel.logoutEvent.setLoading()
        try {
            viewModel.logout.execute(Unit)
            // Runs only after execute returns without throwing.
            viewModel.loadUser()
            viewModel.logoutEvent.setSuccess(Unit)
        } catch (exception: Throwable) {
            if (exception is CancellationException) throw exception
            viewModel.crashlytic.handle(exception)
            val networkException = viewModel.networkExceptionToMessageMapper.toErrorMessage(exception)
            viewModel.logoutEvent.postValue(Result.Error(exception, networkException))
        }
}
