/*
 * Gson model of a response payload whose "Certificates" JSON array maps to backend customer
 * certificates.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName
import com.synotia.lemon.network.model.BackendCustomerCertificate

data class CertificatesAnswer(
    @SerializedName("Certificates")
    val customerCertificates: List<BackendCustomerCertificate>
)
