/*
 * Wraps FragmentMainBinding.inflate as a function object so that MainFragment can use it as its
 * bindingFactory.
 */
package com.privonix.guitarchord.feature.main

import android.view.LayoutInflater
import com.privonix.guitarchord.databinding.FragmentMainBinding

object MainBindingInflater : (LayoutInflater) -> FragmentMainBinding {
    override fun invoke(inflater: LayoutInflater): FragmentMainBinding {
        return FragmentMainBinding.inflate(inflater)
    }
}
