/*
 * Room type converters that store ContentType values as integer codes and read them back, using
 * one enum-to-code map plus a reverse map built from it on first use; an unmapped value throws
 * IllegalStateException.
 */
package com.synotia.lemon.persistence

import androidx.room.TypeConverter
import com.synotia.lemon.network.model.ContentType
import com.synotia.lemon.network.model.ContentType.*

class ContentTypeConverter() {
    // Looks up the stored code in the reverse map, so 7 reads back as MODEL_3D while an unmapped
    // code such as 0 throws.
    @TypeConverter
    fun longToEnum(dbValue: Int): ContentType = longToContentTypeConvertMap[dbValue]
            ?: throw IllegalStateException("Incomplete mapping")

    @TypeConverter
    fun enumToLong(contentType: ContentType): Int = contentTypeToLongConvertMap[contentType]
            ?: throw IllegalStateException("Incomplete mapping")


    companion object {
        // Codes must stay unique and unchanged because saved rows hold them; a duplicate code
        // would leave only the last enum in the reverse map.
        internal val contentTypeToLongConvertMap = mapOf(
                UNKNOWN to -1,
                PDF to 1,
                AUDIO to 2,
                VIDEO to 3,
                WBT to 4,
                TEXT to 5,
                LINK to 6,
                MODEL_3D to 7,
                TEST to 8,
                FEEDBACK to 9,
                DOWNLOAD to 10,
                SEMINAR_REFERENCE to 11,
                CLASSIFICATION_TEST to 12,

                NO_CONTENT to 99
        )

        // Filled by swapping each forward pair, so new entries only go in the forward map.
        private val longToContentTypeConvertMap: HashMap<Int, ContentType> by lazy {
            hashMapOf<Int, ContentType>().apply {
                contentTypeToLongConvertMap.forEach { (k, v) -> put(v, k) }
            }
        }
    }

}
