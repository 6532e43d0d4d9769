/*
 * Wraps an Int id so that permit ids are typed apart from UserId values.
 */
package app.userpermit

data class PermitId(val value: Int)
