package viewpager

import androidx.viewpager2.widget.ViewPager2

/**
 * Hands each newly selected page position to [onPageSelected].
 */
class PageChangeCallbackAdapter(private val onPageSelected: (Int) -> Unit) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) = onPageSelected.invoke(position)
}
