/*
 * Function object that returns its argument unchanged, including null.
 */
package func.lambdas

object Identity: (Any?) -> Any? {
    override fun invoke(t: Any?): Any? = t
}
