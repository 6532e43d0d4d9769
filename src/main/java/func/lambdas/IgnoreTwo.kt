/*
 * Function object that takes two arguments and does nothing.
 */
package func.lambdas

object IgnoreTwo : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {}
}
