/*
 * Search screen contract: receives video results, a title and a photo, and supplies the query, a
 * default title and a hint.
 */
package app.ui.search;

import app.auth2.model.Video;

import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagedList;

public interface SearchView extends LifecycleOwner {

    void setResults(PagedList<Video> results);

    void setTitle(String title);

    void setPhoto(String photo);

    String getQuery();

    String getDefaultTitle();

    String getHint();
}
