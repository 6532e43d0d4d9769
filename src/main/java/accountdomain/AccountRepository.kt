package accountdomain

import app.account.AccountApi

/** The account repository is the AccountApi that AccountManager and the chord repositories use. */
typealias AccountRepository = AccountApi
