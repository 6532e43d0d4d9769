/*
 * Function object that forwards a clicked position to the adapter's onChordClick callback.
 */
package app.pelbetix.ui

class ChordNameClickHandler(private val adapter: ChordNameAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.onChordClick(position)
    }
}
