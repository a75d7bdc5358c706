/*
 * Kotlin function object of two arguments that turns a click on a video item into a call on the
 * enclosing scope's fragment. The generic invoke casts its arguments, calls the typed invoke and
 * returns Unit.
 */
package app.video.search;

import app.auth2.model.Video;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * super(2) matches the two arguments that invoke takes.
 */
public final class VideoClickHandler extends Lambda implements Function2 {
    public VideoClickHandler(VideoClickScope scope) {
        super(2);
        this.parent = scope;
    }

    @Override
    public Object invoke(Object video, Object view) {
        // Arguments of other types fail here with ClassCastException. Nulls pass the cast and are
        // rejected by the typed invoke.
        this.invoke((Video) video, (View) view);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull Video video, @NotNull View view) {
        if (video == null) {
            Intrinsics.checkParameterIsNotNull(video, "video");
            throw null;
        }
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        }

        // The click is forwarded to the enclosing scope's fragment.
        parent.fragment.onVideoClick(video, view);
    }

    @NotNull
    public final VideoClickScope parent;
}
