/*
 * Function object that takes one argument and does nothing.
 */
package func.lambdas

object IgnoreOne : (Any?) -> Unit {
    override fun invoke(p1: Any?) {}
}
