/*
 * Wraps one Fragment as a function returning that same instance each call.
 */
package app.searchartist

import androidx.fragment.app.Fragment

class FragmentProvider(val f: Fragment) : () -> Fragment {
    override fun invoke() = f
}
