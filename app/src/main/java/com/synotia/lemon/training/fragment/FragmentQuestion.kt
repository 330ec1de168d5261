/*
 * Defines the bundle key under which a question index is passed.
 */
package com.synotia.lemon.training.fragment

private const val ARG_QUESTION_INDEX = "ARG_QUESTION_INDEX"
