/*
 * Builds the app's Room database file "vt_database.db" by hand, in the steps a Room builder would
 * take. getInstance checks the name and context, resolves the journal mode, and assembles a
 * DatabaseConfiguration with the IO-thread executor. It then loads the implementation class by
 * reflection and calls init with that configuration. The abstract accessors expose four DAOs,
 * which the implementation creates. getInstance keeps no reference to what it returns, so each
 * call builds and initializes a new database object.
 */
package com.evvevio.data.db;

import app.db.AlbumDao;
import app.db.OwnerDao;
import app.db.PhotoDao;
import app.db.VideoDao;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * Static holder for getInstance, so callers write AppDatabase.Companion.getInstance(context).
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored. The static field above passes null here, which just runs
         * the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null context skips the whole builder and reaches the Intrinsics parameter check, which
         * throws. No configuration is ever built from null.
         */
        public final AppDatabase getInstance(Context context) {
            if (context != null) {
                Context applicationContext = context.getApplicationContext();
                // The name is a fixed literal that is not blank, so this only matters if the
                // literal is edited.
                if ("vt_database.db".trim().length() == 0) {
                    throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                }
                // AUTOMATIC is not stored as is. resolveJournalMode turns it into WAL or TRUNCATE
                // before it goes into the configuration.
                RoomDatabase.JournalMode journalMode = RoomDatabase.JournalMode.AUTOMATIC;
                RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
                if (applicationContext == null) {
                    throw new IllegalArgumentException("Cannot provide null context for the database.");
                }
                Executor queryExecutor = androidx.arch.core.executor.ArchTaskExecutor.getIOThreadExecutor();
                FrameworkSQLiteOpenHelperFactory helperFactory = new FrameworkSQLiteOpenHelperFactory();
                // The arguments, in order, are: an empty migration container, no callbacks,
                // main-thread queries allowed, the resolved journal mode, and migrations not
                // required. With no migrations and none required, a schema version change makes
                // Room drop and recreate every table, losing stored rows.
                DatabaseConfiguration configuration = new DatabaseConfiguration(applicationContext, "vt_database.db", helperFactory,
                        migrationContainer, null, true, resolveJournalMode(journalMode, applicationContext), queryExecutor, false, null);
                // The generated implementation is looked up by name next to this class.
                String packageName = AppDatabase.class.getPackage().getName();
                String canonicalName = AppDatabase.class.getCanonicalName();
                // The implementation class name comes from the canonical name with the package
                // removed, dots turned into underscores, and "_Impl" added. For example,
                // "com.evvevio.data.db.AppDatabase" gives "AppDatabase_Impl". Renaming or moving
                // either class breaks this lookup with ClassNotFoundException.
                String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName).replace('.', '_')
                        + "_Impl";
                Object instance;
                try {
                    // newInstance uses the implementation's public no-argument constructor. Each
                    // reflection failure below is rethrown as an unchecked RuntimeException naming
                    // this class.
                    instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(new StringBuilder("cannot find implementation for ")
                            .append(AppDatabase.class.getCanonicalName()).append(". ").append(implName).append(" does not exist")
                            .toString());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(new StringBuilder("Cannot access the constructor")
                            .append(AppDatabase.class.getCanonicalName()).toString());
                } catch (InstantiationException e) {
                    throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
                            .append(AppDatabase.class.getCanonicalName()).toString());
                }
                RoomDatabase build = (RoomDatabase) instance;
                // init hands the configuration to the implementation's createOpenHelper. The file
                // itself is opened later, on first database access.
                build.init(configuration);
                Intrinsics.checkExpressionValueIsNotNull(build, "Room\n                .da…\n                .build()");
                return (AppDatabase) build;
            }
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }

        // RoomDatabase.JournalMode.resolve is package-private; this is its body (Room 2.2.5).
        private static RoomDatabase.JournalMode resolveJournalMode(RoomDatabase.JournalMode mode, Context context) {
            // Any mode other than AUTOMATIC is returned unchanged.
            if (mode != RoomDatabase.JournalMode.AUTOMATIC) {
                return mode;
            }
            // Traced cases: API 15 gives TRUNCATE. API 18 gives WAL, because the low-RAM check is
            // skipped there. API 19 on a low-RAM device gives TRUNCATE. A null ActivityManager
            // also gives TRUNCATE.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (manager != null && !(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && manager.isLowRamDevice())) {
                    return RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
                }
            }
            return RoomDatabase.JournalMode.TRUNCATE;
        }
    }

    public abstract AlbumDao albumDao();

    /**
     * The name says catalog but the type is PhotoDao. The implementation backs it with
     * CatalogDaoImpl.
     */
    public abstract PhotoDao catalogDao();

    public abstract OwnerDao ownerDao();

    public abstract VideoDao videoDao();
}
