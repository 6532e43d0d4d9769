package extensions

import com.google.android.material.tabs.TabLayout

/** Lets the tabs be tapped, or not. */
fun TabLayout.setTabLayoutEnabled(enabled: Boolean) {
    for (i in 0 until tabCount) getTabAt(i)?.view?.isClickable = enabled
}
