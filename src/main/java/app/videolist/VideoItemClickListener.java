package app.videolist;

import app.auth2.model.Video;
import app.ui.holder.VideoHolder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row click handler. It names the poster's transition from holder.getAdapterPosition(), then hands the current
 * video and the poster to the adapter's callback.
 */
public final class VideoItemClickListener implements View.OnClickListener {

    public final VideoHolder holder;
    public final VideoListAdapter adapter;

    public VideoItemClickListener(VideoHolder holder, VideoListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override public final void onClick(View view) {
        // A tap on a row that has no adapter position (the list is being replaced) does nothing.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        ImageView holderPoster = holder.posterView;
        Intrinsics.checkExpressionValueIsNotNull(holderPoster, "poster");
        // Example: holder.getAdapterPosition() returning 3 gives the name "transition_name_3".
        String transitionName = "transition_name_".concat(String.valueOf(holder.getAdapterPosition()));
        holderPoster.setTransitionName(transitionName);

        Function2<Video, View, Unit> clickListener = adapter.clickListener;

        // The item is fetched on every click; a null item throws.
        Video item = adapter.getItemAt(holder.getAdapterPosition());
        if (item == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        ImageView holderPosterView = holder.posterView;
        Intrinsics.checkExpressionValueIsNotNull(holderPosterView, "poster");
        clickListener.invoke(item, holderPosterView);
    }
}
