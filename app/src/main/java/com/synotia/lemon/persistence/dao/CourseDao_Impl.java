/*
 * Stores, deletes and loads course rows in a SQLite table named courses through the Room
 * persistence library. Writes go through reusable Room adapters that bind a Course's 32 properties
 * to positional statement arguments. Reads run a SELECT, find each column's index by name, and
 * rebuild one Course per row from those values. Booleans are stored as 1 or 0, dates are passed
 * through a DateConverter to a nullable Long, and nullable properties map to SQL NULL. Every
 * method blocks the calling thread, and each write runs inside its own database transaction.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.synotia.lemon.persistence.Course;
import com.synotia.lemon.persistence.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Implements CourseDao on top of one RoomDatabase handed to the constructor. All adapters and
 * statements below are built once per instance and bound to that database, so an instance should
 * not be used with any other database. No fields change after construction, but the insertion
 * adapter and the shared delete-all statement hold compiled statements that calls reuse. The class
 * therefore depends on Room's own locking for concurrent callers.
 */
@SuppressWarnings("unchecked")
public final class CourseDao_Impl implements CourseDao {
  /**
   * Database that every query, transaction and pooled statement in this class runs against. Each
   * public method reaches it directly, or through an adapter created with it.
   */
  private final RoomDatabase __db;

  /**
   * Reusable INSERT OR REPLACE writer for Course rows, used only by insertAll. It compiles its SQL
   * once and rebinds all 32 arguments for each entity it writes.
   */
  private final EntityInsertionAdapter<Course> __insertionAdapterOfCourse;

