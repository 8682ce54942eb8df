/*
 * Persists and reads `DownloadedQuestion` rows in the `downloaded_question` table for Kotlin
 * coroutine callers, using a shared `RoomDatabase`. Each method takes a `Continuation` and returns
 * `Object`, which is the Kotlin convention for a suspend function seen from Java. Writes pass a
 * `Callable` to `CoroutinesRoom.execute` with the in-transaction flag set. Inside it they open a
 * transaction, run one reusable statement, mark the transaction successful, and end it in a
 * `finally`. Reads bind their arguments up front, run with a cancellation signal, and rebuild each
 * cursor row into a `DownloadedQuestion` through a fixed 22-column mapping. That same column list
 * is repeated in both insert adapters and both readers.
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

import com.dallevik.podcast.networkmodule.db.entities.DownloadedQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Both warning kinds are silenced for the whole class, so a new unchecked cast or deprecated call
 * added here will not be flagged by the compiler.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionDao_Impl implements QuestionDao {
  // The database that every adapter and statement below is bound to; all transactions and queries
  // in this class go through it.
  private final RoomDatabase __db;

  // Adapter used only by `insertAll`; its SQL uses the ABORT conflict policy, so a conflicting row
  // makes the insert throw.
  private final EntityInsertionAdapter<DownloadedQuestion> __insertionAdapterOfDownloadedQuestion;

  // Adapter used only by `insert`; it binds exactly like the field above but uses the IGNORE
  // conflict policy, so a conflicting row is skipped.
  private final EntityInsertionAdapter<DownloadedQuestion> __insertionAdapterOfDownloadedQuestion_1;

  // Reusable single-row delete statement. `delete` acquires it and must release it after each use
  // so later calls can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable statement that empties the table; `deleteAllQuestions` acquires and releases it the
  // same way `delete` does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllQuestions;

  // Builds the two insert adapters and two delete statements once, up front. Each method call then
  // reuses them rather than compiling its SQL again. The SQL text is supplied through
  // `createQuery` overrides.
  public QuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadedQuestion = new EntityInsertionAdapter<DownloadedQuestion>(__db) {
      @Override
      public String createQuery() {
        // The column list order defines the placeholder numbers used in `bind` below: `id` is 1
        // and `questionDataAsString` is 22. Any column added or reordered here must be matched
        // there and in both readers.
        return "INSERT OR ABORT INTO `downloaded_question` (`id`,`title`,`description`,`totalDuration`,`clipCount`,`backgroundColor`,`introUrl`,`introPath`,`imageUrl1`,`imagePath1`,`imageUrl2`,`imagePath2`,`imageUrl3`,`imagePath3`,`imageUrl4`,`imagePath4`,`imageUrl5`,`imagePath5`,`outroUrl`,`outroPath`,`timeStamp`,`questionDataAsString`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedQuestion value) {
        // The id is bound without a null check because its getter yields a primitive `int`,
        // widened here to `long` for `bindLong`.
        stmt.bindLong(1, value.getId());
        // Each nullable text field is tested first and written as SQL NULL, so a missing title is
        // stored as NULL rather than as any string.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        // Duration and clip count are boxed `Integer` values; the null test must come before
        // `bindLong` because unboxing a null `Integer` would throw a `NullPointerException`.
        if (value.getTotalDuration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTotalDuration());
        }
        if (value.getClipCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getClipCount());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBackgroundColor());
        }
        if (value.getIntroUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIntroUrl());
        }
        if (value.getIntroPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIntroPath());
        }
        if (value.getImageUrl1() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageUrl1());
        }
        if (value.getImagePath1() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImagePath1());
        }
        if (value.getImageUrl2() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImageUrl2());
        }
        if (value.getImagePath2() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImagePath2());
        }
        if (value.getImageUrl3() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getImageUrl3());
        }
        if (value.getImagePath3() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImagePath3());
        }
        if (value.getImageUrl4() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImageUrl4());
        }
        if (value.getImagePath4() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getImagePath4());
        }
        if (value.getImageUrl5() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getImageUrl5());
        }
        if (value.getImagePath5() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImagePath5());
        }
        if (value.getOutroUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOutroUrl());
        }
        if (value.getOutroPath() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOutroPath());
        }
        // The timestamp is a primitive `long`, so it is always bound as a number and never as
        // NULL.
        stmt.bindLong(21, value.getTimeStamp());
        // The last placeholder, 22, takes the question data string; the SQL above has exactly 22
        // `?` marks, one per bound index.
        if (value.getQuestionDataAsString() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getQuestionDataAsString());
        }
      }
    };
    // Same table, columns and binding as the first adapter, but with INSERT OR IGNORE. A row that
    // breaks a uniqueness constraint is dropped silently and the stored row stays as it was.
    this.__insertionAdapterOfDownloadedQuestion_1 = new EntityInsertionAdapter<DownloadedQuestion>(__db) {
      @Override
      public String createQuery() {
        // Only the conflict keyword differs from the first adapter's SQL, so any column change
        // must be made in both strings and both `bind` bodies.
        return "INSERT OR IGNORE INTO `downloaded_question` (`id`,`title`,`description`,`totalDuration`,`clipCount`,`backgroundColor`,`introUrl`,`introPath`,`imageUrl1`,`imagePath1`,`imageUrl2`,`imagePath2`,`imageUrl3`,`imagePath3`,`imageUrl4`,`imagePath4`,`imageUrl5`,`imagePath5`,`outroUrl`,`outroPath`,`timeStamp`,`questionDataAsString`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedQuestion value) {
        // This binding repeats the first adapter index for index; the two must stay identical or
        // single and batch inserts would store different data.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getTotalDuration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTotalDuration());
        }
        if (value.getClipCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getClipCount());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBackgroundColor());
        }
        if (value.getIntroUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIntroUrl());
        }
        if (value.getIntroPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIntroPath());
        }
        if (value.getImageUrl1() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageUrl1());
        }
        if (value.getImagePath1() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImagePath1());
        }
        if (value.getImageUrl2() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImageUrl2());
        }
        if (value.getImagePath2() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImagePath2());
        }
        if (value.getImageUrl3() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getImageUrl3());
        }
        if (value.getImagePath3() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImagePath3());
        }
        if (value.getImageUrl4() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImageUrl4());
        }
        if (value.getImagePath4() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getImagePath4());
        }
        if (value.getImageUrl5() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getImageUrl5());
        }
        if (value.getImagePath5() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImagePath5());
        }
        if (value.getOutroUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOutroUrl());
        }
        if (value.getOutroPath() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOutroPath());
        }
        // As in the first adapter, the primitive timestamp always goes to index 21 as a number.
        stmt.bindLong(21, value.getTimeStamp());
        if (value.getQuestionDataAsString() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getQuestionDataAsString());
        }
      }
    };
    // Deletes by id through one `?` placeholder, which `delete` fills with the `questionId`
    // argument before each execution.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM downloaded_question WHERE id = ?";
        return _query;
      }
    };
    // Has no placeholders and no WHERE clause, so it removes every row in the table and needs no
    // binding before it runs.
    this.__preparedStmtOfDeleteAllQuestions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM downloaded_question";
        return _query;
      }
    };
  }

  // Inserts the whole list inside one transaction with the ABORT adapter. If the third of three
  // rows conflicts, the exception skips `setTransactionSuccessful`. `endTransaction` then rolls
  // back the first two rows, so either all rows are stored or none are. An empty list leaves the
  // table unchanged.
  @Override
  public Object insertAll(final List<DownloadedQuestion> questions,
      Continuation<? super Unit> continuation) {
    // The `true` argument tells Room the block is transactional. The `Callable` still opens its
    // own transaction below, and that transaction is what gives the all-or-nothing result.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction must begin before the adapter runs, so that every row in the list shares
        // one commit or one rollback.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDownloadedQuestion.insert(questions);
          // Marking success has to follow the insert and precede `endTransaction`; without it the
          // insert would be rolled back even when nothing failed.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // `endTransaction` runs in `finally`, so a thrown conflict still closes the transaction
          // (as a rollback) before the exception reaches the coroutine.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Stores one question with the IGNORE adapter. Calling it twice with the same conflicting key
  // keeps the first stored row, and both calls complete normally with `Unit`, so the caller cannot
  // tell whether a row was written.
  @Override
  public Object insert(final DownloadedQuestion question, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A conflict here does not throw, so the transaction is marked successful even when the
          // row was skipped.
          __insertionAdapterOfDownloadedQuestion_1.insert(question);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes the row whose id equals `questionId`. An id with no matching row deletes nothing and
  // completes normally, because the affected-row count from `executeUpdateDelete` is not checked.
  @Override
  public Object delete(final int questionId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired inside the `Callable`, so it is bound and used on the
        // thread that runs the transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // The `int` id is widened to `long` for the single placeholder at index 1.
        _stmt.bindLong(_argIndex, questionId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released only after `endTransaction`, and inside `finally`. This
          // returns it for reuse even when the delete throws; skipping the release would leave it
          // held by this call.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  // Empties the table in one transaction; on an already empty table the statement affects zero
  // rows and still completes normally.
  @Override
  public Object deleteAllQuestions(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No arguments are bound, because the shared statement has no placeholders.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllQuestions.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // As in `delete`, release follows `endTransaction` in `finally`, so the shared statement
          // is handed back whether or not the delete succeeded.
          __preparedStmtOfDeleteAllQuestions.release(_stmt);
        }
      }
    }, continuation);
  }

  // Reads every row and returns them as a list, which is empty rather than null when the table has
  // no rows. The order is whatever SQLite returns, since the query has no ORDER BY.
  @Override
  public Object getAll(Continuation<? super List<DownloadedQuestion>> continuation) {
    final String _sql = "SELECT * FROM downloaded_question";
    // The second argument is the placeholder count, 0 here, because the SQL binds nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets a cancelled coroutine abort the running query; the `false` flag
    // passed next marks this read as non-transactional.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadedQuestion>>() {
      @Override
      public List<DownloadedQuestion> call() throws Exception {
        // The query runs on the thread chosen by `CoroutinesRoom.execute`. The cursor is closed
        // and the query object released in the `finally` below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop, so the mapping does not
          // depend on the column order `SELECT *` returns. A missing column makes
          // `getColumnIndexOrThrow` throw before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
          final int _cursorIndexOfClipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clipCount");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfIntroUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "introUrl");
          final int _cursorIndexOfIntroPath = CursorUtil.getColumnIndexOrThrow(_cursor, "introPath");
          final int _cursorIndexOfImageUrl1 = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl1");
          final int _cursorIndexOfImagePath1 = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath1");
          final int _cursorIndexOfImageUrl2 = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl2");
          final int _cursorIndexOfImagePath2 = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath2");
          final int _cursorIndexOfImageUrl3 = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl3");
          final int _cursorIndexOfImagePath3 = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath3");
          final int _cursorIndexOfImageUrl4 = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl4");
          final int _cursorIndexOfImagePath4 = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath4");
          final int _cursorIndexOfImageUrl5 = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl5");
          final int _cursorIndexOfImagePath5 = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath5");
          final int _cursorIndexOfOutroUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "outroUrl");
          final int _cursorIndexOfOutroPath = CursorUtil.getColumnIndexOrThrow(_cursor, "outroPath");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfQuestionDataAsString = CursorUtil.getColumnIndexOrThrow(_cursor, "questionDataAsString");
          // The list is presized to the cursor's row count, so adding rows in the loop does not
          // need to grow it.
          final List<DownloadedQuestion> _result = new ArrayList<DownloadedQuestion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadedQuestion _item;
            final int _tmpId;
            // Id and timestamp are read with no `isNull` test, because the entity takes them as
            // primitives.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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
            // Duration and clip count keep SQL NULL as a null `Integer`; calling `getInt` without
            // the test would turn a missing value into a number.
            final Integer _tmpTotalDuration;
            if (_cursor.isNull(_cursorIndexOfTotalDuration)) {
              _tmpTotalDuration = null;
            } else {
              _tmpTotalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
            }
            final Integer _tmpClipCount;
            if (_cursor.isNull(_cursorIndexOfClipCount)) {
              _tmpClipCount = null;
            } else {
              _tmpClipCount = _cursor.getInt(_cursorIndexOfClipCount);
            }
            final String _tmpBackgroundColor;
            if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
              _tmpBackgroundColor = null;
            } else {
              _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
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
            final String _tmpImageUrl1;
            if (_cursor.isNull(_cursorIndexOfImageUrl1)) {
              _tmpImageUrl1 = null;
            } else {
              _tmpImageUrl1 = _cursor.getString(_cursorIndexOfImageUrl1);
            }
            final String _tmpImagePath1;
            if (_cursor.isNull(_cursorIndexOfImagePath1)) {
              _tmpImagePath1 = null;
            } else {
              _tmpImagePath1 = _cursor.getString(_cursorIndexOfImagePath1);
            }
            final String _tmpImageUrl2;
            if (_cursor.isNull(_cursorIndexOfImageUrl2)) {
              _tmpImageUrl2 = null;
            } else {
              _tmpImageUrl2 = _cursor.getString(_cursorIndexOfImageUrl2);
            }
            final String _tmpImagePath2;
            if (_cursor.isNull(_cursorIndexOfImagePath2)) {
              _tmpImagePath2 = null;
            } else {
              _tmpImagePath2 = _cursor.getString(_cursorIndexOfImagePath2);
            }
            final String _tmpImageUrl3;
            if (_cursor.isNull(_cursorIndexOfImageUrl3)) {
              _tmpImageUrl3 = null;
            } else {
              _tmpImageUrl3 = _cursor.getString(_cursorIndexOfImageUrl3);
            }
            final String _tmpImagePath3;
            if (_cursor.isNull(_cursorIndexOfImagePath3)) {
              _tmpImagePath3 = null;
            } else {
              _tmpImagePath3 = _cursor.getString(_cursorIndexOfImagePath3);
            }
            final String _tmpImageUrl4;
            if (_cursor.isNull(_cursorIndexOfImageUrl4)) {
              _tmpImageUrl4 = null;
            } else {
              _tmpImageUrl4 = _cursor.getString(_cursorIndexOfImageUrl4);
            }
            final String _tmpImagePath4;
            if (_cursor.isNull(_cursorIndexOfImagePath4)) {
              _tmpImagePath4 = null;
            } else {
              _tmpImagePath4 = _cursor.getString(_cursorIndexOfImagePath4);
            }
            final String _tmpImageUrl5;
            if (_cursor.isNull(_cursorIndexOfImageUrl5)) {
              _tmpImageUrl5 = null;
            } else {
              _tmpImageUrl5 = _cursor.getString(_cursorIndexOfImageUrl5);
            }
            final String _tmpImagePath5;
            if (_cursor.isNull(_cursorIndexOfImagePath5)) {
              _tmpImagePath5 = null;
            } else {
              _tmpImagePath5 = _cursor.getString(_cursorIndexOfImagePath5);
            }
            final String _tmpOutroUrl;
            if (_cursor.isNull(_cursorIndexOfOutroUrl)) {
              _tmpOutroUrl = null;
            } else {
              _tmpOutroUrl = _cursor.getString(_cursorIndexOfOutroUrl);
            }
            final String _tmpOutroPath;
            if (_cursor.isNull(_cursorIndexOfOutroPath)) {
              _tmpOutroPath = null;
            } else {
              _tmpOutroPath = _cursor.getString(_cursorIndexOfOutroPath);
            }
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpQuestionDataAsString;
            if (_cursor.isNull(_cursorIndexOfQuestionDataAsString)) {
              _tmpQuestionDataAsString = null;
            } else {
              _tmpQuestionDataAsString = _cursor.getString(_cursorIndexOfQuestionDataAsString);
            }
            // The constructor is positional. These 22 arguments must stay in the same order as the
            // entity's constructor, or values would land in the wrong fields.
            _item = new DownloadedQuestion(_tmpId,_tmpTitle,_tmpDescription,_tmpTotalDuration,_tmpClipCount,_tmpBackgroundColor,_tmpIntroUrl,_tmpIntroPath,_tmpImageUrl1,_tmpImagePath1,_tmpImageUrl2,_tmpImagePath2,_tmpImageUrl3,_tmpImagePath3,_tmpImageUrl4,_tmpImagePath4,_tmpImageUrl5,_tmpImagePath5,_tmpOutroUrl,_tmpOutroPath,_tmpTimeStamp,_tmpQuestionDataAsString);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed first and the pooled query released after, both in `finally`, so
          // an exception while mapping rows still frees both.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Loads the single question with the given id, or completes with null when no row matches.
  @Override
  public Object getQuestion(final int questionId, Continuation<? super DownloadedQuestion> continuation) {
    // The trailing space inside the SQL string does not change the query.
    final String _sql = "SELECT * FROM downloaded_question WHERE id = ? ";
    // One placeholder is declared, matching the single `?`; binding index 1 below fills it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound before `execute` runs, on the calling thread, so the `Callable` only has to
    // run the prepared query.
    _statement.bindLong(_argIndex, questionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadedQuestion>() {
      @Override
      public DownloadedQuestion call() throws Exception {
        // The query runs through the same path as `getAll`, and a cancelled coroutine can abort it
        // via the signal created above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved by name here as in `getAll`, and a missing column throws
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
          final int _cursorIndexOfClipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clipCount");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfIntroUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "introUrl");
          final int _cursorIndexOfIntroPath = CursorUtil.getColumnIndexOrThrow(_cursor, "introPath");
          final int _cursorIndexOfImageUrl1 = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl1");
          final int _cursorIndexOfImagePath1 = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath1");
          final int _cursorIndexOfImageUrl2 = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl2");
          final int _cursorIndexOfImagePath2 = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath2");
          final int _cursorIndexOfImageUrl3 = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl3");
          final int _cursorIndexOfImagePath3 = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath3");
          final int _cursorIndexOfImageUrl4 = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl4");
          final int _cursorIndexOfImagePath4 = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath4");
          final int _cursorIndexOfImageUrl5 = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl5");
          final int _cursorIndexOfImagePath5 = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath5");
          final int _cursorIndexOfOutroUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "outroUrl");
          final int _cursorIndexOfOutroPath = CursorUtil.getColumnIndexOrThrow(_cursor, "outroPath");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfQuestionDataAsString = CursorUtil.getColumnIndexOrThrow(_cursor, "questionDataAsString");
          final DownloadedQuestion _result;
          // Only the first row is mapped. If the query returns more than one row, the rest are
          // left unread.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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
            final Integer _tmpTotalDuration;
            if (_cursor.isNull(_cursorIndexOfTotalDuration)) {
              _tmpTotalDuration = null;
            } else {
              _tmpTotalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
            }
            final Integer _tmpClipCount;
            if (_cursor.isNull(_cursorIndexOfClipCount)) {
              _tmpClipCount = null;
            } else {
              _tmpClipCount = _cursor.getInt(_cursorIndexOfClipCount);
            }
            final String _tmpBackgroundColor;
            if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
              _tmpBackgroundColor = null;
            } else {
              _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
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
            final String _tmpImageUrl1;
            if (_cursor.isNull(_cursorIndexOfImageUrl1)) {
              _tmpImageUrl1 = null;
            } else {
              _tmpImageUrl1 = _cursor.getString(_cursorIndexOfImageUrl1);
            }
            final String _tmpImagePath1;
            if (_cursor.isNull(_cursorIndexOfImagePath1)) {
              _tmpImagePath1 = null;
            } else {
              _tmpImagePath1 = _cursor.getString(_cursorIndexOfImagePath1);
            }
            final String _tmpImageUrl2;
            if (_cursor.isNull(_cursorIndexOfImageUrl2)) {
              _tmpImageUrl2 = null;
            } else {
              _tmpImageUrl2 = _cursor.getString(_cursorIndexOfImageUrl2);
            }
            final String _tmpImagePath2;
            if (_cursor.isNull(_cursorIndexOfImagePath2)) {
              _tmpImagePath2 = null;
            } else {
              _tmpImagePath2 = _cursor.getString(_cursorIndexOfImagePath2);
            }
            final String _tmpImageUrl3;
            if (_cursor.isNull(_cursorIndexOfImageUrl3)) {
              _tmpImageUrl3 = null;
            } else {
              _tmpImageUrl3 = _cursor.getString(_cursorIndexOfImageUrl3);
            }
            final String _tmpImagePath3;
            if (_cursor.isNull(_cursorIndexOfImagePath3)) {
              _tmpImagePath3 = null;
            } else {
              _tmpImagePath3 = _cursor.getString(_cursorIndexOfImagePath3);
            }
            final String _tmpImageUrl4;
            if (_cursor.isNull(_cursorIndexOfImageUrl4)) {
              _tmpImageUrl4 = null;
            } else {
              _tmpImageUrl4 = _cursor.getString(_cursorIndexOfImageUrl4);
            }
            final String _tmpImagePath4;
            if (_cursor.isNull(_cursorIndexOfImagePath4)) {
              _tmpImagePath4 = null;
            } else {
              _tmpImagePath4 = _cursor.getString(_cursorIndexOfImagePath4);
            }
            final String _tmpImageUrl5;
            if (_cursor.isNull(_cursorIndexOfImageUrl5)) {
              _tmpImageUrl5 = null;
            } else {
              _tmpImageUrl5 = _cursor.getString(_cursorIndexOfImageUrl5);
            }
            final String _tmpImagePath5;
            if (_cursor.isNull(_cursorIndexOfImagePath5)) {
              _tmpImagePath5 = null;
            } else {
              _tmpImagePath5 = _cursor.getString(_cursorIndexOfImagePath5);
            }
            final String _tmpOutroUrl;
            if (_cursor.isNull(_cursorIndexOfOutroUrl)) {
              _tmpOutroUrl = null;
            } else {
              _tmpOutroUrl = _cursor.getString(_cursorIndexOfOutroUrl);
            }
            final String _tmpOutroPath;
            if (_cursor.isNull(_cursorIndexOfOutroPath)) {
              _tmpOutroPath = null;
            } else {
              _tmpOutroPath = _cursor.getString(_cursorIndexOfOutroPath);
            }
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpQuestionDataAsString;
            if (_cursor.isNull(_cursorIndexOfQuestionDataAsString)) {
              _tmpQuestionDataAsString = null;
            } else {
              _tmpQuestionDataAsString = _cursor.getString(_cursorIndexOfQuestionDataAsString);
            }
            // The fields go to the same positional constructor as in `getAll`, so both readers
            // must change together when the entity gains or reorders a field.
            _result = new DownloadedQuestion(_tmpId,_tmpTitle,_tmpDescription,_tmpTotalDuration,_tmpClipCount,_tmpBackgroundColor,_tmpIntroUrl,_tmpIntroPath,_tmpImageUrl1,_tmpImagePath1,_tmpImageUrl2,_tmpImagePath2,_tmpImageUrl3,_tmpImagePath3,_tmpImageUrl4,_tmpImagePath4,_tmpImageUrl5,_tmpImagePath5,_tmpOutroUrl,_tmpOutroPath,_tmpTimeStamp,_tmpQuestionDataAsString);
          } else {
            // An empty cursor means no row has this id, and the coroutine resumes with null rather
            // than throwing.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the pooled query are both freed in `finally`, whether a row was found,
          // not found, or mapping threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list: every column above is read and written as a plain string or number, so
  // the DAO requires no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
