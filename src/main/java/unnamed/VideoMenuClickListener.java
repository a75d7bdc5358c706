/*
 * Routes a click to one of seven steps picked by the action field, using the VideoActivity in
 * target and its presenter. Actions 0 and 1 forward the clicked view's id to the presenter's menu
 * handler, 2 and 6 open popup menus, and 3 to 5 run playback, details and refresh steps. An unset
 * popup or video throws when its click arrives.
 */
package unnamed;

import app.auth2.model.Video;
import app.profile.Presenter;
import app.profile.VideoPresenter;
import app.profile.VideoView;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.PopupMenu;

import com.evvevio.vkloader.ui.video.VideoActivity;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

/**
 * Every valid action casts target to VideoActivity, so any other target type fails with a
 * ClassCastException on click.
 */
public final class VideoMenuClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int n = this.action;
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        if (n != 4) {
                            if (n != 5) {
                                if (n != 6) {
                                    // Any action outside 0 to 6 ends here with a
                                    // NullPointerException.
                                    throw null;
                                }
                                PopupMenu popupDownloadQualityMenu = ((VideoActivity)this.target).popupDownloadQualityMenu;
                                if (popupDownloadQualityMenu == null) {
                                    // Throws if the activity has not yet assigned this popup, so
                                    // the popup must be built before this listener can fire.
                                    Intrinsics.throwUninitializedPropertyAccessException("popupDownloadQualityMenu");
                                    throw null;
                                }
                                popupDownloadQualityMenu.show();
                                // The menu is shown before the permission check, so it opens
                                // whether or not storage write access is granted; request code 1
                                // tags this request in the activity's permission result.
                                if (ContextCompat.checkSelfPermission((VideoActivity)this.target, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    androidx.core.app.ActivityCompat.requestPermissions((VideoActivity)this.target, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                }
                                return;
                            }
                            ((VideoPresenter)((VideoActivity)this.target).getPresenter()).refresh();
                            return;
                        }
                        VideoPresenter videoPresenter = (VideoPresenter)((VideoActivity)this.target).getPresenter();
                        VideoView videoView = videoPresenter.view;
                        // The view is null-checked before each use, so a presenter with no
                        // attached view turns this click into a no-op.
                        if (videoView != null) {
                            videoView.setLoading(false);
                        }
                        if ((videoView = videoPresenter.view) != null) {
                            Video video = videoPresenter.video;
                            // An unset video throws here, but only when a view is attached.
                            if (video == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("video");
                                throw null;
                            }
                            videoView.showDetails(video);
                        }
                        return;
                    }
                    ((VideoPresenter)((VideoActivity)this.target).getPresenter()).togglePlayback();
                    return;
                }
                PopupMenu popupAddMenu = ((VideoActivity)this.target).popupAddMenu;
                if (popupAddMenu == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("popupAddMenu");
                    throw null;
                }
                popupAddMenu.show();
                return;
            }
            Presenter presenter = ((VideoActivity)this.target).getPresenter();
            // Throws if the clicked view is null, before getId is read.
            Intrinsics.checkExpressionValueIsNotNull(view, "it");
            ((VideoPresenter)presenter).onMenuItemSelected(view.getId());
            return;
        }
        Presenter presenter = ((VideoActivity)this.target).getPresenter();
        Intrinsics.checkExpressionValueIsNotNull(view, "it");
        ((VideoPresenter)presenter).onMenuItemSelected(view.getId());
    }

    public VideoMenuClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
