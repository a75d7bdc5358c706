/*
 * Turns an offset Loader into paged LiveData: pagedList builds the list, config sets its page
 * sizes, and each load goes through load, which turns failures into empty pages. The next key is
 * the offset after the entries actually returned, so a short page moves the offset only by its own
 * size. Every invalidation makes a new source that starts again at start.
 */
package app.data.repository;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Pages a list that the API serves by offset and count. Paging runs the loads on its background
 * executor, so each page is one synchronous call. An empty page ends the list; a page that fails
 * counts as empty.
 */
final class OffsetDataSource<T> extends PageKeyedDataSource<Integer, T> {

    /**
     * Loads count entries from offset.
     */
    interface Loader<T> {
        List<T> loadPage(int offset, int count) throws IOException;
    }

    private final int start;
    private final Loader<T> loader;

    OffsetDataSource(int start, Loader<T> loader) {
        this.start = start;
        this.loader = loader;
    }

    /**
     * The list from offset start, pageSize entries a page.
     */
    static <T> LiveData<PagedList<T>> pagedList(final int start, int pageSize, final Loader<T> loader) {
        return new LivePagedListBuilder<>(new DataSource.Factory<Integer, T>() {
            @Override
            public DataSource<Integer, T> create() {
                return new OffsetDataSource<>(start, loader);
            }
        }, config(pageSize)).build();
    }

    /**
     * pageSize entries a page, the first page too, without placeholders.
     */
    static PagedList.Config config(int pageSize) {
        // The first load asks for pageSize too, rather than the builder's larger default hint, so
        // it matches the later pages.
        return new PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setInitialLoadSizeHint(pageSize)
                .setEnablePlaceholders(false)
                .build();
    }

    @Override
    public void loadInitial(LoadInitialParams<Integer> params, LoadInitialCallback<Integer, T> callback) {
        List<T> items = load(start, params.requestedLoadSize);
        // The next key is start plus the number of entries that came back: start 40 and 20 entries
        // give 60, while no entries give null and end paging.
        callback.onResult(items, null, items.isEmpty() ? null : start + items.size());
    }

    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, T> callback) {
        // The first page has no previous key, so nothing comes before it.
        callback.onResult(Collections.<T>emptyList(), null);
    }

    @Override
    public void loadAfter(LoadParams<Integer> params, LoadCallback<Integer, T> callback) {
        List<T> items = load(params.key, params.requestedLoadSize);
        // The same rule applies as in the first load: key 60 and 20 entries give 80.
        callback.onResult(items, items.isEmpty() ? null : params.key + items.size());
    }

    /**
     * Only IOException and JsonParseException are caught and logged; any other exception from the
     * loader goes on to paging.
     */
    private List<T> load(int offset, int count) {
        try {
            List<T> items = loader.loadPage(offset, count);
            return items != null ? items : Collections.<T>emptyList();
        } catch (IOException | JsonParseException e) {
            Log.e("paging", String.valueOf(e.getMessage()));
            return Collections.emptyList();
        }
    }
}
