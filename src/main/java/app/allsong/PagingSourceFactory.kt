package app.allsong

class PagingSourceFactory(
    val source: AllSongPagingSource
) : Function0<AllSongPagingSource> {

    /**
     * Returns a new source on each call, built like the given one, as an invalidated source can't
     * be used again.
     */
    override fun invoke(): AllSongPagingSource = AllSongPagingSource(source.crashlytic, source.getAllSong)
}
