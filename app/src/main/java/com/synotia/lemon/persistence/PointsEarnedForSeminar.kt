package com.synotia.lemon.persistence

data class PointsEarnedForSeminar(
        val id: Int,
        val customerId: Int?,
        val seminarId: Int?,
        val points: Int?,
        val title1: String?,
        val title2: String?
)
