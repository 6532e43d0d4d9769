/*
 * Pager factory that returns the same held paging source instance on every call.
 */
package app.allartist

import androidx.paging.PagingSource

class ArtistSourceProvider(private val source: ArtistPagingSource, ) : () -> PagingSource<Int, ArtistViewItem> {

    override fun invoke(): PagingSource<Int, ArtistViewItem> {
        return source
    }

}
