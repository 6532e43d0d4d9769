/*
 * Maps an id to an Int index; a lambda can implement it.
 */
package app.lookup

fun interface IdIndexSource {

    fun indexOfId(id: String): Int
}
