/*
 * Provides instances only when the context's scope qualifier matches the factory's scope
 * qualifier.
 */
package scope

import container.InstanceScope
import instance.InstanceContext

class ScopedInstanceProvider<T> protected constructor() : Provider<T>(null) {
    override fun provide(context: InstanceContext): T {
        val scope = context.scope
        // A scope that is not an InstanceScope makes this cast throw ClassCastException; on a
        // mismatch the message reads "Wrong Scope: trying to open instance for <id> in <factory>".
        if ((scope as InstanceScope).scopeQualifier != factory.scopeQualifier) {
            var str = "Wrong Scope: trying to open instance for "
            var str2 = "${scope.id} in $factory"
            str += str2
            throw IllegalStateException(str)
        } else {
            val create = { throw NullPointerException() }
            return synchronized(this) {
                create()
            }
        }
    }

    override fun createInstance(context: InstanceContext): T {
        throw NullPointerException()
    }
}
