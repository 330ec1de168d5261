package com.synotia.lemon.seminar

const val KEY_SEMINAR_VENUE_IDS = "KEY_SEMINAR_VENUE_IDS"
const val KEY_SEMINAR_ID = "KEY_SEMINAR_ID"
