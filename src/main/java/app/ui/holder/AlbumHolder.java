/*
 * Album-typed view holder that only passes its item view to the base constructor.
 */
package app.ui.holder;

import app.auth2.model.Album;

import android.view.View;

public final class AlbumHolder extends BaseViewHolder<Album> {

    public AlbumHolder(View itemView) {
        super(itemView);
    }
}
