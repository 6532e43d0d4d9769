package app.points

import app.reward.LanlaTia
import kotlinx.coroutines.flow.Flow

/**
 * Fulfils `PointSource` by forwarding every call to `source` unchanged. It adds no caching or
 * checks, so `source` alone defines the behaviour.
 */
class PointSourceDelegate(
    val source: PointSource
) : PointSource {
    override fun savePoint(point: LanlaTia) {
        source.savePoint(point)
    }

    override fun getPoint(): LanlaTia? {
        return source.getPoint()
    }

    override fun observePoint(): Flow<LanlaTia?> {
        return source.observePoint()
    }

    override fun updatePoint(point: LanlaTia) {
        source.updatePoint(point)
    }

}
