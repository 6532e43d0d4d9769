/*
 * Extends KoinHost with access to a KoinScope.
 */
package app.di2

import scope.KoinScope

interface ScopedKoinHost : KoinHost {

    fun getScope(): KoinScope
}
