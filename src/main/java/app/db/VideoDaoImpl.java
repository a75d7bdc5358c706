/*
 * Maps Video objects to rows of the SQLite table videos and back, using the given RoomDatabase for
 * every statement, query and transaction. Writes use two statement adapters that bind the same 32
 * columns in the same order, plus one shared delete statement. Each write runs inside a
 * transaction that is committed only if no exception escapes. Reads run a SELECT, look up each
 * column's index once by name, and build one Video per cursor row. While doing so they turn 0/1
 * integers back into booleans, NULL into null Integers, and the flattened likes and reposts
 * columns back into nested objects. The files and userIds columns pass through the converter in
 * both directions, so both directions must agree on the text format.
 */
package app.db;

import app.auth2.model.VideoLikes;
import app.auth2.model.VideoReposts;
import app.auth2.model.Video;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker.Observer;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements VideoDao. Each method opens and closes its own transaction or cursor, so an instance
 * keeps no per-call state beyond the reusable statements built in the constructor.
 */
@SuppressWarnings("unchecked")
public final class VideoDaoImpl implements VideoDao {
  /**
   * Database that every statement, query and transaction goes through. It also supplies the query
   * executor and the invalidation tracker that the LiveData returned by load depends on.
   */
  public final RoomDatabase __db;

  /**
   * Holds the prepared INSERT OR REPLACE statement shared by both insert overloads. Both overloads
   * call it only inside a transaction of their own.
   */
  public final EntityInsertionAdapter __insertionAdapterOfVideo;

  /**
   * Runs the UPDATE for a Video: it binds all 32 column values, then the row's id and ownerId as
   * the WHERE key.
   */
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfVideo;

  /**
   * Delete statement shared across calls to clear. It is acquired before each use and released
   * after it, so later calls can reuse it instead of building it again.
   */
  public final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Converter for the files and userIds columns. The same instance serializes values on write and
   * parses them on read, so the stored text is in whatever format this class produces.
   */
  public final VideoTypeConverters __simpleTypeConverters = new VideoTypeConverters();

