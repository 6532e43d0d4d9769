package com.privonix.guitarchord.feature.main.subview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A panel of the main screen, the root of its subview layout. */
open class BaseSubView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

/** Posts the list, or an error for no rows, which the panels show as their empty state. */
fun <T> app.result.ResultLiveData<List<T>>.setList(list: List<T>) {
    if (list.isEmpty()) postValue(app.result.Result.Error(NoSuchElementException(), "")) else setSuccess(list)
}
