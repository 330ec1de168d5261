/*
 * Defines a course as a Room row in the "courses" table that also satisfies the shared Content
 * interface. Constructor values are the stored columns, while the two Ignore-marked properties are
 * kept only in memory and must be set after loading. The class also works out whether a
 * certificate needs no exam, and always returns null for file-based content fields.
 */
package com.synotia.lemon.persistence

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.synotia.lemon.content.ContentStatus
import com.synotia.lemon.network.model.ContentType
import java.util.Date

/**
 * Id is the primary key, and isCourse defaults to true.
 */
@Entity(tableName = "courses")
data class Course(
        @PrimaryKey override val id: Int,
        val categoryId: Int?,
        override val contentTitle: String?,
        override val contentInfo: String?,
        val contentHeader: String?,
        val contentDescription: String?,
        override val bannerUrl: String?,
        val detailImageUrl: String?,
        val forcedOrder: Boolean,
        override val thumbnailUrl: String?,
        override val lastModifiedDate: Date?,
        val points: Int?,
        val pointsForCertPassed: Int?,
        override val sort: Int,
        override val bannerSort: Int?,
        override val hasBanner: Boolean,
        val visible: Boolean,
        val hasCertificate: Boolean,
        val minRightAnswersForCert: Int?,
        val certificateValidForDays: Int?,
        val certificateMustBeApproved: Boolean,
        val warningDaysForExpiration: Int?,
        val certificateTemplateUrl: String?,
        val certificateTemplateThumbnailUrl: String?,
        override val isCourse: Boolean = true,
        val publishEnd: Date?,
        val pointsForCertificate: Int?,
        override val isMandatory: Boolean,
        override val approvalRequired: Boolean,
        override val testTriesCount: Int,
        override val testTriesInterval: Int,
        override val testTime: Int



) : Content {
    /**
     * Room does not save this, so it is null on every loaded row until assigned.
     */
    @Ignore override var contentStatus: ContentStatus? = null

    /**
     * Not saved either, so each new instance starts as false.
     */
    @Ignore override var disabled = false

    /**
     * Example: hasCertificate true, minRightAnswersForCert 0 and forcedOrder true gives true,
     * while a null or 1 minimum gives false.
     */
    val certificateWithoutExam: Boolean
        get() = hasCertificate && minRightAnswersForCert!=null && minRightAnswersForCert==0 && forcedOrder


    /**
     * A course has no URL, file name or content type, so these three getters always return null.
     */
    override val contentUrl: String?
        get() = null
    override val contentFileName: String?
        get() = null
    override val contentType: ContentType?
        get() = null

}
