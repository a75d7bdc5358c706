package app.video.search;

import app.auth2.model.Video;

import android.view.View;

import k.o_2;
import k.s.b.p_2;
import k.s.c.g_2;
import k.s.c.h_2;

import org.jetbrains.annotations.NotNull;

/**
 * super(2) matches the two arguments that a takes.
 */
public final class VideoClickHandler extends h_2 implements p_2 {
    public VideoClickHandler(VideoClickScope scope) {
        super(2);
        this.parent = scope;
    }

    @Override
    public Object a(Object p1, Object p2) {
        // The casts throw ClassCastException if a caller passes anything other than a Video and a
        // View.
        this.invoke((Video) p1, (View) p2);
        return o_2.a;
    }

    public final void invoke(@NotNull Video video, @NotNull View view) {
        if (video == null) {
            g_2.a("video");
            throw null;
        }
        if (view == null) {
            g_2.a("view");
            throw null;
        }

        // The click is forwarded to the enclosing scope's this$0.
        parent.this$0.onVideoClick(video, view);
    }

    @NotNull
    public final VideoClickScope parent;
}
