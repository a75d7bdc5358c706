/*
 * Pages the catalog's blocks, and the entries of one block, through a page-keyed source driven by
 * the API's next keys. Both lists share pagedList and KeyDataSource: a Loader turns a key into a
 * Page, and nextKey decides whether paging asks for another. Catalog pages are written to the
 * store under the key they were loaded with, and are read back from there when a load fails. A
 * section's first page is built from the block's own entries; later pages are fetched.
 */
package app.data.repository;

import app.auth2.model.ApiResponse;
import app.auth2.model.Catalog;
import app.auth2.model.CatalogItem;
import app.auth2.model.ResourceMetaModel;
import app.auth2.repository.CatalogRepository;
import app.data.api.VkApi;
import app.db.OwnerDao;
import app.db.PhotoDao;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

/**
 * The catalog from the API, paged by the `next` key that each answer gives for the following page.
 * Each page of blocks is stored through the catalogs DAO under the key it was loaded with
 * (Catalog.nextKey, "" for the first page), and read back from there when the API gives none; the
 * owners that come with a page are stored through the OwnerDao.
 */
public class CatalogRepositoryImpl implements CatalogRepository {
    /**
     * Blocks a page, entries a block, entries a section page; the API takes at most 16.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Goes to getCatalog as its second count, separate from the paging load size that arrives as
     * count.
     */
    private static final int ITEMS_COUNT = 10;

    private final VkApi vkApi;
    private final OwnerDao ownerDao;
    private final PhotoDao catalogDao;

    public CatalogRepositoryImpl(VkApi vkApi, OwnerDao ownerDao, PhotoDao catalogDao) {
        this.vkApi = vkApi;
        this.ownerDao = ownerDao;
        this.catalogDao = catalogDao;
    }

    @Override
    public LiveData<PagedList<Catalog>> getCatalog(final String filters) {
        return pagedList(new Loader<Catalog>() {
            @Override
            public Page<Catalog> loadPage(String key, int count) {
                // The first page arrives with key null; it is stored and looked up under ""
                // instead, while the call itself still gets the null key.
                String pageKey = key != null ? key : "";
                try {
                    Response<ResourceMetaModel> response = vkApi.getCatalog(count, ITEMS_COUNT, key, filters).execute();
                    ResourceMetaModel page = response.body();
                    // An answer that is refused, has no body or has no blocks falls through to the
                    // stored page, just as a thrown error does.
                    if (response.isSuccessful() && page != null && !page.getItems().isEmpty()) {
                        for (Catalog catalog : page.getItems()) {
                            // Every block records the key its page was loaded with, which is what
                            // loadAll filters on below.
                            catalog.setNextKey(pageKey);
                        }
                        catalogDao.insert(page.getItems());
                        VideoRepositoryImpl.storeOwners(page, ownerDao);
                        return new Page<>(page.getItems(), page.getNext());
                    }
                } catch (IOException | JsonParseException e) {
                    // JsonParseException is unchecked and comes from parsing the body, so both
                    // network and parse failures end here and use the stored copy.
                    Log.e("catalog", String.valueOf(e.getMessage()));
                }
                // The stored page ends the list: the key of the page after it is not stored.
                return new Page<>(catalogDao.loadAll(count, new String[]{pageKey}), null);
            }
        });
    }

    @Override
    public LiveData<PagedList<CatalogItem>> getCatalogSection(final Catalog catalog) {
        return pagedList(new Loader<CatalogItem>() {
            @Override
            public Page<CatalogItem> loadPage(String key, int count) {
                if (key == null) {
                    // The first page is the entries the block came with.
                    return new Page<>(section(catalog.getItems(), ""), catalog.getNext());
                }
                try {
                    Response<ApiResponse<Catalog>> response =
                            vkApi.getCatalogSection(catalog.getId(), key, count).execute();
                    // getResponse is read only when a body exists, so an empty body counts as a
                    // failure like a refused answer.
                    Catalog page = response.body() != null ? response.body().getResponse() : null;
                    if (response.isSuccessful() && page != null) {
                        return new Page<>(section(page.getItems(), key), page.getNext());
                    }
                } catch (IOException | JsonParseException e) {
                    Log.e("catalog", String.valueOf(e.getMessage()));
                }
                // An empty page with no key makes nextKey return null, so any failure ends the
                // section.
                return new Page<>(Collections.<CatalogItem>emptyList(), null);
            }

            /**
             * The videos and albums among items, marked with the block's id and the page's key.
             */
            private List<CatalogItem> section(List<CatalogItem> items, String key) {
                // Entries without a type are dropped; the kept ones are changed in place, so the
                // block's own item objects carry the marks too.
                List<CatalogItem> entries = new ArrayList<>();
                if (items != null) {
                    for (CatalogItem item : items) {
                        if (item.getType() != null) {
                            item.setCatalogId(catalog.getId());
                            item.setNext(key);
                            entries.add(item);
                        }
                    }
                }
                return entries;
            }
        });
    }

    /**
     * Each invalidation makes a new KeyDataSource over the same loader, so a refresh starts again
     * from the first page; every page holds PAGE_SIZE entries, the first included.
     */
    private static <T> LiveData<PagedList<T>> pagedList(final Loader<T> loader) {
        return new LivePagedListBuilder<>(new DataSource.Factory<String, T>() {
            @Override
            public DataSource<String, T> create() {
                return new KeyDataSource<>(loader);
            }
        }, OffsetDataSource.config(PAGE_SIZE)).build();
    }

    /**
     * One page and the key of the page after it (null or "" on the last page).
     */
    static final class Page<T> {
        final List<T> items;
        final String next;

        Page(List<T> items, String next) {
            // A null list becomes empty, so nextKey and the callbacks never see null items.
            this.items = items != null ? items : Collections.<T>emptyList();
            this.next = next;
        }
    }

    /**
     * Loads up to count entries of the page with key; the first page has key null.
     */
    interface Loader<T> {
        Page<T> loadPage(String key, int count);
    }

    /**
     * Pages by the API's next key, one synchronous call a page on paging's background executor.
     */
    static final class KeyDataSource<T> extends PageKeyedDataSource<String, T> {
        private final Loader<T> loader;

        KeyDataSource(Loader<T> loader) {
            this.loader = loader;
        }

        @Override
        public void loadInitial(LoadInitialParams<String> params, LoadInitialCallback<String, T> callback) {
            // No previous key is passed to onResult, so paging does not ask for pages before the
            // first one.
            Page<T> page = loader.loadPage(null, params.requestedLoadSize);
            callback.onResult(page.items, null, nextKey(page));
        }

        @Override
        public void loadBefore(LoadParams<String> params, LoadCallback<String, T> callback) {
            // The first page has no previous key, so nothing comes before it.
            callback.onResult(Collections.<T>emptyList(), null);
        }

        @Override
        public void loadAfter(LoadParams<String> params, LoadCallback<String, T> callback) {
            Page<T> page = loader.loadPage(params.key, params.requestedLoadSize);
            callback.onResult(page.items, nextKey(page));
        }

        private static String nextKey(Page<?> page) {
            // An empty page ends the list even when the answer carries a key, so an empty page
            // never asks for another. Items [a, b] with next "x" give "x"; the same items with
            // next "" give null.
            return page.items.isEmpty() || page.next == null || page.next.isEmpty() ? null : page.next;
        }
    }
}
