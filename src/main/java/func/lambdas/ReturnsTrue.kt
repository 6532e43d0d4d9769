/*
 * Function object that answers true for every argument, null included.
 */
package func.lambdas

object ReturnsTrue : (Any?) -> Boolean {
    override fun invoke(t: Any?): Boolean = true
}
