/*
 * Passes body events on to the owning TabSheetView's listener and swaps the progress layout and
 * scroll view around processing; the remaining actions do nothing here.
 */
package com.privonix.guitarchord.tabsheet.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import extensions.hide
import extensions.show

class TabSheetBodyCallbacks(private val tabSheetView: TabSheetView) : TabSheetBodyView.TabSheetAction {

    override fun onDelete() {
        Timber.e("on processing start")
        tabSheetView.tabSheetAction?.onDelete()
        tabSheetView.binding?.apply {
            scrollView.hide()
            progressLayout.show()
        }
    }

    override fun onChordSelected(chordName: String) {
        tabSheetView.tabSheetAction?.onChordSelected(chordName)
    }

    override fun onProcessingFinished() {
        Timber.e("on processing finished")
        tabSheetView.tabSheetAction?.onProcessingFinished()
        // The visibility changes and the scroll check both run on the main dispatcher.
        tabSheetView.scope.launch(Dispatchers.Main) {
            tabSheetView.binding?.apply {
                scrollView.show()
                progressLayout.hide()
            }
            // canScroll is true when the header is taller than the scroll view, for example 1200
            // minus 800 gives 400, which is above zero. The binding and both views must be
            // non-null here, because !! throws otherwise.
            val canScroll = tabSheetView.binding?.headerView?.measuredHeight!! - tabSheetView.binding?.scrollView?.measuredHeight!! > 0
            tabSheetView.canScroll = canScroll
        }
    }


    override fun onClose() {
    }

    override fun onPlay() {
    }

    override fun onShare() {
    }

    override fun onEdit() {
    }

    override fun onSave() {
    }
}
