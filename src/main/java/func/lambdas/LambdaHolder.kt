/*
 * Exposes the shared function objects under narrower parameter types, which function types accept
 * because parameters are contravariant.
 */
package func.lambdas

object LambdaHolder {
    val ignoreOne: (Any) -> Unit = IgnoreOne

    val ignoreTwo: (Any, Any) -> Unit = IgnoreTwo

    val ignoreThree: (Any, Any, Any) -> Unit = IgnoreThree

    val alwaysTrue: (Any) -> Boolean = ReturnsTrue

    val alwaysNull: (Any?) -> Any? = ReturnsNull

    val identity: (Any?) -> Any? = Identity
}
