/*
 * Stores Album rows in the albums table and reads them back through a RoomDatabase. The
 * constructor builds two statement binders that map an Album's seventeen fields to positional
 * parameters. insert, insertAll and update each run one of those binders inside its own
 * transaction. loadAll and load return LiveData backed by a ComputableLiveData, which runs the
 * SELECT on the database's query executor and rebuilds Album objects column by column. It runs the
 * query again whenever the invalidation tracker reports a change to albums, and column order in
 * every SQL string must match the bind positions and cursor reads below.
 */
package app.db;

import app.auth2.model.Album;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields have raw types, so their insert and handle calls are unchecked; the
 * annotation silences those warnings.
 */
@SuppressWarnings("unchecked")
public final class AlbumDaoImpl implements AlbumDao {

    /**
     * Database shared by both adapters and both queries; transactions, query execution and
     * invalidation tracking all go through it.
     */
    public final androidx.room.RoomDatabase __db;

    /**
     * Raw-typed, but built in the constructor as an Album binder for the INSERT OR REPLACE
     * statement; used by insert and insertAll.
     */
    public final androidx.room.EntityInsertionAdapter __insertionAdapterOfAlbum;

    /**
     * Album binder for the UPDATE statement keyed on id and ownerId; used only by update.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter __updateAdapterOfAlbum;

    public AlbumDaoImpl(androidx.room.RoomDatabase db) {
        this.__db = db;

        // Each bind call fills parameters 1 to 17 in exactly the column order written in
        // createQuery, so moving one column means changing both places.
        __insertionAdapterOfAlbum = new androidx.room.EntityInsertionAdapter<Album>(db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Album value) {
                // title is read through the field, not a getter; a null reference is bound as SQL
                // NULL instead of a string.
                if (value.title == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.title);
                }
                // count, id, ownerId, date, comments and roomId are bound with no null check; date
                // keeps its full long value.
                stmt.bindLong(2, value.getCount());
                stmt.bindLong(3, value.getId());
                stmt.bindLong(4, value.getOwnerId());

                // duration, width, height and views are boxed, so they are checked for null first,
                // because unboxing a null for bindLong would throw.
                if (value.getDuration() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getDuration());
                }

                if (value.getWidth() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getWidth());
                }

                if (value.getHeight() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getHeight());
                }

                if (value.getDescription() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDescription());
                }
                stmt.bindLong(9, value.getDate());
                stmt.bindLong(10, value.getComments());

                if (value.getViews() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getViews());
                }

                if (value.getPhoto130() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPhoto130());
                }

                if (value.getPhoto320() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPhoto320());
                }

                if (value.getPhoto640() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPhoto640());
                }

                if (value.getPhoto800() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getPhoto800());
                }
                // canAdd is stored as 1 for true and 0 for false; the readers below treat any
                // nonzero value as true.
                stmt.bindLong(16, value.getCanAdd() ? 1 : 0);
                stmt.bindLong(17, value.getRoomId());
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts on a primary key or unique constraint is
                // deleted and this one is inserted, so insert doubles as an upsert. Example:
                // inserting an album whose key matches a stored row overwrites that whole row,
                // including columns left null in the new object.
                return "INSERT OR REPLACE INTO `albums`" +
                    "(`title`,`count`,`id`,`ownerId`,`duration`,`width`,`height`,`description`," +
                    "`date`,`comments`,`views`,`photo130`,`photo320`,`photo640`,`photo800`," +
                    "`canAdd`,`roomId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Update binder: parameters 1 to 17 repeat the insert mapping, and 18 and 19 supply the
        // WHERE key.
        __updateAdapterOfAlbum = new androidx.room.EntityDeletionOrUpdateAdapter<Album>(db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Album value) {
                // This block must stay in step with the insert binder above, position for
                // position, or updates will write values into the wrong columns.
                if (value.title == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.title);
                }
                stmt.bindLong(2, value.getCount());
                stmt.bindLong(3, value.getId());
                stmt.bindLong(4, value.getOwnerId());

                if (value.getDuration() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getDuration());
                }

                if (value.getWidth() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getWidth());
                }

                if (value.getHeight() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getHeight());
                }

                if (value.getDescription() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDescription());
                }
                stmt.bindLong(9, value.getDate());
                stmt.bindLong(10, value.getComments());

                if (value.getViews() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getViews());
                }

                if (value.getPhoto130() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPhoto130());
                }

                if (value.getPhoto320() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPhoto320());
                }

                if (value.getPhoto640() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPhoto640());
                }

                if (value.getPhoto800() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getPhoto800());
                }

                stmt.bindLong(16, value.getCanAdd() ? 1 : 0);
                stmt.bindLong(17, value.getRoomId());
                // id and ownerId are bound again as the WHERE key, taken from the same object.
                // update therefore finds the row by the values it carries, and it cannot move an
                // album to a new id or ownerId.
                stmt.bindLong(18, value.getId());
                stmt.bindLong(19, value.getOwnerId());
            }

            @Override
            public String createQuery() {
                // With UPDATE OR REPLACE, a new value that collides with another row's unique or
                // primary key makes SQLite delete that other row instead of failing. If no row
                // matches the WHERE clause, nothing changes and nothing is inserted.
                return "UPDATE OR REPLACE `albums` SET `title` = ?,`count` = ?,`id` = ?,`ownerId` = ?," +
                    "`duration` = ?,`width` = ?,`height` = ?,`description` = ?,`date` = ?,`comments` = ?," +
                    "`views` = ?,`photo130` = ?,`photo320` = ?,`photo640` = ?,`photo800` = ?,`canAdd` = ?," +
                    "`roomId` = ? WHERE `id` = ? AND `ownerId` = ?";
            }
        };
    }

    @Override
    public void insert(Album album) {
        // setTransactionSuccessful is reached only when the adapter returns normally. An exception
        // therefore skips it, endTransaction in finally rolls back, and the exception propagates
        // to the caller.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAlbum.insert(album);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<Album> albums) {
        __db.beginTransaction();
        try {
            // The whole list is written in one transaction, so if any album fails, none of the
            // list is kept; an empty list commits with no rows written.
            __insertionAdapterOfAlbum.insert(albums);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(Album album) {
        __db.beginTransaction();
        try {
            // handle's count of changed rows is discarded, so a caller cannot tell an update that
            // matched no row from one that did.
            __updateAdapterOfAlbum.handle(album);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Album>> loadAll(int limit, int offset) {
        // With no ORDER BY, which rows fall into a page follows SQLite's scan order. Example:
        // limit 20 and offset 40 skip 40 rows and return up to the next 20, and in SQLite a
        // negative limit means no upper bound.
        final String _sql = "SELECT * FROM albums LIMIT ? OFFSET ?";
        // acquire takes a pooled query object sized for two arguments. It is bound once here and
        // reused by every later compute, so the page bounds stay fixed for the life of the
        // returned LiveData.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, limit);
        _statement.bindLong(2, offset);
        // ComputableLiveData runs compute on the query executor, off the calling thread, when the
        // LiveData becomes active and again after each invalidate.
        return new androidx.lifecycle.ComputableLiveData<List<Album>>(__db.getQueryExecutor()) {
            // Set on the first compute and kept afterwards, so later runs do not register a second
            // observer.
            public androidx.room.InvalidationTracker.Observer _observer;

            @Override
            public List<Album> compute() {
                // Re-run the query whenever the albums table changes.
                if (_observer == null) {
                    // Calling invalidate marks the data stale and schedules another compute, which
                    // delivers a fresh list to active observers.
                    _observer = new androidx.room.InvalidationTracker.Observer("albums") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    // Registered weakly, so the tracker does not keep the observer alive; the
                    // _observer field ties its lifetime to this computable.
                    AlbumDaoImpl.this.__db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Runs the shared statement with its current bindings; the cursor is closed in
                // finally even if a column lookup or read throws.
                Cursor _cursor = AlbumDaoImpl.this.__db.query(_statement);
                try {
                    // Column indexes are looked up by name once per query rather than once per
                    // row; getColumnIndexOrThrow throws IllegalArgumentException if a column is
                    // absent.
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
                    final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
                    final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
                    final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
                    final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("comments");
                    final int _cursorIndexOfViews = _cursor.getColumnIndexOrThrow("views");
                    final int _cursorIndexOfPhoto130 = _cursor.getColumnIndexOrThrow("photo130");
                    final int _cursorIndexOfPhoto320 = _cursor.getColumnIndexOrThrow("photo320");
                    final int _cursorIndexOfPhoto640 = _cursor.getColumnIndexOrThrow("photo640");
                    final int _cursorIndexOfPhoto800 = _cursor.getColumnIndexOrThrow("photo800");
                    final int _cursorIndexOfCanAdd = _cursor.getColumnIndexOrThrow("canAdd");
                    final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
                    // Sized to the cursor's row count; an empty table or an offset past the end
                    // yields an empty list, not null.
                    final List<Album> _result = new ArrayList<Album>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Album _item;
                        _item = new Album();
                        final String _tmpTitle;
                        // getString returns null for a NULL column, so the string columns need no
                        // isNull check.
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.title = _tmpTitle;
                        final int _tmpCount;
                        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        _item.setCount(_tmpCount);
                        final int _tmpId1;
                        _tmpId1 = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId1);
                        final int _tmpOwnerId;
                        _tmpOwnerId = _cursor.getInt(_cursorIndexOfOwnerId);
                        _item.setOwnerId(_tmpOwnerId);
                        final Integer _tmpDuration;
                        // getInt returns 0 for NULL, so the boxed columns check isNull first,
                        // keeping a stored NULL as null instead of turning it into 0.
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        _item.setDuration(_tmpDuration);
                        final Integer _tmpWidth;
                        if (_cursor.isNull(_cursorIndexOfWidth)) {
                            _tmpWidth = null;
                        } else {
                            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        }
                        _item.setWidth(_tmpWidth);
                        final Integer _tmpHeight;
                        if (_cursor.isNull(_cursorIndexOfHeight)) {
                            _tmpHeight = null;
                        } else {
                            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        }
                        _item.setHeight(_tmpHeight);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _item.setDescription(_tmpDescription);
                        final long _tmpDate;
                        // date is read with getLong, matching the bindLong used on write; the
                        // other numeric columns are read with getInt.
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        _item.setDate(_tmpDate);
                        final int _tmpComments;
                        _tmpComments = _cursor.getInt(_cursorIndexOfComments);
                        _item.setComments(_tmpComments);
                        final Integer _tmpViews;
                        if (_cursor.isNull(_cursorIndexOfViews)) {
                            _tmpViews = null;
                        } else {
                            _tmpViews = _cursor.getInt(_cursorIndexOfViews);
                        }
                        _item.setViews(_tmpViews);
                        final String _tmpPhoto130;
                        _tmpPhoto130 = _cursor.getString(_cursorIndexOfPhoto130);
                        _item.setPhoto130(_tmpPhoto130);
                        final String _tmpPhoto320;
                        _tmpPhoto320 = _cursor.getString(_cursorIndexOfPhoto320);
                        _item.setPhoto320(_tmpPhoto320);
                        final String _tmpPhoto640;
                        _tmpPhoto640 = _cursor.getString(_cursorIndexOfPhoto640);
                        _item.setPhoto640(_tmpPhoto640);
                        final String _tmpPhoto800;
                        _tmpPhoto800 = _cursor.getString(_cursorIndexOfPhoto800);
                        _item.setPhoto800(_tmpPhoto800);
                        final boolean _tmpCanAdd;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCanAdd);
                        // Any nonzero value reads as true, so the 1 written by the binders becomes
                        // true and 0 becomes false.
                        _tmpCanAdd = _tmp != 0;
                        _item.setCanAdd(_tmpCanAdd);
                        final int _tmpRoomId;
                        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
                        _item.setRoomId(_tmpRoomId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the pooled query object only when this computable is garbage-collected,
                // since every recompute until then reuses it.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<Album> load(long id) {
        // For a bound number, id IS ? matches the same rows as =; LIMIT 1 stops after the first
        // match.
        final String _sql = "SELECT * FROM albums WHERE id IS ? LIMIT 1";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        // The id is bound once, and every later recompute reuses this binding.
        _statement.bindLong(1, id);
        return new androidx.lifecycle.ComputableLiveData<Album>(__db.getQueryExecutor()) {
            public androidx.room.InvalidationTracker.Observer _observer;

            @Override
            public Album compute() {
                // Re-run the query whenever the albums table changes.
                if (_observer == null) {
                    _observer = new androidx.room.InvalidationTracker.Observer("albums") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    AlbumDaoImpl.this.__db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = AlbumDaoImpl.this.__db.query(_statement);
                try {
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
                    final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
                    final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
                    final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
                    final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("comments");
                    final int _cursorIndexOfViews = _cursor.getColumnIndexOrThrow("views");
                    final int _cursorIndexOfPhoto130 = _cursor.getColumnIndexOrThrow("photo130");
                    final int _cursorIndexOfPhoto320 = _cursor.getColumnIndexOrThrow("photo320");
                    final int _cursorIndexOfPhoto640 = _cursor.getColumnIndexOrThrow("photo640");
                    final int _cursorIndexOfPhoto800 = _cursor.getColumnIndexOrThrow("photo800");
                    final int _cursorIndexOfCanAdd = _cursor.getColumnIndexOrThrow("canAdd");
                    final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
                    final Album _result;
                    // When no row matches, moveToFirst is false and the LiveData receives null, so
                    // observers must handle null. Example: load(42) with no album 42 stored emits
                    // null, and later emits the album once an insert of it invalidates the albums
                    // table.
                    if (_cursor.moveToFirst()) {
                        _result = new Album();
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _result.title = _tmpTitle;
                        final int _tmpCount;
                        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        _result.setCount(_tmpCount);
                        final int _tmpId1;
                        _tmpId1 = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId1);
                        final int _tmpOwnerId;
                        _tmpOwnerId = _cursor.getInt(_cursorIndexOfOwnerId);
                        _result.setOwnerId(_tmpOwnerId);
                        final Integer _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        _result.setDuration(_tmpDuration);
                        final Integer _tmpWidth;
                        if (_cursor.isNull(_cursorIndexOfWidth)) {
                            _tmpWidth = null;
                        } else {
                            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        }
                        _result.setWidth(_tmpWidth);
                        final Integer _tmpHeight;
                        if (_cursor.isNull(_cursorIndexOfHeight)) {
                            _tmpHeight = null;
                        } else {
                            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        }
                        _result.setHeight(_tmpHeight);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _result.setDescription(_tmpDescription);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        _result.setDate(_tmpDate);
                        final int _tmpComments;
                        _tmpComments = _cursor.getInt(_cursorIndexOfComments);
                        _result.setComments(_tmpComments);
                        final Integer _tmpViews;
                        if (_cursor.isNull(_cursorIndexOfViews)) {
                            _tmpViews = null;
                        } else {
                            _tmpViews = _cursor.getInt(_cursorIndexOfViews);
                        }
                        _result.setViews(_tmpViews);
                        final String _tmpPhoto130;
                        _tmpPhoto130 = _cursor.getString(_cursorIndexOfPhoto130);
                        _result.setPhoto130(_tmpPhoto130);
                        final String _tmpPhoto320;
                        _tmpPhoto320 = _cursor.getString(_cursorIndexOfPhoto320);
                        _result.setPhoto320(_tmpPhoto320);
                        final String _tmpPhoto640;
                        _tmpPhoto640 = _cursor.getString(_cursorIndexOfPhoto640);
                        _result.setPhoto640(_tmpPhoto640);
                        final String _tmpPhoto800;
                        _tmpPhoto800 = _cursor.getString(_cursorIndexOfPhoto800);
                        _result.setPhoto800(_tmpPhoto800);
                        final boolean _tmpCanAdd;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCanAdd);
                        _tmpCanAdd = _tmp != 0;
                        _result.setCanAdd(_tmpCanAdd);
                        final int _tmpRoomId;
                        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
                        _result.setRoomId(_tmpRoomId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }
}
