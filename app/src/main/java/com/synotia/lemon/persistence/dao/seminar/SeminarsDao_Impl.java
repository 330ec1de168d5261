/*
 * Stores and reads Seminar records in the SQLite table `seminars` through the Room library,
 * copying each object field by field to and from 29 table columns. The constructor builds three
 * reusable statements on the given database: an insert-or-replace, a delete by id, and a delete of
 * every row. insertAll, delete and deleteAll run these statements inside a transaction that
 * commits only if the statement returns normally. The three read methods run SELECT queries, find
 * column positions by name, and rebuild Seminar objects, using the shared DateConverter to turn
 * stored Long values back into Date. Each database method first asserts that the caller is not
 * inside a suspending transaction.
 */
package com.synotia.lemon.persistence.dao.seminar;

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
import com.synotia.lemon.persistence.Seminar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Implements SeminarsDao around one RoomDatabase and the statement helpers built over it. All
 * fields are final and set once in the constructor, so one instance can serve any number of calls.
 * The annotation suppresses unchecked-generic and deprecation warnings for the class body.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SeminarsDao_Impl implements SeminarsDao {
  // Database that every statement, query and transaction in this class runs against. It is also
  // passed to each adapter so they prepare their statements from it.
  private final RoomDatabase __db;

  // Writes Seminar objects with the INSERT OR REPLACE statement defined in the constructor. One
  // prepared statement is reused across the rows of a call.
  private final EntityInsertionAdapter<Seminar> __insertionAdapterOfSeminar;

  // Single converter instance shared by the insert binder and all three read methods. It turns
  // Date values into Long for storage and back again when rows are read.
  private final DateConverter __dateConverter = new DateConverter();

  // Deletes one Seminar by matching its id; no other field of the object affects which row is
  // removed.
  private final EntityDeletionOrUpdateAdapter<Seminar> __deletionAdapterOfSeminar;

  // Reusable statement that empties the table. deleteAll acquires it and must hand it back with
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only stores the database and builds the statement helpers; no SQL runs here. Each helper calls
  // its createQuery when it needs the statement.
  public SeminarsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter is an anonymous subclass: createQuery supplies the SQL, and bind
    // copies one Seminar into that SQL's placeholders.
    this.__insertionAdapterOfSeminar = new EntityInsertionAdapter<Seminar>(__db) {
      @Override
      public String createQuery() {
        // Lists 29 columns and 29 placeholders, and bind fills placeholder n with the value for
        // the nth column listed. Adding, removing or reordering a column therefore means changing
        // this text and every bind index below together. OR REPLACE makes SQLite delete a row that
        // conflicts on a primary key or unique constraint and insert the new one, instead of
        // failing the statement.
        return "INSERT OR REPLACE INTO `seminars` (`id`,`systemUserId`,`mandantId`,`seminarFolderId`,`title1`,`title2`,`description`,`courseContents`,`requirements`,`targetGroup`,`duration`,`maxParticipants`,`mandatory`,`approvalNecessary`,`thumbnailUrl`,`thumbnailFilename`,`detailImageUrl`,`detailImageFilename`,`language`,`visible`,`isWebinar`,`feedbackFormUrl`,`feedbackFormMaterialId`,`supportEmail`,`sort`,`points`,`createdDate`,`modifiedDate`,`imageModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Seminar value) {
        // Getters bound without a null branch, such as id here, are widened to a 64-bit integer by
        // bindLong.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSystemUserId());
        // Boxed fields like this one may be null, so null binds SQL NULL rather than being unboxed
        // and throwing. For example, a Seminar with mandantId null stores NULL in column 3, while
        // mandantId 12 stores 12.
        if (value.getMandantId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getMandantId());
        }
        stmt.bindLong(4, value.getSeminarFolderId());
        // Text columns follow the same pattern: null becomes NULL, and any other value is bound as
        // a string at the position of its column in the query.
        if (value.getTitle1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle1());
        }
        if (value.getTitle2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle2());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getCourseContents() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCourseContents());
        }
        if (value.getRequirements() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRequirements());
        }
        if (value.getTargetGroup() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTargetGroup());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDuration());
        }
        // maxParticipants is nullable like mandantId, so an unset value is stored as NULL rather
        // than 0. It stays distinct from 0 when the query methods read it back.
        if (value.getMaxParticipants() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMaxParticipants());
        }
        // mandatory and approvalNecessary are written as plain integers with no null case. They
        // are read back with getInt, so the Seminar holds them as numbers.
        stmt.bindLong(13, value.getMandatory());
        stmt.bindLong(14, value.getApprovalNecessary());
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getThumbnailUrl());
        }
        if (value.getThumbnailFilename() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getThumbnailFilename());
        }
        if (value.getDetailImageUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDetailImageUrl());
        }
        if (value.getDetailImageFilename() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDetailImageFilename());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLanguage());
        }
        // visible and isWebinar are likewise stored as integers. isWebinar() is passed to
        // bindLong, so it yields a numeric value here.
        stmt.bindLong(20, value.getVisible());
        stmt.bindLong(21, value.isWebinar());
        if (value.getFeedbackFormUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFeedbackFormUrl());
        }
        // feedbackFormMaterialId is a nullable integer: it is stored with bindLong when set and as
        // NULL otherwise.
        if (value.getFeedbackFormMaterialId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getFeedbackFormMaterialId());
        }
        if (value.getSupportEmail() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSupportEmail());
        }
        // sort and points have no null branch, so columns 25 and 26 receive whatever number the
        // getters return.
        stmt.bindLong(25, value.getSort());
        stmt.bindLong(26, value.getPoints());
        final Long _tmp;
        // Dates pass through the converter first, and the null check is on the converted Long.
        // Whatever the converter returns for a Date therefore decides whether column 27 gets a
        // number or NULL.
        _tmp = __dateConverter.dateToLong(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp);
        }
        final Long _tmp_1;
        // Same conversion for modifiedDate into column 28. Each date uses its own temporary, so
        // the three conversions stay independent.
        _tmp_1 = __dateConverter.dateToLong(value.getModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_1);
        }
        final Long _tmp_2;
        // imageModifiedDate fills the last placeholder, 29, which must stay equal to the
        // placeholder count in createQuery.
        _tmp_2 = __dateConverter.dateToLong(value.getImageModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_2);
        }
      }
    };
    // Delete adapter pairs a one-placeholder DELETE with a bind that supplies only the id.
    this.__deletionAdapterOfSeminar = new EntityDeletionOrUpdateAdapter<Seminar>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone. Deleting a Seminar whose other fields differ from the stored row
        // still removes that row, and an id with no row deletes nothing.
        return "DELETE FROM `seminars` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Seminar value) {
        // Only the id is bound, to the single placeholder.
        stmt.bindLong(1, value.getId());
      }
    };
    // Plain shared statement with no bind method, since its SQL has no placeholders.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in seminars is removed; the statement takes no arguments.
        final String _query = "DELETE from seminars";
        return _query;
      }
    };
  }

  // Inserts or replaces every Seminar in the list inside one transaction. If any row throws,
  // setTransactionSuccessful is skipped and endTransaction rolls back the rows this call already
  // wrote. An empty list commits a transaction that changes nothing.
  @Override
  public void insertAll(final List<Seminar> seminar) {
    // Rejects a blocking call made inside a suspending transaction before any SQL starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes once per Seminar, in list order. A later element that
      // conflicts with an earlier one replaces it.
      __insertionAdapterOfSeminar.insert(seminar);
      // Marks the transaction for commit; this is reached only when insert returned normally.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is closed even when insert throws. Without it, the
      // database would stay inside an open transaction.
      __db.endTransaction();
    }
  }

  // Removes the row whose id equals seminars.getId(), in its own transaction. The deleted-row
  // count that handle returns is not passed on to the caller.
  @Override
  public void delete(final Seminar seminars) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and executes the DELETE once; zero matching rows is not an error.
      __deletionAdapterOfSeminar.handle(seminars);
      // Skipped if handle throws, in which case endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table in one transaction. The shared statement is borrowed before the transaction
  // starts and returned only after it ends.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The matching release in finally must run on
    // every path so the helper can give the same statement to later calls.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is discarded here.
      _stmt.executeUpdateDelete();
      // Same commit rule as insertAll: only a delete that returned normally is kept.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is handed back even when the delete
      // throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Looks up one Seminar by id and returns null when no row matches. If several rows come back,
  // only the first is used.
  @Override
  public Seminar get(final int id) {
    final String _sql = "SELECT * from seminars WHERE id = ?";
    // Takes a query object from Room's shared pool, sized for one argument. The release in finally
    // returns it to the pool for reuse by a later query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding; placeholder indices start at 1, not 0.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once, before any row is read. getColumnIndexOrThrow
      // throws if the result lacks a column, so a schema missing any of these 29 names fails here
      // rather than returning a partly filled Seminar.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSystemUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemUserId");
      final int _cursorIndexOfMandantId = CursorUtil.getColumnIndexOrThrow(_cursor, "mandantId");
      final int _cursorIndexOfSeminarFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "seminarFolderId");
      final int _cursorIndexOfTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title1");
      final int _cursorIndexOfTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "title2");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCourseContents = CursorUtil.getColumnIndexOrThrow(_cursor, "courseContents");
      final int _cursorIndexOfRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "requirements");
      final int _cursorIndexOfTargetGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "targetGroup");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfMaxParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "maxParticipants");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
      final int _cursorIndexOfApprovalNecessary = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalNecessary");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfThumbnailFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailFilename");
      final int _cursorIndexOfDetailImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailImageUrl");
      final int _cursorIndexOfDetailImageFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "detailImageFilename");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfIsWebinar = CursorUtil.getColumnIndexOrThrow(_cursor, "isWebinar");
      final int _cursorIndexOfFeedbackFormUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackFormUrl");
      final int _cursorIndexOfFeedbackFormMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackFormMaterialId");
      final int _cursorIndexOfSupportEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "supportEmail");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      // The three date columns hold the Long values that dateToLong produced during insert.
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfImageModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "imageModifiedDate");
      final Seminar _result;
      // moveToFirst returns false on an empty cursor, which is the path that yields null. For
      // example, get(42) with no row of id 42 returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpSystemUserId;
        _tmpSystemUserId = _cursor.getInt(_cursorIndexOfSystemUserId);
        final Integer _tmpMandantId;
        // Nullable numeric columns are checked with isNull before getInt, so a stored NULL comes
        // back as null instead of depending on what getInt yields for NULL. A NULL mandantId gives
        // null; a stored 12 gives 12.
        if (_cursor.isNull(_cursorIndexOfMandantId)) {
          _tmpMandantId = null;
        } else {
          _tmpMandantId = _cursor.getInt(_cursorIndexOfMandantId);
        }
        final int _tmpSeminarFolderId;
        _tmpSeminarFolderId = _cursor.getInt(_cursorIndexOfSeminarFolderId);
        final String _tmpTitle1;
        // Text columns use the same isNull guard and come back as null for NULL.
        if (_cursor.isNull(_cursorIndexOfTitle1)) {
          _tmpTitle1 = null;
        } else {
          _tmpTitle1 = _cursor.getString(_cursorIndexOfTitle1);
        }
        final String _tmpTitle2;
        if (_cursor.isNull(_cursorIndexOfTitle2)) {
          _tmpTitle2 = null;
        } else {
          _tmpTitle2 = _cursor.getString(_cursorIndexOfTitle2);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpCourseContents;
        if (_cursor.isNull(_cursorIndexOfCourseContents)) {
          _tmpCourseContents = null;
        } else {
          _tmpCourseContents = _cursor.getString(_cursorIndexOfCourseContents);
        }
        final String _tmpRequirements;
        if (_cursor.isNull(_cursorIndexOfRequirements)) {
          _tmpRequirements = null;
        } else {
          _tmpRequirements = _cursor.getString(_cursorIndexOfRequirements);
        }
        final String _tmpTargetGroup;
        if (_cursor.isNull(_cursorIndexOfTargetGroup)) {
          _tmpTargetGroup = null;
        } else {
          _tmpTargetGroup = _cursor.getString(_cursorIndexOfTargetGroup);
        }
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        final Integer _tmpMaxParticipants;
        if (_cursor.isNull(_cursorIndexOfMaxParticipants)) {
          _tmpMaxParticipants = null;
        } else {
          _tmpMaxParticipants = _cursor.getInt(_cursorIndexOfMaxParticipants);
        }
        final int _tmpMandatory;
        // Integer columns with no null case in bind are read straight with getInt and no isNull
        // check.
        _tmpMandatory = _cursor.getInt(_cursorIndexOfMandatory);
        final int _tmpApprovalNecessary;
        _tmpApprovalNecessary = _cursor.getInt(_cursorIndexOfApprovalNecessary);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final String _tmpThumbnailFilename;
        if (_cursor.isNull(_cursorIndexOfThumbnailFilename)) {
          _tmpThumbnailFilename = null;
        } else {
          _tmpThumbnailFilename = _cursor.getString(_cursorIndexOfThumbnailFilename);
        }
        final String _tmpDetailImageUrl;
        if (_cursor.isNull(_cursorIndexOfDetailImageUrl)) {
          _tmpDetailImageUrl = null;
        } else {
          _tmpDetailImageUrl = _cursor.getString(_cursorIndexOfDetailImageUrl);
        }
        final String _tmpDetailImageFilename;
        if (_cursor.isNull(_cursorIndexOfDetailImageFilename)) {
          _tmpDetailImageFilename = null;
        } else {
          _tmpDetailImageFilename = _cursor.getString(_cursorIndexOfDetailImageFilename);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final int _tmpVisible;
        // visible and isWebinar come back as plain ints, mirroring how bind stores them.
        _tmpVisible = _cursor.getInt(_cursorIndexOfVisible);
        final int _tmpIsWebinar;
        _tmpIsWebinar = _cursor.getInt(_cursorIndexOfIsWebinar);
        final String _tmpFeedbackFormUrl;
        if (_cursor.isNull(_cursorIndexOfFeedbackFormUrl)) {
          _tmpFeedbackFormUrl = null;
        } else {
          _tmpFeedbackFormUrl = _cursor.getString(_cursorIndexOfFeedbackFormUrl);
        }
        final Integer _tmpFeedbackFormMaterialId;
        if (_cursor.isNull(_cursorIndexOfFeedbackFormMaterialId)) {
          _tmpFeedbackFormMaterialId = null;
        } else {
          _tmpFeedbackFormMaterialId = _cursor.getInt(_cursorIndexOfFeedbackFormMaterialId);
        }
        final String _tmpSupportEmail;
        if (_cursor.isNull(_cursorIndexOfSupportEmail)) {
          _tmpSupportEmail = null;
        } else {
          _tmpSupportEmail = _cursor.getString(_cursorIndexOfSupportEmail);
        }
        final int _tmpSort;
        // sort and points return as ints, matching the bindLong calls in the insert binder.
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmpPoints;
        _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        final Date _tmpCreatedDate;
        final Long _tmp;
        // Dates are read as a Long first: NULL becomes a null Long, and any number becomes that
        // Long. longToDate then decides which Date the Seminar receives.
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = __dateConverter.longToDate(_tmp);
        final Date _tmpModifiedDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedDate);
        }
        _tmpModifiedDate = __dateConverter.longToDate(_tmp_1);
        final Date _tmpImageModifiedDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfImageModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfImageModifiedDate);
        }
        _tmpImageModifiedDate = __dateConverter.longToDate(_tmp_2);
        // Arguments follow the Seminar constructor's parameter order. Swapping two arguments of
        // the same type, such as title1 and title2, would still compile and would exchange those
        // fields.
        _result = new Seminar(_tmpId,_tmpSystemUserId,_tmpMandantId,_tmpSeminarFolderId,_tmpTitle1,_tmpTitle2,_tmpDescription,_tmpCourseContents,_tmpRequirements,_tmpTargetGroup,_tmpDuration,_tmpMaxParticipants,_tmpMandatory,_tmpApprovalNecessary,_tmpThumbnailUrl,_tmpThumbnailFilename,_tmpDetailImageUrl,_tmpDetailImageFilename,_tmpLanguage,_tmpVisible,_tmpIsWebinar,_tmpFeedbackFormUrl,_tmpFeedbackFormMaterialId,_tmpSupportEmail,_tmpSort,_tmpPoints,_tmpCreatedDate,_tmpModifiedDate,_tmpImageModifiedDate);
      } else {
        // Null tells the caller that no row exists; no exception is thrown for a missing id.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and pooled query are released in finally. This frees them on the found path,
      // the not-found path, and when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every Seminar whose seminarFolderId equals the argument, in whatever order SQLite
  // yields rows, since there is no ORDER BY. No match gives an empty list, never null.
  @Override
  public List<Seminar> getAllWithFolderId(final int seminarFolderId) {
    // Filters only on seminarFolderId; rows of other folders are not read.
    final String _sql = "SELECT * from seminars WHERE seminarFolderId = ?";
    // One argument slot for seminarFolderId, bound at index 1 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seminarFolderId);
    // Checked after the query object is filled but before any SQL runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSystemUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemUserId");
      final int _cursorIndexOfMandantId = CursorUtil.getColumnIndexOrThrow(_cursor, "mandantId");
      final int _cursorIndexOfSeminarFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "seminarFolderId");
      final int _cursorIndexOfTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title1");
      final int _cursorIndexOfTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "title2");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCourseContents = CursorUtil.getColumnIndexOrThrow(_cursor, "courseContents");
      final int _cursorIndexOfRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "requirements");
      final int _cursorIndexOfTargetGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "targetGroup");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfMaxParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "maxParticipants");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
      final int _cursorIndexOfApprovalNecessary = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalNecessary");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfThumbnailFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailFilename");
      final int _cursorIndexOfDetailImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailImageUrl");
      final int _cursorIndexOfDetailImageFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "detailImageFilename");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfIsWebinar = CursorUtil.getColumnIndexOrThrow(_cursor, "isWebinar");
      final int _cursorIndexOfFeedbackFormUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackFormUrl");
      final int _cursorIndexOfFeedbackFormMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackFormMaterialId");
      final int _cursorIndexOfSupportEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "supportEmail");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfImageModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "imageModifiedDate");
      // Capacity comes from the cursor's row count, so the list does not need to grow while rows
      // are added; zero rows gives an empty list.
      final List<Seminar> _result = new ArrayList<Seminar>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one, and the
      // loop ends when moveToNext returns false. Each pass builds one Seminar from the current
      // row.
      while(_cursor.moveToNext()) {
        final Seminar _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpSystemUserId;
        _tmpSystemUserId = _cursor.getInt(_cursorIndexOfSystemUserId);
        final Integer _tmpMandantId;
        if (_cursor.isNull(_cursorIndexOfMandantId)) {
          _tmpMandantId = null;
        } else {
          _tmpMandantId = _cursor.getInt(_cursorIndexOfMandantId);
        }
        final int _tmpSeminarFolderId;
        _tmpSeminarFolderId = _cursor.getInt(_cursorIndexOfSeminarFolderId);
        final String _tmpTitle1;
        if (_cursor.isNull(_cursorIndexOfTitle1)) {
          _tmpTitle1 = null;
        } else {
          _tmpTitle1 = _cursor.getString(_cursorIndexOfTitle1);
        }
        final String _tmpTitle2;
        if (_cursor.isNull(_cursorIndexOfTitle2)) {
          _tmpTitle2 = null;
        } else {
          _tmpTitle2 = _cursor.getString(_cursorIndexOfTitle2);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpCourseContents;
        if (_cursor.isNull(_cursorIndexOfCourseContents)) {
          _tmpCourseContents = null;
        } else {
          _tmpCourseContents = _cursor.getString(_cursorIndexOfCourseContents);
        }
        final String _tmpRequirements;
        if (_cursor.isNull(_cursorIndexOfRequirements)) {
          _tmpRequirements = null;
        } else {
          _tmpRequirements = _cursor.getString(_cursorIndexOfRequirements);
        }
        final String _tmpTargetGroup;
        if (_cursor.isNull(_cursorIndexOfTargetGroup)) {
          _tmpTargetGroup = null;
        } else {
          _tmpTargetGroup = _cursor.getString(_cursorIndexOfTargetGroup);
        }
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        final Integer _tmpMaxParticipants;
        if (_cursor.isNull(_cursorIndexOfMaxParticipants)) {
          _tmpMaxParticipants = null;
        } else {
          _tmpMaxParticipants = _cursor.getInt(_cursorIndexOfMaxParticipants);
        }
        final int _tmpMandatory;
        _tmpMandatory = _cursor.getInt(_cursorIndexOfMandatory);
        final int _tmpApprovalNecessary;
        _tmpApprovalNecessary = _cursor.getInt(_cursorIndexOfApprovalNecessary);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final String _tmpThumbnailFilename;
        if (_cursor.isNull(_cursorIndexOfThumbnailFilename)) {
          _tmpThumbnailFilename = null;
        } else {
          _tmpThumbnailFilename = _cursor.getString(_cursorIndexOfThumbnailFilename);
        }
        final String _tmpDetailImageUrl;
        if (_cursor.isNull(_cursorIndexOfDetailImageUrl)) {
          _tmpDetailImageUrl = null;
        } else {
          _tmpDetailImageUrl = _cursor.getString(_cursorIndexOfDetailImageUrl);
        }
        final String _tmpDetailImageFilename;
        if (_cursor.isNull(_cursorIndexOfDetailImageFilename)) {
          _tmpDetailImageFilename = null;
        } else {
          _tmpDetailImageFilename = _cursor.getString(_cursorIndexOfDetailImageFilename);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final int _tmpVisible;
        _tmpVisible = _cursor.getInt(_cursorIndexOfVisible);
        final int _tmpIsWebinar;
        _tmpIsWebinar = _cursor.getInt(_cursorIndexOfIsWebinar);
        final String _tmpFeedbackFormUrl;
        if (_cursor.isNull(_cursorIndexOfFeedbackFormUrl)) {
          _tmpFeedbackFormUrl = null;
        } else {
          _tmpFeedbackFormUrl = _cursor.getString(_cursorIndexOfFeedbackFormUrl);
        }
        final Integer _tmpFeedbackFormMaterialId;
        if (_cursor.isNull(_cursorIndexOfFeedbackFormMaterialId)) {
          _tmpFeedbackFormMaterialId = null;
        } else {
          _tmpFeedbackFormMaterialId = _cursor.getInt(_cursorIndexOfFeedbackFormMaterialId);
        }
        final String _tmpSupportEmail;
        if (_cursor.isNull(_cursorIndexOfSupportEmail)) {
          _tmpSupportEmail = null;
        } else {
          _tmpSupportEmail = _cursor.getString(_cursorIndexOfSupportEmail);
        }
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmpPoints;
        _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        final Date _tmpCreatedDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        // Each row runs the same date conversion as get, with fresh temporaries on every pass.
        _tmpCreatedDate = __dateConverter.longToDate(_tmp);
        final Date _tmpModifiedDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedDate);
        }
        _tmpModifiedDate = __dateConverter.longToDate(_tmp_1);
        final Date _tmpImageModifiedDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfImageModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfImageModifiedDate);
        }
        _tmpImageModifiedDate = __dateConverter.longToDate(_tmp_2);
        // Each row becomes a separate Seminar, added to the list in cursor order.
        _item = new Seminar(_tmpId,_tmpSystemUserId,_tmpMandantId,_tmpSeminarFolderId,_tmpTitle1,_tmpTitle2,_tmpDescription,_tmpCourseContents,_tmpRequirements,_tmpTargetGroup,_tmpDuration,_tmpMaxParticipants,_tmpMandatory,_tmpApprovalNecessary,_tmpThumbnailUrl,_tmpThumbnailFilename,_tmpDetailImageUrl,_tmpDetailImageFilename,_tmpLanguage,_tmpVisible,_tmpIsWebinar,_tmpFeedbackFormUrl,_tmpFeedbackFormMaterialId,_tmpSupportEmail,_tmpSort,_tmpPoints,_tmpCreatedDate,_tmpModifiedDate,_tmpImageModifiedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup mirrors get: the cursor is closed first, then the pooled query is released.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row in seminars as a Seminar list, with no filter or ORDER BY; an empty table
  // yields an empty list.
  @Override
  public List<Seminar> getAll() {
    // Reads the whole table, so the result size equals the table's row count.
    final String _sql = "SELECT * from seminars";
    // Zero arguments, since the SQL has no placeholders, so nothing is bound before the query
    // runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once per call, as in the other read methods.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSystemUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemUserId");
      final int _cursorIndexOfMandantId = CursorUtil.getColumnIndexOrThrow(_cursor, "mandantId");
      final int _cursorIndexOfSeminarFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "seminarFolderId");
      final int _cursorIndexOfTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title1");
      final int _cursorIndexOfTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "title2");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCourseContents = CursorUtil.getColumnIndexOrThrow(_cursor, "courseContents");
      final int _cursorIndexOfRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "requirements");
      final int _cursorIndexOfTargetGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "targetGroup");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfMaxParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "maxParticipants");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
      final int _cursorIndexOfApprovalNecessary = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalNecessary");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfThumbnailFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailFilename");
      final int _cursorIndexOfDetailImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailImageUrl");
      final int _cursorIndexOfDetailImageFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "detailImageFilename");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfIsWebinar = CursorUtil.getColumnIndexOrThrow(_cursor, "isWebinar");
      final int _cursorIndexOfFeedbackFormUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackFormUrl");
      final int _cursorIndexOfFeedbackFormMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackFormMaterialId");
      final int _cursorIndexOfSupportEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "supportEmail");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfImageModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "imageModifiedDate");
      // Same row-to-Seminar loop as getAllWithFolderId; only the SQL differs.
      final List<Seminar> _result = new ArrayList<Seminar>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Seminar _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpSystemUserId;
        _tmpSystemUserId = _cursor.getInt(_cursorIndexOfSystemUserId);
        final Integer _tmpMandantId;
        if (_cursor.isNull(_cursorIndexOfMandantId)) {
          _tmpMandantId = null;
        } else {
          _tmpMandantId = _cursor.getInt(_cursorIndexOfMandantId);
        }
        final int _tmpSeminarFolderId;
        _tmpSeminarFolderId = _cursor.getInt(_cursorIndexOfSeminarFolderId);
        final String _tmpTitle1;
        if (_cursor.isNull(_cursorIndexOfTitle1)) {
          _tmpTitle1 = null;
        } else {
          _tmpTitle1 = _cursor.getString(_cursorIndexOfTitle1);
        }
        final String _tmpTitle2;
        if (_cursor.isNull(_cursorIndexOfTitle2)) {
          _tmpTitle2 = null;
        } else {
          _tmpTitle2 = _cursor.getString(_cursorIndexOfTitle2);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpCourseContents;
        if (_cursor.isNull(_cursorIndexOfCourseContents)) {
          _tmpCourseContents = null;
        } else {
          _tmpCourseContents = _cursor.getString(_cursorIndexOfCourseContents);
        }
        final String _tmpRequirements;
        if (_cursor.isNull(_cursorIndexOfRequirements)) {
          _tmpRequirements = null;
        } else {
          _tmpRequirements = _cursor.getString(_cursorIndexOfRequirements);
        }
        final String _tmpTargetGroup;
        if (_cursor.isNull(_cursorIndexOfTargetGroup)) {
          _tmpTargetGroup = null;
        } else {
          _tmpTargetGroup = _cursor.getString(_cursorIndexOfTargetGroup);
        }
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        final Integer _tmpMaxParticipants;
        if (_cursor.isNull(_cursorIndexOfMaxParticipants)) {
          _tmpMaxParticipants = null;
        } else {
          _tmpMaxParticipants = _cursor.getInt(_cursorIndexOfMaxParticipants);
        }
        final int _tmpMandatory;
        _tmpMandatory = _cursor.getInt(_cursorIndexOfMandatory);
        final int _tmpApprovalNecessary;
        _tmpApprovalNecessary = _cursor.getInt(_cursorIndexOfApprovalNecessary);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final String _tmpThumbnailFilename;
        if (_cursor.isNull(_cursorIndexOfThumbnailFilename)) {
          _tmpThumbnailFilename = null;
        } else {
          _tmpThumbnailFilename = _cursor.getString(_cursorIndexOfThumbnailFilename);
        }
        final String _tmpDetailImageUrl;
        if (_cursor.isNull(_cursorIndexOfDetailImageUrl)) {
          _tmpDetailImageUrl = null;
        } else {
          _tmpDetailImageUrl = _cursor.getString(_cursorIndexOfDetailImageUrl);
        }
        final String _tmpDetailImageFilename;
        if (_cursor.isNull(_cursorIndexOfDetailImageFilename)) {
          _tmpDetailImageFilename = null;
        } else {
          _tmpDetailImageFilename = _cursor.getString(_cursorIndexOfDetailImageFilename);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final int _tmpVisible;
        _tmpVisible = _cursor.getInt(_cursorIndexOfVisible);
        final int _tmpIsWebinar;
        _tmpIsWebinar = _cursor.getInt(_cursorIndexOfIsWebinar);
        final String _tmpFeedbackFormUrl;
        if (_cursor.isNull(_cursorIndexOfFeedbackFormUrl)) {
          _tmpFeedbackFormUrl = null;
        } else {
          _tmpFeedbackFormUrl = _cursor.getString(_cursorIndexOfFeedbackFormUrl);
        }
        final Integer _tmpFeedbackFormMaterialId;
        if (_cursor.isNull(_cursorIndexOfFeedbackFormMaterialId)) {
          _tmpFeedbackFormMaterialId = null;
        } else {
          _tmpFeedbackFormMaterialId = _cursor.getInt(_cursorIndexOfFeedbackFormMaterialId);
        }
        final String _tmpSupportEmail;
        if (_cursor.isNull(_cursorIndexOfSupportEmail)) {
          _tmpSupportEmail = null;
        } else {
          _tmpSupportEmail = _cursor.getString(_cursorIndexOfSupportEmail);
        }
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmpPoints;
        _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        final Date _tmpCreatedDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = __dateConverter.longToDate(_tmp);
        final Date _tmpModifiedDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedDate);
        }
        _tmpModifiedDate = __dateConverter.longToDate(_tmp_1);
        final Date _tmpImageModifiedDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfImageModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfImageModifiedDate);
        }
        _tmpImageModifiedDate = __dateConverter.longToDate(_tmp_2);
        // Same constructor order as in get, so a change to Seminar's constructor has to be made in
        // all three read methods.
        _item = new Seminar(_tmpId,_tmpSystemUserId,_tmpMandantId,_tmpSeminarFolderId,_tmpTitle1,_tmpTitle2,_tmpDescription,_tmpCourseContents,_tmpRequirements,_tmpTargetGroup,_tmpDuration,_tmpMaxParticipants,_tmpMandatory,_tmpApprovalNecessary,_tmpThumbnailUrl,_tmpThumbnailFilename,_tmpDetailImageUrl,_tmpDetailImageFilename,_tmpLanguage,_tmpVisible,_tmpIsWebinar,_tmpFeedbackFormUrl,_tmpFeedbackFormMaterialId,_tmpSupportEmail,_tmpSort,_tmpPoints,_tmpCreatedDate,_tmpModifiedDate,_tmpImageModifiedDate);
        _result.add(_item);
      }
      // Returns a new ArrayList built on each call.
      return _result;
    } finally {
      _cursor.close();
      // Returns the zero-argument query object to the pool after the cursor is closed.
      _statement.release();
    }
  }

  // Returns an empty list. The DateConverter used above is created directly as a field of this
  // class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
