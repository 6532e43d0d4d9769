/*
 * Routes Koin log messages to the shared logging helper, tagging each with a Koin prefix.
 */
package logging

import common.CoroutineUtils
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class KoinLogger : Logger(Level.NONE) {

    override fun a(level: Level, msg: String) {
        // Branches on the level's ordinal: the first two are dropped, the third is logged as an
        // error, and all later ones as info.
        when (level.ordinal) {
            0, 1 -> {}
            2 -> CoroutineUtils.error("[Koin]", msg)
            3 -> CoroutineUtils.info("[Koin]", msg)
            else -> CoroutineUtils.info("[Koin]", msg)
        }
    }

}
