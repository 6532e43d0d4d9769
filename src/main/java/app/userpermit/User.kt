/*
 * User record holding an id, a name, an email and a list of permits.
 */
package app.userpermit

data class User(val id: UserId, val name: String, val email: String, val permitList: List<Permit>)
