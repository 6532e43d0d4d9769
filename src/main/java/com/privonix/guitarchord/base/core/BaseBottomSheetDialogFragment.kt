/*
 * Base for bottom-sheet fragments that inflates a view binding from the subclass's bindingFactory
 * in onCreateView, calls the onViewBound hook, and returns the binding's root as the view.
 * onDestroyView clears the binding before the superclass runs, so binding is null outside the
 * view's lifetime.
 */
package com.privonix.guitarchord.base.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseBottomSheetDialogFragment<VB: ViewBinding> : BottomSheetDialogFragment() {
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
