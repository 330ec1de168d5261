/*
 * Replaces the locally stored seminar data with the contents of one SeminarAnswer.
 * SeminarPersister holds one DAO per table, and persist works through them in a fixed order:
 * customer seminars, folders, materials, seminars, seminar venues, venue trainers, trainers and
 * venues. For each table it clears the rows, then inserts entities built from the matching DTO
 * list. Most mappings copy fields one to one; a few reorder values, drop one value, or convert
 * dates.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.network.apis.SeminarAnswer
import com.synotia.lemon.persistence.dao.seminar.CustomerSeminarsDao
import com.synotia.lemon.persistence.dao.seminar.SeminarFolderDao
import com.synotia.lemon.persistence.dao.seminar.SeminarMaterialsDao
import com.synotia.lemon.persistence.dao.seminar.SeminarVenueTrainersDao
import com.synotia.lemon.persistence.dao.seminar.SeminarVenuesDao
import com.synotia.lemon.persistence.dao.seminar.SeminarsDao
import com.synotia.lemon.persistence.dao.seminar.TrainerDao
import com.synotia.lemon.persistence.dao.seminar.VenueDao
import com.synotia.lemon.util.toLocalTimeZone

/**
 * Each constructor DAO serves only one of the lists in SeminarAnswer, and persist is the only
 * place they are used.
 */
