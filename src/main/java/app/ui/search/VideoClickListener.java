package app.ui.search;

import app.auth2.model.Video;
import app.ui.holder.VideoItemViewHolder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row click handler, created once per holder.
 */
public final class VideoClickListener implements View.OnClickListener {

   public final VideoAdapter adapter;
   public final VideoItemViewHolder holder;

   @Override
   public final void onClick(View view) {
      Function2<Video, View, Unit> clickListener = this.adapter.clickListener;
      // The adapter position is read on every click because the holder is rebound to other rows;
      // a row that has none (the list is being replaced) does nothing.
      if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
         return;
      }
      Video video = (Video)this.adapter.getItemAt(holder.getAdapterPosition());
      // A missing item throws a NullPointerException rather than passing a null video on.
      if (video == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         Intrinsics.checkExpressionValueIsNotNull(video, "getItem(holder.layoutPosition)!!");
         // The poster view is passed as the transition source, not the whole row.
         ImageView videoFrame = holder.posterView;
         Intrinsics.checkExpressionValueIsNotNull(videoFrame, "holder.videoFrame");
         clickListener.invoke(video, videoFrame);
      }
   }

   public VideoClickListener(VideoAdapter adapter, VideoItemViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }
}
