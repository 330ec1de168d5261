/*
 * Gson-mapped response holding a status, message and optional reload value, exposing the first two
 * through LemonStatus.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName

/**
 * Open so other responses can extend it; reloadContents stays null when the JSON omits it.
 */
open class StatusAnswer(
    @SerializedName("Status")
    override val status: String?,
    @SerializedName("Message")
    override val message: String?,
    @SerializedName("ReloadContents")
    val reloadContents: Int? = null
): LemonStatus
