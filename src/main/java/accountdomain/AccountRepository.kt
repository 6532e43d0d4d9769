/*
 * Lets code in accountdomain refer to app.account.AccountApi as AccountRepository.
 */
package accountdomain

typealias AccountRepository = app.account.AccountApi
