/*
 * Gson model of one customer-and-news-item record; each SerializedName gives the JSON key, so
 * crDate fills createdDate and seenDate may stay null.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class BackendCustomerNews(
    @SerializedName("id") val id: Int,
    @SerializedName("customer_id") val customerId: Int,
    @SerializedName("news_id") val newsId: Int,
    @SerializedName("seenDate") val seenDate: Date?,
    @SerializedName("count") val count: Int,
    @SerializedName("crDate") val createdDate: Date
)
