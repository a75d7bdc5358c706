/*
 * Keeps the activity's selectedAlbums in step with album checkboxes: a true flag adds the album
 * and false removes it. AlbumAdapter recognises this type when it draws rows as checked.
 */
package app.profile;

import app.auth2.model.Album;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectionCallback extends Lambda implements Function2 {
    public final AlbumSelector owner;

    public SelectionCallback(AlbumSelector albumSelector) {
        super(2);
        owner = albumSelector;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        Album album = (Album) o1;
        // A null album is rejected by the Kotlin null check, and a null flag would fail when
        // unboxed.
        if (album == null) {
            Intrinsics.checkParameterIsNotNull(album, "album");
            throw null;
        } else if (((Boolean) o2).booleanValue()) {
            owner.activity.selectedAlbums.add(album);
            return Unit.INSTANCE;
        } else {
            owner.activity.selectedAlbums.remove(album);
            return Unit.INSTANCE;
        }
    }
}
