package app.ui.holder;

import app.model.MediaItem;
import a.h.a.u;
import a.h.a.y;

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
        // The views are found once here, so bind does no view searches.
        posterView = (ImageView) itemView.findViewById(R.id.poster);
        titleView = (TextView) itemView.findViewById(R.id.title);
    }

    @Override
    public void bind(MediaItem item) {
        // Prefer the largest available cover.
        String coverUrl;
        // Fallback order is 800, then 640, then 320. photo130 is never used, and if photo320 is
        // null too, coverUrl is null.
        if (item.getPhoto800() != null)
            coverUrl = item.getPhoto800();
        else if (item.getPhoto640() != null)
            coverUrl = item.getPhoto640();
        else
            coverUrl = item.getPhoto320();

        y request = u.a().a(coverUrl);
        // RGB_565 has no alpha channel and takes 2 bytes per pixel, half of ARGB_8888.
        request.b.a(Bitmap.Config.RGB_565);
        request.a();
        request.d_4 = true;
        request.a(posterView, null);

        titleView.setText(item.getTitle());
    }
}
