/*
 * Maps a JSON reply giving a count of free places, plus status fields, onto nullable properties.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName

/**
 * FreePlaces is an Int?, so a missing key gives null, which callers must tell apart from zero free
 * places.
 */
data class SeminarFreeSpotsAnswer(@SerializedName("Status")
                                  override val status: String?,
                                  @SerializedName("Message")
                                  override val message: String?,
                                  @SerializedName("FreePlaces")
                                  val freePlaces: Int?,
                                  @SerializedName("Servertime")
                                  val serverTime: String?
) : LemonStatus
