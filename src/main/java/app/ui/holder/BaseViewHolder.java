/*
 * Subclasses override bind to fill the row; the type parameter fixes which item type bind accepts.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that shows one item. bind does nothing here, for rows that show nothing of the item.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(T item) {
    }
}
