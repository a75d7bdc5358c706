package app.ui.search;

import app.auth2.model.Video;
import app.ui.holder.VideoItemViewHolder;

import android.view.View;
import android.widget.ImageView;

import k.o_2;
import k.s.b.p_2;
import k.s.c.g_2;

/**
 * Row click handler, created once per holder.
 */
public final class VideoClickListener implements View.OnClickListener {

   public final VideoAdapter adapter;
   public final VideoItemViewHolder holder;

   @Override
   public final void onClick(View view) {
      p_2<Video, View, o_2> clickListener = this.adapter.clickListener;
      // The layout position is read on every click because the holder is rebound to other rows.
      Video video = (Video)this.adapter.c(holder.getLayoutPosition());
      // A missing item throws a NullPointerException rather than passing a null video on.
      if (video == null) {
         g_2.a();
         throw null;
      } else {
         g_2.a((Object)video, "getItem(holder.layoutPosition)!!");
         // The poster view is passed as the transition source, not the whole row.
         ImageView videoFrame = holder.posterView;
         g_2.a(videoFrame, "holder.videoFrame");
         clickListener.a(video, videoFrame);
      }
   }

   public VideoClickListener(VideoAdapter adapter, VideoItemViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }
}
