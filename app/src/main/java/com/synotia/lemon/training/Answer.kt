/*
 * One answer option; only isSelected is mutable, tracking the user's choice.
 */
package com.synotia.lemon.training

data class Answer(
    val id: Int,
    val text: String?,
    val isCorrect: Boolean,
    var isSelected: Boolean = false
)
