/*
 * Wraps one fixed fragment as a function that returns it on every call.
 */
package app.rewards

import androidx.fragment.app.Fragment

class FragmentProvider(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
