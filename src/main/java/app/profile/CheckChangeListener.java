/*
 * Listens to one row's checkbox: on each toggle it fetches whatever album now sits at the stored
 * position and passes it, with the new state, to the adapter's changedListener; empty slots are
 * ignored.
 */
package app.profile;

import android.widget.CompoundButton;

import app.auth2.model.Album;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final AlbumAdapter owner;
    public final int position;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean value) {
        Album album = AlbumAdapter.getItemAt(owner, position);
        if (album != null) {
            owner.changedListener.invoke(album, Boolean.valueOf(value));
        }
    }

    public CheckChangeListener(AlbumAdapter albumAdapter, int i) {
        owner = albumAdapter;
        position = i;
    }
}
