package base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder that keeps the item it was last bound to, for its click listeners to read.
 */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var item: Any? = null
        private set

    fun bind(item: Any?) {
        this.item = item
        onBind(item)
    }

    abstract fun onBind(item: Any?)
}
