/*
 * Builds the album search screen's view binding by inflating its layout and checking that four
 * child views exist before it wraps the root, the not-found group and the grid. The lookups run in
 * a fixed order and stop at the first view that is missing, so the thrown NullPointerException
 * names that view's resource.
 */
package com.privonix.guitarchord.feature.search.album

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.privonix.guitarchord.R
import com.privonix.guitarchord.custom.MMTextView
import com.privonix.guitarchord.databinding.FragmentSearchAlbumBinding
import androidx.viewbinding.ViewBindings

object SearchAlbumBindingInflater : (LayoutInflater) -> FragmentSearchAlbumBinding {

    override fun invoke(inflater: LayoutInflater): FragmentSearchAlbumBinding {
        // With a null parent and attachToRoot false, inflate returns the layout's own root,
        // unattached, for the caller to place.
        val view = inflater.inflate(R.layout.fragment_search_album, null, false)
        // Id of the required child view checked last, reported if it is missing
        var missingId = R.id.groupNotFound
        val groupNotFound: Group? = ViewBindings.findChildViewById<Group>(view, R.id.groupNotFound)
        // Each lookup runs only if the one before it succeeded, and it moves missingId on first.
        // For example, if groupNotFound and ivNotFound exist but rvSearchAlbum does not, the error
        // names rvSearchAlbum.
        if (groupNotFound != null) {
            missingId = R.id.ivNotFound
            val ivNotFound: AppCompatImageView? = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivNotFound)
            if (ivNotFound != null) {
                missingId = R.id.rvSearchAlbum
                val rvSearchAlbum: ShimmerRecyclerView? = ViewBindings.findChildViewById<ShimmerRecyclerView>(view, R.id.rvSearchAlbum)
                if (rvSearchAlbum != null) {
                    missingId = R.id.tvNotFound
                    val tvNotFound: MMTextView? = ViewBindings.findChildViewById<MMTextView>(view, R.id.tvNotFound)
                    if (tvNotFound != null) {
                        // ivNotFound and tvNotFound must exist but are not passed to the binding.
                        // The cast throws ClassCastException if the layout root is not a
                        // ConstraintLayout.
                        return FragmentSearchAlbumBinding(view as ConstraintLayout, groupNotFound, rvSearchAlbum)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
