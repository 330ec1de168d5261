/*
 * Maps network response models onto local persistence entities, with one extension function per
 * backend type. Most mappers copy fields one to one, but they also turn backend integer flags into
 * booleans, replace null counts with 0, and set local-only state such as seen, localOnly and
 * isUploaded to fixed values. Only toUserContent reads the database, through the UserContentDao it
 * is given, so that a flag kept on the device survives a refresh from the backend.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.network.model.BackendCategory
import com.synotia.lemon.network.model.BackendContent
import com.synotia.lemon.network.model.BackendContentFinished
import com.synotia.lemon.network.model.BackendCourse
import com.synotia.lemon.network.model.BackendCourseContent
import com.synotia.lemon.network.model.BackendCourseQuestion
import com.synotia.lemon.network.model.BackendCustomer
import com.synotia.lemon.network.model.BackendCustomerCertificate
import com.synotia.lemon.network.model.BackendCustomerContent
import com.synotia.lemon.network.model.BackendCustomerFavorite
import com.synotia.lemon.network.model.BackendNews
import com.synotia.lemon.network.model.ContentApprovalRequest
import com.synotia.lemon.network.model.ContentType
import com.synotia.lemon.persistence.dao.UserContentDao

import timber.log.Timber

/**
 *  Extension Functions to convert Backend models to entities
 */

fun BackendContentFinished.toContentFinished() =
    ContentFinished(
        id = id,
        customerId = customerId,
        contentId = contentId,
        courseId = courseId,
        pointsReceived = pointsReceived,
        createdAt = createdDate,
        localOnly = false
    )

/**
 * A null answerCorrect becomes an empty string. The three wrong-answer flags count as correct only
 * when the backend sends exactly 1, so 0, 2 or any other value gives false.
 */
fun BackendCourseQuestion.toQuestion() =
    Question(
        id = id,
        courseId = courseId,
        contentId = contentId,
        question = question,
        correctAnswer = answerCorrect ?: "",
        wrongAnswer1 = answerWrong1,
        wrongAnswer2 = answerWrong2,
        wrongAnswer3 = answerWrong3,
        wrongAnswer1IsCorrect = answerWrong1IsCorrect == 1,
        wrongAnswer2IsCorrect = answerWrong2IsCorrect == 1,
        wrongAnswer3IsCorrect = answerWrong3IsCorrect == 1,
        thumbnailUrl = thumbnailUrl,
        detailImageUrl = detailImageUrl,
        createdDate = crDate,
        trainingQuestion = trainingQuestion,
        certificateQuestion = certificateQuestion,
        sortOrder = sort,
        lastModifiedDate = mdDate,
        explanationUrl = explanationUrl,
        explanationFileName = explanationFilename,
        explanationLastModifiedDateDate = explanationMdDate
    )

/**
 * Arguments are positional, so their order must match the News constructor. Every converted item
 * starts with seen = false, which means a refresh marks news as unseen again.
 */
fun BackendNews.toNews(): News {
    return News(
        id,
        title,
        subTitle,
        imagesSubTitle,
        thumbnailUrl,
        detailImageUrl,
        fileSize,
        content,
        contentUrl,
        mdDate,
        crDate,
        seen = false
    )
}

/**
 * The arguments are positional in the order id, name, sort.
 */
fun BackendCategory.toCategory() =
    Category(
        id,
        name,
        sort
    )

/**
 * There are two flag styles here. Fields compared with == 1 are true only for exactly 1, while
 * fields tested with > 0 accept any positive value. For example, hasBanner = 2 gives false but
 * isMandatory = 2 gives true. Nullable flags and the test limits default to 0, so null reads as
 * false or as no limit.
 */
fun BackendCourse.toCourse() =
    Course(
        id = id,
        categoryId = categoryId,
        contentTitle = title,
        contentInfo = subTitle,
        contentDescription = description,
        forcedOrder = forcedOrder == 1,
        thumbnailUrl = thumbnailUrl,
        detailImageUrl = detailImageUrl,
        bannerUrl = bannerImageUrl,
        contentHeader = descriptionHeader,
        points = points,
        pointsForCertPassed = pointsTestCertificate,
        sort = sort,
        bannerSort = bannerSort,
        hasBanner = hasBanner == 1,
        visible = visible == 1,
        hasCertificate = certificate == 1,
        minRightAnswersForCert = correctCountForCertificate,
        certificateValidForDays = certificateValidDays,
        certificateMustBeApproved = (certificateMustBeApproved ?: 0) == 1,
        warningDaysForExpiration = warningDays,
        certificateTemplateUrl = certificateTemplateUrl,
        certificateTemplateThumbnailUrl = certificateTemplateThumbnailUrl,
        lastModifiedDate = mdDate,
        publishEnd = publishEnd,
        pointsForCertificate = pointsForCertificate,
        isMandatory = (isMandatory ?: 0) > 0,
        approvalRequired = (approvalRequired ?: 0) > 0,
        testTriesCount = certifyTriesCount ?: 0,
        testTriesInterval = certifyTriesInterval ?: 0,
        testTime = certifyTime ?: 0

    )


