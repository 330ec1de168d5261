/*
 * One category row: its assets, user content keyed by asset id, and the ids of finished assets.
 */
package com.synotia.lemon.home.adapter

import com.synotia.lemon.persistence.Category
import com.synotia.lemon.persistence.Content
import com.synotia.lemon.persistence.UserContent

data class CategorySectionHolder(val category: Category, val assets: List<Content>, val userContents: Map<Int, UserContent>, val finishedIds: Set<Int>)