  /**
   * Builds the three statement holders once for this DAO. All of them take the same database, so
   * their statements run against it.
   */
  public VideoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideo = new EntityInsertionAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // The column list and the placeholders must stay in the same order as the bind indices
        // below: 32 columns, 32 placeholders, with title at 1 and repostsuserReposted at 32. OR
        // REPLACE means a new row that would break a uniqueness constraint deletes the clashing
        // row and takes its place, instead of failing the insert.
        return "INSERT OR REPLACE INTO `videos`(`title`,`addingDate`,`firstFrame320`,`firstFrame160`,`firstFrame130`,`firstFrame800`,`localFileName`,`files`,`player`,`canComment`,`canRepost`,`repeat`,`userIds`,`id`,`ownerId`,`duration`,`width`,`height`,`description`,`date`,`comments`,`views`,`photo130`,`photo320`,`photo640`,`photo800`,`canAdd`,`roomId`,`likesuserLikes`,`likeslikes`,`repostscount`,`repostsuserReposted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Video value) {
        // Each nullable reference is bound with bindNull rather than passed to bindString, which
        // rejects null.
        if (value.title == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.title);
        }
        // addingDate is a primitive long, so it is always bound as a number and never as NULL.
        statement.bindLong(2, value.getAddingDate());
        if (value.getFirstFrame320() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFirstFrame320());
        }
        if (value.getFirstFrame160() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFirstFrame160());
        }
        // The first-frame and photo URLs in the various sizes are independent columns; any of them
        // may be NULL without affecting the others.
        if (value.getFirstFrame130() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getFirstFrame130());
        }
        if (value.getFirstFrame800() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getFirstFrame800());
        }
        if (value.getLocalFileName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getLocalFileName());
        }
        // The converter turns files into a single string. If it returns null the column stores
        // NULL, and on read toVideoUrls receives that null back.
        final String _tmp = __simpleTypeConverters.fromVideoUrls(value.files);
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        if (value.getPlayer() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getPlayer());
        }
        // Booleans are stored as integers, 1 for true and 0 for false. The readers decode them
        // with != 0, and loadFaveVideos matches the likes flag with = 1.
        final int _tmp_1;
        _tmp_1 = value.getCanComment() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getCanRepost() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getRepeat() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        // userIds is stored as converter text. clear and the userId overload of loadAll match this
        // text with LIKE, so its format decides which rows those methods find or delete.
        final String _tmp_4 = __simpleTypeConverters.fromUserIds(value.getUserIds());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
        // id and ownerId are primitives and are always bound as numbers. The update adapter uses
        // the same pair to find the row it changes.
        statement.bindLong(14, value.getId());
        statement.bindLong(15, value.getOwnerId());
        // duration, width, height and views are boxed Integers. A null is bound as NULL, so
        // "unknown" stays distinct from 0 after a write and a read.
        if (value.getDuration() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, value.getDuration());
        }
        if (value.getWidth() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, value.getWidth());
        }
        if (value.getHeight() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, value.getHeight());
        }
        // A null description is stored as NULL and comes back as null.
        if (value.getDescription() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getDescription());
        }
        // date and comments are primitives, so rows written here never hold NULL in these two
        // columns.
        statement.bindLong(20, value.getDate());
        statement.bindLong(21, value.getComments());
        if (value.getViews() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, value.getViews());
        }
        if (value.getPhoto130() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getPhoto130());
        }
        if (value.getPhoto320() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getPhoto320());
        }
        if (value.getPhoto640() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getPhoto640());
        }
        if (value.getPhoto800() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getPhoto800());
        }
        // canAdd uses the same 1/0 encoding as the other flags.
        final int _tmp_5;
        _tmp_5 = value.getCanAdd() ? 1 : 0;
        statement.bindLong(27, _tmp_5);
        // roomId is written as given. The paged queries sort by it, so it sets the order in which
        // their pages come back.
        statement.bindLong(28, value.getRoomId());
        // Likes is flattened into two columns. A null Likes writes NULL to both, which the readers
        // take to mean "no Likes object". Example: userLikes true with 12 likes binds 1 at
        // position 29 and 12 at position 30.
        final VideoLikes _tmpLikes = value.getLikes();
        if (_tmpLikes != null) {
          final int _tmp_6;
          _tmp_6 = _tmpLikes.getUserLikes() ? 1 : 0;
          statement.bindLong(29, _tmp_6);
          statement.bindLong(30, _tmpLikes.getLikes());
        } else {
          statement.bindNull(29);
          statement.bindNull(30);
        }
        // Reposts is flattened the same way, but with the count first at 31 and the flag second at
        // 32, the reverse of the likes pair.
        final VideoReposts _tmpReposts = value.getReposts();
        if (_tmpReposts != null) {
          statement.bindLong(31, _tmpReposts.getCount());
          final int _tmp_7;
          _tmp_7 = _tmpReposts.getUserReposted() ? 1 : 0;
          statement.bindLong(32, _tmp_7);
        } else {
          statement.bindNull(31);
          statement.bindNull(32);
        }
      }
    };
    this.__updateAdapterOfVideo = new EntityDeletionOrUpdateAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, including id and ownerId themselves, and matches the row by the same
        // id and ownerId. If no row matches, nothing is changed and nothing is inserted. OR
        // REPLACE lets a value that clashes with another row's uniqueness constraint delete that
        // other row instead of failing.
        return "UPDATE OR REPLACE `videos` SET `title` = ?,`addingDate` = ?,`firstFrame320` = ?,`firstFrame160` = ?,`firstFrame130` = ?,`firstFrame800` = ?,`localFileName` = ?,`files` = ?,`player` = ?,`canComment` = ?,`canRepost` = ?,`repeat` = ?,`userIds` = ?,`id` = ?,`ownerId` = ?,`duration` = ?,`width` = ?,`height` = ?,`description` = ?,`date` = ?,`comments` = ?,`views` = ?,`photo130` = ?,`photo320` = ?,`photo640` = ?,`photo800` = ?,`canAdd` = ?,`roomId` = ?,`likesuserLikes` = ?,`likeslikes` = ?,`repostscount` = ?,`repostsuserReposted` = ? WHERE `id` = ? AND `ownerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Video value) {
        if (value.title == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.title);
        }
        statement.bindLong(2, value.getAddingDate());
        if (value.getFirstFrame320() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFirstFrame320());
        }
        if (value.getFirstFrame160() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFirstFrame160());
        }
        if (value.getFirstFrame130() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getFirstFrame130());
        }
        if (value.getFirstFrame800() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getFirstFrame800());
        }
        if (value.getLocalFileName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getLocalFileName());
        }
        // files goes through the same converter call as on insert, so updated rows keep the same
        // text format.
        final String _tmp = __simpleTypeConverters.fromVideoUrls(value.files);
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        if (value.getPlayer() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getPlayer());
        }
        final int _tmp_1;
        _tmp_1 = value.getCanComment() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getCanRepost() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getRepeat() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        final String _tmp_4 = __simpleTypeConverters.fromUserIds(value.getUserIds());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
        // Binding id and ownerId at 14 and 15 rewrites them with the same values that the WHERE
        // clause matches at 33 and 34.
        statement.bindLong(14, value.getId());
        statement.bindLong(15, value.getOwnerId());
        if (value.getDuration() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, value.getDuration());
        }
        if (value.getWidth() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, value.getWidth());
        }
        if (value.getHeight() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, value.getHeight());
        }
        if (value.getDescription() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getDescription());
        }
        statement.bindLong(20, value.getDate());
        statement.bindLong(21, value.getComments());
        if (value.getViews() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, value.getViews());
        }
        if (value.getPhoto130() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getPhoto130());
        }
        if (value.getPhoto320() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getPhoto320());
        }
        if (value.getPhoto640() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getPhoto640());
        }
        if (value.getPhoto800() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getPhoto800());
        }
        final int _tmp_5;
        _tmp_5 = value.getCanAdd() ? 1 : 0;
        statement.bindLong(27, _tmp_5);
        statement.bindLong(28, value.getRoomId());
        // A null Likes or Reposts on update overwrites both of its flattened columns with NULL, so
        // previously stored counts are cleared.
        final VideoLikes _tmpLikes = value.getLikes();
        if (_tmpLikes != null) {
          final int _tmp_6;
          _tmp_6 = _tmpLikes.getUserLikes() ? 1 : 0;
          statement.bindLong(29, _tmp_6);
          statement.bindLong(30, _tmpLikes.getLikes());
        } else {
          statement.bindNull(29);
          statement.bindNull(30);
        }
        final VideoReposts _tmpReposts = value.getReposts();
        if (_tmpReposts != null) {
          statement.bindLong(31, _tmpReposts.getCount());
          final int _tmp_7;
          _tmp_7 = _tmpReposts.getUserReposted() ? 1 : 0;
          statement.bindLong(32, _tmp_7);
        } else {
          statement.bindNull(31);
          statement.bindNull(32);
        }
        // key of the row to update
        statement.bindLong(33, value.getId());
        // ownerId takes the last placeholder, after id, matching the order of the WHERE clause.
        statement.bindLong(34, value.getOwnerId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The pattern is the bound userId. LIKE compares text, so the number is matched as text
        // against the stored userIds. No wildcard is added here.
        final String _query = "DELETE FROM videos WHERE userIds LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Video video) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideo.insert(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Video> videos) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideo.insert(videos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Video video) {
    __db.beginTransaction();
    try {
      __updateAdapterOfVideo.handle(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear(final int userId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, userId);
      // executeUpdateDelete returns the number of deleted rows, but that count is ignored.
      // Deleting nothing is not treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public LiveData<Video> load(final long postId) {
    // IS acts like = for a non-null value. If several rows share the id, for example the same id
    // under two ownerIds, LIMIT 1 keeps only the first row SQLite returns.
    final String _sql = "SELECT * FROM videos WHERE id IS ? LIMIT 1";
    // Taken from Room's statement pool with one argument slot. It is not released when load
    // returns, because compute needs it each time; it is released when this holder is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    // compute runs on the database's query executor, not on the calling thread. getLiveData
    // returns the LiveData that receives each computed result.
    return new ComputableLiveData<Video>(__db.getQueryExecutor()) {
      // Set on the first compute and then kept, so the observer is registered only once per
      // holder.
      public Observer _observer;

      @Override
      public Video compute() {
        if (_observer == null) {
          // recompute whenever the videos table changes
          _observer = new Observer("videos") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Registered weakly, so the tracker does not keep this holder alive. The _observer field
          // holds the strong reference for as long as the holder exists.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute opens a fresh cursor on the same bound statement and closes it in finally.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indices are looked up by name once per compute. getColumnIndexOrThrow throws
          // IllegalArgumentException if the result lacks a column, so a schema without one of
          // these columns fails here instead of reading wrong positions.
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfAddingDate = _cursor.getColumnIndexOrThrow("addingDate");
          final int _cursorIndexOfFirstFrame320 = _cursor.getColumnIndexOrThrow("firstFrame320");
          final int _cursorIndexOfFirstFrame160 = _cursor.getColumnIndexOrThrow("firstFrame160");
          final int _cursorIndexOfFirstFrame130 = _cursor.getColumnIndexOrThrow("firstFrame130");
          final int _cursorIndexOfFirstFrame800 = _cursor.getColumnIndexOrThrow("firstFrame800");
          final int _cursorIndexOfLocalFileName = _cursor.getColumnIndexOrThrow("localFileName");
          final int _cursorIndexOfFiles = _cursor.getColumnIndexOrThrow("files");
          final int _cursorIndexOfPlayer = _cursor.getColumnIndexOrThrow("player");
          final int _cursorIndexOfCanComment = _cursor.getColumnIndexOrThrow("canComment");
          final int _cursorIndexOfCanRepost = _cursor.getColumnIndexOrThrow("canRepost");
          final int _cursorIndexOfRepeat = _cursor.getColumnIndexOrThrow("repeat");
          final int _cursorIndexOfUserIds = _cursor.getColumnIndexOrThrow("userIds");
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
          final int _cursorIndexOfUserLikes = _cursor.getColumnIndexOrThrow("likesuserLikes");
          final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likeslikes");
          final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("repostscount");
          final int _cursorIndexOfUserReposted = _cursor.getColumnIndexOrThrow("repostsuserReposted");
          final Video _result;
          // moveToFirst returns false for an empty result, which produces null below. Observers
          // therefore see null for an id that is not stored or has been deleted.
          if(_cursor.moveToFirst()) {
            final VideoLikes _tmpLikes;
            // A Likes object is rebuilt unless both of its columns are NULL. This mirrors the
            // binder, which writes NULL to both for a null Likes; a single non-null column is
            // enough to create the object.
            if (! (_cursor.isNull(_cursorIndexOfUserLikes) && _cursor.isNull(_cursorIndexOfLikes))) {
              _tmpLikes = new VideoLikes();
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfUserLikes);
              _tmpLikes.setUserLikes(_tmp != 0);
              _tmpLikes.setLikes(_cursor.getInt(_cursorIndexOfLikes));
            }  else  {
              _tmpLikes = null;
            }
            final VideoReposts _tmpReposts;
            // Reposts follows the same rule: both columns NULL gives null, anything else gives an
            // object.
            if (! (_cursor.isNull(_cursorIndexOfCount) && _cursor.isNull(_cursorIndexOfUserReposted))) {
              _tmpReposts = new VideoReposts();
              _tmpReposts.setCount(_cursor.getInt(_cursorIndexOfCount));
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfUserReposted);
              _tmpReposts.setUserReposted(_tmp_1 != 0);
            }  else  {
              _tmpReposts = null;
            }
            // The Video is created only after both nested objects are decided, and they are
            // attached at the end.
            _result = new Video();
            // title and files are assigned directly as fields; every other value goes through a
            // setter.
            _result.title = _cursor.getString(_cursorIndexOfTitle);
            _result.setAddingDate(_cursor.getLong(_cursorIndexOfAddingDate));
            _result.setFirstFrame320(_cursor.getString(_cursorIndexOfFirstFrame320));
            _result.setFirstFrame160(_cursor.getString(_cursorIndexOfFirstFrame160));
            _result.setFirstFrame130(_cursor.getString(_cursorIndexOfFirstFrame130));
            _result.setFirstFrame800(_cursor.getString(_cursorIndexOfFirstFrame800));
            _result.setLocalFileName(_cursor.getString(_cursorIndexOfLocalFileName));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfFiles);
            // The converter receives the stored text, which may be null, and its result is
            // assigned unchanged.
            _result.files = __simpleTypeConverters.toVideoUrls(_tmp_2);
            _result.setPlayer(_cursor.getString(_cursorIndexOfPlayer));
            final boolean _tmpCanComment;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanComment);
            // Any non-zero integer reads as true, so the 1 the binder writes gives true and 0
            // gives false.
            _tmpCanComment = _tmp_3 != 0;
            _result.setCanComment(_tmpCanComment);
            final boolean _tmpCanRepost;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCanRepost);
            _tmpCanRepost = _tmp_4 != 0;
            _result.setCanRepost(_tmpCanRepost);
            final boolean _tmpRepeat;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRepeat);
            _tmpRepeat = _tmp_5 != 0;
            _result.setRepeat(_tmpRepeat);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfUserIds);
            // userIds is parsed back from text by toUsers, the counterpart of fromUserIds used
            // when binding.
            _result.setUserIds(__simpleTypeConverters.toUsers(_tmp_6));
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setOwnerId(_cursor.getInt(_cursorIndexOfOwnerId));
            final Integer _tmpDuration;
            // A NULL duration becomes a null Integer rather than 0, matching how the binder writes
            // a null duration. width, height and views follow the same rule below.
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
            _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
            // date is read as a long, the same width addingDate uses.
            _result.setDate(_cursor.getLong(_cursorIndexOfDate));
            _result.setComments(_cursor.getInt(_cursorIndexOfComments));
            final Integer _tmpViews;
            if (_cursor.isNull(_cursorIndexOfViews)) {
              _tmpViews = null;
            } else {
              _tmpViews = _cursor.getInt(_cursorIndexOfViews);
            }
            _result.setViews(_tmpViews);
            _result.setPhoto130(_cursor.getString(_cursorIndexOfPhoto130));
            _result.setPhoto320(_cursor.getString(_cursorIndexOfPhoto320));
            _result.setPhoto640(_cursor.getString(_cursorIndexOfPhoto640));
            _result.setPhoto800(_cursor.getString(_cursorIndexOfPhoto800));
            final boolean _tmpCanAdd;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCanAdd);
            _tmpCanAdd = _tmp_7 != 0;
            _result.setCanAdd(_tmpCanAdd);
            _result.setRoomId(_cursor.getInt(_cursorIndexOfRoomId));
            // The nested objects built above are attached last. A null here means both of the
            // flattened columns were NULL.
            _result.setLikes(_tmpLikes);
            _result.setReposts(_tmpReposts);
          } else {
            _result = null;
          }
          // Handed back to ComputableLiveData, which posts it to the LiveData's observers.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement only when this holder is garbage-collected, because every
      // recomputation reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns one page of the videos the user has liked, in roomId order. offset is the first
   * parameter, but it is bound to the second placeholder.
   */
  @Override
  public List<Video> loadFaveVideos(final int offset, final int limit) {
    // Only rows whose flattened likes flag is 1 match. Rows with a null Likes hold NULL there and
    // are left out. Example: with limit 20 and offset 40, the query skips the first 40 liked rows
    // in roomId order and returns up to the next 20.
    final String _sql = "SELECT * FROM videos WHERE likesuserLikes = 1 ORDER BY roomId ASC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // limit goes to the first placeholder and offset to the second, matching LIMIT ? OFFSET ?,
    // even though the method takes offset first.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    // Runs on the calling thread. Unlike load, there is no LiveData or invalidation observer, so
    // the list is a one-time snapshot.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfAddingDate = _cursor.getColumnIndexOrThrow("addingDate");
      final int _cursorIndexOfFirstFrame320 = _cursor.getColumnIndexOrThrow("firstFrame320");
      final int _cursorIndexOfFirstFrame160 = _cursor.getColumnIndexOrThrow("firstFrame160");
      final int _cursorIndexOfFirstFrame130 = _cursor.getColumnIndexOrThrow("firstFrame130");
      final int _cursorIndexOfFirstFrame800 = _cursor.getColumnIndexOrThrow("firstFrame800");
      final int _cursorIndexOfLocalFileName = _cursor.getColumnIndexOrThrow("localFileName");
      final int _cursorIndexOfFiles = _cursor.getColumnIndexOrThrow("files");
      final int _cursorIndexOfPlayer = _cursor.getColumnIndexOrThrow("player");
      final int _cursorIndexOfCanComment = _cursor.getColumnIndexOrThrow("canComment");
      final int _cursorIndexOfCanRepost = _cursor.getColumnIndexOrThrow("canRepost");
      final int _cursorIndexOfRepeat = _cursor.getColumnIndexOrThrow("repeat");
      final int _cursorIndexOfUserIds = _cursor.getColumnIndexOrThrow("userIds");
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
      final int _cursorIndexOfUserLikes = _cursor.getColumnIndexOrThrow("likesuserLikes");
      final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likeslikes");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("repostscount");
      final int _cursorIndexOfUserReposted = _cursor.getColumnIndexOrThrow("repostsuserReposted");
      // Capacity comes from the cursor's row count, so the list is sized once. An empty result
      // gives an empty list, never null.
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once, the
      // first included.
      while(_cursor.moveToNext()) {
        final Video _item;
        final VideoLikes _tmpLikes;
        // Same Likes rule as in load: the object is built unless both likes columns are NULL.
        // Because this query requires likesuserLikes = 1, every row here gets a Likes whose
        // userLikes is true.
        if (! (_cursor.isNull(_cursorIndexOfUserLikes) && _cursor.isNull(_cursorIndexOfLikes))) {
          _tmpLikes = new VideoLikes();
          final boolean _tmpUserLikes;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfUserLikes);
          _tmpUserLikes = _tmp != 0;
          _tmpLikes.setUserLikes(_tmpUserLikes);
          _tmpLikes.setLikes(_cursor.getInt(_cursorIndexOfLikes));
        }  else  {
          _tmpLikes = null;
        }
        final VideoReposts _tmpReposts;
        // Reposts is built unless both reposts columns are NULL; the filter says nothing about
        // these columns, so it may be null here.
        if (! (_cursor.isNull(_cursorIndexOfCount) && _cursor.isNull(_cursorIndexOfUserReposted))) {
          _tmpReposts = new VideoReposts();
          _tmpReposts.setCount(_cursor.getInt(_cursorIndexOfCount));
          final boolean _tmpUserReposted;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfUserReposted);
          _tmpUserReposted = _tmp_1 != 0;
          _tmpReposts.setUserReposted(_tmpUserReposted);
        }  else  {
          _tmpReposts = null;
        }
        // Each row gets a new Video, filled field by field in the same order as in load.
        _item = new Video();
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.setAddingDate(_cursor.getLong(_cursorIndexOfAddingDate));
        _item.setFirstFrame320(_cursor.getString(_cursorIndexOfFirstFrame320));
        _item.setFirstFrame160(_cursor.getString(_cursorIndexOfFirstFrame160));
        _item.setFirstFrame130(_cursor.getString(_cursorIndexOfFirstFrame130));
        _item.setFirstFrame800(_cursor.getString(_cursorIndexOfFirstFrame800));
        _item.setLocalFileName(_cursor.getString(_cursorIndexOfLocalFileName));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfFiles);
        _item.files = __simpleTypeConverters.toVideoUrls(_tmp_2);
        _item.setPlayer(_cursor.getString(_cursorIndexOfPlayer));
        final boolean _tmpCanComment;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanComment);
        _tmpCanComment = _tmp_3 != 0;
        _item.setCanComment(_tmpCanComment);
        final boolean _tmpCanRepost;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanRepost);
        _tmpCanRepost = _tmp_4 != 0;
        _item.setCanRepost(_tmpCanRepost);
        final boolean _tmpRepeat;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfRepeat);
        _tmpRepeat = _tmp_5 != 0;
        _item.setRepeat(_tmpRepeat);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfUserIds);
        _item.setUserIds(__simpleTypeConverters.toUsers(_tmp_6));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setOwnerId(_cursor.getInt(_cursorIndexOfOwnerId));
        final Integer _tmpDuration;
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
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setDate(_cursor.getLong(_cursorIndexOfDate));
        _item.setComments(_cursor.getInt(_cursorIndexOfComments));
        final Integer _tmpViews;
        if (_cursor.isNull(_cursorIndexOfViews)) {
          _tmpViews = null;
        } else {
          _tmpViews = _cursor.getInt(_cursorIndexOfViews);
        }
        _item.setViews(_tmpViews);
        _item.setPhoto130(_cursor.getString(_cursorIndexOfPhoto130));
        _item.setPhoto320(_cursor.getString(_cursorIndexOfPhoto320));
        _item.setPhoto640(_cursor.getString(_cursorIndexOfPhoto640));
        _item.setPhoto800(_cursor.getString(_cursorIndexOfPhoto800));
        final boolean _tmpCanAdd;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCanAdd);
        _tmpCanAdd = _tmp_7 != 0;
        _item.setCanAdd(_tmpCanAdd);
        _item.setRoomId(_cursor.getInt(_cursorIndexOfRoomId));
        _item.setLikes(_tmpLikes);
        _item.setReposts(_tmpReposts);
        // Rows are appended in cursor order, so the list keeps the query's roomId ordering.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released in finally, so both are freed even
      // if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Video> loadAll() {
    final String _sql = "SELECT * FROM videos";
    // Zero argument slots, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfAddingDate = _cursor.getColumnIndexOrThrow("addingDate");
      final int _cursorIndexOfFirstFrame320 = _cursor.getColumnIndexOrThrow("firstFrame320");
      final int _cursorIndexOfFirstFrame160 = _cursor.getColumnIndexOrThrow("firstFrame160");
      final int _cursorIndexOfFirstFrame130 = _cursor.getColumnIndexOrThrow("firstFrame130");
      final int _cursorIndexOfFirstFrame800 = _cursor.getColumnIndexOrThrow("firstFrame800");
      final int _cursorIndexOfLocalFileName = _cursor.getColumnIndexOrThrow("localFileName");
      final int _cursorIndexOfFiles = _cursor.getColumnIndexOrThrow("files");
      final int _cursorIndexOfPlayer = _cursor.getColumnIndexOrThrow("player");
      final int _cursorIndexOfCanComment = _cursor.getColumnIndexOrThrow("canComment");
      final int _cursorIndexOfCanRepost = _cursor.getColumnIndexOrThrow("canRepost");
      final int _cursorIndexOfRepeat = _cursor.getColumnIndexOrThrow("repeat");
      final int _cursorIndexOfUserIds = _cursor.getColumnIndexOrThrow("userIds");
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
      final int _cursorIndexOfUserLikes = _cursor.getColumnIndexOrThrow("likesuserLikes");
      final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likeslikes");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("repostscount");
      final int _cursorIndexOfUserReposted = _cursor.getColumnIndexOrThrow("repostsuserReposted");
      // The whole table is read into this one list, however many rows it holds.
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Video _item;
        final VideoLikes _tmpLikes;
        // Likes is built unless both flattened columns are NULL. There is no likes filter here, so
        // entries may have a null Likes.
        if (! (_cursor.isNull(_cursorIndexOfUserLikes) && _cursor.isNull(_cursorIndexOfLikes))) {
          _tmpLikes = new VideoLikes();
          final boolean _tmpUserLikes;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfUserLikes);
          _tmpUserLikes = _tmp != 0;
          _tmpLikes.setUserLikes(_tmpUserLikes);
          _tmpLikes.setLikes(_cursor.getInt(_cursorIndexOfLikes));
        }  else  {
          _tmpLikes = null;
        }
        final VideoReposts _tmpReposts;
        // Reposts follows the same both-NULL rule.
        if (! (_cursor.isNull(_cursorIndexOfCount) && _cursor.isNull(_cursorIndexOfUserReposted))) {
          _tmpReposts = new VideoReposts();
          _tmpReposts.setCount(_cursor.getInt(_cursorIndexOfCount));
          final boolean _tmpUserReposted;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfUserReposted);
          _tmpUserReposted = _tmp_1 != 0;
          _tmpReposts.setUserReposted(_tmpUserReposted);
        }  else  {
          _tmpReposts = null;
        }
        _item = new Video();
        // The field mapping matches load and the other readers column for column.
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.setAddingDate(_cursor.getLong(_cursorIndexOfAddingDate));
        _item.setFirstFrame320(_cursor.getString(_cursorIndexOfFirstFrame320));
        _item.setFirstFrame160(_cursor.getString(_cursorIndexOfFirstFrame160));
        _item.setFirstFrame130(_cursor.getString(_cursorIndexOfFirstFrame130));
        _item.setFirstFrame800(_cursor.getString(_cursorIndexOfFirstFrame800));
        _item.setLocalFileName(_cursor.getString(_cursorIndexOfLocalFileName));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfFiles);
        _item.files = __simpleTypeConverters.toVideoUrls(_tmp_2);
        _item.setPlayer(_cursor.getString(_cursorIndexOfPlayer));
        final boolean _tmpCanComment;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanComment);
        _tmpCanComment = _tmp_3 != 0;
        _item.setCanComment(_tmpCanComment);
        final boolean _tmpCanRepost;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanRepost);
        _tmpCanRepost = _tmp_4 != 0;
        _item.setCanRepost(_tmpCanRepost);
        final boolean _tmpRepeat;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfRepeat);
        _tmpRepeat = _tmp_5 != 0;
        _item.setRepeat(_tmpRepeat);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfUserIds);
        // userIds goes back through toUsers, the same parsing the other readers use.
        _item.setUserIds(__simpleTypeConverters.toUsers(_tmp_6));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setOwnerId(_cursor.getInt(_cursorIndexOfOwnerId));
        final Integer _tmpDuration;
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
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setDate(_cursor.getLong(_cursorIndexOfDate));
        _item.setComments(_cursor.getInt(_cursorIndexOfComments));
        final Integer _tmpViews;
        if (_cursor.isNull(_cursorIndexOfViews)) {
          _tmpViews = null;
        } else {
          _tmpViews = _cursor.getInt(_cursorIndexOfViews);
        }
        _item.setViews(_tmpViews);
        _item.setPhoto130(_cursor.getString(_cursorIndexOfPhoto130));
        _item.setPhoto320(_cursor.getString(_cursorIndexOfPhoto320));
        _item.setPhoto640(_cursor.getString(_cursorIndexOfPhoto640));
        _item.setPhoto800(_cursor.getString(_cursorIndexOfPhoto800));
        final boolean _tmpCanAdd;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCanAdd);
        _tmpCanAdd = _tmp_7 != 0;
        // canAdd is decoded like the other flags: non-zero means true.
        _item.setCanAdd(_tmpCanAdd);
        _item.setRoomId(_cursor.getInt(_cursorIndexOfRoomId));
        _item.setLikes(_tmpLikes);
        _item.setReposts(_tmpReposts);
        // Appended in cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both happen even on
      // failure.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Video> loadAll(final int limit, final int offset, final Integer userId) {
    // LIKE compares text, so the bound number is matched against the stored userIds as text. With
    // no % added, the pattern is just the number's digits, and it matches only userIds text equal
    // to them, ignoring ASCII case.
    final String _sql = "SELECT * FROM videos WHERE userIds LIKE ? ORDER BY roomId ASC LIMIT ? OFFSET ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null userId binds NULL. userIds LIKE NULL evaluates to NULL, which WHERE treats as false,
    // so the result is an empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    _argIndex = 2;
    // The LIMIT and OFFSET placeholders are 2 and 3 here, after the filter. Example: limit 10 with
    // offset 0 returns the first 10 matches by roomId. SQLite treats a negative limit as no upper
    // bound.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    // A one-time snapshot read on the calling thread, like loadFaveVideos.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfAddingDate = _cursor.getColumnIndexOrThrow("addingDate");
      final int _cursorIndexOfFirstFrame320 = _cursor.getColumnIndexOrThrow("firstFrame320");
      final int _cursorIndexOfFirstFrame160 = _cursor.getColumnIndexOrThrow("firstFrame160");
      final int _cursorIndexOfFirstFrame130 = _cursor.getColumnIndexOrThrow("firstFrame130");
      final int _cursorIndexOfFirstFrame800 = _cursor.getColumnIndexOrThrow("firstFrame800");
      final int _cursorIndexOfLocalFileName = _cursor.getColumnIndexOrThrow("localFileName");
      final int _cursorIndexOfFiles = _cursor.getColumnIndexOrThrow("files");
      final int _cursorIndexOfPlayer = _cursor.getColumnIndexOrThrow("player");
      final int _cursorIndexOfCanComment = _cursor.getColumnIndexOrThrow("canComment");
      final int _cursorIndexOfCanRepost = _cursor.getColumnIndexOrThrow("canRepost");
      final int _cursorIndexOfRepeat = _cursor.getColumnIndexOrThrow("repeat");
      final int _cursorIndexOfUserIds = _cursor.getColumnIndexOrThrow("userIds");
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
      final int _cursorIndexOfUserLikes = _cursor.getColumnIndexOrThrow("likesuserLikes");
      final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likeslikes");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("repostscount");
      final int _cursorIndexOfUserReposted = _cursor.getColumnIndexOrThrow("repostsuserReposted");
      // Sized to the number of matches; no match yields an empty list.
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Video _item;
        final VideoLikes _tmpLikes;
        // Likes is rebuilt unless both of its columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfUserLikes) && _cursor.isNull(_cursorIndexOfLikes))) {
          _tmpLikes = new VideoLikes();
          final boolean _tmpUserLikes;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfUserLikes);
          _tmpUserLikes = _tmp != 0;
          _tmpLikes.setUserLikes(_tmpUserLikes);
          _tmpLikes.setLikes(_cursor.getInt(_cursorIndexOfLikes));
        }  else  {
          _tmpLikes = null;
        }
        final VideoReposts _tmpReposts;
        // Reposts is rebuilt unless both of its columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfCount) && _cursor.isNull(_cursorIndexOfUserReposted))) {
          _tmpReposts = new VideoReposts();
          _tmpReposts.setCount(_cursor.getInt(_cursorIndexOfCount));
          final boolean _tmpUserReposted;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfUserReposted);
          _tmpUserReposted = _tmp_1 != 0;
          _tmpReposts.setUserReposted(_tmpUserReposted);
        }  else  {
          _tmpReposts = null;
        }
        _item = new Video();
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.setAddingDate(_cursor.getLong(_cursorIndexOfAddingDate));
        _item.setFirstFrame320(_cursor.getString(_cursorIndexOfFirstFrame320));
        _item.setFirstFrame160(_cursor.getString(_cursorIndexOfFirstFrame160));
        _item.setFirstFrame130(_cursor.getString(_cursorIndexOfFirstFrame130));
        _item.setFirstFrame800(_cursor.getString(_cursorIndexOfFirstFrame800));
        _item.setLocalFileName(_cursor.getString(_cursorIndexOfLocalFileName));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfFiles);
        _item.files = __simpleTypeConverters.toVideoUrls(_tmp_2);
        _item.setPlayer(_cursor.getString(_cursorIndexOfPlayer));
        final boolean _tmpCanComment;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanComment);
        _tmpCanComment = _tmp_3 != 0;
        _item.setCanComment(_tmpCanComment);
        final boolean _tmpCanRepost;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanRepost);
        _tmpCanRepost = _tmp_4 != 0;
        _item.setCanRepost(_tmpCanRepost);
        final boolean _tmpRepeat;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfRepeat);
        _tmpRepeat = _tmp_5 != 0;
        _item.setRepeat(_tmpRepeat);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfUserIds);
        // The userIds text goes back through the converter; it is the same text the LIKE above
        // matched.
        _item.setUserIds(__simpleTypeConverters.toUsers(_tmp_6));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setOwnerId(_cursor.getInt(_cursorIndexOfOwnerId));
        final Integer _tmpDuration;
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
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setDate(_cursor.getLong(_cursorIndexOfDate));
        _item.setComments(_cursor.getInt(_cursorIndexOfComments));
        final Integer _tmpViews;
        if (_cursor.isNull(_cursorIndexOfViews)) {
          _tmpViews = null;
        } else {
          _tmpViews = _cursor.getInt(_cursorIndexOfViews);
        }
        _item.setViews(_tmpViews);
        _item.setPhoto130(_cursor.getString(_cursorIndexOfPhoto130));
        _item.setPhoto320(_cursor.getString(_cursorIndexOfPhoto320));
        _item.setPhoto640(_cursor.getString(_cursorIndexOfPhoto640));
        _item.setPhoto800(_cursor.getString(_cursorIndexOfPhoto800));
        final boolean _tmpCanAdd;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCanAdd);
        _tmpCanAdd = _tmp_7 != 0;
        _item.setCanAdd(_tmpCanAdd);
        _item.setRoomId(_cursor.getInt(_cursorIndexOfRoomId));
        _item.setLikes(_tmpLikes);
        _item.setReposts(_tmpReposts);
        // Kept in cursor order, so ascending roomId.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both resources are freed in finally, even if a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Video> loadAll(final int limit, final int offset, final String searchValue) {
    // searchValue is bound unchanged as the pattern, so % and _ inside it act as wildcards, and
    // SQLite's LIKE ignores case for ASCII letters. For example, the pattern %cat% matches the
    // title "Cat videos", while a bare cat matches only a title that is exactly cat in any case.
    final String _sql = "SELECT * FROM videos WHERE title LIKE ? ORDER BY roomId ASC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null searchValue binds NULL, and title LIKE NULL is never true, so nothing is returned.
    // Rows whose title is NULL never match any pattern either.
    if (searchValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchValue);
    }
    _argIndex = 2;
    // limit and then offset, at placeholders 2 and 3, as in the userId overload.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfAddingDate = _cursor.getColumnIndexOrThrow("addingDate");
      final int _cursorIndexOfFirstFrame320 = _cursor.getColumnIndexOrThrow("firstFrame320");
      final int _cursorIndexOfFirstFrame160 = _cursor.getColumnIndexOrThrow("firstFrame160");
      final int _cursorIndexOfFirstFrame130 = _cursor.getColumnIndexOrThrow("firstFrame130");
      final int _cursorIndexOfFirstFrame800 = _cursor.getColumnIndexOrThrow("firstFrame800");
      final int _cursorIndexOfLocalFileName = _cursor.getColumnIndexOrThrow("localFileName");
      final int _cursorIndexOfFiles = _cursor.getColumnIndexOrThrow("files");
      final int _cursorIndexOfPlayer = _cursor.getColumnIndexOrThrow("player");
      final int _cursorIndexOfCanComment = _cursor.getColumnIndexOrThrow("canComment");
      final int _cursorIndexOfCanRepost = _cursor.getColumnIndexOrThrow("canRepost");
      final int _cursorIndexOfRepeat = _cursor.getColumnIndexOrThrow("repeat");
      final int _cursorIndexOfUserIds = _cursor.getColumnIndexOrThrow("userIds");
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
      final int _cursorIndexOfUserLikes = _cursor.getColumnIndexOrThrow("likesuserLikes");
      final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likeslikes");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("repostscount");
      final int _cursorIndexOfUserReposted = _cursor.getColumnIndexOrThrow("repostsuserReposted");
      // Sized to the number of matches; an empty list when nothing matches.
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Video _item;
        // Declared at the top of the loop but assigned at the same point as in the other readers,
        // after ownerId.
        final Integer _tmpDuration;
        final VideoLikes _tmpLikes;
        // Likes is rebuilt unless both of its columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfUserLikes) && _cursor.isNull(_cursorIndexOfLikes))) {
          _tmpLikes = new VideoLikes();
          final boolean _tmpUserLikes;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfUserLikes);
          _tmpUserLikes = _tmp != 0;
          _tmpLikes.setUserLikes(_tmpUserLikes);
          _tmpLikes.setLikes(_cursor.getInt(_cursorIndexOfLikes));
        }  else  {
          _tmpLikes = null;
        }
        final VideoReposts _tmpReposts;
        // Reposts follows the same both-NULL rule.
        if (! (_cursor.isNull(_cursorIndexOfCount) && _cursor.isNull(_cursorIndexOfUserReposted))) {
          _tmpReposts = new VideoReposts();
          _tmpReposts.setCount(_cursor.getInt(_cursorIndexOfCount));
          final boolean _tmpUserReposted;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfUserReposted);
          _tmpUserReposted = _tmp_1 != 0;
          _tmpReposts.setUserReposted(_tmpUserReposted);
        }  else  {
          _tmpReposts = null;
        }
        _item = new Video();
        // The title read here is the column the LIKE filter matched.
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.setAddingDate(_cursor.getLong(_cursorIndexOfAddingDate));
        _item.setFirstFrame320(_cursor.getString(_cursorIndexOfFirstFrame320));
        _item.setFirstFrame160(_cursor.getString(_cursorIndexOfFirstFrame160));
        _item.setFirstFrame130(_cursor.getString(_cursorIndexOfFirstFrame130));
        _item.setFirstFrame800(_cursor.getString(_cursorIndexOfFirstFrame800));
        _item.setLocalFileName(_cursor.getString(_cursorIndexOfLocalFileName));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfFiles);
        _item.files = __simpleTypeConverters.toVideoUrls(_tmp_2);
        _item.setPlayer(_cursor.getString(_cursorIndexOfPlayer));
        final boolean _tmpCanComment;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanComment);
        _tmpCanComment = _tmp_3 != 0;
        _item.setCanComment(_tmpCanComment);
        final boolean _tmpCanRepost;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanRepost);
        _tmpCanRepost = _tmp_4 != 0;
        _item.setCanRepost(_tmpCanRepost);
        final boolean _tmpRepeat;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfRepeat);
        _tmpRepeat = _tmp_5 != 0;
        _item.setRepeat(_tmpRepeat);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfUserIds);
        _item.setUserIds(__simpleTypeConverters.toUsers(_tmp_6));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setOwnerId(_cursor.getInt(_cursorIndexOfOwnerId));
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
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setDate(_cursor.getLong(_cursorIndexOfDate));
        _item.setComments(_cursor.getInt(_cursorIndexOfComments));
        final Integer _tmpViews;
        if (_cursor.isNull(_cursorIndexOfViews)) {
          _tmpViews = null;
        } else {
          _tmpViews = _cursor.getInt(_cursorIndexOfViews);
        }
        _item.setViews(_tmpViews);
        _item.setPhoto130(_cursor.getString(_cursorIndexOfPhoto130));
        _item.setPhoto320(_cursor.getString(_cursorIndexOfPhoto320));
        _item.setPhoto640(_cursor.getString(_cursorIndexOfPhoto640));
        _item.setPhoto800(_cursor.getString(_cursorIndexOfPhoto800));
        final boolean _tmpCanAdd;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCanAdd);
        _tmpCanAdd = _tmp_7 != 0;
        _item.setCanAdd(_tmpCanAdd);
        _item.setRoomId(_cursor.getInt(_cursorIndexOfRoomId));
        _item.setLikes(_tmpLikes);
        _item.setReposts(_tmpReposts);
        // Appended in cursor order, ascending roomId.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released in finally, so a mapping error does not
      // leak either.
      _cursor.close();
      _statement.release();
    }
  }
}
