package unnamed;

import app.profile.VideoPresenter;

import com.evvevio.vkloader.ui.video.VideoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The action field picks the step. 0 only hides the album picker. 1 hides it and then adds the
 * chosen albums. Other values throw.
 */
public final class VideoHideAndRefresh extends Lambda implements Function0 {
    public final int action;
    public final Object target;

    @Override
    public final Object invoke() {
        int n = this.action;
        if (n != 0) {
            if (n == 1) {
                VideoActivity.getAlbumsDialog(((AlbumsCallback)this.target).activity).hide();
                ((AlbumsCallback)this.target).activity.getPresenter().addToAlbums(((AlbumsCallback)this.target).activity.selectedAlbums);
                return Unit.INSTANCE;
            }
            throw null;
        }
        VideoActivity.getAlbumsDialog(((AlbumsCallback)this.target).activity).hide();
        return Unit.INSTANCE;
    }

    public VideoHideAndRefresh(int action, Object target) {
        // The arity is 0, so invoke takes no arguments.
        super(0);
        this.action = action;
        this.target = target;
    }
}
