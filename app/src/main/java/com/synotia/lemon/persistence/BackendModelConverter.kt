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
        createdDate = createdDate
    )

fun BackendCourseQuestion.toQuestion() =
    Question(
        id = id,
        courseId = courseId,
        contentId = contentId,
        question = question,
        answerCorrect = answerCorrect ?: "",
        answerWrong1 = answerWrong1,
        answerWrong2 = answerWrong2,
        answerWrong3 = answerWrong3,
        answerWrong1IsCorrect = answerWrong1IsCorrect == 1,
        answerWrong2IsCorrect = answerWrong2IsCorrect == 1,
        answerWrong3IsCorrect = answerWrong3IsCorrect == 1,
        thumbnailUrl = thumbnailUrl,
        detailImageUrl = detailImageUrl,
        crDate = crDate,
        isTrainingQuestion = trainingQuestion,
        isCertificateQuestion = certificateQuestion,
        sort = sort,
        mdDate = mdDate,
        explanationUrl = explanationUrl,
        explanationFilename = explanationFilename,
        explanationMdDate = explanationMdDate
    )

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
        isRead = false
    )
}

fun BackendCategory.toCategory() =
    Category(
        id,
        name,
        sort
    )

fun BackendCourse.toCourse() =
    Course(
        id = id,
        categoryId = categoryId,
        title = title,
        subTitle = subTitle,
        description = description,
        forcedOrder = forcedOrder == 1,
        thumbnailUrl = thumbnailUrl,
        detailImageUrl = detailImageUrl,
        bannerImageUrl = bannerImageUrl,
        descriptionHeader = descriptionHeader,
        points = points,
        pointsTestCertificate = pointsTestCertificate,
        sort = sort,
        bannerSort = bannerSort,
        hasBanner = hasBanner == 1,
        visible = visible == 1,
        certificate = certificate == 1,
        correctCountForCertificate = correctCountForCertificate,
        certificateValidDays = certificateValidDays,
        certificateMustBeApproved = (certificateMustBeApproved ?: 0) == 1,
        warningDays = warningDays,
        certificateTemplateUrl = certificateTemplateUrl,
        certificateTemplateThumbnailUrl = certificateTemplateThumbnailUrl,
        mdDate = mdDate,
        publishEnd = publishEnd,
        pointsForCertificate = pointsForCertificate,
        isMandatory = isMandatory() ?: 0 > 0,
        approvalRequired = approvalRequired ?: 0 > 0,
        certifyTriesCount = certifyTriesCount ?: 0,
        certifyTriesInterval = certifyTriesInterval ?: 0,
        certifyTime = certifyTime ?: 0

    )


fun BackendCourseContent.toCourseContentJoin() =
    CourseContentJoin(
        assetId = contentId,
        courseId = courseId,
        sort = sort
    )

fun BackendCustomerCertificate.toCertificate() =
    Certificate(
        id = id,
        userId = customerId,
        courseId = courseId,
        contentId = contentId,
        certificatePdfFileUrl = certificateFileUrl,
        filename = filename,
        certificatePngFileUrl = certificatePngFileUrl,
        thumbnailFileUrl = thumbnailFileUrl,
        validUntil = validUntil,
        createdDate = createdDate,
        refId = refId,
        isContentCertificate = true
    )

fun BackendCustomer.toUser() =
    User(
        id,
        firstName,
        lastName,
        email,
        avatarUrl
    )

fun BackendCustomerContent.toUserContent(userContentDao: UserContentDao): UserContent {
    val result = UserContent(
        id = id,
        contentId = contentId,
        courseId = courseId,
        progress = progress,
        cookieUrl = contentCookie,
        seenDate = seenDate,
        vote = vote,
        createdDate = createdDate,
        ratingDialogSeen = userContentDao.getForAsset(id)?.ratingDialogSeen ?: false,
        testTries = testTries ?: 0,
        lastTestDate = lastTestDate
    )
    Timber.d("----- BackendCustomerContent.toUserContent: $result")
    return result
}

fun BackendCustomerFavorite.toFavorite() =
    Favorite(
        id = id,
        customerId = customerId,
        contentId = contentId,
        crDate = crDate
    )

fun BackendContent.toAsset(isCourseContent: Boolean) =
    Asset(
        id = id,
        title = title,
        subTitle = subTitle,
        categoryId = categoryId,
        descriptionHeader = descriptionHeader,
        description = description,
        bannerImageUrl = bannerImageUrl,
        detailImageUrl = detailImageUrl,
        thumbnailUrl = thumbnailUrl,
        contentType = ContentType.fromInt(contentType),
        contentUrl = contentUrl,
        contentFileName = contentFilename,
        contentComment = comment,
        points = points,
        crDate = crDate,
        sort = sort,
        bannerSort = bannerSort,
        fileSize = fileSize,
        mdDate = mdDate,
        suitableFor = suitableFor,
        fileDuration = fileDuration,
        isVisible = visible == 1,
        isCourseContent = isCourseContent,
        correctCountForTestFinished = correctCountForTestFinished,
        certificate = certificate == 1,
        certificateTemplateUrl = certificateTemplateUrl,
        certificateTemplateThumbnailUrl = certificateTemplateThumbnailUrl,
        certificateValidDays = certificateValidDays,
        certificateMustBeApproved = (certificateMustBeApproved ?: 0) == 1,
        warningDays = warningDays,
        hasBanner = hasBanner == 1,
        publishEnd = publishEnd,
        streamingUrl = streamingUrl,
        referenceId = referenceId,
        isMandatory = isMandatory() ?: 0 > 0,
        approvalRequired = approvalRequired ?: 0 > 0,
        testTriesCount = testTriesCount ?: 0,
        testTriesInterval = testTriesInterval ?: 0,
        testTime = testTime ?: 0,
        pointsAreGrantedByAdmin = pointsAreGrantedByAdmin ?: 0 > 0
    )

fun Content.hasTestTriesCountConstraint() = testTriesCount > 0

fun Content.hasTestTriesIntervalConstraint() = testTriesInterval > 0

fun ContentApprovalRequest.toContentApproval() =
    ContentApproval(
        id = id,
        contentId = contentId,
        courseId = courseId,
        isApproved = approved
    )
