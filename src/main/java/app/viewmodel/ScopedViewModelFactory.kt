/*
 * Builds view models of the fixed kClass through the given scope, passing the qualifier and
 * parameters made from parametersFactory and the CreationExtras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ScopedViewModelFactory(
    private val kClass: KClass<out ViewModel>,
    private val scope: tj.e_2,
    private val qualifier: rj.a_2?,
    private val parametersFactory: (() -> qj.a_2)?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return super.create(modelClass)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val params = gj.a_2(parametersFactory, extras)
        // modelClass is not consulted, so the result is returned as T without a checked cast.
        @Suppress("UNCHECKED_CAST")
        return scope.a({ params }, kClass, qualifier) as T
    }
}
