package host

import com.privonix.guitarchord.feature.host.SharedViewModelHost

// Version code of this build; Remote Config's latest_version_code above it means an update exists.
private const val VERSION_CODE = 2030700L

suspend fun hostViewModelCoroutine(viewModel: SharedViewModelHost) {
    if (viewModel.isNewVersionAvailable.execute(VERSION_CODE)) viewModel.refreshEvents.postValue(Unit)
}
