/*
 * Stores and loads UserContent objects as rows of the userContent SQLite table through a Room
 * database. The constructor builds four reusable write statements: insert-or-replace, delete by
 * id, update by id, and delete all rows. Each write method runs its statement inside a
 * transaction. Each read method acquires a pooled query, binds its argument, walks the cursor and
 * rebuilds UserContent objects column by column. One DateConverter turns dates into nullable longs
 * on the way in and back into dates on the way out. Every method first asserts that it is not
 * inside a suspending transaction, so callers must use blocking code.
 */
package com.synotia.lemon.persistence.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.synotia.lemon.persistence.DateConverter;
import com.synotia.lemon.persistence.UserContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Implements UserContentDao against the database passed to the constructor. Adapters and
 * statements are built once per instance and reused by every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserContentDao_Impl implements UserContentDao {
  // Owns the connection and the transactions. Every adapter and query in this class runs against
  // it.
  private final RoomDatabase __db;

  // Writes one or many UserContent objects using the INSERT OR REPLACE statement below.
  private final EntityInsertionAdapter<UserContent> __insertionAdapterOfUserContent;

  // Shared by every bind and read in this class. dateToLong may return null, which is bound as
  // NULL, and longToDate is handed null whenever a date column is NULL.
  private final DateConverter __dateConverter = new DateConverter();

  // Deletes a row matched only by the object's id. The other fields of the object are never bound.
  private final EntityDeletionOrUpdateAdapter<UserContent> __deletionAdapterOfUserContent;

  // Rewrites all eleven columns of the row whose id matches the object's id.
  private final EntityDeletionOrUpdateAdapter<UserContent> __updateAdapterOfUserContent;

  // Compiled once and handed out through acquire and release, so repeated deleteAll calls reuse
  // the same statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserContent = new EntityInsertionAdapter<UserContent>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an object with no id yet is written without an
        // explicit id value; an id such as 7 is written as 7. With OR REPLACE, a row that clashes
        // with the new one on a uniqueness constraint is removed and replaced instead of failing.
        return "INSERT OR REPLACE INTO `userContent` (`id`,`contentId`,`courseId`,`progress`,`cookie`,`seenDate`,`vote`,`createdDate`,`ratingDialogSeen`,`testTries`,`lastTestDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserContent value) {
        // Placeholders are numbered from 1 and must follow the column order in createQuery. The id
        // is a primitive, so it is always bound as a number.
        stmt.bindLong(1, value.getId());
        // Boxed fields are tested for null first. Passing a null Integer to bindLong would unbox
        // it and throw a NullPointerException, so null becomes SQL NULL.
        if (value.getContentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getContentId());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCourseId());
        }
        if (value.getProgress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getProgress());
        }
        if (value.getCookie() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCookie());
        }
        final Long _tmp;
        // Dates are stored as longs. A null result from the converter is stored as NULL rather
        // than as a number.
        _tmp = __dateConverter.dateToLong(value.getSeenDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getVote() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getVote());
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.dateToLong(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final int _tmp_2;
        // The boolean is stored as 1 or 0. The readers below turn any non-zero value back into
        // true.
        _tmp_2 = value.getRatingDialogSeen() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        // testTries is a primitive int, so it always binds as a number and never as NULL.
        stmt.bindLong(10, value.getTestTries());
        final Long _tmp_3;
        _tmp_3 = __dateConverter.dateToLong(value.getLastTestDate());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfUserContent = new EntityDeletionOrUpdateAdapter<UserContent>(__db) {
      @Override
      public String createQuery() {
        // Only the id takes part. Deleting an object whose id matches no row changes nothing.
        return "DELETE FROM `userContent` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserContent value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUserContent = new EntityDeletionOrUpdateAdapter<UserContent>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement. The id column is rewritten
        // with the same value, and the twelfth placeholder selects the row.
        return "UPDATE OR ABORT `userContent` SET `id` = ?,`contentId` = ?,`courseId` = ?,`progress` = ?,`cookie` = ?,`seenDate` = ?,`vote` = ?,`createdDate` = ?,`ratingDialogSeen` = ?,`testTries` = ?,`lastTestDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserContent value) {
        // Binds placeholders 1 to 11 in the same order and with the same null handling as the
        // insertion adapter.
        stmt.bindLong(1, value.getId());
        if (value.getContentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getContentId());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCourseId());
        }
        if (value.getProgress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getProgress());
        }
        if (value.getCookie() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCookie());
        }
        final Long _tmp;
        _tmp = __dateConverter.dateToLong(value.getSeenDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getVote() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getVote());
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.dateToLong(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.getRatingDialogSeen() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        stmt.bindLong(10, value.getTestTries());
        final Long _tmp_3;
        _tmp_3 = __dateConverter.dateToLong(value.getLastTestDate());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        // The WHERE placeholder gets the same id as placeholder 1, so the row keeps its key. If no
        // row has this id, nothing is updated.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row of the table.
        final String _query = "DELETE from userContent";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<UserContent> userContent) {
    // The whole list is written in one transaction. If any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back the rows already inserted. An empty list commits an
    // empty transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserContent.insert(userContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final UserContent userContent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The single insert runs in its own transaction, so it either commits fully or rolls back.
      __insertionAdapterOfUserContent.insert(userContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserContent userContent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE. A missing row is not treated as an error.
      __deletionAdapterOfUserContent.handle(userContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UserContent updatedContent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the statement aborts on a constraint, the exception skips setTransactionSuccessful, so
      // endTransaction rolls the change back.
      __updateAdapterOfUserContent.handle(updatedContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts. It is released in finally
    // after endTransaction, so it goes back to its holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public UserContent getForAsset(final int contentId) {
    // Returns at most one object. If several rows share this contentId, only the first row the
    // cursor returns is used, and without ORDER BY that row is not fixed. If no row matches, the
    // result is null.
    final String _sql = "SELECT * from userContent WHERE contentId = ?";
    // Takes a pooled query sized for one argument. It must be released, which the finally block
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The cursor must be closed by this method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. If a column is
      // missing from the result, an exception is thrown instead of reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie");
      final int _cursorIndexOfSeenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "seenDate");
      final int _cursorIndexOfVote = CursorUtil.getColumnIndexOrThrow(_cursor, "vote");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfRatingDialogSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingDialogSeen");
      final int _cursorIndexOfTestTries = CursorUtil.getColumnIndexOrThrow(_cursor, "testTries");
      final int _cursorIndexOfLastTestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTestDate");
      final UserContent _result;
      // moveToFirst is false on an empty result, which leads to the null return below.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpContentId;
        // A NULL column is checked with isNull before reading. getInt does not return null for a
        // NULL value, so this check keeps NULL apart from a stored 0.
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
        }
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        final Double _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getDouble(_cursorIndexOfProgress);
        }
        final String _tmpCookie;
        if (_cursor.isNull(_cursorIndexOfCookie)) {
          _tmpCookie = null;
        } else {
          _tmpCookie = _cursor.getString(_cursorIndexOfCookie);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfSeenDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfSeenDate);
        }
        final Date _tmpSeenDate;
        // A NULL seenDate arrives here as null, so the date comes from longToDate given null.
        _tmpSeenDate = __dateConverter.longToDate(_tmp);
        final Integer _tmpVote;
        if (_cursor.isNull(_cursorIndexOfVote)) {
          _tmpVote = null;
        } else {
          _tmpVote = _cursor.getInt(_cursorIndexOfVote);
        }
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        final Date _tmpCreatedDate;
        _tmpCreatedDate = __dateConverter.longToDate(_tmp_1);
        final boolean _tmpRatingDialogSeen;
        final int _tmp_2;
        // The stored 1 or 0 is read back as true or false. For example, 1 gives true and 0 gives
        // false.
        _tmp_2 = _cursor.getInt(_cursorIndexOfRatingDialogSeen);
        _tmpRatingDialogSeen = _tmp_2 != 0;
        final int _tmpTestTries;
        // Read without a NULL check, which matches the primitive int field it fills.
        _tmpTestTries = _cursor.getInt(_cursorIndexOfTestTries);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLastTestDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfLastTestDate);
        }
        final Date _tmpLastTestDate;
        _tmpLastTestDate = __dateConverter.longToDate(_tmp_3);
        // The constructor arguments must follow this exact order. Swapping two Integer or Date
        // arguments would still compile but would fill the wrong fields.
        _result = new UserContent(_tmpId,_tmpContentId,_tmpCourseId,_tmpProgress,_tmpCookie,_tmpSeenDate,_tmpVote,_tmpCreatedDate,_tmpRatingDialogSeen,_tmpTestTries,_tmpLastTestDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the found and not-found paths and when reading throws. It closes the cursor
      // and returns the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserContent getForCourseId(final int courseId) {
    // Same as getForAsset but filters on courseId. It returns the first matching row or null, and
    // there is no ORDER BY to decide which row comes first.
    final String _sql = "SELECT * from userContent WHERE courseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie");
      final int _cursorIndexOfSeenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "seenDate");
      final int _cursorIndexOfVote = CursorUtil.getColumnIndexOrThrow(_cursor, "vote");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfRatingDialogSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingDialogSeen");
      final int _cursorIndexOfTestTries = CursorUtil.getColumnIndexOrThrow(_cursor, "testTries");
      final int _cursorIndexOfLastTestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTestDate");
      final UserContent _result;
      // Only the first row is converted. Any further rows with the same courseId are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
        }
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        final Double _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getDouble(_cursorIndexOfProgress);
        }
        final String _tmpCookie;
        if (_cursor.isNull(_cursorIndexOfCookie)) {
          _tmpCookie = null;
        } else {
          _tmpCookie = _cursor.getString(_cursorIndexOfCookie);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfSeenDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfSeenDate);
        }
        final Date _tmpSeenDate;
        _tmpSeenDate = __dateConverter.longToDate(_tmp);
        final Integer _tmpVote;
        if (_cursor.isNull(_cursorIndexOfVote)) {
          _tmpVote = null;
        } else {
          _tmpVote = _cursor.getInt(_cursorIndexOfVote);
        }
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        final Date _tmpCreatedDate;
        _tmpCreatedDate = __dateConverter.longToDate(_tmp_1);
        final boolean _tmpRatingDialogSeen;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRatingDialogSeen);
        _tmpRatingDialogSeen = _tmp_2 != 0;
        final int _tmpTestTries;
        _tmpTestTries = _cursor.getInt(_cursorIndexOfTestTries);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLastTestDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfLastTestDate);
        }
        final Date _tmpLastTestDate;
        _tmpLastTestDate = __dateConverter.longToDate(_tmp_3);
        // Same eleven-argument order as in getForAsset.
        _result = new UserContent(_tmpId,_tmpContentId,_tmpCourseId,_tmpProgress,_tmpCookie,_tmpSeenDate,_tmpVote,_tmpCreatedDate,_tmpRatingDialogSeen,_tmpTestTries,_tmpLastTestDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserContent> getAll() {
    // Has no ORDER BY, so the order of the returned list is whatever SQLite yields. An empty table
    // gives an empty list, never null.
    final String _sql = "SELECT * from userContent";
    // The query has zero arguments, so nothing is bound before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie");
      final int _cursorIndexOfSeenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "seenDate");
      final int _cursorIndexOfVote = CursorUtil.getColumnIndexOrThrow(_cursor, "vote");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfRatingDialogSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingDialogSeen");
      final int _cursorIndexOfTestTries = CursorUtil.getColumnIndexOrThrow(_cursor, "testTries");
      final int _cursorIndexOfLastTestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTestDate");
      // Sized to the row count, so adding every row needs no regrowth.
      final List<UserContent> _result = new ArrayList<UserContent>(_cursor.getCount());
      // A new cursor sits before the first row, so moveToNext visits every row exactly once. For
      // example, three rows give three loop passes and a list of size 3.
      while(_cursor.moveToNext()) {
        final UserContent _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
        }
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        final Double _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getDouble(_cursorIndexOfProgress);
        }
        final String _tmpCookie;
        if (_cursor.isNull(_cursorIndexOfCookie)) {
          _tmpCookie = null;
        } else {
          _tmpCookie = _cursor.getString(_cursorIndexOfCookie);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfSeenDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfSeenDate);
        }
        final Date _tmpSeenDate;
        _tmpSeenDate = __dateConverter.longToDate(_tmp);
        final Integer _tmpVote;
        if (_cursor.isNull(_cursorIndexOfVote)) {
          _tmpVote = null;
        } else {
          _tmpVote = _cursor.getInt(_cursorIndexOfVote);
        }
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        final Date _tmpCreatedDate;
        _tmpCreatedDate = __dateConverter.longToDate(_tmp_1);
        final boolean _tmpRatingDialogSeen;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRatingDialogSeen);
        _tmpRatingDialogSeen = _tmp_2 != 0;
        final int _tmpTestTries;
        _tmpTestTries = _cursor.getInt(_cursorIndexOfTestTries);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLastTestDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfLastTestDate);
        }
        final Date _tmpLastTestDate;
        _tmpLastTestDate = __dateConverter.longToDate(_tmp_3);
        // Each row gets its own new UserContent object.
        _item = new UserContent(_tmpId,_tmpContentId,_tmpCourseId,_tmpProgress,_tmpCookie,_tmpSeenDate,_tmpVote,_tmpCreatedDate,_tmpRatingDialogSeen,_tmpTestTries,_tmpLastTestDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query even if building an item throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so no type converter has to be supplied from outside. DateConverter is
  // created directly in a field of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
