/*
 * Cancels the wrapped call whenever invoked; the throwable argument is ignored.
 */
package app.retrofit

class CallCancelHandlerThree(private val call: ApiCall<*>) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        call.cancel()
    }
}
