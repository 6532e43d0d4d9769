/*
 * An empty Throwable subtype, told apart from others only by its type.
 */
package network.errors

class AuthException : Throwable()
