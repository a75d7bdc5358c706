/*
 * Persists Catalog rows in the catalogs table of a Room database and reads them back. The
 * constructor builds two statement adapters that turn a Catalog into bound parameters: one for an
 * insert-or-replace and one for an update keyed by id. The write methods run those adapters inside
 * a transaction on the shared database handle. Reads acquire a pooled query, copy each cursor row
 * into a new Catalog field by field, and close the cursor and release the query in finally blocks.
 * The items list and the canHide flag are converted on the way in and on the way out.
 */
package app.db;

import app.auth2.model.Catalog;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CatalogDaoImpl implements CatalogDao {
    // Shared database handle; every adapter, transaction and query in this class goes through it.
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfCatalog;

    public final EntityDeletionOrUpdateAdapter __updateAdapterOfCatalog;

    // One converter instance, shared by both adapters and both read methods, turns the items list
    // into the single string the items column holds and back.
    public final VideoTypeConverters __simpleTypeConverters = new VideoTypeConverters();

    public CatalogDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCatalog = new EntityInsertionAdapter<Catalog>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that conflicts with an existing row on a unique key
                // delete that row and write this one, so inserting the same catalog twice leaves
                // one row instead of failing.
                return "INSERT OR REPLACE INTO `catalogs`(`id`,`items`,`name`,`view`,`canHide`,`type`,`next`,`nextKey`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Catalog value) {
                // Positions 1 to 8 follow the column order in the INSERT text; each null field is
                // bound explicitly as SQL NULL.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                // Items are stored as one converter-made string; if the converter yields null the
                // column gets NULL.
                final String _tmp = __simpleTypeConverters.fromCatalogItemsToString(value.getItems());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getView() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getView());
                }
                // The nullable Boolean canHide is stored as an integer with three states: true
                // binds 1, false binds 0 and null binds NULL, so an unknown flag stays distinct
                // from false.
                final Integer _tmp_1;
                if (value.getCanHide() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getCanHide() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_1);
                }
                if (value.getType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getType());
                }
                if (value.getNext() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getNext());
                }
                if (value.getNextKey() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNextKey());
                }
            }
        };
        this.__updateAdapterOfCatalog = new EntityDeletionOrUpdateAdapter<Catalog>(__db) {
            @Override
            public String createQuery() {
                // All eight columns are set, id included, and the row is found by the id bound
                // again at position 9; both come from getId, so the key itself does not change,
                // and a null id matches no row because = NULL is never true.
                return "UPDATE OR REPLACE `catalogs` SET `id` = ?,`items` = ?,`name` = ?,`view` = ?,`canHide` = ?,`type` = ?,`next` = ?,`nextKey` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Catalog value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                final String _tmp = __simpleTypeConverters.fromCatalogItemsToString(value.getItems());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getView() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getView());
                }
                final Integer _tmp_1;
                if (value.getCanHide() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getCanHide() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_1);
                }
                if (value.getType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getType());
                }
                if (value.getNext() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getNext());
                }
                if (value.getNextKey() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNextKey());
                }
                // The WHERE key at position 9 takes the same value as position 1, so the update
                // hits the row being written.
                if (value.getId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getId());
                }
            }
        };
    }

    @Override
    public void insert(final Catalog album) {
        // setTransactionSuccessful is reached only if the insert does not throw, and
        // endTransaction in finally commits in that case and rolls back otherwise.
        __db.beginTransaction();
        try {
            __insertionAdapterOfCatalog.insert(album);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final List<Catalog> albums) {
        __db.beginTransaction();
        try {
            // The whole list is written in one transaction, so one failing row rolls back the
            // batch; an empty list writes nothing.
            __insertionAdapterOfCatalog.insert(albums);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Catalog load(final long id) {
        final String _sql = "SELECT * FROM catalogs WHERE id IS ? LIMIT 1";
        // acquire takes a statement from Room's pool sized for one argument; the finally below
        // hands it back with release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are looked up by name once, before any row is read;
            // getColumnIndexOrThrow throws if a column is absent.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("view");
            final int _cursorIndexOfCanHide = _cursor.getColumnIndexOrThrow("canHide");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfNext = _cursor.getColumnIndexOrThrow("next");
            final int _cursorIndexOfNextKey = _cursor.getColumnIndexOrThrow("nextKey");
            final Catalog _result;
            // With no matching row, moveToFirst is false and the method returns null rather than
            // an empty Catalog.
            if(_cursor.moveToFirst()) {
                _result = new Catalog();
                _result.setId(_cursor.getString(_cursorIndexOfId));
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfItems);
                _result.setItems(__simpleTypeConverters.stringToCatalogItemList(_tmp));
                _result.setName(_cursor.getString(_cursorIndexOfName));
                _result.setView(_cursor.getString(_cursorIndexOfView));
                final Integer _tmp_1;
                // canHide is read back in reverse of its binding: SQL NULL gives a null Boolean
                // and any non-zero integer gives true, so a stored 2 reads as true and 0 as false.
                if (_cursor.isNull(_cursorIndexOfCanHide)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfCanHide);
                }
                final Boolean _tmp_2;
                if(_tmp_1 == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _tmp_1 != 0;
                }
                _result.setCanHide(_tmp_2);
                _result.setType(_cursor.getString(_cursorIndexOfType));
                _result.setNext(_cursor.getString(_cursorIndexOfNext));
                _result.setNextKey(_cursor.getString(_cursorIndexOfNextKey));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released even when converting a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Catalog> loadAll(final int limit, final String[] nextKey) {
        final StringBuilder _stringBuilder = new StringBuilder();
        // One placeholder per key makes the SQL text depend on the array length; for keys
        // {"a","b","c"} it becomes SELECT * FROM catalogs WHERE nextKey IN (?,?,?) LIMIT ? with
        // four arguments.
        _stringBuilder.append("SELECT * FROM catalogs WHERE nextKey IN (");
        final int _inputSize = nextKey.length;
        // one comma-separated placeholder per key
        for (int _i = 0; _i < _inputSize; _i++) {
            _stringBuilder.append("?");
            if (_i < _inputSize - 1) {
                _stringBuilder.append(",");
            }
        }
        _stringBuilder.append(") LIMIT ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // One argument per key plus one for the limit.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : nextKey) {
            // A null key binds NULL, but nextKey IN (NULL) is never true in SQL, so it cannot
            // match rows whose nextKey is NULL.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The limit always takes the last position, right after the keys: position 4 in the
        // three-key example.
        _argIndex = 1 + _inputSize;
        _statement.bindLong(_argIndex, limit);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("view");
            final int _cursorIndexOfCanHide = _cursor.getColumnIndexOrThrow("canHide");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfNext = _cursor.getColumnIndexOrThrow("next");
            final int _cursorIndexOfNextKey = _cursor.getColumnIndexOrThrow("nextKey");
            // Sized by the cursor's row count so the list need not grow; the rows come in no
            // declared order, since the query has no ORDER BY.
            final List<Catalog> _result = new ArrayList<Catalog>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Catalog _item_1;
                _item_1 = new Catalog();
                _item_1.setId(_cursor.getString(_cursorIndexOfId));
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfItems);
                _item_1.setItems(__simpleTypeConverters.stringToCatalogItemList(_tmp));
                _item_1.setName(_cursor.getString(_cursorIndexOfName));
                _item_1.setView(_cursor.getString(_cursorIndexOfView));
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCanHide)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfCanHide);
                }
                final Boolean _tmp_2;
                if(_tmp_1 == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _tmp_1 != 0;
                }
                _item_1.setCanHide(_tmp_2);
                _item_1.setType(_cursor.getString(_cursorIndexOfType));
                _item_1.setNext(_cursor.getString(_cursorIndexOfNext));
                _item_1.setNextKey(_cursor.getString(_cursorIndexOfNextKey));
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void update(final Catalog album) {
        __db.beginTransaction();
        try {
            // handle binds the Catalog and runs the UPDATE inside this transaction, which commits
            // only if it returns without throwing.
            __updateAdapterOfCatalog.handle(album);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
