/*
 * Creates a fresh instance from the factory on every provide call.
 */
package scope

import definition.Factory
import instance.InstanceContext

internal class DelegatingProvider<T>(factory: Factory<T>) : Provider<T>(factory) {
    override fun provide(context: InstanceContext): T {
        return createInstance(context)
    }
}
