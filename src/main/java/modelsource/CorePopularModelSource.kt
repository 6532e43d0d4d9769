/*
 * Gives the popular-song model that TopSongRepository builds its ranking cards from.
 */
package modelsource

import app.popular.CorePopularModel

interface CorePopularModelSource {
    val store: CorePopularModel
}