  /**
   * Deletes one row per Course by matching its id; delete is the only method that uses it. The
   * rest of the entity's values are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Course> __deletionAdapterOfCourse;

  /**
   * A single converter instance shared by the insert binder and by all four read paths. The same
   * object turns lastModifiedDate and publishEnd into Long values on write and back into Date on
   * read, so both directions stay symmetric.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Cached statement that wipes the whole courses table. It is acquired and released around each
   * deleteAll call, so that repeated calls reuse one compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Creates the two entity adapters and the shared statement against the given database. Their SQL
   * is supplied by the createQuery overrides below, and Room compiles it when a statement is first
   * needed.
   */
  public CourseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter pairs the SQL from createQuery with bind. Room calls bind once for
    // each entity, then executes the statement.
    this.__insertionAdapterOfCourse = new EntityInsertionAdapter<Course>(__db) {
      @Override
      public String createQuery() {
        // The column list sets the position of each "?" placeholder. bind must fill position N
        // with the Nth column named here: for example, 9 is forcedOrder, 11 is lastModifiedDate
        // and 26 is publishEnd. With OR REPLACE, a row that breaks a primary-key or unique
        // constraint is deleted and the new row is inserted in its place, so saving a Course again
        // overwrites it rather than failing.
        return "INSERT OR REPLACE INTO `courses` (`id`,`categoryId`,`contentTitle`,`contentInfo`,`contentHeader`,`contentDescription`,`bannerUrl`,`detailImageUrl`,`forcedOrder`,`thumbnailUrl`,`lastModifiedDate`,`points`,`pointsForCertPassed`,`sort`,`bannerSort`,`hasBanner`,`visible`,`hasCertificate`,`minRightAnswersForCert`,`certificateValidForDays`,`certificateMustBeApproved`,`warningDaysForExpiration`,`certificateTemplateUrl`,`certificateTemplateThumbnailUrl`,`isCourse`,`publishEnd`,`pointsForCertificate`,`isMandatory`,`approvalRequired`,`testTriesCount`,`testTriesInterval`,`testTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one Course into the 32 positional arguments. Positions start at 1, as SQLite
      // binding requires, and follow the column order in createQuery exactly. Swapping two lines
      // would silently store values under the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, Course value) {
        // id is read as a primitive and always bound as a number. Unlike the boxed properties
        // below, it has no null branch.
        stmt.bindLong(1, value.getId());
        // Boxed and String properties are checked for null first, because bindLong and bindString
        // take a value. A null category becomes SQL NULL at position 2 instead of throwing.
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCategoryId());
        }
        if (value.getContentTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContentTitle());
        }
        if (value.getContentInfo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContentInfo());
        }
        if (value.getContentHeader() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContentHeader());
        }
        if (value.getContentDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContentDescription());
        }
        if (value.getBannerUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBannerUrl());
        }
        if (value.getDetailImageUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDetailImageUrl());
        }
        // Booleans have no SQLite type, so true is stored as 1 and false as 0. For example, a
        // forced-order course writes 1 into position 9. The read paths turn any nonzero value back
        // into true.
        final int _tmp;
        _tmp = value.getForcedOrder() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getThumbnailUrl());
        }
        // The Date is converted first and the converter's Long result is then checked for null.
        // The NULL decision therefore rests on what dateToLong returns, not on the Date itself.
        final Long _tmp_1 = __dateConverter.dateToLong(value.getLastModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getPoints() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPoints());
        }
        if (value.getPointsForCertPassed() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPointsForCertPassed());
        }
        // sort is bound as a number with no null branch, like id and the three test settings at
        // the end. Their getters give a value that is always bound directly.
        stmt.bindLong(14, value.getSort());
        if (value.getBannerSort() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getBannerSort());
        }
        final int _tmp_2;
        // hasBanner and visible are written as 1 for true. getAllVisibleWithBanner relies on this,
        // because it filters on "= 1" for both columns.
        _tmp_2 = value.getHasBanner() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getVisible() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getHasCertificate() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        if (value.getMinRightAnswersForCert() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getMinRightAnswersForCert());
        }
        if (value.getCertificateValidForDays() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getCertificateValidForDays());
        }
        final int _tmp_5;
        _tmp_5 = value.getCertificateMustBeApproved() ? 1 : 0;
        stmt.bindLong(21, _tmp_5);
        if (value.getWarningDaysForExpiration() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getWarningDaysForExpiration());
        }
        if (value.getCertificateTemplateUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCertificateTemplateUrl());
        }
        if (value.getCertificateTemplateThumbnailUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCertificateTemplateThumbnailUrl());
        }
        final int _tmp_6;
        _tmp_6 = value.isCourse() ? 1 : 0;
        stmt.bindLong(25, _tmp_6);
        // publishEnd follows the same path as lastModifiedDate at position 11: the converter
        // first, then a NULL check on its Long.
        final Long _tmp_7 = __dateConverter.dateToLong(value.getPublishEnd());
        if (_tmp_7 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_7);
        }
        if (value.getPointsForCertificate() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getPointsForCertificate());
        }
        final int _tmp_8;
        _tmp_8 = value.isMandatory() ? 1 : 0;
        stmt.bindLong(28, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.getApprovalRequired() ? 1 : 0;
        stmt.bindLong(29, _tmp_9);
        // The last three positions, 30 to 32, are bound from primitive getters with no null
        // branch. They close the 32 placeholders in createQuery, and adding a column means
        // extending both the list and this sequence.
        stmt.bindLong(30, value.getTestTriesCount());
        stmt.bindLong(31, value.getTestTriesInterval());
        stmt.bindLong(32, value.getTestTime());
      }
    };
    // Room's delete/update adapter is used only for deleting here. Its query keys on id alone, so
    // two Course objects with the same id remove the same row.
    this.__deletionAdapterOfCourse = new EntityDeletionOrUpdateAdapter<Course>(__db) {
      @Override
      public String createQuery() {
        // Matches by id only. If no row has that id, the statement changes nothing and no error is
        // raised.
        return "DELETE FROM `courses` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Course value) {
        // Only the id is bound, and only once, to the single placeholder. All other properties of
        // the passed Course have no effect on which row is removed.
        stmt.bindLong(1, value.getId());
      }
    };
    // A SharedSQLiteStatement keeps one compiled statement for reuse while it is not acquired.
    // deleteAll borrows it and must release it afterwards.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in courses is removed.
        final String _query = "DELETE from courses";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list as one unit: either every Course is stored or, if any insert throws,
   * none of them are. For example, if the third of three fails, the first two are rolled back with
   * it. An empty list opens and commits a transaction that writes nothing.
   */
  @Override
  public void insertAll(final List<Course> product) {
    // Room raises an error if this blocking call is made from inside a suspending (coroutine)
    // transaction. Such transactions must not be entered from blocking DAO calls.
    __db.assertNotSuspendingTransaction();
    // The transaction is opened before the adapter runs, so that all row inserts share it. The
    // adapter itself opens no transaction.
    __db.beginTransaction();
    try {
      // Binds and executes the INSERT OR REPLACE once per element, in list order. When two
      // elements have the same key, the later one is stored last.
      __insertionAdapterOfCourse.insert(product);
      // Reached only if every insert returned normally. Without this mark, endTransaction would
      // roll back all the rows.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs, so that the transaction is closed even on failure. It commits if the
      // transaction was marked successful and otherwise rolls back.
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals product's id, inside a transaction, using the same
   * mark-then-end pattern as insertAll.
   */
  @Override
  public void delete(final Course product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and executes the DELETE. The number of affected rows it reports is not
      // used, so a missing row and a deleted row look the same to the caller.
      __deletionAdapterOfCourse.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the courses table in one transaction. Afterwards, the read methods return null or
   * empty lists until insertAll runs again.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed before the transaction begins. It is given back only in the
    // finally block, so no other call can use it while this delete is running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Runs the DELETE. The number of affected rows it returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, so that the next deleteAll can reuse the
      // compiled statement. Skipping this would leave the shared statement marked as in use.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Loads the Course with the given id. It reads only the first row the query returns and returns
   * null when there is no row. It runs no transaction of its own.
   */
  @Override
  public Course get(final int id) {
    // A fixed query with one parameter. Because the id is bound rather than joined into the text,
    // the SQL string stays the same for every id.
    final String _sql = "SELECT * from courses WHERE id = ?";
    // Takes a query object from Room's pool, sized for one argument. It is handed back in the
    // finally block by release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument index starts at 1, the first placeholder, and receives the int id as a long.
    _statement.bindLong(_argIndex, id);
    // Same blocking-call guard as in the write methods, checked before the query runs.
    __db.assertNotSuspendingTransaction();
    // Runs the query. false tells Room not to copy the cursor into memory, and null means no
    // cancellation signal. The cursor must be closed by this method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name, before rows are read. If the table lacks any
      // of these 32 columns, the lookup throws before anything is built. The order of the SELECT *
      // columns does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfContentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTitle");
      final int _cursorIndexOfContentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "contentInfo");
      final int _cursorIndexOfContentHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "contentHeader");
      final int _cursorIndexOfContentDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDescription");
      final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerUrl");
      final int _cursorIndexOfDetailImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailImageUrl");
      final int _cursorIndexOfForcedOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "forcedOrder");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfPointsForCertPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsForCertPassed");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfBannerSort = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerSort");
      final int _cursorIndexOfHasBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBanner");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfHasCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCertificate");
      final int _cursorIndexOfMinRightAnswersForCert = CursorUtil.getColumnIndexOrThrow(_cursor, "minRightAnswersForCert");
      final int _cursorIndexOfCertificateValidForDays = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateValidForDays");
      final int _cursorIndexOfCertificateMustBeApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateMustBeApproved");
      final int _cursorIndexOfWarningDaysForExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "warningDaysForExpiration");
      final int _cursorIndexOfCertificateTemplateUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateTemplateUrl");
      final int _cursorIndexOfCertificateTemplateThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateTemplateThumbnailUrl");
      final int _cursorIndexOfIsCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isCourse");
      final int _cursorIndexOfPublishEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "publishEnd");
      final int _cursorIndexOfPointsForCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsForCertificate");
      final int _cursorIndexOfIsMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "isMandatory");
      final int _cursorIndexOfApprovalRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalRequired");
      final int _cursorIndexOfTestTriesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "testTriesCount");
      final int _cursorIndexOfTestTriesInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "testTriesInterval");
      final int _cursorIndexOfTestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "testTime");
      final Course _result;
      // moveToFirst returns false on an empty result, which selects the null branch. If more than
      // one row matches, only the first is turned into a Course.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        // Read with getInt and no isNull check, matching the non-null binding used on insert.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpCategoryId;
        // Nullable columns are tested with isNull before they are read. Otherwise getInt or
        // getString would give a plain value where the Course expects null.
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        final String _tmpContentTitle;
        if (_cursor.isNull(_cursorIndexOfContentTitle)) {
          _tmpContentTitle = null;
        } else {
          _tmpContentTitle = _cursor.getString(_cursorIndexOfContentTitle);
        }
        final String _tmpContentInfo;
        if (_cursor.isNull(_cursorIndexOfContentInfo)) {
          _tmpContentInfo = null;
        } else {
          _tmpContentInfo = _cursor.getString(_cursorIndexOfContentInfo);
        }
        final String _tmpContentHeader;
        if (_cursor.isNull(_cursorIndexOfContentHeader)) {
          _tmpContentHeader = null;
        } else {
          _tmpContentHeader = _cursor.getString(_cursorIndexOfContentHeader);
        }
        final String _tmpContentDescription;
        if (_cursor.isNull(_cursorIndexOfContentDescription)) {
          _tmpContentDescription = null;
        } else {
          _tmpContentDescription = _cursor.getString(_cursorIndexOfContentDescription);
        }
        final String _tmpBannerUrl;
        if (_cursor.isNull(_cursorIndexOfBannerUrl)) {
          _tmpBannerUrl = null;
        } else {
          _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
        }
        final String _tmpDetailImageUrl;
        if (_cursor.isNull(_cursorIndexOfDetailImageUrl)) {
          _tmpDetailImageUrl = null;
        } else {
          _tmpDetailImageUrl = _cursor.getString(_cursorIndexOfDetailImageUrl);
        }
        final boolean _tmpForcedOrder;
        final int _tmp;
        // The stored number becomes true for any nonzero value, not only 1. For example, 0 gives
        // false and both 1 and 2 give true.
        _tmp = _cursor.getInt(_cursorIndexOfForcedOrder);
        _tmpForcedOrder = _tmp != 0;
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final Long _tmp_1;
        // The raw Long is read first, with NULL kept as null, and is then handed to the converter
        // to rebuild the Date. This mirrors the binding at position 11 on insert.
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
        }
        final Date _tmpLastModifiedDate;
        _tmpLastModifiedDate = __dateConverter.longToDate(_tmp_1);
        final Integer _tmpPoints;
        if (_cursor.isNull(_cursorIndexOfPoints)) {
          _tmpPoints = null;
        } else {
          _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        }
        final Integer _tmpPointsForCertPassed;
        if (_cursor.isNull(_cursorIndexOfPointsForCertPassed)) {
          _tmpPointsForCertPassed = null;
        } else {
          _tmpPointsForCertPassed = _cursor.getInt(_cursorIndexOfPointsForCertPassed);
        }
        final int _tmpSort;
        // sort is read as a primitive without an isNull check, like the other fields that were
        // bound without a null branch.
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final Integer _tmpBannerSort;
        if (_cursor.isNull(_cursorIndexOfBannerSort)) {
          _tmpBannerSort = null;
        } else {
          _tmpBannerSort = _cursor.getInt(_cursorIndexOfBannerSort);
        }
        final boolean _tmpHasBanner;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasBanner);
        _tmpHasBanner = _tmp_2 != 0;
        final boolean _tmpVisible;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_3 != 0;
        final boolean _tmpHasCertificate;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasCertificate);
        _tmpHasCertificate = _tmp_4 != 0;
        final Integer _tmpMinRightAnswersForCert;
        if (_cursor.isNull(_cursorIndexOfMinRightAnswersForCert)) {
          _tmpMinRightAnswersForCert = null;
        } else {
          _tmpMinRightAnswersForCert = _cursor.getInt(_cursorIndexOfMinRightAnswersForCert);
        }
        final Integer _tmpCertificateValidForDays;
        if (_cursor.isNull(_cursorIndexOfCertificateValidForDays)) {
          _tmpCertificateValidForDays = null;
        } else {
          _tmpCertificateValidForDays = _cursor.getInt(_cursorIndexOfCertificateValidForDays);
        }
        final boolean _tmpCertificateMustBeApproved;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCertificateMustBeApproved);
        _tmpCertificateMustBeApproved = _tmp_5 != 0;
        final Integer _tmpWarningDaysForExpiration;
        if (_cursor.isNull(_cursorIndexOfWarningDaysForExpiration)) {
          _tmpWarningDaysForExpiration = null;
        } else {
          _tmpWarningDaysForExpiration = _cursor.getInt(_cursorIndexOfWarningDaysForExpiration);
        }
        final String _tmpCertificateTemplateUrl;
        if (_cursor.isNull(_cursorIndexOfCertificateTemplateUrl)) {
          _tmpCertificateTemplateUrl = null;
        } else {
          _tmpCertificateTemplateUrl = _cursor.getString(_cursorIndexOfCertificateTemplateUrl);
        }
        final String _tmpCertificateTemplateThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfCertificateTemplateThumbnailUrl)) {
          _tmpCertificateTemplateThumbnailUrl = null;
        } else {
          _tmpCertificateTemplateThumbnailUrl = _cursor.getString(_cursorIndexOfCertificateTemplateThumbnailUrl);
        }
        final boolean _tmpIsCourse;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsCourse);
        _tmpIsCourse = _tmp_6 != 0;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPublishEnd)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfPublishEnd);
        }
        final Date _tmpPublishEnd;
        _tmpPublishEnd = __dateConverter.longToDate(_tmp_7);
        final Integer _tmpPointsForCertificate;
        if (_cursor.isNull(_cursorIndexOfPointsForCertificate)) {
          _tmpPointsForCertificate = null;
        } else {
          _tmpPointsForCertificate = _cursor.getInt(_cursorIndexOfPointsForCertificate);
        }
        final boolean _tmpIsMandatory;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsMandatory);
        _tmpIsMandatory = _tmp_8 != 0;
        final boolean _tmpApprovalRequired;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfApprovalRequired);
        _tmpApprovalRequired = _tmp_9 != 0;
        final int _tmpTestTriesCount;
        _tmpTestTriesCount = _cursor.getInt(_cursorIndexOfTestTriesCount);
        final int _tmpTestTriesInterval;
        _tmpTestTriesInterval = _cursor.getInt(_cursorIndexOfTestTriesInterval);
        final int _tmpTestTime;
        _tmpTestTime = _cursor.getInt(_cursorIndexOfTestTime);
        // Builds the Course through its 32-argument constructor, in the same property order as the
        // insert binding. A swap here would mix up two values of the same type without any error.
        _result = new Course(_tmpId,_tmpCategoryId,_tmpContentTitle,_tmpContentInfo,_tmpContentHeader,_tmpContentDescription,_tmpBannerUrl,_tmpDetailImageUrl,_tmpForcedOrder,_tmpThumbnailUrl,_tmpLastModifiedDate,_tmpPoints,_tmpPointsForCertPassed,_tmpSort,_tmpBannerSort,_tmpHasBanner,_tmpVisible,_tmpHasCertificate,_tmpMinRightAnswersForCert,_tmpCertificateValidForDays,_tmpCertificateMustBeApproved,_tmpWarningDaysForExpiration,_tmpCertificateTemplateUrl,_tmpCertificateTemplateThumbnailUrl,_tmpIsCourse,_tmpPublishEnd,_tmpPointsForCertificate,_tmpIsMandatory,_tmpApprovalRequired,_tmpTestTriesCount,_tmpTestTriesInterval,_tmpTestTime);
      } else {
        // No matching id gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released on every path, including after an
      // exception thrown while reading a column.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every course whose id is in the given list, with one query of the form IN(?,?,...).
   * Results come back in the order the database returns them, not in the order of ids. A repeated
   * id in the list still yields that row only once.
   */
  @Override
  public List<Course> getAll(final List<Integer> ids) {
    // The SQL text depends on the list size, so it is built per call instead of being a constant.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from courses WHERE id IN(");
    final int _inputSize = ids.size();
    // Appends one placeholder per id, separated by commas. For ids [4, 7, 9], the text becomes
    // "SELECT * from courses WHERE id IN(?,?,?)". An empty list appends none, giving "IN()", which
    // SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The total argument count is simply the number of ids. For [4, 7, 9] that is 3, so the pooled
    // query is sized for three bindings.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each id in list order to the next placeholder, starting at 1. For [4, 7, 9], positions
    // 1, 2 and 3 receive 4, 7 and 9.
    for (Integer _item : ids) {
      // A null element is bound as SQL NULL. Because NULL never equals anything in an IN list,
      // that element matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // Runs the built query. The steps for cursor handling and index lookup that follow are the
    // same as in get.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfContentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTitle");
      final int _cursorIndexOfContentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "contentInfo");
      final int _cursorIndexOfContentHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "contentHeader");
      final int _cursorIndexOfContentDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDescription");
      final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerUrl");
      final int _cursorIndexOfDetailImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailImageUrl");
      final int _cursorIndexOfForcedOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "forcedOrder");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfPointsForCertPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsForCertPassed");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfBannerSort = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerSort");
      final int _cursorIndexOfHasBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBanner");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfHasCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCertificate");
      final int _cursorIndexOfMinRightAnswersForCert = CursorUtil.getColumnIndexOrThrow(_cursor, "minRightAnswersForCert");
      final int _cursorIndexOfCertificateValidForDays = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateValidForDays");
      final int _cursorIndexOfCertificateMustBeApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateMustBeApproved");
      final int _cursorIndexOfWarningDaysForExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "warningDaysForExpiration");
      final int _cursorIndexOfCertificateTemplateUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateTemplateUrl");
      final int _cursorIndexOfCertificateTemplateThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateTemplateThumbnailUrl");
      final int _cursorIndexOfIsCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isCourse");
      final int _cursorIndexOfPublishEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "publishEnd");
      final int _cursorIndexOfPointsForCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsForCertificate");
      final int _cursorIndexOfIsMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "isMandatory");
      final int _cursorIndexOfApprovalRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalRequired");
      final int _cursorIndexOfTestTriesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "testTriesCount");
      final int _cursorIndexOfTestTriesInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "testTriesInterval");
      final int _cursorIndexOfTestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "testTime");
      // The list is presized to the row count reported by the cursor. Every row is then converted
      // in a moveToNext loop, so an empty result returns an empty list, never null.
      final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Course _item_1;
        final int _tmpId;
        // Each pass reads the current row into local values. A Course is added only after all 32
        // values are read.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        final String _tmpContentTitle;
        if (_cursor.isNull(_cursorIndexOfContentTitle)) {
          _tmpContentTitle = null;
        } else {
          _tmpContentTitle = _cursor.getString(_cursorIndexOfContentTitle);
        }
        final String _tmpContentInfo;
        if (_cursor.isNull(_cursorIndexOfContentInfo)) {
          _tmpContentInfo = null;
        } else {
          _tmpContentInfo = _cursor.getString(_cursorIndexOfContentInfo);
        }
        final String _tmpContentHeader;
        if (_cursor.isNull(_cursorIndexOfContentHeader)) {
          _tmpContentHeader = null;
        } else {
          _tmpContentHeader = _cursor.getString(_cursorIndexOfContentHeader);
        }
        final String _tmpContentDescription;
        if (_cursor.isNull(_cursorIndexOfContentDescription)) {
          _tmpContentDescription = null;
        } else {
          _tmpContentDescription = _cursor.getString(_cursorIndexOfContentDescription);
        }
        final String _tmpBannerUrl;
        if (_cursor.isNull(_cursorIndexOfBannerUrl)) {
          _tmpBannerUrl = null;
        } else {
          _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
        }
        final String _tmpDetailImageUrl;
        if (_cursor.isNull(_cursorIndexOfDetailImageUrl)) {
          _tmpDetailImageUrl = null;
        } else {
          _tmpDetailImageUrl = _cursor.getString(_cursorIndexOfDetailImageUrl);
        }
        final boolean _tmpForcedOrder;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfForcedOrder);
        _tmpForcedOrder = _tmp_1 != 0;
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
        }
        final Date _tmpLastModifiedDate;
        _tmpLastModifiedDate = __dateConverter.longToDate(_tmp_2);
        final Integer _tmpPoints;
        if (_cursor.isNull(_cursorIndexOfPoints)) {
          _tmpPoints = null;
        } else {
          _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        }
        final Integer _tmpPointsForCertPassed;
        if (_cursor.isNull(_cursorIndexOfPointsForCertPassed)) {
          _tmpPointsForCertPassed = null;
        } else {
          _tmpPointsForCertPassed = _cursor.getInt(_cursorIndexOfPointsForCertPassed);
        }
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final Integer _tmpBannerSort;
        if (_cursor.isNull(_cursorIndexOfBannerSort)) {
          _tmpBannerSort = null;
        } else {
          _tmpBannerSort = _cursor.getInt(_cursorIndexOfBannerSort);
        }
        final boolean _tmpHasBanner;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasBanner);
        _tmpHasBanner = _tmp_3 != 0;
        final boolean _tmpVisible;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_4 != 0;
        final boolean _tmpHasCertificate;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasCertificate);
        _tmpHasCertificate = _tmp_5 != 0;
        final Integer _tmpMinRightAnswersForCert;
        if (_cursor.isNull(_cursorIndexOfMinRightAnswersForCert)) {
          _tmpMinRightAnswersForCert = null;
        } else {
          _tmpMinRightAnswersForCert = _cursor.getInt(_cursorIndexOfMinRightAnswersForCert);
        }
        final Integer _tmpCertificateValidForDays;
        if (_cursor.isNull(_cursorIndexOfCertificateValidForDays)) {
          _tmpCertificateValidForDays = null;
        } else {
          _tmpCertificateValidForDays = _cursor.getInt(_cursorIndexOfCertificateValidForDays);
        }
        final boolean _tmpCertificateMustBeApproved;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCertificateMustBeApproved);
        _tmpCertificateMustBeApproved = _tmp_6 != 0;
        final Integer _tmpWarningDaysForExpiration;
        if (_cursor.isNull(_cursorIndexOfWarningDaysForExpiration)) {
          _tmpWarningDaysForExpiration = null;
        } else {
          _tmpWarningDaysForExpiration = _cursor.getInt(_cursorIndexOfWarningDaysForExpiration);
        }
        final String _tmpCertificateTemplateUrl;
        if (_cursor.isNull(_cursorIndexOfCertificateTemplateUrl)) {
          _tmpCertificateTemplateUrl = null;
        } else {
          _tmpCertificateTemplateUrl = _cursor.getString(_cursorIndexOfCertificateTemplateUrl);
        }
        final String _tmpCertificateTemplateThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfCertificateTemplateThumbnailUrl)) {
          _tmpCertificateTemplateThumbnailUrl = null;
        } else {
          _tmpCertificateTemplateThumbnailUrl = _cursor.getString(_cursorIndexOfCertificateTemplateThumbnailUrl);
        }
        final boolean _tmpIsCourse;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsCourse);
        _tmpIsCourse = _tmp_7 != 0;
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfPublishEnd)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfPublishEnd);
        }
        final Date _tmpPublishEnd;
        _tmpPublishEnd = __dateConverter.longToDate(_tmp_8);
        final Integer _tmpPointsForCertificate;
        if (_cursor.isNull(_cursorIndexOfPointsForCertificate)) {
          _tmpPointsForCertificate = null;
        } else {
          _tmpPointsForCertificate = _cursor.getInt(_cursorIndexOfPointsForCertificate);
        }
        final boolean _tmpIsMandatory;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsMandatory);
        _tmpIsMandatory = _tmp_9 != 0;
        final boolean _tmpApprovalRequired;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfApprovalRequired);
        _tmpApprovalRequired = _tmp_10 != 0;
        final int _tmpTestTriesCount;
        _tmpTestTriesCount = _cursor.getInt(_cursorIndexOfTestTriesCount);
        final int _tmpTestTriesInterval;
        _tmpTestTriesInterval = _cursor.getInt(_cursorIndexOfTestTriesInterval);
        final int _tmpTestTime;
        _tmpTestTime = _cursor.getInt(_cursorIndexOfTestTime);
        // The same constructor call and argument order as in get. Keep all four read paths in step
        // if the Course layout changes.
        _item_1 = new Course(_tmpId,_tmpCategoryId,_tmpContentTitle,_tmpContentInfo,_tmpContentHeader,_tmpContentDescription,_tmpBannerUrl,_tmpDetailImageUrl,_tmpForcedOrder,_tmpThumbnailUrl,_tmpLastModifiedDate,_tmpPoints,_tmpPointsForCertPassed,_tmpSort,_tmpBannerSort,_tmpHasBanner,_tmpVisible,_tmpHasCertificate,_tmpMinRightAnswersForCert,_tmpCertificateValidForDays,_tmpCertificateMustBeApproved,_tmpWarningDaysForExpiration,_tmpCertificateTemplateUrl,_tmpCertificateTemplateThumbnailUrl,_tmpIsCourse,_tmpPublishEnd,_tmpPointsForCertificate,_tmpIsMandatory,_tmpApprovalRequired,_tmpTestTriesCount,_tmpTestTriesInterval,_tmpTestTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row in courses, in the order the database returns them. The result is an empty
   * list when the table is empty.
   */
  @Override
  public List<Course> getAll() {
    // Takes no parameters, so the pooled query is acquired with an argument count of zero.
    final String _sql = "SELECT * from courses";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfContentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTitle");
      final int _cursorIndexOfContentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "contentInfo");
      final int _cursorIndexOfContentHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "contentHeader");
      final int _cursorIndexOfContentDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDescription");
      final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerUrl");
      final int _cursorIndexOfDetailImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailImageUrl");
      final int _cursorIndexOfForcedOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "forcedOrder");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfPointsForCertPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsForCertPassed");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfBannerSort = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerSort");
      final int _cursorIndexOfHasBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBanner");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfHasCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCertificate");
      final int _cursorIndexOfMinRightAnswersForCert = CursorUtil.getColumnIndexOrThrow(_cursor, "minRightAnswersForCert");
      final int _cursorIndexOfCertificateValidForDays = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateValidForDays");
      final int _cursorIndexOfCertificateMustBeApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateMustBeApproved");
      final int _cursorIndexOfWarningDaysForExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "warningDaysForExpiration");
      final int _cursorIndexOfCertificateTemplateUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateTemplateUrl");
      final int _cursorIndexOfCertificateTemplateThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateTemplateThumbnailUrl");
      final int _cursorIndexOfIsCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isCourse");
      final int _cursorIndexOfPublishEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "publishEnd");
      final int _cursorIndexOfPointsForCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsForCertificate");
      final int _cursorIndexOfIsMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "isMandatory");
      final int _cursorIndexOfApprovalRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalRequired");
      final int _cursorIndexOfTestTriesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "testTriesCount");
      final int _cursorIndexOfTestTriesInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "testTriesInterval");
      final int _cursorIndexOfTestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "testTime");
      // The result is presized from getCount before the loop. This sizing does not limit the
      // number of items added.
      final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call moves to row one. The loop ends
      // after the last row, or at once if there are no rows.
      while(_cursor.moveToNext()) {
        final Course _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        final String _tmpContentTitle;
        if (_cursor.isNull(_cursorIndexOfContentTitle)) {
          _tmpContentTitle = null;
        } else {
          _tmpContentTitle = _cursor.getString(_cursorIndexOfContentTitle);
        }
        final String _tmpContentInfo;
        if (_cursor.isNull(_cursorIndexOfContentInfo)) {
          _tmpContentInfo = null;
        } else {
          _tmpContentInfo = _cursor.getString(_cursorIndexOfContentInfo);
        }
        final String _tmpContentHeader;
        if (_cursor.isNull(_cursorIndexOfContentHeader)) {
          _tmpContentHeader = null;
        } else {
          _tmpContentHeader = _cursor.getString(_cursorIndexOfContentHeader);
        }
        final String _tmpContentDescription;
        if (_cursor.isNull(_cursorIndexOfContentDescription)) {
          _tmpContentDescription = null;
        } else {
          _tmpContentDescription = _cursor.getString(_cursorIndexOfContentDescription);
        }
        final String _tmpBannerUrl;
        if (_cursor.isNull(_cursorIndexOfBannerUrl)) {
          _tmpBannerUrl = null;
        } else {
          _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
        }
        final String _tmpDetailImageUrl;
        if (_cursor.isNull(_cursorIndexOfDetailImageUrl)) {
          _tmpDetailImageUrl = null;
        } else {
          _tmpDetailImageUrl = _cursor.getString(_cursorIndexOfDetailImageUrl);
        }
        final boolean _tmpForcedOrder;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForcedOrder);
        _tmpForcedOrder = _tmp != 0;
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
        }
        final Date _tmpLastModifiedDate;
        _tmpLastModifiedDate = __dateConverter.longToDate(_tmp_1);
        final Integer _tmpPoints;
        if (_cursor.isNull(_cursorIndexOfPoints)) {
          _tmpPoints = null;
        } else {
          _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        }
        final Integer _tmpPointsForCertPassed;
        if (_cursor.isNull(_cursorIndexOfPointsForCertPassed)) {
          _tmpPointsForCertPassed = null;
        } else {
          _tmpPointsForCertPassed = _cursor.getInt(_cursorIndexOfPointsForCertPassed);
        }
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final Integer _tmpBannerSort;
        if (_cursor.isNull(_cursorIndexOfBannerSort)) {
          _tmpBannerSort = null;
        } else {
          _tmpBannerSort = _cursor.getInt(_cursorIndexOfBannerSort);
        }
        final boolean _tmpHasBanner;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasBanner);
        _tmpHasBanner = _tmp_2 != 0;
        final boolean _tmpVisible;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_3 != 0;
        final boolean _tmpHasCertificate;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasCertificate);
        _tmpHasCertificate = _tmp_4 != 0;
        final Integer _tmpMinRightAnswersForCert;
        if (_cursor.isNull(_cursorIndexOfMinRightAnswersForCert)) {
          _tmpMinRightAnswersForCert = null;
        } else {
          _tmpMinRightAnswersForCert = _cursor.getInt(_cursorIndexOfMinRightAnswersForCert);
        }
        final Integer _tmpCertificateValidForDays;
        if (_cursor.isNull(_cursorIndexOfCertificateValidForDays)) {
          _tmpCertificateValidForDays = null;
        } else {
          _tmpCertificateValidForDays = _cursor.getInt(_cursorIndexOfCertificateValidForDays);
        }
        final boolean _tmpCertificateMustBeApproved;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCertificateMustBeApproved);
        _tmpCertificateMustBeApproved = _tmp_5 != 0;
        final Integer _tmpWarningDaysForExpiration;
        if (_cursor.isNull(_cursorIndexOfWarningDaysForExpiration)) {
          _tmpWarningDaysForExpiration = null;
        } else {
          _tmpWarningDaysForExpiration = _cursor.getInt(_cursorIndexOfWarningDaysForExpiration);
        }
        final String _tmpCertificateTemplateUrl;
        if (_cursor.isNull(_cursorIndexOfCertificateTemplateUrl)) {
          _tmpCertificateTemplateUrl = null;
        } else {
          _tmpCertificateTemplateUrl = _cursor.getString(_cursorIndexOfCertificateTemplateUrl);
        }
        final String _tmpCertificateTemplateThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfCertificateTemplateThumbnailUrl)) {
          _tmpCertificateTemplateThumbnailUrl = null;
        } else {
          _tmpCertificateTemplateThumbnailUrl = _cursor.getString(_cursorIndexOfCertificateTemplateThumbnailUrl);
        }
        final boolean _tmpIsCourse;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsCourse);
        _tmpIsCourse = _tmp_6 != 0;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPublishEnd)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfPublishEnd);
        }
        final Date _tmpPublishEnd;
        _tmpPublishEnd = __dateConverter.longToDate(_tmp_7);
        final Integer _tmpPointsForCertificate;
        if (_cursor.isNull(_cursorIndexOfPointsForCertificate)) {
          _tmpPointsForCertificate = null;
        } else {
          _tmpPointsForCertificate = _cursor.getInt(_cursorIndexOfPointsForCertificate);
        }
        final boolean _tmpIsMandatory;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsMandatory);
        _tmpIsMandatory = _tmp_8 != 0;
        final boolean _tmpApprovalRequired;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfApprovalRequired);
        _tmpApprovalRequired = _tmp_9 != 0;
        final int _tmpTestTriesCount;
        _tmpTestTriesCount = _cursor.getInt(_cursorIndexOfTestTriesCount);
        final int _tmpTestTriesInterval;
        _tmpTestTriesInterval = _cursor.getInt(_cursorIndexOfTestTriesInterval);
        final int _tmpTestTime;
        _tmpTestTime = _cursor.getInt(_cursorIndexOfTestTime);
        _item = new Course(_tmpId,_tmpCategoryId,_tmpContentTitle,_tmpContentInfo,_tmpContentHeader,_tmpContentDescription,_tmpBannerUrl,_tmpDetailImageUrl,_tmpForcedOrder,_tmpThumbnailUrl,_tmpLastModifiedDate,_tmpPoints,_tmpPointsForCertPassed,_tmpSort,_tmpBannerSort,_tmpHasBanner,_tmpVisible,_tmpHasCertificate,_tmpMinRightAnswersForCert,_tmpCertificateValidForDays,_tmpCertificateMustBeApproved,_tmpWarningDaysForExpiration,_tmpCertificateTemplateUrl,_tmpCertificateTemplateThumbnailUrl,_tmpIsCourse,_tmpPublishEnd,_tmpPointsForCertificate,_tmpIsMandatory,_tmpApprovalRequired,_tmpTestTriesCount,_tmpTestTriesInterval,_tmpTestTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all courses whose categoryId equals the given value. Rows whose categoryId is NULL are
   * never returned, because NULL = ? is not true in SQL.
   */
  @Override
  public List<Course> getAllInCategory(final int categoryId) {
    // Filters in the database rather than in Java. Only matching rows are read from the cursor.
    final String _sql = "SELECT * from courses WHERE categoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The category is bound as a long at position 1. A category with no courses gives an empty
    // list.
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfContentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTitle");
      final int _cursorIndexOfContentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "contentInfo");
      final int _cursorIndexOfContentHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "contentHeader");
      final int _cursorIndexOfContentDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDescription");
      final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerUrl");
      final int _cursorIndexOfDetailImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailImageUrl");
      final int _cursorIndexOfForcedOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "forcedOrder");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfPointsForCertPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsForCertPassed");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfBannerSort = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerSort");
      final int _cursorIndexOfHasBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBanner");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfHasCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCertificate");
      final int _cursorIndexOfMinRightAnswersForCert = CursorUtil.getColumnIndexOrThrow(_cursor, "minRightAnswersForCert");
      final int _cursorIndexOfCertificateValidForDays = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateValidForDays");
      final int _cursorIndexOfCertificateMustBeApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateMustBeApproved");
      final int _cursorIndexOfWarningDaysForExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "warningDaysForExpiration");
      final int _cursorIndexOfCertificateTemplateUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateTemplateUrl");
      final int _cursorIndexOfCertificateTemplateThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateTemplateThumbnailUrl");
      final int _cursorIndexOfIsCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isCourse");
      final int _cursorIndexOfPublishEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "publishEnd");
      final int _cursorIndexOfPointsForCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsForCertificate");
      final int _cursorIndexOfIsMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "isMandatory");
      final int _cursorIndexOfApprovalRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalRequired");
      final int _cursorIndexOfTestTriesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "testTriesCount");
      final int _cursorIndexOfTestTriesInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "testTriesInterval");
      final int _cursorIndexOfTestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "testTime");
      final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Course _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        final String _tmpContentTitle;
        if (_cursor.isNull(_cursorIndexOfContentTitle)) {
          _tmpContentTitle = null;
        } else {
          _tmpContentTitle = _cursor.getString(_cursorIndexOfContentTitle);
        }
        final String _tmpContentInfo;
        if (_cursor.isNull(_cursorIndexOfContentInfo)) {
          _tmpContentInfo = null;
        } else {
          _tmpContentInfo = _cursor.getString(_cursorIndexOfContentInfo);
        }
        final String _tmpContentHeader;
        if (_cursor.isNull(_cursorIndexOfContentHeader)) {
          _tmpContentHeader = null;
        } else {
          _tmpContentHeader = _cursor.getString(_cursorIndexOfContentHeader);
        }
        final String _tmpContentDescription;
        if (_cursor.isNull(_cursorIndexOfContentDescription)) {
          _tmpContentDescription = null;
        } else {
          _tmpContentDescription = _cursor.getString(_cursorIndexOfContentDescription);
        }
        final String _tmpBannerUrl;
        if (_cursor.isNull(_cursorIndexOfBannerUrl)) {
          _tmpBannerUrl = null;
        } else {
          _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
        }
        final String _tmpDetailImageUrl;
        if (_cursor.isNull(_cursorIndexOfDetailImageUrl)) {
          _tmpDetailImageUrl = null;
        } else {
          _tmpDetailImageUrl = _cursor.getString(_cursorIndexOfDetailImageUrl);
        }
        final boolean _tmpForcedOrder;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForcedOrder);
        _tmpForcedOrder = _tmp != 0;
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
        }
        final Date _tmpLastModifiedDate;
        _tmpLastModifiedDate = __dateConverter.longToDate(_tmp_1);
        final Integer _tmpPoints;
        if (_cursor.isNull(_cursorIndexOfPoints)) {
          _tmpPoints = null;
        } else {
          _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        }
        final Integer _tmpPointsForCertPassed;
        if (_cursor.isNull(_cursorIndexOfPointsForCertPassed)) {
          _tmpPointsForCertPassed = null;
        } else {
          _tmpPointsForCertPassed = _cursor.getInt(_cursorIndexOfPointsForCertPassed);
        }
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final Integer _tmpBannerSort;
        if (_cursor.isNull(_cursorIndexOfBannerSort)) {
          _tmpBannerSort = null;
        } else {
          _tmpBannerSort = _cursor.getInt(_cursorIndexOfBannerSort);
        }
        final boolean _tmpHasBanner;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasBanner);
        _tmpHasBanner = _tmp_2 != 0;
        final boolean _tmpVisible;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_3 != 0;
        final boolean _tmpHasCertificate;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasCertificate);
        _tmpHasCertificate = _tmp_4 != 0;
        final Integer _tmpMinRightAnswersForCert;
        if (_cursor.isNull(_cursorIndexOfMinRightAnswersForCert)) {
          _tmpMinRightAnswersForCert = null;
        } else {
          _tmpMinRightAnswersForCert = _cursor.getInt(_cursorIndexOfMinRightAnswersForCert);
        }
        final Integer _tmpCertificateValidForDays;
        if (_cursor.isNull(_cursorIndexOfCertificateValidForDays)) {
          _tmpCertificateValidForDays = null;
        } else {
          _tmpCertificateValidForDays = _cursor.getInt(_cursorIndexOfCertificateValidForDays);
        }
        final boolean _tmpCertificateMustBeApproved;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCertificateMustBeApproved);
        _tmpCertificateMustBeApproved = _tmp_5 != 0;
        final Integer _tmpWarningDaysForExpiration;
        if (_cursor.isNull(_cursorIndexOfWarningDaysForExpiration)) {
          _tmpWarningDaysForExpiration = null;
        } else {
          _tmpWarningDaysForExpiration = _cursor.getInt(_cursorIndexOfWarningDaysForExpiration);
        }
        final String _tmpCertificateTemplateUrl;
        if (_cursor.isNull(_cursorIndexOfCertificateTemplateUrl)) {
          _tmpCertificateTemplateUrl = null;
        } else {
          _tmpCertificateTemplateUrl = _cursor.getString(_cursorIndexOfCertificateTemplateUrl);
        }
        final String _tmpCertificateTemplateThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfCertificateTemplateThumbnailUrl)) {
          _tmpCertificateTemplateThumbnailUrl = null;
        } else {
          _tmpCertificateTemplateThumbnailUrl = _cursor.getString(_cursorIndexOfCertificateTemplateThumbnailUrl);
        }
        final boolean _tmpIsCourse;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsCourse);
        _tmpIsCourse = _tmp_6 != 0;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPublishEnd)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfPublishEnd);
        }
        final Date _tmpPublishEnd;
        _tmpPublishEnd = __dateConverter.longToDate(_tmp_7);
        final Integer _tmpPointsForCertificate;
        if (_cursor.isNull(_cursorIndexOfPointsForCertificate)) {
          _tmpPointsForCertificate = null;
        } else {
          _tmpPointsForCertificate = _cursor.getInt(_cursorIndexOfPointsForCertificate);
        }
        final boolean _tmpIsMandatory;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsMandatory);
        _tmpIsMandatory = _tmp_8 != 0;
        final boolean _tmpApprovalRequired;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfApprovalRequired);
        _tmpApprovalRequired = _tmp_9 != 0;
        final int _tmpTestTriesCount;
        _tmpTestTriesCount = _cursor.getInt(_cursorIndexOfTestTriesCount);
        final int _tmpTestTriesInterval;
        _tmpTestTriesInterval = _cursor.getInt(_cursorIndexOfTestTriesInterval);
        final int _tmpTestTime;
        _tmpTestTime = _cursor.getInt(_cursorIndexOfTestTime);
        _item = new Course(_tmpId,_tmpCategoryId,_tmpContentTitle,_tmpContentInfo,_tmpContentHeader,_tmpContentDescription,_tmpBannerUrl,_tmpDetailImageUrl,_tmpForcedOrder,_tmpThumbnailUrl,_tmpLastModifiedDate,_tmpPoints,_tmpPointsForCertPassed,_tmpSort,_tmpBannerSort,_tmpHasBanner,_tmpVisible,_tmpHasCertificate,_tmpMinRightAnswersForCert,_tmpCertificateValidForDays,_tmpCertificateMustBeApproved,_tmpWarningDaysForExpiration,_tmpCertificateTemplateUrl,_tmpCertificateTemplateThumbnailUrl,_tmpIsCourse,_tmpPublishEnd,_tmpPointsForCertificate,_tmpIsMandatory,_tmpApprovalRequired,_tmpTestTriesCount,_tmpTestTriesInterval,_tmpTestTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the courses flagged both as having a banner and as visible. Both flags must be set; a
   * row with only one of them is left out.
   */
  @Override
  public List<Course> getAllVisibleWithBanner() {
    // The filter compares with the literal 1, which is what bind writes for true. A row holding
    // some other nonzero value, such as 2, would read back as true yet would not be selected here.
    final String _sql = "SELECT * from courses WHERE hasBanner = 1 AND visible = 1";
    // No parameters are bound, because the filter values are literals in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfContentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTitle");
      final int _cursorIndexOfContentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "contentInfo");
      final int _cursorIndexOfContentHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "contentHeader");
      final int _cursorIndexOfContentDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDescription");
      final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerUrl");
      final int _cursorIndexOfDetailImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailImageUrl");
      final int _cursorIndexOfForcedOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "forcedOrder");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfPointsForCertPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsForCertPassed");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfBannerSort = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerSort");
      final int _cursorIndexOfHasBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBanner");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfHasCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCertificate");
      final int _cursorIndexOfMinRightAnswersForCert = CursorUtil.getColumnIndexOrThrow(_cursor, "minRightAnswersForCert");
      final int _cursorIndexOfCertificateValidForDays = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateValidForDays");
      final int _cursorIndexOfCertificateMustBeApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateMustBeApproved");
      final int _cursorIndexOfWarningDaysForExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "warningDaysForExpiration");
      final int _cursorIndexOfCertificateTemplateUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateTemplateUrl");
      final int _cursorIndexOfCertificateTemplateThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateTemplateThumbnailUrl");
      final int _cursorIndexOfIsCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isCourse");
      final int _cursorIndexOfPublishEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "publishEnd");
      final int _cursorIndexOfPointsForCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsForCertificate");
      final int _cursorIndexOfIsMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "isMandatory");
      final int _cursorIndexOfApprovalRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalRequired");
      final int _cursorIndexOfTestTriesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "testTriesCount");
      final int _cursorIndexOfTestTriesInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "testTriesInterval");
      final int _cursorIndexOfTestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "testTime");
      // Reads every matching row into a new list, in the same way as getAll. The hasBanner and
      // visible values read below are true for every returned Course, because of the filter.
      final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Course _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        final String _tmpContentTitle;
        if (_cursor.isNull(_cursorIndexOfContentTitle)) {
          _tmpContentTitle = null;
        } else {
          _tmpContentTitle = _cursor.getString(_cursorIndexOfContentTitle);
        }
        final String _tmpContentInfo;
        if (_cursor.isNull(_cursorIndexOfContentInfo)) {
          _tmpContentInfo = null;
        } else {
          _tmpContentInfo = _cursor.getString(_cursorIndexOfContentInfo);
        }
        final String _tmpContentHeader;
        if (_cursor.isNull(_cursorIndexOfContentHeader)) {
          _tmpContentHeader = null;
        } else {
          _tmpContentHeader = _cursor.getString(_cursorIndexOfContentHeader);
        }
        final String _tmpContentDescription;
        if (_cursor.isNull(_cursorIndexOfContentDescription)) {
          _tmpContentDescription = null;
        } else {
          _tmpContentDescription = _cursor.getString(_cursorIndexOfContentDescription);
        }
        final String _tmpBannerUrl;
        if (_cursor.isNull(_cursorIndexOfBannerUrl)) {
          _tmpBannerUrl = null;
        } else {
          _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
        }
        final String _tmpDetailImageUrl;
        if (_cursor.isNull(_cursorIndexOfDetailImageUrl)) {
          _tmpDetailImageUrl = null;
        } else {
          _tmpDetailImageUrl = _cursor.getString(_cursorIndexOfDetailImageUrl);
        }
        final boolean _tmpForcedOrder;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForcedOrder);
        _tmpForcedOrder = _tmp != 0;
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
        }
        final Date _tmpLastModifiedDate;
        _tmpLastModifiedDate = __dateConverter.longToDate(_tmp_1);
        final Integer _tmpPoints;
        if (_cursor.isNull(_cursorIndexOfPoints)) {
          _tmpPoints = null;
        } else {
          _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        }
        final Integer _tmpPointsForCertPassed;
        if (_cursor.isNull(_cursorIndexOfPointsForCertPassed)) {
          _tmpPointsForCertPassed = null;
        } else {
          _tmpPointsForCertPassed = _cursor.getInt(_cursorIndexOfPointsForCertPassed);
        }
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final Integer _tmpBannerSort;
        if (_cursor.isNull(_cursorIndexOfBannerSort)) {
          _tmpBannerSort = null;
        } else {
          _tmpBannerSort = _cursor.getInt(_cursorIndexOfBannerSort);
        }
        final boolean _tmpHasBanner;
        final int _tmp_2;
        // hasBanner is converted with the nonzero test even though the query already selected only
        // rows with 1.
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasBanner);
        _tmpHasBanner = _tmp_2 != 0;
        final boolean _tmpVisible;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_3 != 0;
        final boolean _tmpHasCertificate;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasCertificate);
        _tmpHasCertificate = _tmp_4 != 0;
        final Integer _tmpMinRightAnswersForCert;
        if (_cursor.isNull(_cursorIndexOfMinRightAnswersForCert)) {
          _tmpMinRightAnswersForCert = null;
        } else {
          _tmpMinRightAnswersForCert = _cursor.getInt(_cursorIndexOfMinRightAnswersForCert);
        }
        final Integer _tmpCertificateValidForDays;
        if (_cursor.isNull(_cursorIndexOfCertificateValidForDays)) {
          _tmpCertificateValidForDays = null;
        } else {
          _tmpCertificateValidForDays = _cursor.getInt(_cursorIndexOfCertificateValidForDays);
        }
        final boolean _tmpCertificateMustBeApproved;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCertificateMustBeApproved);
        _tmpCertificateMustBeApproved = _tmp_5 != 0;
        final Integer _tmpWarningDaysForExpiration;
        if (_cursor.isNull(_cursorIndexOfWarningDaysForExpiration)) {
          _tmpWarningDaysForExpiration = null;
        } else {
          _tmpWarningDaysForExpiration = _cursor.getInt(_cursorIndexOfWarningDaysForExpiration);
        }
        final String _tmpCertificateTemplateUrl;
        if (_cursor.isNull(_cursorIndexOfCertificateTemplateUrl)) {
          _tmpCertificateTemplateUrl = null;
        } else {
          _tmpCertificateTemplateUrl = _cursor.getString(_cursorIndexOfCertificateTemplateUrl);
        }
        final String _tmpCertificateTemplateThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfCertificateTemplateThumbnailUrl)) {
          _tmpCertificateTemplateThumbnailUrl = null;
        } else {
          _tmpCertificateTemplateThumbnailUrl = _cursor.getString(_cursorIndexOfCertificateTemplateThumbnailUrl);
        }
        final boolean _tmpIsCourse;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsCourse);
        _tmpIsCourse = _tmp_6 != 0;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPublishEnd)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfPublishEnd);
        }
        final Date _tmpPublishEnd;
        _tmpPublishEnd = __dateConverter.longToDate(_tmp_7);
        final Integer _tmpPointsForCertificate;
        if (_cursor.isNull(_cursorIndexOfPointsForCertificate)) {
          _tmpPointsForCertificate = null;
        } else {
          _tmpPointsForCertificate = _cursor.getInt(_cursorIndexOfPointsForCertificate);
        }
        final boolean _tmpIsMandatory;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsMandatory);
        _tmpIsMandatory = _tmp_8 != 0;
        final boolean _tmpApprovalRequired;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfApprovalRequired);
        _tmpApprovalRequired = _tmp_9 != 0;
        final int _tmpTestTriesCount;
        _tmpTestTriesCount = _cursor.getInt(_cursorIndexOfTestTriesCount);
        final int _tmpTestTriesInterval;
        _tmpTestTriesInterval = _cursor.getInt(_cursorIndexOfTestTriesInterval);
        final int _tmpTestTime;
        _tmpTestTime = _cursor.getInt(_cursorIndexOfTestTime);
        _item = new Course(_tmpId,_tmpCategoryId,_tmpContentTitle,_tmpContentInfo,_tmpContentHeader,_tmpContentDescription,_tmpBannerUrl,_tmpDetailImageUrl,_tmpForcedOrder,_tmpThumbnailUrl,_tmpLastModifiedDate,_tmpPoints,_tmpPointsForCertPassed,_tmpSort,_tmpBannerSort,_tmpHasBanner,_tmpVisible,_tmpHasCertificate,_tmpMinRightAnswersForCert,_tmpCertificateValidForDays,_tmpCertificateMustBeApproved,_tmpWarningDaysForExpiration,_tmpCertificateTemplateUrl,_tmpCertificateTemplateThumbnailUrl,_tmpIsCourse,_tmpPublishEnd,_tmpPointsForCertificate,_tmpIsMandatory,_tmpApprovalRequired,_tmpTestTriesCount,_tmpTestTriesInterval,_tmpTestTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists type converters that must be supplied from outside the database. None are needed, since
   * this class creates its own DateConverter.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Returns a shared immutable empty list. Callers should not try to add to it.
    return Collections.emptyList();
  }
}
