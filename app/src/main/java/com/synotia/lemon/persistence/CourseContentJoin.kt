/*
 * Room join table pairing content ids with course ids, each pair holding a sortOrder.
 */
package com.synotia.lemon.persistence

import androidx.room.Entity

/**
 * The composite key allows only one row per content and course pair.
 */
@Entity(
        tableName = "course_content_join",
        primaryKeys = ["contentId", "courseId"]
)
data class CourseContentJoin (
        val contentId: Int,
        val courseId: Int,
        val sortOrder: Int
)
