/*
 * Adapts a tap on an album row into a call on the fragment it was built for. Each invoke with a
 * non-null album and view passes both, together with that owner, to the static
 * AlbumsFragment.openAlbum.
 */
package app.ui.albums;

import app.auth2.model.Album;

import android.view.View;

import com.evvevio.vkloader.ui.albums.AlbumsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlbumClickAction extends Lambda<Unit> implements Function2<Album, View, Unit> {

   public final AlbumsFragment owner;

   @Override
   public Unit invoke(Album album,
                View view) {
      // A null album or view makes the check throw, so the throw null after it is never reached.
      if (album == null) {
         Intrinsics.checkParameterIsNotNull(album, "video");
         throw null;
      } else if (view == null) {
         Intrinsics.checkParameterIsNotNull(view, "view");
         throw null;
      } else {
         AlbumsFragment.openAlbum(this.owner, album, view);
         return Unit.INSTANCE;
      }
   }

   public AlbumClickAction(AlbumsFragment owner) {
      // The 2 is the arity given to Lambda, matching the two arguments of invoke.
      super(2);
      this.owner = owner;
   }
}
