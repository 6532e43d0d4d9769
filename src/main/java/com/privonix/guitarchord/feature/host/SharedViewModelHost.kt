/*
 * Holds one-shot SingleLiveEvent streams for update, ad, dialog, navigation and refresh signals,
 * plus the ExpiryCheck passed in, for shared observers.
 */
package com.privonix.guitarchord.feature.host

import androidx.lifecycle.ViewModel
import app.event.SingleLiveEvent
import app.usecase.ExpiryCheck

class SharedViewModelHost(val isNewVersionAvailable: ExpiryCheck) : ViewModel() {

    val updateEvents = SingleLiveEvent<Unit>()
    val adEvents = SingleLiveEvent<Unit>()
    val dialogEvents = SingleLiveEvent<Unit>()
    val navigationEvents = SingleLiveEvent<Unit>()
    val refreshEvents = SingleLiveEvent<Unit>()
}
