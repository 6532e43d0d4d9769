/*
 * Wraps a fragment as a no-argument function that returns that same instance on each call.
 */
package galsania

import androidx.fragment.app.Fragment

class FragmentProvider(val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
