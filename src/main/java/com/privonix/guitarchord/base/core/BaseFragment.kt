package com.privonix.guitarchord.base.core

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kaopiz.kprogresshud.e_2
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB: ViewBinding> : Fragment() {
    abstract val bindingFactory: (LayoutInflater) -> VB
    /**
     * Null before onCreateView and after onDestroyView.
     */
    var binding: VB? = null
    private val TEXT_WAITING = "Please wait..."
    /**
     * Built on first use. requireContext throws if the fragment is not attached at that moment.
     */
    val progressLoading by lazy {
        e_2(this@BaseFragment.requireContext()).apply {
            b()
            val dialog = a
            dialog.k = TEXT_WAITING
            if (dialog.i != null) {
                dialog.i.setText(TEXT_WAITING)
                dialog.i.setVisibility(View.VISIBLE)
            }
            // Not cancellable, so the dialog stays until hideProgress dismisses it.
            dialog.setCancelable(false)
            dialog.setOnCancelListener(null)
            f = 1
            b = DEFAULT_DIM_AMOUNT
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

    override fun onDestroyView() {
        // Unlike the dialog bases, binding is cleared after super, and this override can be
        // changed.
        super.onDestroyView()
        binding = null
    }

    fun showProgress() {
        // Calling this while the dialog is already showing does nothing.
        if (!progressLoading.a()) {
            val hud = progressLoading
            if (!hud.a()) hud.a.show()
        }
    }

    fun hideProgress() {
        if (progressLoading.a()) {
            val hud = progressLoading
            val context = hud.e
            // The cast throws if the context is not an Activity. A finishing Activity is left
            // alone.
            if (context != null && !(context as Activity).isFinishing) {
                val dialog = hud.a
                if (dialog != null && dialog.isShowing) dialog.dismiss()
            }
        }
    }

    open fun onViewBound() { }

    private companion object {
        private const val DEFAULT_DIM_AMOUNT = 0.5f
    }
}
