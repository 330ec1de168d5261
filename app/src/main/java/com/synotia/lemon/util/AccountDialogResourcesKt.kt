/*
 * Builds the account balance text for profiles, course buttons and dialogs. Each builder picks a
 * points wording or a time wording from clientConfig.hasPointsAccount. In time mode the same
 * integer counts minutes and goes through getTimeString, often twice, for the current and the
 * total amount. In points mode the amount selects a plural form, and the dialog body builders
 * append the total from getAccountTotalPoints after one space. Strings come from the context
 * resources and are filled with String.format, so each resource's placeholders must match the
 * arguments passed here.
 */
@file:JvmName("AccountDialogResourcesKt")

package com.synotia.lemon.util

import android.content.Context

import com.synotia.lemon.R
import com.synotia.lemon.config.ClientConfig

/**
 * Example: points 90 in time mode formats the balance string with the hours text built from 1 and
 * 30.
 */
fun getProfileAccountResource(context: Context, clientConfig: ClientConfig, points: Int): String =
        if (clientConfig.hasPointsAccount) {
            context.resources.getString(R.string.settings_account_balance_points)
                    .format(points)
        } else {
            context.resources.getString(R.string.settings_account_balance_hours)
                    .format(getTimeString(context, points))
        }

fun getCourseButtonAccountValueText(context: Context, clientConfig: ClientConfig, points: Int): String =
        if (clientConfig.hasPointsAccount) {
            // points is passed twice: once to choose the plural category and once as the format
            // argument.
            context.resources.getQuantityString(R.plurals.course_credit_points, points, points)
        } else {
            context.resources.getString(R.string.course_credit_time)
                    .format(getTimeString(context, points))
        }

/**
 * Example: 45 uses the minutes format with 45, and 135 uses the hours format with 2 and 15.
 * Negative values also take the minutes branch.
 */
fun getTimeString(context: Context, points: Int) = if (points < 60) {
    context.resources.getString(R.string.dialog_time_format_minutes).format(points)
} else {
    context.resources.getString(R.string.dialog_time_format_hours).format(points / 60, points % 60)
}

fun getAccountTotalPoints(context: Context, totalPoints: Int): String =
        context.resources.getQuantityString(R.plurals.dialog_points_current, totalPoints, totalPoints)

fun getAccountDialogTitle(context: Context, clientConfig: ClientConfig): String =
        if (clientConfig.hasPointsAccount) {
            context.resources.getString(R.string.dialog_points_title)
        } else {
            context.resources.getString(R.string.dialog_time_title)
        }

fun getAccountDialogCert(context: Context, clientConfig: ClientConfig, points: Int, totalPoints: Int): String =
        if (clientConfig.hasPointsAccount) {
            // The current and total amounts choose their plural forms separately, so 1 point with
            // 10 total can mix a singular and a plural sentence.
            context.resources.getQuantityString(R.plurals.dialog_points_cert_body, points, points) +
                    " " +
                    getAccountTotalPoints(context, totalPoints)
        } else {
            // The first placeholder gets the current amount and the second the total, both as time
            // text.
            context.resources.getString(R.string.dialog_time_cert_body)
                    .format(getTimeString(context, points), getTimeString(context, totalPoints))
        }

fun getAccountDialogContent(context: Context, clientConfig: ClientConfig, points: Int, totalPoints: Int): String =
        if (clientConfig.hasPointsAccount) {
            context.resources.getQuantityString(R.plurals.dialog_points_content_body, points, points) +
                    " " +
                    getAccountTotalPoints(context, totalPoints)
        } else {
            context.resources.getString(R.string.dialog_time_content_body)
                    .format(getTimeString(context, points), getTimeString(context, totalPoints))
        }

fun getAccountDialogCourse(context: Context, clientConfig: ClientConfig, points: Int, totalPoints: Int): String =
        if (clientConfig.hasPointsAccount) {
            context.resources.getQuantityString(R.plurals.dialog_points_folder_body, points, points) +
                    " " +
                    getAccountTotalPoints(context, totalPoints)
        } else {
            context.resources.getString(R.string.dialog_time_folder_body)
                    .format(getTimeString(context, points), getTimeString(context, totalPoints))
        }
