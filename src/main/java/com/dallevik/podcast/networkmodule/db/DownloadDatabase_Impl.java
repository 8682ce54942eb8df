/*
 * Room database with two offline tables, downloaded_question and downloaded_answer, at schema
 * version 1. createOpenHelper plugs a delegate into Room's open callback. On first creation it
 * builds the tables and the Room master row; on open it stores the connection and starts
 * invalidation tracking. It also forwards create, open and destructive-migration events to
 * registered callbacks. The DAOs are built lazily, one instance each, and clearAllTables empties
 * both tables in one transaction.
 */
package com.dallevik.podcast.networkmodule.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dallevik.podcast.networkmodule.db.dao.AnswerDao;
import com.dallevik.podcast.networkmodule.db.dao.AnswerDao_Impl;
import com.dallevik.podcast.networkmodule.db.dao.QuestionDao;
import com.dallevik.podcast.networkmodule.db.dao.QuestionDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of DownloadDatabase, in the form Room's compiler writes it. The tables are
 * the ones the DAO implementations read and write.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDatabase_Impl extends DownloadDatabase {
  // Cached DAO instances. volatile lets the unlocked first check in answerDao and questionDao see
  // an instance fully published by another thread.
  private volatile AnswerDao _answerDao;

  private volatile QuestionDao _questionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version these tables belong to.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One row per downloaded harklist, keyed by id. Each url column has a paired path column
        // (intro, five images, outro), and title and timeStamp are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_question` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `totalDuration` INTEGER, `clipCount` INTEGER, `backgroundColor` TEXT, `introUrl` TEXT, `introPath` TEXT, `imageUrl1` TEXT, `imagePath1` TEXT, `imageUrl2` TEXT, `imagePath2` TEXT, `imageUrl3` TEXT, `imagePath3` TEXT, `imageUrl4` TEXT, `imagePath4` TEXT, `imageUrl5` TEXT, `imagePath5` TEXT, `outroUrl` TEXT, `outroPath` TEXT, `timeStamp` INTEGER NOT NULL, `questionDataAsString` TEXT, PRIMARY KEY(`id`))");
        // One row per clip, keyed by id. harklistId is nullable and no foreign key ties it to
        // downloaded_question, so a clip row can exist without its harklist row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_answer` (`id` INTEGER NOT NULL, `harklistId` INTEGER, `title` TEXT NOT NULL, `description` TEXT, `clipDuration` INTEGER, `introUrl` TEXT, `introPath` TEXT, `imageUrl` TEXT, `imagePath` TEXT, `audioUrl` TEXT, `audioPath` TEXT, `timeStamp` INTEGER NOT NULL, `answerDataAsString` TEXT, PRIMARY KEY(`id`))");
        // Room reads this master row on open and compares its identity hash with the one passed to
        // the helper below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3c2f0d4e5b6a7c8d9e0f1a2b3c4d5e6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Both tables are dropped before the callbacks are told of the destructive migration, so
        // the callbacks see the tables already gone.
        _db.execSQL("DROP TABLE IF EXISTS `downloaded_question`");
        _db.execSQL("DROP TABLE IF EXISTS `downloaded_answer`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker set up on it before user callbacks
        // run, so those callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room's full-text-search sync triggers are dropped before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a3c2f0d4e5b6a7c8d9e0f1a2b3c4d5e6", "b4d3e1f5a6c7b8d9e0f1a2b3c4d5e6f7");
    // The helper opens the database named in configuration, and a null name is Room's in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so whoever built the database chooses the SQLite
    // backend.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, the tracker watches just the two named tables. Observed
    // Room queries on either table are re-run when that table changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "downloaded_question","downloaded_answer");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes, checkpoint and VACUUM all do disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `downloaded_question`");
      _db.execSQL("DELETE FROM `downloaded_answer`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint flushes the write-ahead log into the main file, then VACUUM shrinks the
      // file. VACUUM cannot run inside a transaction, hence the check. This finally block also
      // runs when a delete throws.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO lists the type converters it needs, and Room checks them against those supplied to
    // its builder.
    _typeConvertersMap.put(AnswerDao.class, AnswerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuestionDao.class, QuestionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations: this spec set and the list returned below are both empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public AnswerDao answerDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one.
    if (_answerDao != null) {
      return _answerDao;
    } else {
      synchronized(this) {
        if(_answerDao == null) {
          _answerDao = new AnswerDao_Impl(this);
        }
        return _answerDao;
      }
    }
  }

  @Override
  public QuestionDao questionDao() {
    // Same lazy single-instance pattern as answerDao, guarded by the same lock on this.
    if (_questionDao != null) {
      return _questionDao;
    } else {
      synchronized(this) {
        if(_questionDao == null) {
          _questionDao = new QuestionDao_Impl(this);
        }
        return _questionDao;
      }
    }
  }
}
