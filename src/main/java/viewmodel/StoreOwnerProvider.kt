/*
 * Adapts a ViewModelStoreOwner2 to CorePopularModelSource by reading the owner's store on every
 * access.
 */
package viewmodel

import app.popular.CorePopularModel
import modelsource.CorePopularModelSource

class StoreOwnerProvider(private val owner: ViewModelStoreOwner2) : CorePopularModelSource {
    override val store: CorePopularModel
        get() = owner.store
}
