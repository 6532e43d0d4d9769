/*
 * Function object that forwards a clicked position to the adapter's onSubChordClick callback.
 */
package app.pelbetix.ui

class SubChordClickHandler(private val adapter: SubChordAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.onSubChordClick(position)
    }
}
