/*
 * Handles the reply that loads a video and its owners for VideoPresenter. The first returned video
 * becomes the presenter's video and is bound to the view, while an empty item list puts the view
 * into a disabled, not-loading state instead. Each group in the reply is shown and its id saved
 * through videoRepository, and each profile starts a users request that OwnerIdCallback answers.
 */
package app.profile;

import app.auth2.model.Group;
import app.auth2.model.Owner;
import app.auth2.model.ResourceSourceModel;
import app.auth2.model.ResourceTypeModel;
import app.auth2.model.Video;

import java.util.List;

public final class ProfileLoadCallback implements retrofit2.Callback<ResourceSourceModel> {
    public final VideoPresenter owner;

    /**
     * A failed request disables the buttons and sets favorite to true, the same two calls that the
     * empty-list branch makes.
     */
    @Override public void onFailure(retrofit2.Call<ResourceSourceModel> call, Throwable throwable) {
        VideoView videoView = this.owner.view;
        if (videoView != null) {
            videoView.setButtonsEnabled(false);
        }
        VideoView videoView2 = this.owner.view;
        if (videoView2 != null) {
            videoView2.setFavorite(true);
        }
    }

    @Override
    public void onResponse(retrofit2.Call<ResourceSourceModel> call, retrofit2.Response<ResourceSourceModel> response) {
        ResourceSourceModel resourceSourceModel;
        // Favorite is set to false before the body is checked, so even a reply without a body
        // changes it.
        VideoView videoView = this.owner.view;
        if (videoView != null) {
            videoView.setFavorite(false);
        }
        // Nothing below runs when response or its body is null. getItems is used without a null
        // check, so it must return a list.
        if (!(response == null || (resourceSourceModel = response.body()) == null)) {
            List<Video> items = resourceSourceModel.getItems();
            if (!items.isEmpty()) {
                // Only the first video is used, and any further items are ignored.
                this.owner.video = items.get(0);
                VideoPresenter videoPresenter = this.owner;
                videoPresenter.bindVideo(VideoPresenter.getVideo(videoPresenter));
            } else {
                VideoView videoView2 = this.owner.view;
                if (videoView2 != null) {
                    videoView2.setButtonsEnabled(false);
                }
                VideoView videoView3 = this.owner.view;
                if (videoView3 != null) {
                    videoView3.setLoading(false);
                }
                VideoView videoView4 = this.owner.view;
                if (videoView4 != null) {
                    videoView4.setCommentsVisible(false);
                }
                VideoView videoView5 = this.owner.view;
                if (videoView5 != null) {
                    videoView5.setFavorite(true);
                }
            }
            List<Group> groups = resourceSourceModel.getGroups();
            if (groups != null) {
                // Each group is used through its Owner type: the view shows it, the buttons are
                // disabled again and the group's id goes to saveOwnerId, in list order.
                for (Owner owner : groups) {
                    VideoView videoView6 = this.owner.view;
                    if (videoView6 != null) {
                        videoView6.showComments(owner);
                    }
                    VideoView videoView7 = this.owner.view;
                    if (videoView7 != null) {
                        videoView7.setButtonsEnabled(false);
                    }
                    this.owner.videoRepository.saveOwnerId(owner.getId());
                }
            }
            List<ResourceTypeModel> profiles = resourceSourceModel.getProfiles();
            if (profiles != null) {
                for (Owner owner2 : profiles) {
                    // Sends one request per profile, with its id as a string and its own
                    // OwnerIdCallback on the same presenter, so a reply with three profiles sends
                    // three requests.
                    this.owner.userRepository.getUsers(String.valueOf(owner2.getId())).enqueue(new OwnerIdCallback(this.owner));
                }
            }
        }
    }

    public ProfileLoadCallback(VideoPresenter videoPresenter) {
        this.owner = videoPresenter;
    }
}
