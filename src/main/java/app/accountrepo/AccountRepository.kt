/*
 * Lets code in app.accountrepo refer to app.account.AccountApi as AccountRepository, the same type
 * under another name.
 */
package app.accountrepo

typealias AccountRepository = app.account.AccountApi
