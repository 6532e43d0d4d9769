package com.privonix.guitarchord.custom

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

/** A search field that can take the focus and open the keyboard. */
class SearchEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    fun requestSearchFocus() {
        requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, 0)
    }
}
