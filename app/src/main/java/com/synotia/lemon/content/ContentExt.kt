/*
 * Maps content types to their icon drawables and adds derived properties for a content's missing
 * URL and an asset list's total size.
 */
package com.synotia.lemon.content

import com.synotia.lemon.R
import com.synotia.lemon.network.model.ContentType
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.Content

/**
 * Returns null for types without a dedicated icon, so callers must handle a missing icon.
 */
val ContentType.iconDrawable: Int? get() = when(this) {
    ContentType.VIDEO -> R.drawable.content_icon_video
    ContentType.AUDIO -> R.drawable.content_icon_audio
    ContentType.PDF -> R.drawable.content_icon_pdf
    ContentType.WBT -> R.drawable.content_icon_html
    ContentType.LINK -> R.drawable.content_icon_website
    ContentType.FEEDBACK -> R.drawable.content_icon_feedback
    ContentType.DOWNLOAD -> R.drawable.content_icon_download_mini
    ContentType.SEMINAR_REFERENCE -> R.drawable.content_icon_seminar_reference
    ContentType.UNKNOWN,
    ContentType.TEXT,
    ContentType.MODEL_3D,
    ContentType.TEST,
    ContentType.NO_CONTENT,
    ContentType.CLASSIFICATION_TEST,
    -> null
}

/**
 * A null, empty or whitespace-only URL counts as missing.
 */
val Content.isMissingContent: Boolean get() = contentUrl.isNullOrBlank()

/**
 * Null file sizes count as 0 and an empty list gives 0L; for example, sizes 100, null and 50 sum
 * to 150.
 */
val List<Asset>.totalFileSize: Long get() = fold(0L) { acc, nestedAsset -> acc + (nestedAsset.fileSize ?: 0) }
