/*
 * Wraps one Fragment as a function returning that same instance.
 */
package app.search.lyric

import androidx.fragment.app.Fragment

class FragmentProvider(
        val fragment: Fragment
) : (() -> Fragment) {
    override fun invoke(): Fragment = fragment
}
