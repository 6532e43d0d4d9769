/*
 * Wraps a fragment as a no-argument function that returns it as Any.
 */
package searchsong

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Any {

    override fun invoke(): Any = fragment
}
