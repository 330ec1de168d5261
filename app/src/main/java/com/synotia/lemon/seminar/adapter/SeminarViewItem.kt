/*
 * Holds the display data for one seminar row together with the action the row runs when clicked.
 */
package com.synotia.lemon.seminar.adapter

class SeminarViewItem(
        val seminarId: Int? = null,
        val title: String?,
        val description: String?,
        val imageUrl: String?,
        val isMandatory: Boolean,
        val isWebinar: Boolean = false,
        val onClick: () -> Unit
)
