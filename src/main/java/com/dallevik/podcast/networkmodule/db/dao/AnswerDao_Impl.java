/*
 * Stores and reads DownloadedAnswer rows in the downloaded_answer SQLite table through Room, and
 * exposes every operation as a suspending call that takes a Kotlin Continuation. Writes go through
 * CoroutinesRoom.execute with the transaction flag set. Each write wraps its statement in
 * beginTransaction, setTransactionSuccessful and endTransaction, so a failure leaves the table
 * unchanged. Reads run outside a transaction and carry a CancellationSignal, then map cursor
 * columns back into DownloadedAnswer by column name. Two insertion adapters share the same column
 * binding and differ only in conflict policy: insertAll aborts on a conflict, while insert
 * replaces the conflicting row.
 */
package com.dallevik.podcast.networkmodule.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dallevik.podcast.networkmodule.db.entities.DownloadedAnswer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnswerDao_Impl implements AnswerDao {
  // Database handle shared by both adapters, both delete statements and every query; all
  // transactions begin and end on it.
  private final RoomDatabase __db;

  // Used only by insertAll. With INSERT OR ABORT, a row that breaks a table constraint makes the
  // insert throw instead of overwriting the stored row.
  private final EntityInsertionAdapter<DownloadedAnswer> __insertionAdapterOfDownloadedAnswer;

  // Used only by insert. With INSERT OR REPLACE, a conflicting stored row is removed and the new
  // one is written in its place.
  private final EntityInsertionAdapter<DownloadedAnswer> __replaceInsertionAdapterOfDownloadedAnswer;

  // Reusable DELETE-by-id statement. Callers acquire it, bind the id and release it afterwards, so
  // one compiled statement serves repeated deletes.
  private final SharedSQLiteStatement __deleteStatement;

  // Reusable statement with no WHERE clause; executing it empties the whole table.
  private final SharedSQLiteStatement __deleteAllAnswersStatement;

  // Sets up every adapter and statement against the one database handle; none of them is used
  // until a DAO method runs.
  public AnswerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadedAnswer = new EntityInsertionAdapter<DownloadedAnswer>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes each placeholder index that bind uses: id is 1, harklistId
        // is 2 and so on up to answerDataAsString at 13. Adding or reordering a column means
        // changing this list and both bind methods together.
        return "INSERT OR ABORT INTO `downloaded_answer` (`id`,`harklistId`,`title`,`description`,`clipDuration`,`introUrl`,`introPath`,`imageUrl`,`imagePath`,`audioUrl`,`audioPath`,`timeStamp`,`answerDataAsString`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedAnswer value) {
        // id and timeStamp are bound with no null check; every other column is checked first and
        // bound as SQL NULL when its value is null.
        stmt.bindLong(1, value.getId());
        // harklistId is a boxed Integer, so it is tested for null before bindLong unboxes it;
        // unboxing a null would throw a NullPointerException.
        if (value.getHarklistId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getHarklistId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        // clipDuration is also a boxed Integer and needs the same null test before it is unboxed.
        if (value.getClipDuration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getClipDuration());
        }
        if (value.getIntroUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIntroUrl());
        }
        if (value.getIntroPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIntroPath());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageUrl());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImagePath());
        }
        if (value.getAudioUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAudioUrl());
        }
        if (value.getAudioPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAudioPath());
        }
        // timeStamp goes into slot 12 as a long, matching its position in the INSERT column list.
        stmt.bindLong(12, value.getTimeStamp());
        if (value.getAnswerDataAsString() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAnswerDataAsString());
        }
      }
    };
    this.__replaceInsertionAdapterOfDownloadedAnswer = new EntityInsertionAdapter<DownloadedAnswer>(__db) {
      @Override
      public String createQuery() {
        // Same column list as the ABORT adapter; only the conflict clause differs.
        return "INSERT OR REPLACE INTO `downloaded_answer` (`id`,`harklistId`,`title`,`description`,`clipDuration`,`introUrl`,`introPath`,`imageUrl`,`imagePath`,`audioUrl`,`audioPath`,`timeStamp`,`answerDataAsString`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedAnswer value) {
        // Binding order must stay identical to the ABORT adapter's bind, because both fill the
        // same 13 placeholders.
        stmt.bindLong(1, value.getId());
        if (value.getHarklistId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getHarklistId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getClipDuration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getClipDuration());
        }
        if (value.getIntroUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIntroUrl());
        }
        if (value.getIntroPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIntroPath());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageUrl());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImagePath());
        }
        if (value.getAudioUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAudioUrl());
        }
        if (value.getAudioPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAudioPath());
        }
        stmt.bindLong(12, value.getTimeStamp());
        if (value.getAnswerDataAsString() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAnswerDataAsString());
        }
      }
    };
    this.__deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is filled with the answer id at index 1 by delete.
        final String _query = "DELETE FROM downloaded_answer WHERE id = ?";
        return _query;
      }
    };
    this.__deleteAllAnswersStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM downloaded_answer";
        return _query;
      }
    };
  }

  // Inserts the whole list inside one transaction. For example, if the second of three rows
  // conflicts, INSERT OR ABORT throws and setTransactionSuccessful is skipped. endTransaction then
  // rolls back the first row too, so zero rows are added. An empty list commits a transaction that
  // writes nothing.
  @Override
  public Object insertAll(final List<DownloadedAnswer> questions,
      final Continuation<? super kotlin.Unit> continuation) {
    // The true flag marks this callable as a write that runs inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDownloadedAnswer.insert(questions);
          // The transaction is marked successful only after every row is inserted. If insert
          // throws, this line is never reached and endTransaction discards the work.
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          // endTransaction runs on both success and failure, so the transaction is never left
          // open.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes a single row with replace semantics, so calling it twice with the same id leaves one
  // row holding the second call's values.
  @Override
  public Object insert(final DownloadedAnswer question, final Continuation<? super kotlin.Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The replace adapter is used here instead of the abort adapter, so a conflict
          // overwrites the stored row instead of failing.
          __replaceInsertionAdapterOfDownloadedAnswer.insert(question);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the row with the given id. An id that matches no row deletes nothing and does not
  // throw.
  @Override
  public Object delete(final int answerId, final Continuation<? super kotlin.Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // The statement is acquired and its argument bound before the transaction starts; index 1
        // is the only placeholder in the DELETE.
        final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, answerId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release runs in finally, after the transaction ends, so the shared statement is handed
          // back even when the delete throws.
          __deleteStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes every row in one transaction, using the shared statement that has no WHERE clause.
  @Override
  public Object deleteAllAnswers(final Continuation<? super kotlin.Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __deleteAllAnswersStatement.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // As in delete, the statement is released only after endTransaction, on success and
          // failure alike.
          __deleteAllAnswersStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns every row whose harklistId equals the argument, or an empty list when none match.
  // Because the argument is a plain int, rows whose harklistId is SQL NULL never match, since NULL
  // = ? is not true in SQL.
  @Override
  public Object getAll(final int harklistId,
      final Continuation<? super List<DownloadedAnswer>> continuation) {
    final String _sql = "SELECT * FROM downloaded_answer WHERE harklistId = ? ";
    // The query is acquired and bound on the calling thread before execute is called; the callable
    // below only runs it and reads the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, harklistId);
    // The signal is passed to execute so that cancelling the coroutine can interrupt the running
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadedAnswer>>() {
      @Override
      public List<DownloadedAnswer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
          // throws if a column is missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHarklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "harklistId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfClipDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "clipDuration");
          final int _cursorIndexOfIntroUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "introUrl");
          final int _cursorIndexOfIntroPath = CursorUtil.getColumnIndexOrThrow(_cursor, "introPath");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
          final int _cursorIndexOfAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPath");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfAnswerDataAsString = CursorUtil.getColumnIndexOrThrow(_cursor, "answerDataAsString");
          // The list is pre-sized from the cursor's row count; the loop then adds one item per
          // row.
          final List<DownloadedAnswer> _result = new ArrayList<DownloadedAnswer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadedAnswer _item;
            final int _tmpId;
            // id and timeStamp are read directly with no null test, matching the way they are
            // bound on insert.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpHarklistId;
            // Each nullable column is tested with isNull first, so SQL NULL becomes a Java null
            // instead of the 0 or empty value a getter would return.
            if (_cursor.isNull(_cursorIndexOfHarklistId)) {
              _tmpHarklistId = null;
            } else {
              _tmpHarklistId = _cursor.getInt(_cursorIndexOfHarklistId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Integer _tmpClipDuration;
            if (_cursor.isNull(_cursorIndexOfClipDuration)) {
              _tmpClipDuration = null;
            } else {
              _tmpClipDuration = _cursor.getInt(_cursorIndexOfClipDuration);
            }
            final String _tmpIntroUrl;
            if (_cursor.isNull(_cursorIndexOfIntroUrl)) {
              _tmpIntroUrl = null;
            } else {
              _tmpIntroUrl = _cursor.getString(_cursorIndexOfIntroUrl);
            }
            final String _tmpIntroPath;
            if (_cursor.isNull(_cursorIndexOfIntroPath)) {
              _tmpIntroPath = null;
            } else {
              _tmpIntroPath = _cursor.getString(_cursorIndexOfIntroPath);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final String _tmpAudioUrl;
            if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
              _tmpAudioUrl = null;
            } else {
              _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            }
            final String _tmpAudioPath;
            if (_cursor.isNull(_cursorIndexOfAudioPath)) {
              _tmpAudioPath = null;
            } else {
              _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath);
            }
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpAnswerDataAsString;
            if (_cursor.isNull(_cursorIndexOfAnswerDataAsString)) {
              _tmpAnswerDataAsString = null;
            } else {
              _tmpAnswerDataAsString = _cursor.getString(_cursorIndexOfAnswerDataAsString);
            }
            // The constructor arguments follow the same 13-column order as the INSERT list.
            _item = new DownloadedAnswer(_tmpId,_tmpHarklistId,_tmpTitle,_tmpDescription,_tmpClipDuration,_tmpIntroUrl,_tmpIntroPath,_tmpImageUrl,_tmpImagePath,_tmpAudioUrl,_tmpAudioPath,_tmpTimeStamp,_tmpAnswerDataAsString);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally frees both even when reading a
          // row throws. After release, the query object must not be reused by this call.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the row with the given id, or null when no row matches.
  @Override
  public Object getAnswer(final int answerId, final Continuation<? super DownloadedAnswer> continuation) {
    // The query keeps its own copy of the column mapping; a schema change has to be reflected here
    // as well as in getAll.
    final String _sql = "SELECT * FROM downloaded_answer WHERE id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, answerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadedAnswer>() {
      @Override
      public DownloadedAnswer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHarklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "harklistId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfClipDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "clipDuration");
          final int _cursorIndexOfIntroUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "introUrl");
          final int _cursorIndexOfIntroPath = CursorUtil.getColumnIndexOrThrow(_cursor, "introPath");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
          final int _cursorIndexOfAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPath");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfAnswerDataAsString = CursorUtil.getColumnIndexOrThrow(_cursor, "answerDataAsString");
          final DownloadedAnswer _result;
          // moveToFirst returns false for an empty result, which takes the null branch. When
          // several rows match, only the first is mapped.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpHarklistId;
            // Same null handling as getAll: a NULL harklistId or clipDuration stays null instead
            // of becoming 0.
            if (_cursor.isNull(_cursorIndexOfHarklistId)) {
              _tmpHarklistId = null;
            } else {
              _tmpHarklistId = _cursor.getInt(_cursorIndexOfHarklistId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Integer _tmpClipDuration;
            if (_cursor.isNull(_cursorIndexOfClipDuration)) {
              _tmpClipDuration = null;
            } else {
              _tmpClipDuration = _cursor.getInt(_cursorIndexOfClipDuration);
            }
            final String _tmpIntroUrl;
            if (_cursor.isNull(_cursorIndexOfIntroUrl)) {
              _tmpIntroUrl = null;
            } else {
              _tmpIntroUrl = _cursor.getString(_cursorIndexOfIntroUrl);
            }
            final String _tmpIntroPath;
            if (_cursor.isNull(_cursorIndexOfIntroPath)) {
              _tmpIntroPath = null;
            } else {
              _tmpIntroPath = _cursor.getString(_cursorIndexOfIntroPath);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final String _tmpAudioUrl;
            if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
              _tmpAudioUrl = null;
            } else {
              _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            }
            final String _tmpAudioPath;
            if (_cursor.isNull(_cursorIndexOfAudioPath)) {
              _tmpAudioPath = null;
            } else {
              _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath);
            }
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpAnswerDataAsString;
            if (_cursor.isNull(_cursorIndexOfAnswerDataAsString)) {
              _tmpAnswerDataAsString = null;
            } else {
              _tmpAnswerDataAsString = _cursor.getString(_cursorIndexOfAnswerDataAsString);
            }
            _result = new DownloadedAnswer(_tmpId,_tmpHarklistId,_tmpTitle,_tmpDescription,_tmpClipDuration,_tmpIntroUrl,_tmpIntroPath,_tmpImageUrl,_tmpImagePath,_tmpAudioUrl,_tmpAudioPath,_tmpTimeStamp,_tmpAnswerDataAsString);
          } else {
            // A missing row yields null instead of an exception, so callers must handle a null
            // result.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and query are freed in finally, as in getAll, whether or not a row was
          // found.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because every column maps directly to an int, Integer, long or String,
  // with no custom conversion.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
