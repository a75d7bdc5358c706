/*
 * Forwards a tapped video and the view passed with it to openVideo on the SearchFragment given at
 * construction, then returns Unit. A null video or view makes the check throw before openVideo
 * runs.
 */
package app.ui.search;

import app.auth2.model.Video;

import android.view.View;

import com.evvevio.vkloader.ui.search.SearchFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoClickAction extends Lambda<Unit> implements Function2<Video, View, Unit> {

   public final SearchFragment owner;

   @Override
   public Unit invoke(Video video,
                View view) {
      if (video == null) {
         Intrinsics.checkParameterIsNotNull(video, "video");
         throw null;
      } else if (view == null) {
         Intrinsics.checkParameterIsNotNull(view, "view");
         throw null;
      } else {
         this.owner.openVideo(video, view);
         return Unit.INSTANCE;
      }
   }

   public VideoClickAction(SearchFragment owner) {
      // Arity 2 matches invoke's two arguments.
      super(2);
      this.owner = owner;
   }
}
