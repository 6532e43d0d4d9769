/*
 * Declares the one handling call that receives a throwable; CrashlyticsExceptionHandler implements
 * it.
 */
package app.crash

interface ExceptionHandler {
    fun handle(ex: Throwable)
}
