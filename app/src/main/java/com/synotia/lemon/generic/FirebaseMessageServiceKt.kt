/*
 * Notification channel id and name, plus data-payload keys for variant and type.
 */
package com.synotia.lemon.generic

internal const val notificationChannelName = "notifications"
internal const val notificationChannelId = "notifications"
internal const val notificationDataKeyV = "v"
internal const val notificationDataKeyT = "t"
