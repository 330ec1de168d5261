/*
 * Gson envelope exposing LemonStatus status and message, with the certificate payload under
 * "Data", null when absent.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName

data class CertificatesAnswerContainer(
    @SerializedName("Status")
    override val status: String?,
    @SerializedName("Message")
    override val message: String?,
    @SerializedName("Data")
    val data: CertificatesAnswer?
): LemonStatus
