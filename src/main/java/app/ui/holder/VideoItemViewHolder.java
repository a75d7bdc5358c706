/*
 * Binds one Video to a list row: bind picks a cover URL, loads it into posterView through the
 * injected Picasso, and writes the title and the formatted views count.
 */
package app.ui.holder;

import app.auth2.model.Video;
import app.data.network.NumberFormatter;

import com.squareup.picasso.Picasso;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevio.vkloader.R;

/**
 * A video row of a list: its cover, loaded with the Picasso given, its title and its views count.
 */
public final class VideoItemViewHolder extends BaseViewHolder<Video> {

    public final Picasso picasso;
    public final ImageView posterView;
    public final TextView titleView;
    public final TextView viewsView;

    public VideoItemViewHolder(Picasso picasso, View itemView) {
        super(itemView);
        this.picasso = picasso;
        posterView = (ImageView) itemView.findViewById(R.id.poster);
        titleView = (TextView) itemView.findViewById(R.id.title);
        viewsView = (TextView) itemView.findViewById(R.id.video_views);
    }

    @Override
    public void bind(Video video) {
        String coverUrl = video.getPhoto320() != null ? video.getPhoto320() : video.getPhoto130();
        // RGB_565 keeps two bytes per pixel instead of four; fit() sizes the decode to posterView,
        // which centerCrop needs to have a target size.
        picasso.load(coverUrl).config(Bitmap.Config.RGB_565).centerCrop().fit().into(posterView);
        titleView.setText(video.getTitle());
        // Clears the text when views is null, so a recycled row never keeps the previous video's
        // count.
        viewsView.setText(video.getViews() != null ? NumberFormatter.INSTANCE.format(video.getViews()) : "");
    }
}
