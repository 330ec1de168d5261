/*
 * Assets with their user content by asset id and finished ids; null assets means no items.
 */
package com.synotia.lemon.home.adapter

import com.synotia.lemon.persistence.Content
import com.synotia.lemon.persistence.UserContent

data class ContentAdapterData(
    val assets: List<Content>? = null,
    val userContents: Map<Int, UserContent>? = null,
    val finishedIds: Set<Int>? = null
)
