/*
 * Base for fragments that owns a view binding and a lazily built progress HUD. onCreateView
 * creates the binding, calls onViewBound, then returns the root. showProgress and hideProgress
 * change the HUD only when its showing state differs from the one requested.
 */
package com.privonix.guitarchord.base.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kaopiz.kprogresshud.KProgressHUD
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB: ViewBinding> : Fragment() {
    abstract val bindingFactory: (LayoutInflater) -> VB
    var binding: VB? = null
    private val TEXT_WAITING = "Please wait..."
    /**
     * Built on first use with requireContext, which throws if the fragment is not attached at that
     * moment.
     */
    val progressLoading by lazy {
        KProgressHUD.create(this@BaseFragment.requireContext()).apply {
            setLabel(TEXT_WAITING)
            setCancellable(false)
            setDimAmount(DEFAULT_DIM_AMOUNT)
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = bindingFactory(inflater)
        onViewBound()
        return binding!!.root
    }

    /**
     * Unlike onCreateView this is not final, and here the binding is dropped only after the
     * superclass call. An override clears the binding only if it calls through to this method.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun showProgress() {
        if (!progressLoading.isShowing) progressLoading.show()
    }

    fun hideProgress() {
        // A finishing Activity is left alone.
        if (progressLoading.isShowing) progressLoading.dismiss()
    }

    open fun onViewBound() { }

    private companion object {
        private const val DEFAULT_DIM_AMOUNT = 0.5f
    }
}
