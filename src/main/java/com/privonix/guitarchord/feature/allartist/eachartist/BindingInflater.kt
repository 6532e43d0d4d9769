/*
 * Builds FragmentEachArtistSongsBinding by inflating the layout and then looking up each required
 * child view by ID in a fixed order. A shared `id` variable is updated before each lookup. When
 * any lookup returns null, the labelled block is left early and the code after it reports that
 * exact ID by resource name. Some views are only checked for presence and are not passed to the
 * binding constructor.
 */
package com.privonix.guitarchord.feature.allartist.eachartist

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.privonix.guitarchord.R
import com.privonix.guitarchord.custom.MMTextView
import com.privonix.guitarchord.databinding.FragmentEachArtistSongsBinding
import com.google.android.material.appbar.AppBarLayout

internal object BindingInflater : (LayoutInflater) -> FragmentEachArtistSongsBinding {
    override fun invoke(layoutInflater: LayoutInflater): FragmentEachArtistSongsBinding {
        // Inflated without a parent, so no container layout params are applied and the view is not
        // attached here.
        val rootView = layoutInflater.inflate(R.layout.fragment_each_artist_songs, null, false)

        // Holds the ID of the view being looked up; it must be reassigned before each lookup so
        // that the error below names the right view.
        var id = R.id.appbar
        // Leaves the block as soon as a required view is missing.
        run missingId@{
            ViewBindings.findChildViewById<AppBarLayout>(rootView, id) ?: return@missingId

            id = R.id.bannerAdsEachArtist
            val bannerAds = ViewBindings.findChildViewById<FrameLayout>(rootView, id) ?: return@missingId

            id = R.id.dividerToolbar
            val dividerToolbar = ViewBindings.findChildViewById<View>(rootView, id) ?: return@missingId

            id = R.id.groupEmpty
            val groupEmpty = ViewBindings.findChildViewById<Group>(rootView, id) ?: return@missingId

            id = R.id.ivBack
            val ivBack = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@missingId

            id = R.id.ivEmpty
            ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: return@missingId

            id = R.id.rvArtistSong
            val rvArtistSong = ViewBindings.findChildViewById<ShimmerRecyclerView>(rootView, id) ?: return@missingId

            id = R.id.toolbar
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@missingId

            id = R.id.tvArtistName
            val tvArtistName = ViewBindings.findChildViewById<MMTextView>(rootView, id) ?: return@missingId

            id = R.id.tvEmpty
            ViewBindings.findChildViewById<MMTextView>(rootView, id) ?: return@missingId

            // Reached only when every lookup succeeded. The arguments are positional, so their
            // order must match the binding constructor.
            return FragmentEachArtistSongsBinding(
                rootView as ConstraintLayout,
                bannerAds,
                dividerToolbar,
                groupEmpty,
                ivBack,
                rvArtistSong,
                tvArtistName
            )
        }

        // For example, if rvArtistSong is missing, `id` still equals R.id.rvArtistSong here and
        // its full resource name goes into the message.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
