/*
 * A function object that returns the same stored fragment instance on every call.
 */
package app.songimage

import androidx.fragment.app.Fragment

// Supplies the given fragment.
internal class PrimaryFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
