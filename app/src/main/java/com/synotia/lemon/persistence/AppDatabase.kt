/*
 * Declares the app's Room database: its tables, one search view, the converters used to map column
 * types, and one accessor per DAO. Room's annotation processor generates the concrete subclass,
 * and callers reach every table only through the DAOs returned by one built instance of it.
 */
package com.synotia.lemon.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.synotia.lemon.persistence.dao.AssetDao
import com.synotia.lemon.persistence.dao.CategoryDao
import com.synotia.lemon.persistence.dao.CategoryWithAssetsDao
import com.synotia.lemon.persistence.dao.CertificateDao
import com.synotia.lemon.persistence.dao.ContentApprovalRequestDao
import com.synotia.lemon.persistence.dao.ContentFinishedDao
import com.synotia.lemon.persistence.dao.ContentModeDao
import com.synotia.lemon.persistence.dao.CourseContentJoinDao
import com.synotia.lemon.persistence.dao.CourseDao
import com.synotia.lemon.persistence.dao.FavoriteDao
import com.synotia.lemon.persistence.dao.NewsDao
import com.synotia.lemon.persistence.dao.NewsSeenDao
import com.synotia.lemon.persistence.dao.OfflineNetworkCallDao
import com.synotia.lemon.persistence.dao.PointsEarnedForSeminarsDao
import com.synotia.lemon.persistence.dao.QuestionDao
import com.synotia.lemon.persistence.dao.SearchDao
import com.synotia.lemon.persistence.dao.UserContentDao
import com.synotia.lemon.persistence.dao.UserDao
import com.synotia.lemon.persistence.dao.seminar.CustomerSeminarsDao
import com.synotia.lemon.persistence.dao.seminar.SeminarFolderDao
import com.synotia.lemon.persistence.dao.seminar.SeminarMaterialsDao
import com.synotia.lemon.persistence.dao.seminar.SeminarVenueTrainersDao
import com.synotia.lemon.persistence.dao.seminar.SeminarVenuesDao
import com.synotia.lemon.persistence.dao.seminar.SeminarsDao
import com.synotia.lemon.persistence.dao.seminar.TrainerDao
import com.synotia.lemon.persistence.dao.seminar.VenueDao

/**
 * Each entity listed here becomes a table, and SearchResult becomes a SQL view. Any query in a DAO
 * that names a table or view missing from these lists fails at compile time. Raising the version
 * number makes Room require a migration from each older version already on a device, or else a
 * destructive fallback; otherwise opening the database throws.
 */
@Database(
    entities = [Category::class, Asset::class, User::class, Favorite::class, News::class, Certificate::class, Course::class,
        CourseContentJoin::class, Question::class, ContentFinished::class, NewsSeen::class, OfflineNetworkCall::class,
        ContentApproval::class, UserContent::class,
        Seminar::class, Venue::class, Trainer::class, SeminarVenue::class, CustomerSeminar::class, SeminarFolder::class,
        SeminarMaterial::class, SeminarVenueTrainer::class, PointsEarnedForSeminar::class, ContentMode::class, ContentApprovalLocal::class],
    views = [SearchResult::class],
    version = 141
)
/**
 * Declared at database level, so both converters apply to every entity, view and DAO query.
 */
@TypeConverters(
    DateConverter::class,
    ContentTypeConverter::class
)
/**
 * Room generates the implementation of each abstract getter and caches the DAO per database
 * instance, so repeated calls return the same object.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun favoriteDao(): FavoriteDao
    abstract fun newsDao(): NewsDao
    abstract fun assetDao(): AssetDao
    abstract fun userDao(): UserDao
    abstract fun categoryDao(): CategoryDao
    abstract fun categoryWithAssetsDao(): CategoryWithAssetsDao
    /**
     * Reads from the SearchResult view rather than a table.
     */
    abstract fun searchDao(): SearchDao
    abstract fun certificateDao(): CertificateDao
    abstract fun courseDao(): CourseDao
    abstract fun courseContentJoinDao(): CourseContentJoinDao
    abstract fun questionDao(): QuestionDao
    abstract fun contentFinishedDao(): ContentFinishedDao
    abstract fun newsSeenDao(): NewsSeenDao
    abstract fun offlineNetworkCallDao(): OfflineNetworkCallDao
    abstract fun contentApprovalRequestDao(): ContentApprovalRequestDao
    abstract fun userContentDao(): UserContentDao
    abstract fun contentModeDao(): ContentModeDao
    abstract fun pointsEarnedForSeminarsDao(): PointsEarnedForSeminarsDao

    /**
     * The seminar DAOs cover the seminar, venue, trainer, folder and material entities and their
     * linking tables.
     */
    abstract fun seminarsDao(): SeminarsDao
    abstract fun venueDao(): VenueDao
    abstract fun seminarVenuesDao(): SeminarVenuesDao
    abstract fun trainerDao(): TrainerDao
    abstract fun customerSeminarsDao(): CustomerSeminarsDao
    abstract fun seminarFolderDao(): SeminarFolderDao
    abstract fun seminarMaterialsDao(): SeminarMaterialsDao
    abstract fun seminarVenueTrainersDao(): SeminarVenueTrainersDao
}
