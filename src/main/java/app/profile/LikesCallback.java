package app.profile;

import app.core.data.model.ApiResponse;
import app.core.data.model.VideoLikes;

import m.i0;

/**
 * Keeps the shown likes in step with the like request.
 */
public final class LikesCallback implements o.d<ApiResponse<VideoLikes>> {
    public final VideoPresenter owner;

    public LikesCallback(VideoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(o.b<ApiResponse<VideoLikes>> call, Throwable t) {
        VideoLikes likes = VideoPresenter.getVideo(owner).getLikes();
        if (likes != null) {
            VideoView view = owner.view;
            if (view != null) {
                view.showLikes(likes);
            }
        }
    }

    @Override
    public void onResponse(o.b<ApiResponse<VideoLikes>> call, o.n_2<ApiResponse<VideoLikes>> response) {
        // Any non-null body marks the video as liked locally without inspecting its contents.
        if (response != null && response.b != null) {
            VideoLikes likes = VideoPresenter.getVideo(owner).getLikes();
            if (likes != null) {
                likes.setUserLikes(true);
            }
            VideoLikes updatedLikes = VideoPresenter.getVideo(owner).getLikes();
            if (updatedLikes != null) {
                VideoView view = owner.view;
                if (view != null) {
                    view.showLikes(updatedLikes);
                }
            }
        }
        // An error body is handed to handleError and the stored likes are shown again. One
        // response can pass through both blocks.
        if (response != null) {
            i0 errorBody = response.c;
            if (errorBody != null) {
                owner.handleError(errorBody);
                VideoLikes likes = VideoPresenter.getVideo(owner).getLikes();
                if (likes != null) {
                    VideoView view = owner.view;
                    if (view != null) {
                        view.showLikes(likes);
                    }
                }
            }
        }
    }
}
