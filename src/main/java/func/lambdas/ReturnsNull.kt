/*
 * Function object that returns null for every argument, null included.
 */
package func.lambdas

object ReturnsNull : (Any?) -> Any? {
    override fun invoke(t: Any?): Any? = null
}
