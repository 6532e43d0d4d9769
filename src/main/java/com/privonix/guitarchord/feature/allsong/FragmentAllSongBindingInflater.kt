/*
 * Inflates the all-songs layout and builds its binding, checking required views one at a time in a
 * fixed order. Each step first records in id the view it is about to look up, so when a lookup
 * returns null the nested ifs fall through and the code after them reports exactly that id. Only a
 * complete set of views reaches the binding constructor; appbar, toolbar and tvAllSongs are
 * checked but not passed to it.
 */
package com.privonix.guitarchord.feature.allsong

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.privonix.guitarchord.R
import com.privonix.guitarchord.custom.MMTextView
import com.privonix.guitarchord.databinding.FragmentAllSongBinding
import com.google.android.material.appbar.AppBarLayout

/**
 * Used as the fragment's bindingFactory, so each call inflates a fresh view tree.
 */
object FragmentAllSongBindingInflater : (LayoutInflater) -> FragmentAllSongBinding {
    override fun invoke(inflater: LayoutInflater): FragmentAllSongBinding {
        // Inflated with no parent and not attached, so the root comes back detached and its XML
        // layout params are not applied, as there is no parent to generate them.
        val view = inflater.inflate(R.layout.fragment_all_song, null, false)
        // Id of the view that is checked next; reported if it is missing.
        var id = R.id.appbar
        // Each findChildViewById searches the inflated tree and returns null when the id is
        // absent, which ends the chain at that step.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar) != null) {
            id = R.id.bannerAdsAllSong
            // Lookups that feed the binding are kept in locals; each is non-null inside its own if
            // block.
            val bannerAdsAllSong = ViewBindings.findChildViewById<FrameLayout>(view, R.id.bannerAdsAllSong)
            if (bannerAdsAllSong != null) {
                id = R.id.btnByName
                val btnByName = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btnByName)
                if (btnByName != null) {
                    id = R.id.btnByTime
                    val btnByTime = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btnByTime)
                    if (btnByTime != null) {
                        id = R.id.containerAllSongs
                        val containerAllSongs =
                            ViewBindings.findChildViewById<FrameLayout>(view, R.id.containerAllSongs)
                        if (containerAllSongs != null) {
                            id = R.id.contentPopUpMenu
                            val contentPopUpMenu =
                                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.contentPopUpMenu)
                            if (contentPopUpMenu != null) {
                                id = R.id.dividerToolbar
                                // Typed as plain View, so any view type with this id passes.
                                val dividerToolbar = ViewBindings.findChildViewById<View>(view, R.id.dividerToolbar)
                                if (dividerToolbar != null) {
                                    id = R.id.ivBack
                                    val ivBack = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBack)
                                    if (ivBack != null) {
                                        id = R.id.ivSortAllSong
                                        val ivSortAllSong =
                                            ViewBindings.findChildViewById<ImageView>(view, R.id.ivSortAllSong)
                                        if (ivSortAllSong != null) {
                                            id = R.id.iv_sort_by_name
                                            val ivSortByName =
                                                ViewBindings.findChildViewById<ImageView>(view, R.id.iv_sort_by_name)
                                            if (ivSortByName != null) {
                                                id = R.id.iv_sort_by_time
                                                val ivSortByTime =
                                                    ViewBindings.findChildViewById<ImageView>(view, R.id.iv_sort_by_time)
                                                if (ivSortByTime != null) {
                                                    // Example: if this lookup fails, id already holds
                                                    // R.id.toolbar, so the message names the toolbar
                                                    // rather than ivSortByTime, which was checked just
                                                    // before.
                                                    id = R.id.toolbar
                                                    if (ViewBindings.findChildViewById<ConstraintLayout>(
                                                            view,
                                                            R.id.toolbar
                                                        ) != null
                                                    ) {
                                                        // Last check; passing it is the only way to reach
                                                        // the return.
                                                        id = R.id.tvAllSongs
                                                        if (ViewBindings.findChildViewById<MMTextView>(
                                                                view,
                                                                R.id.tvAllSongs
                                                            ) != null
                                                        ) {
                                                            // Argument order must match the binding constructor;
                                                            // the cast throws ClassCastException if the layout
                                                            // root is not a ConstraintLayout.
                                                            return FragmentAllSongBinding(
                                                                view as ConstraintLayout,
                                                                bannerAdsAllSong,
                                                                btnByName,
                                                                btnByTime,
                                                                containerAllSongs,
                                                                contentPopUpMenu,
                                                                dividerToolbar,
                                                                ivBack,
                                                                ivSortAllSong,
                                                                ivSortByName,
                                                                ivSortByTime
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
            }
        }
        // Reached only when a lookup failed; getResourceName gives the full name of the recorded
        // id in package:type/entry form.
        val resourceName = view.resources.getResourceName(id)
        // Failure is thrown rather than returned, so callers never receive a partial binding.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
