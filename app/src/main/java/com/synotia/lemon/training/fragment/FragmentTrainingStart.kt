/*
 * Declares a top-level key for the classification-test flag argument.
 */
package com.synotia.lemon.training.fragment

const val ARG_IS_CLASSIFICATION_TEST = "ARG_IS_CLASSIFICATION_TEST"
