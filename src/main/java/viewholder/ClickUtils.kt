package viewholder

import android.content.Context
import android.os.SystemClock
import androidx.recyclerview.widget.RecyclerView

object ClickUtils {
    /** The context of the row's view. */
    fun getContext(holder: RecyclerView.ViewHolder): Context = holder.itemView.context

    /** Runs [action] with the row's adapter position, unless the row has none (being removed). */
    fun withAdapterPosition(holder: RecyclerView.ViewHolder, action: (Int) -> Unit) {
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) action(position)
    }

    /** Makes a tap on the row run [action] with its position; a second tap within 500 ms is ignored. */
    fun setDebouncedClick(holder: RecyclerView.ViewHolder, action: (Int) -> Unit) {
        var last = -500L
        holder.itemView.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= 500) {
                last = now
                withAdapterPosition(holder, action)
            }
        }
    }
}
