/*
 * Declares read-only properties for a content item, covering links, type, status, banner, test
 * settings, ordering and flags, with every value supplied by implementers.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.content.ContentStatus
import com.synotia.lemon.network.model.ContentType

import java.util.Date

interface Content {

	/**
	 * id, the test settings, sort and the Boolean flags are non-null, while the other properties
	 * may be null.
	 */
	val id: Int
	val contentUrl: String?
	val contentType: ContentType?
	val contentTitle: String?
	val contentInfo: String?
	val contentStatus: ContentStatus?
	val thumbnailUrl: String?
	val contentFileName: String?
	val testTime: Int
	val testTriesInterval: Int
	val testTriesCount: Int
	val approvalRequired: Boolean
	val hasBanner: Boolean
	val bannerUrl: String?
	val bannerSort: Int?
	val sort: Int
	val lastModifiedDate: Date?
	val isCourse: Boolean
	val disabled: Boolean
	val isMandatory: Boolean
}
