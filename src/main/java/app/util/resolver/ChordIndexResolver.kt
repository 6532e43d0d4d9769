/*
 * Contract for mapping a chord name to an integer index; implementations decide the lookup.
 */
package app.util.resolver

interface ChordIndexResolver {
    fun findIndex(name: String): Int
}
