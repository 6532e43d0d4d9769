/*
 * Base for dialog fragments with the same binding lifecycle as the bottom-sheet base: onCreateView
 * builds the binding, runs onViewBound while it is set, and returns its root, and onDestroyView
 * nulls it first. Both overrides are final, so subclasses hook in only through onViewBound.
 */
package com.privonix.guitarchord.base.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<VB: ViewBinding> : DialogFragment() {
    abstract val bindingFactory: (LayoutInflater) -> VB
    var binding: VB?= null

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = bindingFactory(inflater)
        onViewBound()
        return binding!!.root
    }

    final override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    open fun onViewBound() { }
}
