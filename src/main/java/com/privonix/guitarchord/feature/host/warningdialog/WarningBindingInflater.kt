/*
 * Wraps the generated DialogWarningMessageBinding.inflate as a function object, so it can be
 * passed wherever a LayoutInflater-to-binding factory is expected.
 */
package com.privonix.guitarchord.feature.host.warningdialog

import android.view.LayoutInflater
import com.privonix.guitarchord.databinding.DialogWarningMessageBinding

object WarningBindingInflater : (LayoutInflater) -> DialogWarningMessageBinding {
    override fun invoke(inflater: LayoutInflater): DialogWarningMessageBinding {
        return DialogWarningMessageBinding.inflate(inflater)
    }
}
