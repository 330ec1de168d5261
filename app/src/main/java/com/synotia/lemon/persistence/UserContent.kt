package com.synotia.lemon.persistence

import java.util.Date

data class UserContent(
        val id: Int, val contentId: Int?, val courseId: Int?, val progress: Double?,
        val cookie: String?, val seenDate: Date?, val vote : Int?, val createdDate: Date,
        val ratingDialogSeen: Boolean, var testTries: Int, var lastTestDate: Date?
) {
}
