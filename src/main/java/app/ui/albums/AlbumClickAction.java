package app.ui.albums;

import app.auth2.model.Album;

import android.view.View;

import com.evvevio.vkloader.ui.albums.AlbumsFragment;

import k.o_2;
import k.s.b.p_2;
import k.s.c.g_2;
import k.s.c.h_2;

/**
 * Hands a tapped album and its view to the fragment's static openAlbum.
 */
public final class AlbumClickAction extends h_2 implements p_2<Album, View, o_2> {

   public final AlbumsFragment owner;

   @Override
   public o_2 a(Album album,
                View view) {
      // Both arguments are required. A null one throws a NullPointerException via throw null.
      if (album == null) {
         g_2.a("video");
         throw null;
      } else if (view == null) {
         g_2.a("view");
         throw null;
      } else {
         AlbumsFragment.openAlbum(this.owner, album, view);
         return o_2.a;
      }
   }

   public AlbumClickAction(AlbumsFragment owner) {
      super(2);
      this.owner = owner;
   }
}
