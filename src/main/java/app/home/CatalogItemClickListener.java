package app.home;

import app.ui.holder.VideoHolder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for one catalog item row. It names the poster's transition, then reports the item
 * and poster.
 */
public final class CatalogItemClickListener implements View.OnClickListener {

    public final HomeItemAdapter adapter;
    public final VideoHolder holder;

    public CatalogItemClickListener(HomeItemAdapter adapter, VideoHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Clicks while the list is empty, or on a row that has no adapter position, are ignored,
        // since there is no item to look up.
        if (!adapter.items.isEmpty() && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            ImageView holderPoster = holder.posterView;
            Intrinsics.checkExpressionValueIsNotNull(holderPoster, "holder.poster");
            // Example: holder.getAdapterPosition() returning 5 gives "transition_name_5".
            holderPoster.setTransitionName("transition_name_" + holder.getAdapterPosition());

            adapter.clickListener.invoke(adapter.items.get(holder.getAdapterPosition()), holder.posterView);
        }
    }
}
