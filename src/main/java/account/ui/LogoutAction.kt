/*
 * Used as the confirm action of the logout dialog; launches logoutCoroutine in viewModelScope,
 * passing the view model itself.
 */
package account.ui

import androidx.lifecycle.viewModelScope
import com.privonix.guitarchord.feature.account.AccountDetailFragment
import kotlinx.coroutines.launch

// Starts the logout of the fragment's view model.
class LogoutAction(
    val fragment: AccountDetailFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.run {
            viewModel.run { viewModelScope.launch { logoutCoroutine(this@run) } }
        }
    }
}
