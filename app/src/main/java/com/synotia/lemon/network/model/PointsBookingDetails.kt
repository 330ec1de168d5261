/*
 * Gson maps a JSON object whose keys are the strings "1" through "10" onto these ten properties,
 * each holding a list of BackendCustomerPointsBooking records.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every list is nullable because Gson leaves a property null when its key is missing from the
 * JSON, and any key other than "1" to "10" is ignored during parsing.
 */
data class PointsBookingDetails(
    @SerializedName("1")
    val first: List<BackendCustomerPointsBooking>?,
    @SerializedName("2")
    val second: List<BackendCustomerPointsBooking>?,
    @SerializedName("3")
    val third: List<BackendCustomerPointsBooking>?,
    @SerializedName("4")
    val fourth: List<BackendCustomerPointsBooking>?,
    @SerializedName("5")
    val fifth: List<BackendCustomerPointsBooking>?,
    @SerializedName("6")
    val sixth: List<BackendCustomerPointsBooking>?,
    @SerializedName("7")
    val seventh: List<BackendCustomerPointsBooking>?,
    @SerializedName("8")
    val eighth: List<BackendCustomerPointsBooking>?,
    @SerializedName("9")
    val ninth: List<BackendCustomerPointsBooking>?,
    @SerializedName("10")
    val tenth: List<BackendCustomerPointsBooking>?
)
