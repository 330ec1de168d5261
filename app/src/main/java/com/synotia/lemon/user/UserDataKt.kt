/*
 * Defines module-internal preference keys for user account data such as credentials, names,
 * account ids, points and the avatar URL, each written as a lower-case snake_case string.
 */
@file:JvmName("UserDataKt")

package com.synotia.lemon.user

internal const val KEY_PASSWORD = "password"
internal const val KEY_COMPANY = "company"
internal const val KEY_UUID = "uuid"
internal const val KEY_EMAIL = "email"
internal const val KEY_FIRST_NAME = "first_name"
internal const val KEY_LAST_NAME = "last_name"
internal const val KEY_ACCOUNT_ID = "account_id"
internal const val KEY_FORUM_TOKEN = "forum_token"
/**
 * Stored under the text country_code.
 */
internal const val KEY_COUNTY_CODE = "country_code"
internal const val KEY_SUPPORT_EMAIL = "support_email"
internal const val KEY_POINTS = "points"
internal const val KEY_POINTS_FOR_RATING = "points_for_rating"
internal const val KEY_AVATAR_URL = "avatar_url"
