/*
 * IOException subtype; as a data class, instances with equal body and code compare equal.
 */
package network.errors

import java.io.IOException

data class NetworkException(val errorBody: String? = null, val errorCode: Int = 0) : IOException()
