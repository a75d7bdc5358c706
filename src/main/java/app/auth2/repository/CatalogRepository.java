package app.auth2.repository;

import app.auth2.model.Catalog;
import app.auth2.model.CatalogItem;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

/**
 * The video catalog: its blocks, and the entries of one block.
 */
public interface CatalogRepository {

    /**
     * The catalog's blocks, paged. filters: comma-separated block kinds, e.g. "feed,ugc,top".
     */
    LiveData<PagedList<Catalog>> getCatalog(String filters);

    /**
     * The block's entries, paged: the ones it came with, then the following ones.
     */
    LiveData<PagedList<CatalogItem>> getCatalogSection(Catalog catalog);
}
