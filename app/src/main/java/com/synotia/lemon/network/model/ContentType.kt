/*
 * Converts integer content type codes from the network into this enum, and maps each value to a
 * string resource for display. Codes 1 to 12 and 99 each have their own value. Any other code,
 * including 0 and negatives, falls back to UNKNOWN.
 */
package com.synotia.lemon.network.model

import com.synotia.lemon.R

enum class ContentType {

    UNKNOWN,
    PDF,
    VIDEO,
    AUDIO,
    WBT,
    TEXT,
    LINK,
    MODEL_3D,
    TEST,
    FEEDBACK,
    DOWNLOAD,
    SEMINAR_REFERENCE,
    CLASSIFICATION_TEST,
    NO_CONTENT;

    companion object {
        /**
         * For example, fromInt(7) gives MODEL_3D and fromInt(13) gives UNKNOWN.
         */
        fun fromInt(intValue: Int): ContentType {
            return when (intValue) {
                1 -> PDF
                2 -> VIDEO
                3 -> AUDIO
                4 -> WBT
                5 -> TEXT
                6 -> LINK
                7 -> MODEL_3D
                8 -> TEST
                9 -> FEEDBACK
                10 -> DOWNLOAD
                11 -> SEMINAR_REFERENCE
                12 -> CLASSIFICATION_TEST
                99 -> NO_CONTENT
                else -> UNKNOWN
            }
        }
    }

    /**
     * TEXT, MODEL_3D, TEST and CLASSIFICATION_TEST share the unknown label. NO_CONTENT returns -1
     * rather than a resource, so callers must check for -1 first. The when has no else, so each
     * new constant needs a branch here.
     */
    fun toStringResource(): Int {
        return when (this) {
            UNKNOWN -> R.string.detail_specs_type_unknown
            PDF -> R.string.detail_specs_type_pdf
            AUDIO -> R.string.detail_specs_type_audio
            VIDEO -> R.string.detail_specs_type_video
            WBT -> R.string.detail_specs_type_zip
            LINK -> R.string.detail_specs_type_link
            FEEDBACK -> R.string.detail_specs_type_feedback
            DOWNLOAD -> R.string.detail_specs_type_download
            SEMINAR_REFERENCE -> R.string.nav_seminar
            TEXT -> R.string.detail_specs_type_unknown
            MODEL_3D -> R.string.detail_specs_type_unknown
            TEST -> R.string.detail_specs_type_unknown
            CLASSIFICATION_TEST -> R.string.detail_specs_type_unknown
            NO_CONTENT -> -1
        }
    }

}
