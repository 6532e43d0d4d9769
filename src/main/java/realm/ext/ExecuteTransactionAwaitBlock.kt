/*
 * Runs a Realm write transaction in the given coroutine context on a new Realm instance opened
 * from the receiver's configuration.
 */
package realm.ext

import io.realm.Realm
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun Realm.executeTransactionAwait(context: CoroutineContext, block: (Realm) -> Unit) {
    withContext(context) {
        // A separate Realm instance opened from the receiver's configuration
        val asyncRealm = Realm.getInstance(configuration)
        asyncRealm.use { realm ->
            if (isActive) {
                realm.executeTransaction { block(it) }
            }
        }
    }
}
