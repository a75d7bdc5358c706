package app.video.search;

import f.p.q;
import f.s.i_2;

/**
 * The view is used without a null check, so it must be non-null.
 */
public final class SearchResultObserver<T> implements q {
    public SearchResultObserver(VideoView view) {
        this.view = view;
    }

    // пустой результат показываем сообщением, иначе — список видео
    @Override
    public final void a(Object it) {
        i_2 result = (i_2) it;
        // A null result is ignored and nothing is shown.
        if (result != null) {
            if (result.isEmpty()) {
                this.view.showMessage("No Result Found :(");
            } else {
                this.view.showVideos((i_2) result);
            }
        }

    }

    public final VideoView view;
}
