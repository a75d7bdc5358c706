package app.profile;

public final class SubscribeObserver<T> implements f.p.q {
    public final VideoView view;
    public final VideoPresenter owner;

    public SubscribeObserver(VideoView view, VideoPresenter owner) {
        this.view = view;
        this.owner = owner;
    }

    @Override
    public void a(Object value) {
        f.s.i_2 items = (f.s.i_2) value;
        if (items != null && !items.isEmpty()) {
            view.submitList(items);
            // After a non-empty list is shown, loading more is turned off and the albums for the
            // current video are fetched. Ids are sent as strings.
            view.setCanLoad(false);
            VideoPresenter presenter = owner;
            presenter.loadAlbumsForVideo(String.valueOf(VideoPresenter.getVideo(presenter).getId()), String.valueOf(VideoPresenter.getVideo(owner).getOwnerId()));
        }
    }
}
