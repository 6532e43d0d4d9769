package com.privonix.guitarchord.feature.account.host

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseActivity
import com.privonix.guitarchord.databinding.ActivityAccountHostBinding
import util.ViewUtils

class AccountHostActivity : BaseActivity() {

    /**
     * Lazy, so inflation and the view check run on first access, not at construction.
     */
    private val binding by lazy {
        val view = ViewUtils.layoutInflaterOf(this)
            .inflate(R.layout.activity_account_host, null, false)
        // Only the fragment container is required. If it is absent, the first binding access fails
        // with the resource name.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.accountHostContainer) == null) {
            val resourceName = view.resources.getResourceName(R.id.accountHostContainer)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The layout root must be a ConstraintLayout, or this cast throws.
        ActivityAccountHostBinding(view as ConstraintLayout)
    }

    override fun getBinding(): ViewBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
