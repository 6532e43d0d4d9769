/*
 * Creates one instance lazily on the first provide call and returns it on every later call, with
 * creation guarded by a lock on this provider.
 */
package scope

import definition.Factory
import instance.InstanceContext

internal class SingleInstanceProvider<T> (factory: Factory<T>): Provider<T> (factory) {
    /**
     * Single instance, once created
     */
    var instance: T? = null

    override fun provide(context: InstanceContext): T {
        synchronized(this) {
            if (instance == null) {
                instance = createInstance(context)
            }
        }
        // If the factory returned null, the field stays null and this throws, so the next call
        // tries creation again.
        return instance ?: error("Single instance created couldn't return value")
    }

    override fun createInstance(context: InstanceContext): T {
        // Reading the field once into a local makes the null check and the return use the same
        // value.
        val instance = instance
        return instance ?: super.createInstance(context)
    }
}
