package com.privonix.guitarchord.feature.search

import a0.e_2
import searchui.SearchHistoryItem

class SearchHistoryItemFiller(private val fragment: SearchFragment) :
    (SearchHistoryItem) -> Unit {

    override fun invoke(item: SearchHistoryItem) {
        val activity = fragment.requireActivity()
        e_2.J(activity)
        fragment.binding.searchEditText.setText(item.keyword)
        // The cursor goes after the last character, so typing continues the filled keyword.
        fragment.binding.searchEditText.setSelection(item.keyword.length)
    }
}
