package app.profile;

import app.core.data.model.Album;

import k.o_2;
import k.s.b.p_2;
import k.s.c.g_2;
import k.s.c.h_2;

/**
 * Keeps selectedAlbums in step with the checkboxes: true adds the album and false removes it. A
 * null album stops with throw null.
 */
public final class SelectionCallback extends h_2 implements p_2 {
    public final AlbumSelector owner;

    public SelectionCallback(AlbumSelector albumSelector) {
        super(2);
        owner = albumSelector;
    }

    @Override
    public Object a(Object o1, Object o2) {
        Album album = (Album) o1;
        if (album == null) {
            g_2.a("album");
            throw null;
        } else if (((Boolean) o2).booleanValue()) {
            owner.this$0.selectedAlbums.add(album);
            return o_2.a;
        } else {
            owner.this$0.selectedAlbums.remove(album);
            return o_2.a;
        }
    }
}
