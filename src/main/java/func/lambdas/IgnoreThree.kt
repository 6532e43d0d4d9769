/*
 * Function object that takes three arguments and does nothing.
 */
package func.lambdas

object IgnoreThree : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {}
}
