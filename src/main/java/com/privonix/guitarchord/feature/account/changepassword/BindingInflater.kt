/*
 * Inflates the change-password layout and builds its view binding by hand, checking each expected
 * child view in a fixed order. Some views, such as the app bar, the two containers, the toolbar
 * and the title, are only checked for presence and are not kept in the binding. The first absent
 * view breaks the chain, and the method throws an error that names that view's resource.
 */
package com.privonix.guitarchord.feature.account.changepassword

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.privonix.guitarchord.R
import com.privonix.guitarchord.custom.MMTextView
import com.google.android.material.appbar.AppBarLayout
import com.privonix.guitarchord.databinding.FragmentChangePasswordBinding as ChangePasswordBinding

/**
 * Because it is an object implementing a function type, it can be returned directly wherever a
 * (LayoutInflater) -> binding factory is expected.
 */
internal object BindingInflater : (LayoutInflater) -> ChangePasswordBinding {
    // Inflates the layout and binds its views, failing when a required one is missing
    override fun invoke(layoutInflater: LayoutInflater): ChangePasswordBinding {
        // Inflated with no parent and not attached, so the returned root has no parent yet.
        val rootView = layoutInflater.inflate(R.layout.fragment_change_password, null, false)
        // id is reassigned before each lookup so that, on failure, it still holds the ID that was
        // missing. For example, if edtOldPassword is absent, id equals R.id.edtOldPassword when
        // the nesting falls through.
        var id = R.id.appbar
        if (ViewBindings.findChildViewById<AppBarLayout>(rootView, id) != null) {
            id = R.id.btnChangePassword
            val btnChangePassword = ViewBindings.findChildViewById<MMTextView>(rootView, id)
            if (btnChangePassword != null) {
                id = R.id.containerNewPassword
                if (ViewBindings.findChildViewById<CardView>(rootView, id) != null) {
                    id = R.id.containerOldPassword
                    if (ViewBindings.findChildViewById<CardView>(rootView, id) != null) {
                        id = R.id.dividerToolbar
                        val dividerToolbar = ViewBindings.findChildViewById<View>(rootView, id)
                        if (dividerToolbar != null) {
                            id = R.id.edtNewPassword
                            val edtNewPassword = ViewBindings.findChildViewById<EditText>(rootView, id)
                            if (edtNewPassword != null) {
                                id = R.id.edtOldPassword
                                val edtOldPassword = ViewBindings.findChildViewById<EditText>(rootView, id)
                                if (edtOldPassword != null) {
                                    id = R.id.ivBack
                                    val ivBack = ViewBindings.findChildViewById<ImageView>(rootView, id)
                                    if (ivBack != null) {
                                        id = R.id.nestedScrollView
                                        val nestedScrollView =
                                            ViewBindings.findChildViewById<NestedScrollView>(rootView, id)
                                        if (nestedScrollView != null) {
                                            id = R.id.toolbar
                                            // The toolbar and its title must exist even though the
                                            // binding does not reference them.
                                            if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) != null) {
                                                id = R.id.tvChangePassword
                                                if (ViewBindings.findChildViewById<MMTextView>(rootView, id) != null) {
                                                    // The root is cast to ConstraintLayout, so a layout
                                                    // with a different root type throws
                                                    // ClassCastException here rather than the
                                                    // missing-view error.
                                                    return ChangePasswordBinding(
                                                        rootView as ConstraintLayout,
                                                        btnChangePassword,
                                                        dividerToolbar,
                                                        edtNewPassword,
                                                        edtOldPassword,
                                                        ivBack,
                                                        nestedScrollView
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form of the failing ID for the
        // message.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
