package app.favorites;

import app.auth2.model.Video;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Favorites click callback. Unlike the video list handler, it passes both the video and the
 * clicked view to owner.fragment.openVideo.
 */
public final class FavoritesClickHandler extends Lambda implements Function2 {

    public final FavoritesFragment owner;

    public FavoritesClickHandler(FavoritesFragment owner) {
        super(2);
        this.owner = owner;
    }

    @Override public Object invoke(Object video, Object view) {
        if (video == null) {
            Intrinsics.checkParameterIsNotNull(video, "video");
            throw null;
        }
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        }

        owner.fragment.openVideo((Video) video, (View) view);
        return Unit.INSTANCE;
    }
}
