/*
 * Gson-mapped image reply; implementing LemonStatus lets isSuccessful() check its Status, while
 * Path carries the image location.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName

data class ImageAnswer(@SerializedName("Status")
                       override val status: String?,
                       @SerializedName("Message")
                       override val message: String?,
                       @SerializedName("Path")
                       val imagePath: String?): LemonStatus
