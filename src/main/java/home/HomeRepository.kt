package home

import app.network.api.HomeApi
import app.popular.CorePopularModel
import homedomain.HomeDataSource
import util.getOrThrow

/**
 * Each read of store fetches the popular songs again.
 */
class HomeRepository(private val api: HomeApi) : HomeDataSource {
    override val store: CorePopularModel
        get() = api.getPopularSongs().getOrThrow().data.summary
}
