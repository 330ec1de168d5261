/*
 * Holds one decoded favorite record linking a customer to a content item; only refId may be null.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class BackendCustomerFavorite(
  @SerializedName("id")
  val id : Int,
  @SerializedName("customer_id")
  val customerId : Int,
  @SerializedName("content_id")
  val contentId : Int,
  @SerializedName("ref_id")
  val refId : Int?,
  @SerializedName("crDate")
  val crDate : Date
)
