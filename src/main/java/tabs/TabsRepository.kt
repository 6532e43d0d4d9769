package tabs

import app.network.api.TabsApi
import app.repository.ChordFactory
import app.tabs.model.TabsModel
import network.await
import network.errors.ConflictException
import network.errors.NetworkException

/**
 * A song without a tab sheet (404) gives ConflictException, which the caller turns into the
 * image-only page. online sends record-look=1, so the server counts the visit.
 */
class TabsRepository(private val api: TabsApi) : ChordFactory {

    override fun create(version: Int, tabId: Long, online: Boolean): TabsModel? {
        try {
            return api.getSongTabs(version, tabId, if (online) 1 else 0).await().data.toDomain()
        } catch (e: NetworkException) {
            when (e.errorCode) {
                404 -> throw ConflictException()
                else -> throw e
            }
        }
    }
}
