/*
 * Identifies one client session by a random UUID and holds its handlers, observers, session
 * qualifiers and queue; equality and hashing use only the UUID.
 */
package app.session2

import binding.ViewBindings
import java.util.UUID
import scope.InstanceHandler
import scope.SingleInstanceProvider
import session.SessionQualifier

class ClientSession(val debug: Boolean = false) {
    
    val uuid: String = UUID.randomUUID().toString()
    val observers = HashSet<SingleInstanceProvider<*>>()
    val handlers = HashMap<String, InstanceHandler<*>>()
    val sessions = HashSet<SessionQualifier>()
    val queue = ArrayList<Any>()

    fun registerHandler(handler: InstanceHandler<*>) {
        val definition = handler.definition
        val key = ViewBindings.getKey(definition.primaryType, definition.qualifier, definition.scopeQualifier)
        // A handler whose key matches an earlier one replaces it in the map.
        handlers[key] = handler
    }

    fun addObserver(observer: SingleInstanceProvider<*>) {
        observers.add(observer)
    }

    /**
     * Sessions with equal UUIDs are equal, whatever their debug flag or collection contents.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is ClientSession -> {
                if (uuid != other.uuid) return false
                true
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }
}
