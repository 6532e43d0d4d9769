package app.allsong

class PagingSourceFactory(
    val source: AllSongPagingSource
) : Function0<AllSongPagingSource> {

    /**
     * Returns the same source instance on every call, never a new one.
     */
    override fun invoke(): AllSongPagingSource = source
}
