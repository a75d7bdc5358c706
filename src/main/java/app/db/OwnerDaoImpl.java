/*
 * Stores Owner rows in the owners table of a Room database and reads them back, either once as a
 * page or as a LiveData that recomputes when the table changes. The constructor builds two
 * adapters that bind an Owner's four fields: one for an insert-or-replace and one for an update
 * keyed by id. Each write runs inside its own transaction on the shared database handle. The live
 * load keeps its bound query for the LiveData's lifetime, while the paged load acquires and
 * releases its query within one call.
 */
package app.db;

import app.auth2.model.Owner;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OwnerDaoImpl implements OwnerDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfOwner;

    public final EntityDeletionOrUpdateAdapter __updateAdapterOfOwner;

    public OwnerDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOwner = new EntityInsertionAdapter<Owner>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE lets insertAll overwrite owners already stored under a conflicting
                // key instead of aborting the batch.
                return "INSERT OR REPLACE INTO `owners`(`id`,`name`,`screenName`,`photo100`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Owner value) {
                // The id is bound with bindLong and has no null branch; the other three columns
                // bind NULL when their field is null.
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getScreenName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getScreenName());
                }
                if (value.getPhoto100() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPhoto100());
                }
            }
        };
        this.__updateAdapterOfOwner = new EntityDeletionOrUpdateAdapter<Owner>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `owners` SET `id` = ?,`name` = ?,`screenName` = ?,`photo100` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Owner value) {
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getScreenName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getScreenName());
                }
                if (value.getPhoto100() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPhoto100());
                }
                // Position 5 is the WHERE key and repeats the id from position 1, so the row is
                // found and rewritten under the same id.
                stmt.bindLong(5, value.getId());
            }
        };
    }

    @Override
    public void insert(final Owner owner) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfOwner.insert(owner);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<? extends Owner> owners) {
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction, so any failing row rolls back every owner in
            // the call.
            __insertionAdapterOfOwner.insert(owners);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<Owner> load(final long id) {
        final String _sql = "SELECT * FROM owners WHERE id IS ? LIMIT 1";
        // The statement is bound once here and reused by every recompute below, so it is released
        // only in finalize rather than after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // ComputableLiveData runs compute on the database's query executor when the LiveData
        // becomes active and again after invalidate. It publishes each result, including null for
        // a missing owner.
        return new ComputableLiveData<Owner>(__db.getQueryExecutor()) {
            public InvalidationTracker.Observer _observer;

            @Override
            public Owner compute() {
                // The observer is created on the first compute only; any later change to the
                // owners table calls invalidate, which schedules another compute and so pushes
                // fresh data.
                if(_observer == null) {
                    _observer = new InvalidationTracker.Observer("owners") {
                        @Override
                        public void onInvalidated(final Set<String> tables) {
                            invalidate();
                        }
                    };
                    // The observer is registered weakly, so the tracker does not by itself keep
                    // this LiveData alive.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfScreenName = _cursor.getColumnIndexOrThrow("screenName");
                    final int _cursorIndexOfPhoto100 = _cursor.getColumnIndexOrThrow("photo100");
                    final Owner _result;
                    if(_cursor.moveToFirst()) {
                        _result = new Owner();
                        _result.setId(_cursor.getLong(_cursorIndexOfId));
                        _result.setName(_cursor.getString(_cursorIndexOfName));
                        _result.setScreenName(_cursor.getString(_cursorIndexOfScreenName));
                        _result.setPhoto100(_cursor.getString(_cursorIndexOfPhoto100));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays acquired for the next
                    // compute.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public List<Owner> loadAll(final int limit, final int saved) {
        // Without ORDER BY, the query does not define which rows fill a page; for limit 20 and
        // saved 40 it skips 40 rows and returns up to the next 20.
        final String _sql = "SELECT * FROM owners LIMIT ? OFFSET ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, saved);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfScreenName = _cursor.getColumnIndexOrThrow("screenName");
            final int _cursorIndexOfPhoto100 = _cursor.getColumnIndexOrThrow("photo100");
            final List<Owner> _result = new ArrayList<Owner>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Owner _item;
                _item = new Owner();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setScreenName(_cursor.getString(_cursorIndexOfScreenName));
                _item.setPhoto100(_cursor.getString(_cursorIndexOfPhoto100));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void update(final Owner owner) {
        __db.beginTransaction();
        try {
            // handle runs the UPDATE for this owner; an id with no stored row changes nothing and
            // does not throw.
            __updateAdapterOfOwner.handle(owner);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
