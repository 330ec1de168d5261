/*
 * Stores and reads back, for each asset id, the downloaded file name and modification timestamp in
 * SharedPreferences. Each key adds the id to a constant from LemonContentManagerKt, so id 7 gives
 * KEY_CONTENT_FILENAME_7.
 */
package com.synotia.lemon.download

import android.content.SharedPreferences
import com.synotia.lemon.persistence.Asset
import java.util.Date

class LemonContentManager(private val sharedPreferences: SharedPreferences){


    fun saveDownload(content: Asset) {
        // Uses the creation date when the asset has no last-modified date.
        val modTimeStamp = content.lastModifiedDate ?: content.createdDate
        sharedPreferences.edit().putString(getFilenameKey(content.id), content.contentFileName).apply()
        sharedPreferences.edit().putString(getModifiedDateKey(content.id), modTimeStamp.toString()).apply()
    }

    fun getDownloadedFileName(contentId: Int): String? =
            sharedPreferences.getString(getFilenameKey(contentId), null)

    fun getLastModifiedDate(contentId: Int): Date? {
        val dateString = sharedPreferences.getString(getModifiedDateKey(contentId), null)
                ?: return null
        // The value was stored as toString text. If Date.parse rejects that text, the method
        // returns null instead of throwing.
        return try {
            Date(Date.parse(dateString))
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun getFilenameKey(contentId: Int) = KEY_CONTENT_FILENAME + "_$contentId"
    private fun getModifiedDateKey(contentId: Int) = KEY_CONTENT_MODIFIED_DATE + "_$contentId"
}
