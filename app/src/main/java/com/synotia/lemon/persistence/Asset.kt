/*
 * Defines the Room row for the "assets" table and maps it onto the Content interface, so stored
 * assets can be used wherever Content is expected. The constructor fields are persisted as
 * columns, with id as the primary key. The two body properties are runtime-only state that callers
 * set after loading.
 */
package com.synotia.lemon.persistence

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.synotia.lemon.content.ContentStatus
import com.synotia.lemon.network.model.ContentType
import java.util.Date

/**
 * contentTypeInt defaults to the position of contentType in ContentType.values(); for example, the
 * second constant gives 1. Reordering the enum constants therefore changes the number stored for
 * newly built assets.
 */
@Entity(tableName = "assets")
data class Asset(
    @PrimaryKey override val id: Int,
    override val contentTitle: String?,
    override val contentInfo: String?,
    val categoryId: Int?,
    val contentHeader: String?,
    val contentDescription: String?,
    override val bannerUrl: String?,
    val detailImageUrl: String?,
    override val thumbnailUrl: String?,
    override val contentType: ContentType,
    val contentTypeInt: Int = ContentType.values().indexOf(contentType),
    override val contentUrl: String?,
    override val contentFileName: String?,
    val comment: String?,
    val points: Int?,
    val createdDate: Date,
    override val sort: Int,
    override val bannerSort: Int?,
    val fileSize: Int?,
    override val lastModifiedDate: Date?,
    val suitableFor: String?,
    val fileDuration: String?,
    val visible: Boolean,
    val isCourseContent: Boolean,
    val minRightAnswersForTestFinished: Int?,
    override val hasBanner: Boolean,
    override val isCourse: Boolean = false,
    val hasCertificate: Boolean = false,
    val certificateValidForDays: Int? = null,
    val certificateMustBeApproved: Boolean,
    val warningDaysForExpiration: Int? = null,
    val certificateTemplateUrl: String? = null,
    val certificateTemplateThumbnailUrl: String? = null,
    val publishEnd: Date?,
    val streamingUrl: String?,
    val referenceId: Int?,
    override val isMandatory: Boolean,
    override val approvalRequired: Boolean,
    override val testTriesCount: Int,
    override val testTriesInterval: Int,
    override val testTime: Int,
    val pointsAreGrantedByAdmin: Boolean
) : Content {
    // @Ignore keeps this out of the table, so every loaded asset starts as false. Because it is
    // declared in the body, equals, hashCode and copy() skip it, and a copy resets it to false.
    @Ignore override var disabled: Boolean = false

    // Like disabled, this is not persisted and is not carried over by copy(). It stays null until
    // a caller assigns it.
    @Ignore override var contentStatus: ContentStatus? = null
}
