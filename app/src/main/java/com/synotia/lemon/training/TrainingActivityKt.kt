@file:JvmName("TrainingActivityKt")

package com.synotia.lemon.training

/**
 * Default value when no id was passed
 */
const val ARG_DEFAULT_ID = -1

/**
 * Id for mode
 */
const val ARG_TRAINING_MODE = "ARG_TRAINING_MODE"

/**
 * Id for content
 */
const val ARG_CONTENT_ID = "ARG_CONTENT_ID"

/**
 * Id for course
 */
const val ARG_COURSE_ID = "ARG_COURSE_ID"

/**
 * name of the course/content
 */
const val ARG_CONTENT_OR_COURSE_NAME = "ARG_CONTENT_OR_COURSE_NAME"

/**
 * description of the course/content
 */
const val ARG_CONTENT_OR_COURSE_DESCRIPTION = "ARG_CONTENT_OR_COURSE_DESCRIPTION"

/**
 * points needed for course
 */
const val ARG_COURSE_MIN_RIGHT_ANSWERS = "ARG_COURSE_MIN_RIGHT_ANSWERS"

/**
 * points
 */
const val ARG_POINTS = "ARG_POINTS"

/**
 * whether it is a classification test
 */
const val ARG_IS_CLASSIFICATION_TEST = "ARG_IS_CLASSIFICATION_TEST"
