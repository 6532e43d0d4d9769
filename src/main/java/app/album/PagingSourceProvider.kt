/*
 * Supplies the same AllAlbumPagingSource instance each time the pager asks for a source.
 */
package app.album

import kotlin.jvm.internal.Lambda

internal class PagingSourceProvider(
    private val source: AllAlbumPagingSource
) : Lambda<AllAlbumPagingSource>(0), () -> AllAlbumPagingSource {
    override fun invoke(): AllAlbumPagingSource = source
}
