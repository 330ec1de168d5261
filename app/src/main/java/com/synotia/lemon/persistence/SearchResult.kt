/*
 * Maps each row of the search_results view, which merges visible assets and visible courses, onto
 * fields named after the view's aliases.
 */
package com.synotia.lemon.persistence

import androidx.room.DatabaseView

// What SearchDao searches; read by position: id, title, subtitle, thumbnail, 0 content / 1 course
@DatabaseView(viewName = "search_results", value = "SELECT id, contentTitle AS course_header, contentInfo AS subheader, thumbnailUrl, 0 AS isCourse, contentDescription AS course_locative FROM assets WHERE visible = 1 " +
        "UNION ALL SELECT id, contentTitle, contentInfo, thumbnailUrl, 1, contentDescription FROM courses WHERE visible = 1")
/**
 * UNION ALL takes column names from the first SELECT, so course rows fill the same fields. Asset
 * and course ids may coincide, so only isCourse tells them apart.
 */
data class SearchResult(val id: Int, val course_header: String?, val subheader: String?, val thumbnailUrl: String?, val isCourse: Int, val course_locative: String?)
