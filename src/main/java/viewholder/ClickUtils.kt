package viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

object ClickUtils {
    /** The context of the row's view. */
    fun getContext(holder: RecyclerView.ViewHolder): Context = holder.itemView.context
}
