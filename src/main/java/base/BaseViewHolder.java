package base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that keeps the item it was last bound to, for its click and drag listeners.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public Object item;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(Object item) {
        this.item = item;
        onBind(item);
    }

    public abstract void onBind(Object item);
}
