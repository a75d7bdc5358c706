/*
 * Implements the database class with the schema at version 10: five entity tables plus Room's
 * master table. RoomOpenHelper drives the anonymous delegate as the file opens: it creates or
 * drops tables, checks each table against the expected layout after a migration, and runs
 * registered callbacks. The four DAO accessors each build their object once, using volatile fields
 * and a lock on this instance. createInvalidationTracker names the tables that observers may
 * watch. clearAllTables deletes every row in a single transaction, then checkpoints and compacts
 * the file.
 */
package com.evvevio.data.db;

import app.db.AlbumDao;
import app.db.AlbumDaoImpl;
import app.db.CatalogDaoImpl;
import app.db.OwnerDao;
import app.db.OwnerDaoImpl;
import app.db.PhotoDao;
import app.db.VideoDao;
import app.db.VideoDaoImpl;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile lets the unlocked fast path in each accessor see a fully built DAO that another
     * thread set under the lock.
     */
    public volatile AlbumDao _albumDao;
    public volatile PhotoDao _catalogDao;
    public volatile OwnerDao _ownerDao;
    public volatile VideoDao _videoDao;

    @Override
    public void clearAllTables() {
        // When the database comes from getInstance, main-thread queries are allowed, so this check
        // returns without throwing.
        super.assertNotMainThread();
        // On first use, this opens the file and runs the delegate's create, upgrade and open
        // steps.
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Going through RoomDatabase rather than db lets endTransaction refresh the
            // invalidation tracker when the outermost transaction ends. Observers of these tables
            // are then notified of the deletions.
            super.beginTransaction();
            // The schema declares no foreign keys, so the order of these deletes does not matter.
            db.execSQL("DELETE FROM `owners`");
            db.execSQL("DELETE FROM `videos`");
            db.execSQL("DELETE FROM `albums`");
            db.execSQL("DELETE FROM `catalogs`");
            db.execSQL("DELETE FROM `catalog_items`");
            // Without this call, endTransaction rolls back all five deletes.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpoint the WAL, and reclaim space when no transaction is open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. A caller's outer transaction can still
            // be open after the nested endTransaction, so VACUUM is skipped in that case.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 10 is the schema version stored in the file. Raising it without migrations triggers
        // the destructive drop-and-create path described in getInstance.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // This runs for a new file and after a destructive drop. It must produce exactly
                // the layout that validateMigration expects.
                db.execSQL("CREATE TABLE IF NOT EXISTS `owners` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `screenName` TEXT NOT NULL, `photo100` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The key is the pair (id, ownerId). Rows (5, 1) and (5, 2) coexist, while a
                // second (5, 1) conflicts. The unique index on the same pair is part of the layout
                // that validateMigration checks.
                db.execSQL("CREATE TABLE IF NOT EXISTS `videos` (`title` TEXT NOT NULL, `addingDate` INTEGER NOT NULL, `firstFrame320` TEXT, `firstFrame160` TEXT, `firstFrame130` TEXT, `firstFrame800` TEXT, `localFileName` TEXT, `files` TEXT NOT NULL, `player` TEXT, `canComment` INTEGER NOT NULL, `canRepost` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `userIds` TEXT NOT NULL, `id` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `duration` INTEGER, `width` INTEGER, `height` INTEGER, `description` TEXT, `date` INTEGER NOT NULL, `comments` INTEGER NOT NULL, `views` INTEGER, `photo130` TEXT, `photo320` TEXT, `photo640` TEXT, `photo800` TEXT, `canAdd` INTEGER NOT NULL, `roomId` INTEGER NOT NULL, `likesuserLikes` INTEGER, `likeslikes` INTEGER, `repostscount` INTEGER, `repostsuserReposted` INTEGER, PRIMARY KEY(`id`, `ownerId`))");
                db.execSQL("CREATE UNIQUE INDEX `index_videos_id_ownerId` ON `videos` (`id`, `ownerId`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `albums` (`title` TEXT NOT NULL, `count` INTEGER NOT NULL, `id` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `duration` INTEGER, `width` INTEGER, `height` INTEGER, `description` TEXT, `date` INTEGER NOT NULL, `comments` INTEGER NOT NULL, `views` INTEGER, `photo130` TEXT, `photo320` TEXT, `photo640` TEXT, `photo800` TEXT, `canAdd` INTEGER NOT NULL, `roomId` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerId`))");
                db.execSQL("CREATE UNIQUE INDEX `index_albums_id_ownerId` ON `albums` (`id`, `ownerId`)");
                // This is the one table keyed by a single TEXT id, with no extra index.
                db.execSQL("CREATE TABLE IF NOT EXISTS `catalogs` (`id` TEXT NOT NULL, `items` TEXT NOT NULL, `name` TEXT, `view` TEXT, `canHide` INTEGER, `type` TEXT, `next` TEXT NOT NULL, `nextKey` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `catalog_items` (`title` TEXT NOT NULL, `accessKey` TEXT, `platform` TEXT, `catalogId` TEXT, `next` TEXT NOT NULL, `type` TEXT, `id` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `duration` INTEGER, `width` INTEGER, `height` INTEGER, `description` TEXT, `date` INTEGER NOT NULL, `comments` INTEGER NOT NULL, `views` INTEGER, `photo130` TEXT, `photo320` TEXT, `photo640` TEXT, `photo800` TEXT, `canAdd` INTEGER NOT NULL, `roomId` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerId`))");
                db.execSQL("CREATE UNIQUE INDEX `index_catalog_items_id_ownerId` ON `catalog_items` (`id`, `ownerId`)");
                // room_master_table is never dropped by dropAllTables. INSERT OR REPLACE on the
                // fixed row id 42 overwrites the stored hash each time tables are created.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // On open, RoomOpenHelper compares this stored hash with the first hash passed to
                // its constructor below. Changing the schema without updating both strings makes
                // the open fail.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"88f0f01a5da26406a713baae635a8d4f\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `owners`");
                db.execSQL("DROP TABLE IF EXISTS `videos`");
                db.execSQL("DROP TABLE IF EXISTS `albums`");
                db.execSQL("DROP TABLE IF EXISTS `catalogs`");
                db.execSQL("DROP TABLE IF EXISTS `catalog_items`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks comes from the configuration's callback list. getInstance passes
                // null, so on that path no callbacks run.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored first so RoomDatabase can report itself open. The
                // invalidation tracker is then set up on this connection before any user callback
                // can run queries.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase db) {
                // Each block builds the expected TableInfo and reads the actual one from disk with
                // TableInfo.read. Any difference fails the open, such as a missing column, a
                // changed type, changed nullability or a missing index. Column takes (name, type,
                // notNull, primary-key position), where 0 means the column is not part of the key.
                HashMap hashMap = new HashMap(4);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                hashMap.put("screenName", new TableInfo.Column("screenName", "TEXT", true, 0));
                hashMap.put("photo100", new TableInfo.Column("photo100", "TEXT", true, 0));
                TableInfo ownersInfo = new TableInfo("owners", hashMap, new HashSet(0), new HashSet(0));
                TableInfo ownersFound = TableInfo.read(db, "owners");
                if (!ownersInfo.equals(ownersFound)) {
                    throw new IllegalStateException("Migration didn't properly handle owners(com.evvevio.data.model.Owner).\n Expected:\n" + ownersInfo + "\n Found:\n" + ownersFound);
                }
                // A capacity of 32 matches the 32 columns of videos.
                HashMap hashMap2 = new HashMap(32);
                hashMap2.put("title", new TableInfo.Column("title", "TEXT", true, 0));
                hashMap2.put("addingDate", new TableInfo.Column("addingDate", "INTEGER", true, 0));
                hashMap2.put("firstFrame320", new TableInfo.Column("firstFrame320", "TEXT", false, 0));
                hashMap2.put("firstFrame160", new TableInfo.Column("firstFrame160", "TEXT", false, 0));
                hashMap2.put("firstFrame130", new TableInfo.Column("firstFrame130", "TEXT", false, 0));
                hashMap2.put("firstFrame800", new TableInfo.Column("firstFrame800", "TEXT", false, 0));
                hashMap2.put("localFileName", new TableInfo.Column("localFileName", "TEXT", false, 0));
                hashMap2.put("files", new TableInfo.Column("files", "TEXT", true, 0));
                hashMap2.put("player", new TableInfo.Column("player", "TEXT", false, 0));
                hashMap2.put("canComment", new TableInfo.Column("canComment", "INTEGER", true, 0));
                hashMap2.put("canRepost", new TableInfo.Column("canRepost", "INTEGER", true, 0));
                hashMap2.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0));
                hashMap2.put("userIds", new TableInfo.Column("userIds", "TEXT", true, 0));
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                // Position 2 after id's 1 matches the column order of PRIMARY KEY(`id`,
                // `ownerId`). Swapping them would fail validation.
                hashMap2.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 2));
                hashMap2.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0));
                hashMap2.put("width", new TableInfo.Column("width", "INTEGER", false, 0));
                hashMap2.put("height", new TableInfo.Column("height", "INTEGER", false, 0));
                hashMap2.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                hashMap2.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
                hashMap2.put("comments", new TableInfo.Column("comments", "INTEGER", true, 0));
                hashMap2.put("views", new TableInfo.Column("views", "INTEGER", false, 0));
                hashMap2.put("photo130", new TableInfo.Column("photo130", "TEXT", false, 0));
                hashMap2.put("photo320", new TableInfo.Column("photo320", "TEXT", false, 0));
                hashMap2.put("photo640", new TableInfo.Column("photo640", "TEXT", false, 0));
                hashMap2.put("photo800", new TableInfo.Column("photo800", "TEXT", false, 0));
                hashMap2.put("canAdd", new TableInfo.Column("canAdd", "INTEGER", true, 0));
                hashMap2.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 0));
                hashMap2.put("likesuserLikes", new TableInfo.Column("likesuserLikes", "INTEGER", false, 0));
                hashMap2.put("likeslikes", new TableInfo.Column("likeslikes", "INTEGER", false, 0));
                hashMap2.put("repostscount", new TableInfo.Column("repostscount", "INTEGER", false, 0));
                hashMap2.put("repostsuserReposted", new TableInfo.Column("repostsuserReposted", "INTEGER", false, 0));
                // The first set is the foreign keys, empty here. The second holds the one unique
                // index created with the table.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new TableInfo.Index("index_videos_id_ownerId", true, Arrays.asList(new String[]{"id", "ownerId"})));
                TableInfo videosInfo = new TableInfo("videos", hashMap2, hashSet, hashSet2);
                TableInfo videosFound = TableInfo.read(db, "videos");
                // The exception carries both descriptions, so the mismatched column or index can
                // be found by comparing them.
                if (!videosInfo.equals(videosFound)) {
                    throw new IllegalStateException("Migration didn't properly handle videos(com.evvevio.data.model.Video).\n Expected:\n" + videosInfo + "\n Found:\n" + videosFound);
                }
                // Capacity 17 matches the albums column count.
                HashMap hashMap3 = new HashMap(17);
                hashMap3.put("title", new TableInfo.Column("title", "TEXT", true, 0));
                hashMap3.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                hashMap3.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 2));
                hashMap3.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0));
                hashMap3.put("width", new TableInfo.Column("width", "INTEGER", false, 0));
                hashMap3.put("height", new TableInfo.Column("height", "INTEGER", false, 0));
                hashMap3.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                hashMap3.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
                hashMap3.put("comments", new TableInfo.Column("comments", "INTEGER", true, 0));
                hashMap3.put("views", new TableInfo.Column("views", "INTEGER", false, 0));
                hashMap3.put("photo130", new TableInfo.Column("photo130", "TEXT", false, 0));
                hashMap3.put("photo320", new TableInfo.Column("photo320", "TEXT", false, 0));
                hashMap3.put("photo640", new TableInfo.Column("photo640", "TEXT", false, 0));
                hashMap3.put("photo800", new TableInfo.Column("photo800", "TEXT", false, 0));
                hashMap3.put("canAdd", new TableInfo.Column("canAdd", "INTEGER", true, 0));
                hashMap3.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 0));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(1);
                hashSet4.add(new TableInfo.Index("index_albums_id_ownerId", true, Arrays.asList(new String[]{"id", "ownerId"})));
                TableInfo albumsInfo = new TableInfo("albums", hashMap3, hashSet3, hashSet4);
                TableInfo albumsFound = TableInfo.read(db, "albums");
                if (!albumsInfo.equals(albumsFound)) {
                    throw new IllegalStateException("Migration didn't properly handle albums(com.evvevio.data.model.Album).\n Expected:\n" + albumsInfo + "\n Found:\n" + albumsFound);
                }
                HashMap hashMap4 = new HashMap(8);
                // The catalogs key is a single TEXT column at position 1.
                hashMap4.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                hashMap4.put("items", new TableInfo.Column("items", "TEXT", true, 0));
                hashMap4.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                hashMap4.put("view", new TableInfo.Column("view", "TEXT", false, 0));
                hashMap4.put("canHide", new TableInfo.Column("canHide", "INTEGER", false, 0));
                hashMap4.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                hashMap4.put("next", new TableInfo.Column("next", "TEXT", true, 0));
                hashMap4.put("nextKey", new TableInfo.Column("nextKey", "TEXT", true, 0));
                TableInfo catalogsInfo = new TableInfo("catalogs", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo catalogsFound = TableInfo.read(db, "catalogs");
                if (!catalogsInfo.equals(catalogsFound)) {
                    throw new IllegalStateException("Migration didn't properly handle catalogs(com.evvevio.data.model.Catalog).\n Expected:\n" + catalogsInfo + "\n Found:\n" + catalogsFound);
                }
                // Capacity 21 matches the catalog_items column count.
                HashMap hashMap5 = new HashMap(21);
                hashMap5.put("title", new TableInfo.Column("title", "TEXT", true, 0));
                hashMap5.put("accessKey", new TableInfo.Column("accessKey", "TEXT", false, 0));
                hashMap5.put("platform", new TableInfo.Column("platform", "TEXT", false, 0));
                hashMap5.put("catalogId", new TableInfo.Column("catalogId", "TEXT", false, 0));
                hashMap5.put("next", new TableInfo.Column("next", "TEXT", true, 0));
                hashMap5.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                hashMap5.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                hashMap5.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 2));
                hashMap5.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0));
                hashMap5.put("width", new TableInfo.Column("width", "INTEGER", false, 0));
                hashMap5.put("height", new TableInfo.Column("height", "INTEGER", false, 0));
                hashMap5.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                hashMap5.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
                hashMap5.put("comments", new TableInfo.Column("comments", "INTEGER", true, 0));
                hashMap5.put("views", new TableInfo.Column("views", "INTEGER", false, 0));
                hashMap5.put("photo130", new TableInfo.Column("photo130", "TEXT", false, 0));
                hashMap5.put("photo320", new TableInfo.Column("photo320", "TEXT", false, 0));
                hashMap5.put("photo640", new TableInfo.Column("photo640", "TEXT", false, 0));
                hashMap5.put("photo800", new TableInfo.Column("photo800", "TEXT", false, 0));
                hashMap5.put("canAdd", new TableInfo.Column("canAdd", "INTEGER", true, 0));
                hashMap5.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 0));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(1);
                hashSet6.add(new TableInfo.Index("index_catalog_items_id_ownerId", true, Arrays.asList(new String[]{"id", "ownerId"})));
                TableInfo catalogItemsInfo = new TableInfo("catalog_items", hashMap5, hashSet5, hashSet6);
                TableInfo catalogItemsFound = TableInfo.read(db, "catalog_items");
                if (!catalogItemsInfo.equals(catalogItemsFound)) {
                    throw new IllegalStateException("Migration didn't properly handle catalog_items(com.evvevio.data.model.CatalogItem).\n Expected:\n" + catalogItemsInfo + "\n Found:\n" + catalogItemsFound);
                }
            }
        }, "88f0f01a5da26406a713baae635a8d4f", "5603340d496db63865913688e139680a");
        // From getInstance this is the application context and the fixed file name.
        Context context = configuration.context;
        String name = configuration.name;
        if (context != null) {
            // RoomOpenHelper is installed as the framework callback, so the framework's create,
            // upgrade and open events reach the delegate above.
            return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public AlbumDao albumDao() {
        // Fast path with no lock once the DAO exists. If two threads race past it, the recheck
        // under the lock lets only the first construct AlbumDaoImpl, and both return that one
        // object.
        if (this._albumDao != null) {
            return this._albumDao;
        }
        synchronized (this) {
            if (this._albumDao == null) {
                this._albumDao = new AlbumDaoImpl(this);
            }
        }
        return this._albumDao;
    }

    @Override
    public PhotoDao catalogDao() {
        if (this._catalogDao != null) {
            return this._catalogDao;
        }
        synchronized (this) {
            if (this._catalogDao == null) {
                this._catalogDao = new CatalogDaoImpl(this);
            }
        }
        return this._catalogDao;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Observers can only be registered for these names, and each must match a table created in
        // createAllTables.
        return new InvalidationTracker(this, "owners", "videos", "albums", "catalogs", "catalog_items");
    }

    @Override
    public OwnerDao ownerDao() {
        if (this._ownerDao != null) {
            return this._ownerDao;
        }
        synchronized (this) {
            if (this._ownerDao == null) {
                this._ownerDao = new OwnerDaoImpl(this);
            }
        }
        return this._ownerDao;
    }

    @Override
    public VideoDao videoDao() {
        if (this._videoDao != null) {
            return this._videoDao;
        }
        synchronized (this) {
            if (this._videoDao == null) {
                this._videoDao = new VideoDaoImpl(this);
            }
        }
        return this._videoDao;
    }
}
