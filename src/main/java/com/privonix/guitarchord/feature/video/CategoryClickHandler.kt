/*
 * Turns a category tap into a coroutine on the video view model that selects that category.
 */
package com.privonix.guitarchord.feature.video

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.lanrarex.work.SelectVideoCategoryCoroutine
import app.video.view.VideoCategoryViewItem

/**
 * Implementing the function type lets an instance be passed wherever a (position, item) click
 * lambda is expected.
 */
class CategoryClickHandler(private val fragment: LanraRexFragment) : (Int, VideoCategoryViewItem) -> Unit {

    override fun invoke(index: Int, categoryViewItem: VideoCategoryViewItem) {
        val viewModel = fragment.viewModel
        val videoCategoryId = categoryViewItem.categoryId
        // This runs in the view model's scope, so the work outlives view recreation and is
        // cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch {
            // The trailing () calls the coroutine object's invoke operator right after it is
            // built.
            SelectVideoCategoryCoroutine(videoCategoryId, viewModel, index)()
        }
    }
}
