/*
 * Declares Catalog storage: a keyed page read, single-row lookup, single and bulk insert, and
 * update.
 */
package app.db;

import app.auth2.model.Catalog;

import java.util.List;

public interface PhotoDao {

    List<Catalog> loadAll(int limit, String[] nextKey);

    Catalog load(long id);

    void insert(Catalog photo);

    void insert(List<Catalog> photos);

    void update(Catalog photo);
}
