package app.ui.search;

import app.auth2.model.Video;

import f.p.k_2;
import f.s.i_2;

/**
 * Screen that the search callbacks and observers push results, title and cover photo into.
 */
public interface SearchView extends k_2 {

    void setResults(i_2<Video> results);

    void setTitle(String title);

    void setPhoto(String photo);

    String getQuery();

    String getDefaultTitle();

    String getHint();
}
