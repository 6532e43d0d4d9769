/*
 * Wraps an Int id so that user ids are typed apart from PermitId values.
 */
package app.userpermit

data class UserId(val value: Int)