class SeminarPersister(
    private val customerSeminarsDao: CustomerSeminarsDao,
    private val seminarFolderDao: SeminarFolderDao,
    private val seminarsMaterialsDao: SeminarMaterialsDao,
    private val seminarsDao: SeminarsDao,
    private val seminarVenuesDao: SeminarVenuesDao,
    private val seminarVenueTrainersDao: SeminarVenueTrainersDao,
    private val trainerDao: TrainerDao,
    private val venueDao: VenueDao
) {

    /**
     * Rows are fully replaced rather than merged, so anything missing from the answer is gone
     * afterwards. An empty list in the answer leaves its table empty, because deleteAll still runs
     * first.
     */
    fun persist(seminarAnswer: SeminarAnswer) {
        customerSeminarsDao.deleteAll()
        // The lambda parameters are a destructuring declaration, so values are taken by position
        // through the DTO's componentN functions, not by name. Here they pass straight through in
        // the same order.
        customerSeminarsDao.insertAll(seminarAnswer.customerSeminars.map { (id, customerId, seminarVenueId, state, approved, calendarUid, waitingNr, createdDate, modifiedDate) ->
            CustomerSeminar(id, customerId, seminarVenueId, state, approved, calendarUid, waitingNr, createdDate, modifiedDate)
        })

        seminarFolderDao.deleteAll()
        // Folders, materials and seminars are mapped by property name, so reordering the DTO's
        // properties cannot shift values into the wrong constructor argument.
        seminarFolderDao.insertAll(seminarAnswer.seminarFolders.map { seminarFolderDto ->
            SeminarFolder(seminarFolderDto.id,
                seminarFolderDto.mandantId,
                seminarFolderDto.title1,
                seminarFolderDto.title2,
                seminarFolderDto.description,
                seminarFolderDto.thumbnailUrl,
                seminarFolderDto.thumbnailFilename,
                seminarFolderDto.detailImageUrl,
                seminarFolderDto.detailImageFilename,
                seminarFolderDto.language,
                seminarFolderDto.visible,
                seminarFolderDto.sort,
                seminarFolderDto.createdDate,
                seminarFolderDto.modifiedDate,
                seminarFolderDto.imageModifiedDate)
        })

        seminarsMaterialsDao.deleteAll()
        seminarsMaterialsDao.insertAll(seminarAnswer.seminarMaterials.map { seminarMaterialDto ->
            SeminarMaterial(seminarMaterialDto.id,
                seminarMaterialDto.seminarId,
                seminarMaterialDto.title1,
                seminarMaterialDto.title2,
                seminarMaterialDto.description,
                seminarMaterialDto.language,
                seminarMaterialDto.visible,
                seminarMaterialDto.contentId,
                seminarMaterialDto.courseId,
                seminarMaterialDto.contentType,
                seminarMaterialDto.contentUrl,
                seminarMaterialDto.contentFilename,
                seminarMaterialDto.contentFileType,
                seminarMaterialDto.fileSize,
                seminarMaterialDto.fileDuration,
                seminarMaterialDto.createdDate,
                seminarMaterialDto.modifiedDate)
        })

        // Each Seminar keeps the seminarFolderId from its DTO, which points at a folder row
        // written just above. No check is made here that the folder exists.
        seminarsDao.deleteAll()
        seminarsDao.insertAll(seminarAnswer.seminars.map { seminarDto ->
            Seminar(seminarDto.id,
                seminarDto.systemUserId,
                seminarDto.mandantId,
                seminarDto.seminarFolderId,
                seminarDto.title1,
                seminarDto.title2,
                seminarDto.description,
                seminarDto.courseContents,
                seminarDto.requirements,
                seminarDto.targetGroup,
                seminarDto.duration,
                seminarDto.maxParticipants,
                seminarDto.mandatory,
                seminarDto.approvalNecessary,
                seminarDto.thumbnailUrl,
                seminarDto.thumbnailFilename,
                seminarDto.detailImageUrl,
                seminarDto.detailImageFilename,
                seminarDto.language,
                seminarDto.visible,
                seminarDto.isWebinar,
                seminarDto.feedbackFormUrl,
                seminarDto.feedbackFormMaterialId,
                seminarDto.supportEmail,
                seminarDto.sort,
                seminarDto.points,
                seminarDto.createdDate,
                seminarDto.modifiedDate,
                seminarDto.imageModifiedDate)
        })

        seminarVenuesDao.deleteAll()
        // The third destructured value, venueId, is passed fifth, after contentId and webinarUrl.
        // startDate and endDate are converted with toLocalTimeZone, while startTime and endTime
        // are stored as received.
        seminarVenuesDao.insertAll(seminarAnswer.seminarVenues.map { (id, seminarId, venueId, contentId, webinarUrl, maxParticipants, startDate, endDate, startTime, endTime, canceled, createdDate, modifiedDate) ->
            SeminarVenue(id, seminarId, contentId, webinarUrl, venueId, maxParticipants, startDate.toLocalTimeZone(), endDate.toLocalTimeZone(), startTime, endTime, canceled, createdDate, modifiedDate)
        })

        seminarVenueTrainersDao.deleteAll()
        // Each trainer link row stores the seminarVenueId and trainerId from the DTO unchanged,
        // joining the seminar venues above to the trainers below.
        seminarVenueTrainersDao.insertAll(seminarAnswer.seminarVenueTrainers.map { (id, seminarVenueId, trainerId, createdDate) ->
            SeminarVenueTrainer(id, seminarVenueId, trainerId, createdDate)
        })

        trainerDao.deleteAll()
        // The underscore discards the DTO's second component, so Trainer receives 15 values from
        // the 16 positions destructured.
        trainerDao.insertAll(seminarAnswer.trainers.map { (id, _, mandantId, firstName, lastName, title, organizer, phone, email, description, thumbnailUrl, thumbnailFilename, detailImageUrl, detailImageFilename, createdDate, modifiedDate) ->
            Trainer(id, mandantId, firstName, lastName, title, organizer, phone, email, description, thumbnailUrl, thumbnailFilename, detailImageUrl, detailImageFilename, createdDate, modifiedDate)
        })

        venueDao.deleteAll()
        // The Venue DTO's component order differs from the Venue constructor's order, so every
        // value is rearranged by position. For example, the fourth component, mandantId, goes
        // second, and the thirteenth, zip, goes fifth. Reordering the DTO's properties would
        // silently move values between fields.
        venueDao.insertAll(seminarAnswer.venues.map { (id, phone, email, mandantId, modifiedDate, createdDate, building, city, country, name, roomNumber, street, zip) ->
            Venue(id, mandantId, name, street, zip, city, country, phone, email, building, roomNumber, createdDate, modifiedDate)
        })
    }
}
