/*
 * Exposes a CorePopularModel store, which StoreOwnerProvider reads through on each access.
 */
package viewmodel

import app.popular.CorePopularModel

interface ViewModelStoreOwner2 {
    val store: CorePopularModel
}
