/*
 * Handles two clicks on the video screen, chosen by the action field: 0 asks the presenter to load
 * the video, and 1 builds a share link from the attached view's owner id and getUrl value and
 * shows it in a snackbar. Any other action throws a NullPointerException.
 */
package unnamed;

import app.profile.VideoPresenter;
import app.profile.VideoView;

import android.view.View;

import com.evvevio.vkloader.ui.video.VideoActivity;

public final class VideoShareClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int n = this.action;
        if (n != 0) {
            if (n == 1) {
                VideoView videoView = ((VideoPresenter)((VideoActivity)this.target).getPresenter()).view;
                // With no view attached to the presenter, the share click does nothing.
                if (videoView != null) {
                    // Public link to the video: owner id and video id joined by "_"
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("https://vk.com/video?z=video");
                    // For example, owner id 5 and a getUrl value of 7 give a link ending in
                    // "video5_7".
                    stringBuilder.append(videoView.getOwnerId());
                    stringBuilder.append("_");
                    stringBuilder.append(videoView.getUrl());
                    videoView.showSnackbar(stringBuilder.toString());
                }
                return;
            }
            throw null;
        }
        ((VideoPresenter)((VideoActivity)this.target).getPresenter()).loadVideo();
    }

    public VideoShareClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
