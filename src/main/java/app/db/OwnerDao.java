/*
 * Declares owner storage operations: single and batch inserts, update, an observable load by id,
 * and paged loading.
 */
package app.db;

import app.auth2.model.Owner;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface OwnerDao {

    void insertAll(List<? extends Owner> owners);

    LiveData<Owner> load(long id);

    List<Owner> loadAll(int limit, int saved);

    void insert(Owner owner);

    void update(Owner owner);

}
