/*
 * Keeps the link rows between courses and content items in the course_content_join table, and
 * loads the asset rows a course links to. The two writes (insert and insertAll) and the bulk
 * delete each open their own database transaction around one statement, and always end it in a
 * finally block, so a failing write leaves no partial result. The three queries each take a pooled
 * RoomSQLiteQuery, bind one integer id, run it through DBUtil and map each cursor row into an
 * object. Each query then closes the cursor and releases the query in a finally block. Stored
 * integers become enums, dates and booleans through the two converter instances held in fields.
 * Every method that touches the database first checks that no suspending transaction is active.
 */
package com.synotia.lemon.persistence.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.synotia.lemon.network.model.ContentType;
import com.synotia.lemon.persistence.Asset;
import com.synotia.lemon.persistence.ContentTypeConverter;
import com.synotia.lemon.persistence.CourseContentJoin;
import com.synotia.lemon.persistence.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Implements CourseContentJoinDao on the RoomDatabase given to the constructor. All reads and
 * writes go through that one database, so the course_content_join and assets tables must both
 * belong to it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseContentJoinDao_Impl implements CourseContentJoinDao {
  // Shared by every method for transactions, the blocking-call check and query execution. It is
  // set once and never replaced.
  private final RoomDatabase __db;

  // Reused by both insert methods. Its statement uses INSERT OR ABORT, so a row that breaks a
  // table constraint throws instead of being skipped or replaced. Because the throw happens before
  // setTransactionSuccessful, the surrounding transaction rolls back.
  private final EntityInsertionAdapter<CourseContentJoin> __insertionAdapterOfCourseContentJoin;

  // Turns the integer stored in the contentType column back into a ContentType while rows are
  // read. Nothing in this class writes that column, so only the reading direction is used here.
  private final ContentTypeConverter __contentTypeConverter = new ContentTypeConverter();

  // Used for the three nullable date columns: createdDate, lastModifiedDate and publishEnd. When
  // the column is SQL NULL, longToDate receives a null Long rather than a number.
  private final DateConverter __dateConverter = new DateConverter();

  // A reusable compiled DELETE statement. Every acquire must be matched by a release, or the
  // shared statement stays held.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the insertion adapter and the shared delete statement; no SQL runs here. Each
  // createQuery supplies its SQL text when the Room helper needs the statement, which is on first
  // use.
  public CourseContentJoinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseContentJoin = new EntityInsertionAdapter<CourseContentJoin>(__db) {
      @Override
      public String createQuery() {
        // The three placeholders follow the column list: contentId first, courseId second,
        // sortOrder third. The bind method below must keep exactly this order.
        return "INSERT OR ABORT INTO `course_content_join` (`contentId`,`courseId`,`sortOrder`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseContentJoin value) {
        // The int getters are widened to long for binding. For example, contentId 12, courseId 3
        // and sortOrder 0 produce the row (12, 3, 0). Swapping two bind calls would still run, but
        // it would store the ids in the wrong columns.
        stmt.bindLong(1, value.getContentId());
        stmt.bindLong(2, value.getCourseId());
        stmt.bindLong(3, value.getSortOrder());
      }
    };
    // Holds the one statement that clears the link table. The statement takes no arguments, so
    // nothing is bound before it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every link row for every course is removed. Rows in the assets
        // table are not touched.
        final String _query = "DELETE from course_content_join";
        return _query;
      }
    };
  }

  // Writes one link row inside its own transaction. The transaction commits only if the adapter
  // call returns normally.
  @Override
  public void insert(final CourseContentJoin courseContentJoin) {
    // Room's check that rejects this blocking call while a suspending transaction is active. It
    // runs before any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseContentJoin.insert(courseContentJoin);
      // Reached only when the insert did not throw. Without this call, endTransaction would roll
      // the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike. It either commits the marked transaction or rolls it
      // back, and then rethrows any exception from the insert.
      __db.endTransaction();
    }
  }

  // Writes every element of the list within a single transaction. A constraint failure on one
  // element aborts the whole batch, so rows inserted earlier in the same call are rolled back as
  // well.
  @Override
  public void insertAll(final List<CourseContentJoin> courseContentMapping) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and runs its statement once per element, in list order. An empty list
      // executes nothing, and the transaction commits with no change.
      __insertionAdapterOfCourseContentJoin.insert(courseContentMapping);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties course_content_join in one statement under a transaction. Calling it on an already
  // empty table deletes zero rows and still commits.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction starts and released only after the transaction
    // ends. That order keeps it reserved for the whole write.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is discarded. Callers learn nothing about how many
      // links existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing inside finally returns the shared statement even when the delete throws.
      // Skipping this step would leave the statement held.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns the full asset row for every link whose courseId matches. Because there is no ORDER
  // BY, the list comes back in whatever order SQLite produces, not by sortOrder. Each returned row
  // also carries the join table's columns, but only asset columns are read. An asset linked twice
  // to the same course appears twice.
  @Override
  public List<Asset> getAssetsForCourse(final int courseId) {
    final String _sql = "SELECT * FROM assets INNER JOIN course_content_join ON assets.id=course_content_join.contentId WHERE course_content_join.courseId=?";
    // Requests a pooled query sized for exactly one argument. It must be released after use, which
    // the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1. The int courseId is widened to long; for example, courseId 5 binds
    // as 5L.
    _statement.bindLong(_argIndex, courseId);
    // The same blocking-call check the writes use. It runs here before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal, and the false flag leaves the cursor uncopied.
    // The cursor therefore stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column position is looked up by name once, before the loop, so each row read uses a
      // fixed index. A missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTitle");
      final int _cursorIndexOfContentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "contentInfo");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfContentHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "contentHeader");
      final int _cursorIndexOfContentDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDescription");
      final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerUrl");
      final int _cursorIndexOfDetailImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailImageUrl");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfContentTypeInt = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTypeInt");
      final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
      final int _cursorIndexOfContentFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentFileName");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      // The createdDate column feeds the value named Created. Column names and local names need
      // not match.
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfBannerSort = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerSort");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
      final int _cursorIndexOfSuitableFor = CursorUtil.getColumnIndexOrThrow(_cursor, "suitableFor");
      final int _cursorIndexOfFileDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "fileDuration");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfIsCourseContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCourseContent");
      final int _cursorIndexOfMinRightAnswersForTestFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "minRightAnswersForTestFinished");
      final int _cursorIndexOfHasBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBanner");
      final int _cursorIndexOfIsCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isCourse");
      final int _cursorIndexOfHasCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCertificate");
      final int _cursorIndexOfCertificateValidForDays = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateValidForDays");
      final int _cursorIndexOfCertificateMustBeApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateMustBeApproved");
      final int _cursorIndexOfWarningDaysForExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "warningDaysForExpiration");
      final int _cursorIndexOfCertificateTemplateUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateTemplateUrl");
      final int _cursorIndexOfCertificateTemplateThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateTemplateThumbnailUrl");
      final int _cursorIndexOfPublishEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "publishEnd");
      final int _cursorIndexOfStreamingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamingUrl");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
      final int _cursorIndexOfIsMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "isMandatory");
      final int _cursorIndexOfApprovalRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalRequired");
      final int _cursorIndexOfTestTriesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "testTriesCount");
      final int _cursorIndexOfTestTriesInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "testTriesInterval");
      final int _cursorIndexOfTestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "testTime");
      final int _cursorIndexOfPointsAreGrantedByAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsAreGrantedByAdmin");
      // The list is sized to the row count up front. A course with no links returns an empty list,
      // never null.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      // The cursor starts before the first row. moveToNext returns false once the rows run out,
      // which ends the loop.
      while(_cursor.moveToNext()) {
        final Asset _item;
        final int _tmpId;
        // id is read without a null check, so the code expects every asset row to have one.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpContentTitle;
        // Nullable text columns go through isNull first, so SQL NULL reaches Asset as a Java null.
        // Every String field below is read the same way.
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
        // Nullable integer columns are boxed into Integer and checked with isNull. A NULL
        // categoryId stays null instead of turning into a number, while a stored 7 becomes 7.
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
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
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        // contentType is read as a plain int with no null check and then converted. contentTypeInt
        // is read separately as the raw number, so Asset receives both forms.
        final ContentType _tmpContentType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfContentType);
        _tmpContentType = __contentTypeConverter.longToEnum(_tmp);
        final int _tmpContentTypeInt;
        _tmpContentTypeInt = _cursor.getInt(_cursorIndexOfContentTypeInt);
        final String _tmpContentUrl;
        if (_cursor.isNull(_cursorIndexOfContentUrl)) {
          _tmpContentUrl = null;
        } else {
          _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
        }
        final String _tmpContentFileName;
        if (_cursor.isNull(_cursorIndexOfContentFileName)) {
          _tmpContentFileName = null;
        } else {
          _tmpContentFileName = _cursor.getString(_cursorIndexOfContentFileName);
        }
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final Integer _tmpPoints;
        if (_cursor.isNull(_cursorIndexOfPoints)) {
          _tmpPoints = null;
        } else {
          _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        }
        // Nullable dates are read into a boxed Long first, so NULL passes to the converter as null
        // rather than as a number.
        final Date _tmpCreated;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreated);
        }
        _tmpCreated = __dateConverter.longToDate(_tmp_1);
        final int _tmpSort;
        // sort, unlike bannerSort below, is read with no null check into a primitive int.
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final Integer _tmpBannerSort;
        if (_cursor.isNull(_cursorIndexOfBannerSort)) {
          _tmpBannerSort = null;
        } else {
          _tmpBannerSort = _cursor.getInt(_cursorIndexOfBannerSort);
        }
        final Integer _tmpFileSize;
        if (_cursor.isNull(_cursorIndexOfFileSize)) {
          _tmpFileSize = null;
        } else {
          _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
        }
        final Date _tmpLastModifiedDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
        }
        _tmpLastModifiedDate = __dateConverter.longToDate(_tmp_2);
        final String _tmpSuitableFor;
        if (_cursor.isNull(_cursorIndexOfSuitableFor)) {
          _tmpSuitableFor = null;
        } else {
          _tmpSuitableFor = _cursor.getString(_cursorIndexOfSuitableFor);
        }
        final String _tmpFileDuration;
        if (_cursor.isNull(_cursorIndexOfFileDuration)) {
          _tmpFileDuration = null;
        } else {
          _tmpFileDuration = _cursor.getString(_cursorIndexOfFileDuration);
        }
        // Booleans are stored as integers, and any non-zero value counts as true: 0 gives false, 1
        // gives true, and 2 would also give true. The other boolean columns below follow the same
        // rule.
        final boolean _tmpVisible;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_3 != 0;
        final boolean _tmpIsCourseContent;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsCourseContent);
        _tmpIsCourseContent = _tmp_4 != 0;
        final Integer _tmpMinRightAnswersForTestFinished;
        if (_cursor.isNull(_cursorIndexOfMinRightAnswersForTestFinished)) {
          _tmpMinRightAnswersForTestFinished = null;
        } else {
          _tmpMinRightAnswersForTestFinished = _cursor.getInt(_cursorIndexOfMinRightAnswersForTestFinished);
        }
        final boolean _tmpHasBanner;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasBanner);
        _tmpHasBanner = _tmp_5 != 0;
        final boolean _tmpIsCourse;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsCourse);
        _tmpIsCourse = _tmp_6 != 0;
        final boolean _tmpHasCertificate;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfHasCertificate);
        _tmpHasCertificate = _tmp_7 != 0;
        final Integer _tmpCertificateValidForDays;
        if (_cursor.isNull(_cursorIndexOfCertificateValidForDays)) {
          _tmpCertificateValidForDays = null;
        } else {
          _tmpCertificateValidForDays = _cursor.getInt(_cursorIndexOfCertificateValidForDays);
        }
        final boolean _tmpCertificateMustBeApproved;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfCertificateMustBeApproved);
        _tmpCertificateMustBeApproved = _tmp_8 != 0;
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
        final Date _tmpPublishEnd;
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPublishEnd)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfPublishEnd);
        }
        _tmpPublishEnd = __dateConverter.longToDate(_tmp_9);
        final String _tmpStreamingUrl;
        if (_cursor.isNull(_cursorIndexOfStreamingUrl)) {
          _tmpStreamingUrl = null;
        } else {
          _tmpStreamingUrl = _cursor.getString(_cursorIndexOfStreamingUrl);
        }
        final Integer _tmpReferenceId;
        if (_cursor.isNull(_cursorIndexOfReferenceId)) {
          _tmpReferenceId = null;
        } else {
          _tmpReferenceId = _cursor.getInt(_cursorIndexOfReferenceId);
        }
        final boolean _tmpIsMandatory;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsMandatory);
        _tmpIsMandatory = _tmp_10 != 0;
        final boolean _tmpApprovalRequired;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfApprovalRequired);
        _tmpApprovalRequired = _tmp_11 != 0;
        // The three test values are plain ints read without null checks, unlike the nullable
        // Integer columns around them.
        final int _tmpTestTriesCount;
        _tmpTestTriesCount = _cursor.getInt(_cursorIndexOfTestTriesCount);
        final int _tmpTestTriesInterval;
        _tmpTestTriesInterval = _cursor.getInt(_cursorIndexOfTestTriesInterval);
        final int _tmpTestTime;
        _tmpTestTime = _cursor.getInt(_cursorIndexOfTestTime);
        final boolean _tmpPointsAreGrantedByAdmin;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfPointsAreGrantedByAdmin);
        _tmpPointsAreGrantedByAdmin = _tmp_12 != 0;
        // Arguments are matched to the Asset constructor by position only. Swapping two values of
        // the same type, such as two Strings, would compile but put data in the wrong fields, so
        // this order must track the constructor.
        _item = new Asset(_tmpId,_tmpContentTitle,_tmpContentInfo,_tmpCategoryId,_tmpContentHeader,_tmpContentDescription,_tmpBannerUrl,_tmpDetailImageUrl,_tmpThumbnailUrl,_tmpContentType,_tmpContentTypeInt,_tmpContentUrl,_tmpContentFileName,_tmpComment,_tmpPoints,_tmpCreated,_tmpSort,_tmpBannerSort,_tmpFileSize,_tmpLastModifiedDate,_tmpSuitableFor,_tmpFileDuration,_tmpVisible,_tmpIsCourseContent,_tmpMinRightAnswersForTestFinished,_tmpHasBanner,_tmpIsCourse,_tmpHasCertificate,_tmpCertificateValidForDays,_tmpCertificateMustBeApproved,_tmpWarningDaysForExpiration,_tmpCertificateTemplateUrl,_tmpCertificateTemplateThumbnailUrl,_tmpPublishEnd,_tmpStreamingUrl,_tmpReferenceId,_tmpIsMandatory,_tmpApprovalRequired,_tmpTestTriesCount,_tmpTestTriesInterval,_tmpTestTime,_tmpPointsAreGrantedByAdmin);
        _result.add(_item);
      }
      // Returning from inside try still runs the finally block, so the cursor is closed before the
      // caller gets the list.
      return _result;
    } finally {
      // The cursor is closed first, then the pooled query is released. After release, the query
      // object must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the same joined asset rows as getAssetsForCourse, ordered by the link's sortOrder in
  // ascending order. For example, links with sortOrder 2, 0 and 1 come back as 0, 1, 2. Rows with
  // equal sortOrder have no fixed order. The visible column is read into each Asset like any other
  // field.
  @Override
  public List<Asset> getVisibleAssetsForCourse(final int courseId) {
    // The ORDER BY is the only difference from the previous query's SQL. Its argument is likewise
    // bound at index 1.
    final String _sql = "SELECT * FROM assets INNER JOIN course_content_join ON assets.id=course_content_join.contentId WHERE course_content_join.courseId=? ORDER BY course_content_join.sortOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookups and the per-row mapping below match getAssetsForCourse step for step. A
      // change to the Asset columns has to be made in both places.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTitle");
      final int _cursorIndexOfContentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "contentInfo");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfContentHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "contentHeader");
      final int _cursorIndexOfContentDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDescription");
      final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerUrl");
      final int _cursorIndexOfDetailImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailImageUrl");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfContentTypeInt = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTypeInt");
      final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
      final int _cursorIndexOfContentFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentFileName");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfBannerSort = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerSort");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
      final int _cursorIndexOfSuitableFor = CursorUtil.getColumnIndexOrThrow(_cursor, "suitableFor");
      final int _cursorIndexOfFileDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "fileDuration");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfIsCourseContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCourseContent");
      final int _cursorIndexOfMinRightAnswersForTestFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "minRightAnswersForTestFinished");
      final int _cursorIndexOfHasBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBanner");
      final int _cursorIndexOfIsCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isCourse");
      final int _cursorIndexOfHasCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCertificate");
      final int _cursorIndexOfCertificateValidForDays = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateValidForDays");
      final int _cursorIndexOfCertificateMustBeApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateMustBeApproved");
      final int _cursorIndexOfWarningDaysForExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "warningDaysForExpiration");
      final int _cursorIndexOfCertificateTemplateUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateTemplateUrl");
      final int _cursorIndexOfCertificateTemplateThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateTemplateThumbnailUrl");
      final int _cursorIndexOfPublishEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "publishEnd");
      final int _cursorIndexOfStreamingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamingUrl");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
      final int _cursorIndexOfIsMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "isMandatory");
      final int _cursorIndexOfApprovalRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalRequired");
      final int _cursorIndexOfTestTriesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "testTriesCount");
      final int _cursorIndexOfTestTriesInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "testTriesInterval");
      final int _cursorIndexOfTestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "testTime");
      final int _cursorIndexOfPointsAreGrantedByAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsAreGrantedByAdmin");
      // Sized from the row count; an unknown course yields an empty list.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Asset _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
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
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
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
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        // The enum comes from the converter, while contentTypeInt keeps the raw number, as in the
        // first query.
        final ContentType _tmpContentType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfContentType);
        _tmpContentType = __contentTypeConverter.longToEnum(_tmp);
        final int _tmpContentTypeInt;
        _tmpContentTypeInt = _cursor.getInt(_cursorIndexOfContentTypeInt);
        final String _tmpContentUrl;
        if (_cursor.isNull(_cursorIndexOfContentUrl)) {
          _tmpContentUrl = null;
        } else {
          _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
        }
        final String _tmpContentFileName;
        if (_cursor.isNull(_cursorIndexOfContentFileName)) {
          _tmpContentFileName = null;
        } else {
          _tmpContentFileName = _cursor.getString(_cursorIndexOfContentFileName);
        }
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final Integer _tmpPoints;
        if (_cursor.isNull(_cursorIndexOfPoints)) {
          _tmpPoints = null;
        } else {
          _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        }
        // Null-safe date read: a NULL createdDate reaches the converter as a null Long.
        final Date _tmpCreated;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreated);
        }
        _tmpCreated = __dateConverter.longToDate(_tmp_1);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final Integer _tmpBannerSort;
        if (_cursor.isNull(_cursorIndexOfBannerSort)) {
          _tmpBannerSort = null;
        } else {
          _tmpBannerSort = _cursor.getInt(_cursorIndexOfBannerSort);
        }
        final Integer _tmpFileSize;
        if (_cursor.isNull(_cursorIndexOfFileSize)) {
          _tmpFileSize = null;
        } else {
          _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
        }
        final Date _tmpLastModifiedDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
        }
        _tmpLastModifiedDate = __dateConverter.longToDate(_tmp_2);
        final String _tmpSuitableFor;
        if (_cursor.isNull(_cursorIndexOfSuitableFor)) {
          _tmpSuitableFor = null;
        } else {
          _tmpSuitableFor = _cursor.getString(_cursorIndexOfSuitableFor);
        }
        final String _tmpFileDuration;
        if (_cursor.isNull(_cursorIndexOfFileDuration)) {
          _tmpFileDuration = null;
        } else {
          _tmpFileDuration = _cursor.getString(_cursorIndexOfFileDuration);
        }
        // Stored integer flags become booleans by comparing with zero, so only 0 reads as false.
        final boolean _tmpVisible;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_3 != 0;
        final boolean _tmpIsCourseContent;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsCourseContent);
        _tmpIsCourseContent = _tmp_4 != 0;
        final Integer _tmpMinRightAnswersForTestFinished;
        if (_cursor.isNull(_cursorIndexOfMinRightAnswersForTestFinished)) {
          _tmpMinRightAnswersForTestFinished = null;
        } else {
          _tmpMinRightAnswersForTestFinished = _cursor.getInt(_cursorIndexOfMinRightAnswersForTestFinished);
        }
        final boolean _tmpHasBanner;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasBanner);
        _tmpHasBanner = _tmp_5 != 0;
        final boolean _tmpIsCourse;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsCourse);
        _tmpIsCourse = _tmp_6 != 0;
        final boolean _tmpHasCertificate;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfHasCertificate);
        _tmpHasCertificate = _tmp_7 != 0;
        final Integer _tmpCertificateValidForDays;
        if (_cursor.isNull(_cursorIndexOfCertificateValidForDays)) {
          _tmpCertificateValidForDays = null;
        } else {
          _tmpCertificateValidForDays = _cursor.getInt(_cursorIndexOfCertificateValidForDays);
        }
        final boolean _tmpCertificateMustBeApproved;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfCertificateMustBeApproved);
        _tmpCertificateMustBeApproved = _tmp_8 != 0;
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
        final Date _tmpPublishEnd;
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPublishEnd)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfPublishEnd);
        }
        _tmpPublishEnd = __dateConverter.longToDate(_tmp_9);
        final String _tmpStreamingUrl;
        if (_cursor.isNull(_cursorIndexOfStreamingUrl)) {
          _tmpStreamingUrl = null;
        } else {
          _tmpStreamingUrl = _cursor.getString(_cursorIndexOfStreamingUrl);
        }
        final Integer _tmpReferenceId;
        if (_cursor.isNull(_cursorIndexOfReferenceId)) {
          _tmpReferenceId = null;
        } else {
          _tmpReferenceId = _cursor.getInt(_cursorIndexOfReferenceId);
        }
        final boolean _tmpIsMandatory;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsMandatory);
        _tmpIsMandatory = _tmp_10 != 0;
        final boolean _tmpApprovalRequired;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfApprovalRequired);
        _tmpApprovalRequired = _tmp_11 != 0;
        final int _tmpTestTriesCount;
        _tmpTestTriesCount = _cursor.getInt(_cursorIndexOfTestTriesCount);
        final int _tmpTestTriesInterval;
        _tmpTestTriesInterval = _cursor.getInt(_cursorIndexOfTestTriesInterval);
        final int _tmpTestTime;
        _tmpTestTime = _cursor.getInt(_cursorIndexOfTestTime);
        final boolean _tmpPointsAreGrantedByAdmin;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfPointsAreGrantedByAdmin);
        _tmpPointsAreGrantedByAdmin = _tmp_12 != 0;
        // Positional arguments must follow the Asset constructor order, as in the first query.
        _item = new Asset(_tmpId,_tmpContentTitle,_tmpContentInfo,_tmpCategoryId,_tmpContentHeader,_tmpContentDescription,_tmpBannerUrl,_tmpDetailImageUrl,_tmpThumbnailUrl,_tmpContentType,_tmpContentTypeInt,_tmpContentUrl,_tmpContentFileName,_tmpComment,_tmpPoints,_tmpCreated,_tmpSort,_tmpBannerSort,_tmpFileSize,_tmpLastModifiedDate,_tmpSuitableFor,_tmpFileDuration,_tmpVisible,_tmpIsCourseContent,_tmpMinRightAnswersForTestFinished,_tmpHasBanner,_tmpIsCourse,_tmpHasCertificate,_tmpCertificateValidForDays,_tmpCertificateMustBeApproved,_tmpWarningDaysForExpiration,_tmpCertificateTemplateUrl,_tmpCertificateTemplateThumbnailUrl,_tmpPublishEnd,_tmpStreamingUrl,_tmpReferenceId,_tmpIsMandatory,_tmpApprovalRequired,_tmpTestTriesCount,_tmpTestTriesInterval,_tmpTestTime,_tmpPointsAreGrantedByAdmin);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if a column lookup or a row conversion
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the raw link rows whose contentId equals assetId, one per course that content belongs
  // to, each with its courseId and sortOrder. No Asset or course rows are loaded, and there is no
  // ORDER BY. An id with no links returns an empty list.
  @Override
  public List<CourseContentJoin> getCoursesForAsset(final int assetId) {
    final String _sql = "SELECT * FROM course_content_join  WHERE contentId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The asset id is bound as the only argument, at index 1.
    _statement.bindLong(_argIndex, assetId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All three join columns are resolved by name before the loop. A renamed column throws here.
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final List<CourseContentJoin> _result = new ArrayList<CourseContentJoin>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseContentJoin _item;
        final int _tmpContentId;
        // All three values are read as plain ints with no null checks.
        _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
        final int _tmpCourseId;
        _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        // The constructor order (contentId, courseId, sortOrder) is the same order the insert
        // adapter binds. A row written and read back therefore keeps its values in place.
        _item = new CourseContentJoin(_tmpContentId,_tmpCourseId,_tmpSortOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query once the mapping is done or has failed.
      _statement.release();
    }
  }

  // Returns an immutable empty list, so this class asks for no converter instances from outside.
  // The two converters it uses are created in its own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
