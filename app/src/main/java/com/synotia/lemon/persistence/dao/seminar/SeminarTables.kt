/*
 * Shared table and column names for the seminar entities and DAOs, so annotations and queries use
 * one constant; changing a value changes the database schema.
 */
package com.synotia.lemon.persistence.dao.seminar

const val IC_TABLE_SEMINAR = "seminars"
const val IC_TABLE_SEMINAR_FOLDER = "seminarFolders"
const val IC_TABLE_SEMINAR_MATERIALS = "seminarMaterials"
const val IC_TABLE_SEMINAR_VENUE = "seminarVenues"
const val IC_TABLE_SEMINAR_VENUE_TRAINER = "seminarVenueTrainers"
const val IC_TABLE_TRAINER = "trainers"
const val IC_TABLE_VENUE = "venues"
const val IC_TABLE_CUSTOMER_SEMINAR = "customerSeminar"
const val IC_COLUMN_KEY = "id"
const val IC_COLUMN_SEMINAR_ID = "seminarId"
const val IC_COLUMN_SEMINAR_FOLDER_ID = "seminarFolderId"
const val IC_COLUMN_SEMINAR_VENUE_ID = "seminarVenueId"
// Customer seminar states: 1 marked, 2 booked, 3 waiting list, 4 finished
const val IC_COLUMN_STATE = "state"