/**
 * Builds one link row between a course and a content item, keeping the backend sort as the
 * position of that item within the course.
 */
fun BackendCourseContent.toCourseContentJoin() =
    CourseContentJoin(
        contentId = contentId,
        courseId = courseId,
        sortOrder = sort
    )

/**
 * isUploaded is always true because the record came from the backend, so it already exists on the
 * server.
 */
fun BackendCustomerCertificate.toCertificate() =
    Certificate(
        id = id,
        customerId = customerId,
        courseId = courseId,
        contentId = contentId,
        certificatePdfUrl = certificateFileUrl,
        pdfFilename = filename,
        certificatePngUrl = certificatePngFileUrl,
        thumbnailUrl = thumbnailFileUrl,
        validUntil = validUntil,
        createdDate = createdDate,
        refId = refId,
        isUploaded = true
    )

/**
 * The arguments are positional, so their order must match the User constructor.
 */
fun BackendCustomer.toUser() =
    User(
        id,
        firstName,
        lastName,
        email,
        avatarUrl
    )

/**
 * The backend does not send ratingDialogSeen, so it is kept on the device instead.
 */
fun BackendCustomerContent.toUserContent(userContentDao: UserContentDao): UserContent {
    // The existing local row for contentId is looked up so its ratingDialogSeen value carries
    // over. A null contentId, or no stored row, gives false. A null testTries becomes 0.
    val result = UserContent(
        id = id,
        contentId = contentId,
        courseId = courseId,
        progress = progress,
        cookie = contentCookie,
        seenDate = seenDate,
        vote = vote,
        createdDate = createdDate,
        ratingDialogSeen = contentId?.let { userContentDao.getForAsset(it) }?.ratingDialogSeen ?: false,
        testTries = testTries ?: 0,
        lastTestDate = lastTestDate
    )
    // Logs the whole converted entity at debug level for each record converted.
    Timber.d("----- BackendCustomerContent.toUserContent: $result")
    return result
}

/**
 * Copies the favorite fields one to one, renaming crDate to creationDate.
 */
fun BackendCustomerFavorite.toFavorite() =
    Favorite(
        id = id,
        customerId = customerId,
        contentId = contentId,
        creationDate = crDate
    )

/**
 * isCourseContent comes from the caller because the backend model has no such field.
 * ContentType.fromInt turns the integer content type into the enum. Flags follow the same rule as
 * toCourse: == 1 needs exactly 1, while > 0 accepts any positive value. Null test limits and a
 * null pointsAreGrantedByAdmin become 0, which means false or no limit.
 */
fun BackendContent.toAsset(isCourseContent: Boolean) =
    Asset(
        id = id,
        contentTitle = title,
        contentInfo = subTitle,
        categoryId = categoryId,
        contentHeader = descriptionHeader,
        contentDescription = description,
        bannerUrl = bannerImageUrl,
        detailImageUrl = detailImageUrl,
        thumbnailUrl = thumbnailUrl,
        contentType = ContentType.fromInt(contentType),
        contentUrl = contentUrl,
        contentFileName = contentFilename,
        comment = comment,
        points = points,
        createdDate = crDate,
        sort = sort,
        bannerSort = bannerSort,
        fileSize = fileSize,
        lastModifiedDate = mdDate,
        suitableFor = suitableFor,
        fileDuration = fileDuration,
        visible = visible == 1,
        isCourseContent = isCourseContent,
        minRightAnswersForTestFinished = correctCountForTestFinished,
        hasCertificate = certificate == 1,
        certificateTemplateUrl = certificateTemplateUrl,
        certificateTemplateThumbnailUrl = certificateTemplateThumbnailUrl,
        certificateValidForDays = certificateValidDays,
        certificateMustBeApproved = (certificateMustBeApproved ?: 0) == 1,
        warningDaysForExpiration = warningDays,
        hasBanner = hasBanner == 1,
        publishEnd = publishEnd,
        streamingUrl = streamingUrl,
        referenceId = referenceId,
        isMandatory = (isMandatory ?: 0) > 0,
        approvalRequired = (approvalRequired ?: 0) > 0,
        testTriesCount = testTriesCount ?: 0,
        testTriesInterval = testTriesInterval ?: 0,
        testTime = testTime ?: 0,
        pointsAreGrantedByAdmin = (pointsAreGrantedByAdmin ?: 0) > 0
    )

/**
 * Returns true only for a positive count, so 0 or -1 gives false.
 */
fun Content.hasTestTriesCountConstraint() = testTriesCount > 0

/**
 * Returns true only for a positive interval, so 0 or a negative value gives false.
 */
fun Content.hasTestTriesIntervalConstraint() = testTriesInterval > 0

/**
 * The approved value is copied unchanged, with no conversion to a boolean here.
 */
fun ContentApprovalRequest.toContentApproval() =
    ContentApproval(
        id = id,
        contentId = contentId,
        courseId = courseId,
        approved = approved
    )
