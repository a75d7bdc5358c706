package app.ui.search;

import app.auth2.model.Video;

import android.view.View;

import com.evvevio.vkloader.ui.search.SearchFragment;

import k.o_2;
import k.s.b.p_2;
import k.s.c.g_2;
import k.s.c.h_2;

/**
 * Passes a tapped video and its view on to the owning fragment's openVideo.
 */
public final class VideoClickAction extends h_2 implements p_2<Video, View, o_2> {

   public final SearchFragment owner;

   @Override
   public o_2 a(Video video,
                View view) {
      // Both arguments are required. A null one ends in a NullPointerException from throw null.
      if (video == null) {
         g_2.a("video");
         throw null;
      } else if (view == null) {
         g_2.a("view");
         throw null;
      } else {
         this.owner.openVideo(video, view);
         return o_2.a;
      }
   }

   public VideoClickAction(SearchFragment owner) {
      super(2);
      this.owner = owner;
   }
}
