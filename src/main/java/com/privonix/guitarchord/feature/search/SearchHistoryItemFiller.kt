/*
 * Fills the search box from a tapped history item. It hides the keyboard, sets the item's keyword
 * and places the cursor after the keyword's last character.
 */
package com.privonix.guitarchord.feature.search

import extensions.hideKeyboard
import searchui.SearchHistoryItem

class SearchHistoryItemFiller(private val fragment: SearchFragment) :
    (SearchHistoryItem) -> Unit {

    override fun invoke(item: SearchHistoryItem) {
        val activity = fragment.requireActivity()
        activity.hideKeyboard()
        fragment.binding!!.edtSearchAll.setText(item.keyword)
        fragment.binding!!.edtSearchAll.setSelection(item.keyword.length)
    }
}
