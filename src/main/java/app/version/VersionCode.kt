/*
 * Wraps a Long version value with value-based equality.
 */
package app.version

data class VersionCode(
    val value: Long
)
