/*
 * Shows one catalog's items as video holders. The item list is set from outside and refreshed by
 * the caller. Binding sizes each row: a video at position 0 gets the wider first-video width, and
 * every other item gets the standard width. Clicks go through CatalogItemClickListener, which
 * reads items and clickListener from this adapter to report the tapped item and its poster.
 */
package app.home;

import app.auth2.model.CatalogItem;
import app.auth2.model.ItemType;
import app.ui.holder.VideoHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evvevio.vkloader.R;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class HomeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Function2<CatalogItem, View, Unit> clickListener;
    /**
     * Starts as Kotlin's shared empty list. Callers replace it wholesale and must notify the
     * adapter themselves, since nothing here diffs it.
     */
    public List<CatalogItem> items;

    public HomeItemAdapter(Function2<? super CatalogItem, ? super View, Unit> clickListener) {
        super();
        if (clickListener == null) {
            Intrinsics.checkParameterIsNotNull(clickListener, "clickListener");
            throw null;
        }

        this.clickListener = (Function2<CatalogItem, View, Unit>) clickListener;
        this.items = EmptyList.INSTANCE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
        if (_holder == null) {
            Intrinsics.checkParameterIsNotNull(_holder, "holder");
            throw null;
        }

        VideoHolder holder = (VideoHolder)_holder;
        // With no items nothing is bound, and getItemCount then reports zero rows.
        if (!items.isEmpty()) {
            holder.bind(items.get(position));

            // Only the first slot, and only when it holds a video, gets the wider dimension. For
            // example, an album at position 0 or a video at position 1 gets main_list_video_width.
            if (items.get(position).getType() == ItemType.VIDEO && position == 0) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                View hvItemView = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(hvItemView, "holder.itemView");
                lp.width = hvItemView.getResources().getDimensionPixelSize(R.dimen.width_main_list_first_video);
            } else {
                // The width is set on every bind, because a recycled holder may still carry the
                // wider first-slot width from an earlier binding.
                holder.itemView.getLayoutParams().width = holder.itemView.getResources().getDimensionPixelSize(R.dimen.main_list_video_width);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }

        View viewHolder = LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.item_video,
                        parent,
                        false
                );
        Intrinsics.checkExpressionValueIsNotNull(viewHolder, "LayoutInflater.from(pare…  false\n                )");
        VideoHolder videoHolder = new VideoHolder(viewHolder);

        // One listener is made per created holder. It looks up the position at click time, so it
        // stays correct after the holder is rebound.
        videoHolder.itemView.setOnClickListener(new CatalogItemClickListener(this, videoHolder));

        return videoHolder;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns a layout resource id as the view type. onCreateViewHolder ignores it and always
     * inflates item_video, so the type only keeps videos and albums in separate recycle pools.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            int layoutId;

            if (items.get(position).getType() == ItemType.VIDEO) {
                layoutId = R.layout.catalog_video_item_big;
            } else if (items.get(position).getType() == ItemType.ALBUM) {
                layoutId = R.layout.catalog_album_item;
            } else {
                // Any type other than VIDEO or ALBUM ends here, a null type included.
                throw new Exception("Unchecked type");
            }

            return layoutId;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original Exception unwrapped, even though this method
            // declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are the position plus one: position 0 gives 1 and position 4 gives 5. RecyclerView
        // reads them only when stable ids are turned on.
        return position + 1L;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
