/*
 * Observer for the data of a video search. It casts each value to PagedList and passes it to the
 * VideoView it was built with.
 */
package app.video.search;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

public final class SearchResultObserver<T> implements Observer {
    public SearchResultObserver(VideoView view) {
        this.view = view;
    }

    // пустой результат показываем сообщением, иначе — список видео
    @Override
    public final void onChanged(Object value) {
        PagedList result = (PagedList) value;
        // A null value is ignored, leaving the view unchanged.
        if (result != null) {
            if (result.isEmpty()) {
                this.view.showMessage(this.view.getEmptyMessage());
            } else {
                this.view.showVideos(result);
            }
        }

    }

    public final VideoView view;
}
