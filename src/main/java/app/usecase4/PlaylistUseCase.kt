/*
 * A use case that fetches the videos of one playlist, identified by its category and playlist ids,
 * by passing both ids to the item repository's queryItems.
 */
package app.usecase4

import app.repository3.ItemRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase
import video.Video
import video.VideoCategoryId
import video.VideoPlaylistId

class PlaylistUseCase(
    private val repository: ItemRepository,
    dispatcherProvider: DispatcherProvider
) :
    UseCase<PlaylistUseCase.PlaylistParams, List<Video>>(dispatcherProvider) {


    override suspend fun run(params: PlaylistParams): List<Video> {
        return repository.queryItems(params.categoryId, params.playlistId)
    }

    /**
     * UseCase takes a single params type, so the two ids travel together in this data class.
     */
    data class PlaylistParams(
        val categoryId: VideoCategoryId,
        val playlistId: VideoPlaylistId
    )
}
