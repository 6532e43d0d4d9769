/*
 * Declares a yes-or-no test over two containers, which the store inherits.
 */
package collection

interface Pairing {
    fun matches(a: Container, b: Container): Boolean
}
