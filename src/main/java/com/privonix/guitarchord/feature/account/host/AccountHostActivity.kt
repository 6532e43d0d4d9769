/*
 * Provides an activity whose whole layout is inflated lazily into a binding. Before the binding is
 * returned, the layout is checked for its fragment container view. onCreate adds nothing beyond
 * the base class.
 */
package com.privonix.guitarchord.feature.account.host

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseActivity
import com.privonix.guitarchord.databinding.ActivityAccountHostBinding

class AccountHostActivity : BaseActivity<ActivityAccountHostBinding>() {

    override val binding by lazy {
        val view = layoutInflater
            .inflate(R.layout.activity_account_host, null, false)
        // The container is looked up only to confirm it exists, since the binding takes just the
        // root. A missing container therefore throws here with its resource name instead of
        // failing later, and the root must be a ConstraintLayout for the cast to succeed.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.accountHostContainer) == null) {
            val resourceName = view.resources.getResourceName(R.id.accountHostContainer)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        ActivityAccountHostBinding(view as ConstraintLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
