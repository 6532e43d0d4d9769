package lyrics

import android.content.Context
import android.widget.LinearLayout
import com.privonix.guitarchord.tabsheet.view.MMTabSheetTextView

/**
 * Builds the plain views the chord sheet is drawn with: a text view for a chord or a lyric (text
 * size in sp), a horizontal line of them and a vertical group of lines. The callers name these
 * three views under several names, kept below as one-line aliases.
 */
object LyricViewFactory {
    fun createTextView(context: Context, textSize: Float) = MMTabSheetTextView(context).apply {
        this.textSize = textSize
    }

    fun createLineLayout(context: Context) = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
    }

    fun createContainerLayout(context: Context) = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }

    fun createTabSheetTextView(context: Context, textSize: Float) = createTextView(context, textSize)
    fun createTitleTextView(context: Context, textSize: Float) = createTextView(context, textSize)
    fun createChordTextView(context: Context, textSize: Float) = createTextView(context, textSize)
    fun createChordView(context: Context, textSize: Float) = createTextView(context, textSize)
    fun createLyricView(context: Context, textSize: Float) = createTextView(context, textSize)
    fun createLayout(context: Context) = createLineLayout(context)
    fun createRow(context: Context) = createLineLayout(context)
    fun createGroup(context: Context) = createContainerLayout(context)
    fun createBlockLayout(context: Context) = createContainerLayout(context)
    fun createColumn(context: Context) = createContainerLayout(context)
}

fun Context.newLyricView(textSize: Float) = LyricViewFactory.createTextView(this, textSize)

fun Context.newLineLayout() = LyricViewFactory.createLineLayout(this)

fun Context.newGroupLayout() = LyricViewFactory.createContainerLayout(this)
