/*
 * Shows a MediaItem in a list row. The constructor looks up the poster and title views once. bind
 * picks the first non-null cover from photo800, photo640 and photo320 and loads it into the poster
 * with Picasso.
 */
package app.ui.holder;

import app.auth2.model.MediaItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevio.vkloader.R;

public final class VideoHolder extends BaseViewHolder<MediaItem> {
    public final ImageView posterView;
    public final TextView titleView;

    public VideoHolder(View itemView) {
        super(itemView);
        posterView = (ImageView) itemView.findViewById(R.id.poster);
        titleView = (TextView) itemView.findViewById(R.id.title);
    }

    @Override
    public void bind(MediaItem item) {
        // Prefer the largest available cover.
        String coverUrl;
        // photo320 is used even when it is null, so coverUrl can be null.
        if (item.getPhoto800() != null)
            coverUrl = item.getPhoto800();
        else if (item.getPhoto640() != null)
            coverUrl = item.getPhoto640();
        else
            coverUrl = item.getPhoto320();

        RequestCreator request = Picasso.get().load(coverUrl);
        // RGB_565 stores two bytes per pixel instead of four and has no alpha channel.
        request.config(Bitmap.Config.RGB_565);
        request.centerCrop();
        // fit waits until posterView is measured and resizes the image to that size; centerCrop
        // then fills the view and crops the overflow.
        request.fit();
        request.into(posterView, null);

        titleView.setText(item.getTitle());
    }
}
