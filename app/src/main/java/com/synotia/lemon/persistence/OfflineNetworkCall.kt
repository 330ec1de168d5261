/*
 * Room row holding a method name, an optional asset id and typed arguments.
 */
package com.synotia.lemon.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class OfflineNetworkCall(
		@PrimaryKey(autoGenerate = true)
        val id : Int? = null,
        val assetId : Int?,
        val method: String,
        val parameters: String? = null,
        val doubleParameter: Double? = null,
        val intParameter: Int? = null
)
