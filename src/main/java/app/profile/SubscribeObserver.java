/*
 * Watches a paged album list. A non-empty list is handed to the view, further loading is switched
 * off, and the presenter loads the albums holding the current video, passing its id and owner id
 * as strings. A null or empty list is ignored.
 */
package app.profile;

public final class SubscribeObserver<T> implements androidx.lifecycle.Observer {
    public final VideoView view;
    public final VideoPresenter owner;

    public SubscribeObserver(VideoView view, VideoPresenter owner) {
        this.view = view;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        androidx.paging.PagedList items = (androidx.paging.PagedList) value;
        if (items != null && !items.isEmpty()) {
            view.submitList(items);
            view.setCanLoad(false);
            VideoPresenter presenter = owner;
            presenter.loadAlbumsForVideo(String.valueOf(VideoPresenter.getVideo(presenter).getId()), String.valueOf(VideoPresenter.getVideo(owner).getOwnerId()));
        }
    }
}
