/*
 * Inflates the settings layout with no parent and wraps its root view in the generated binding,
 * usable as a function.
 */
package com.privonix.guitarchord.feature.setting

import android.view.LayoutInflater
import com.privonix.guitarchord.R
import com.privonix.guitarchord.databinding.FragmentSettingBinding

object BindingInflater : (LayoutInflater) -> FragmentSettingBinding {
    override fun invoke(inflater: LayoutInflater) = inflater.inflate(R.layout.fragment_setting, null, false).let { v ->
        FragmentSettingBinding.bind(v)
    }
}
