package com.synotia.lemon.profile

/**
 * These keys are shared by create() and onViewCreated, so both sides must use the same names.
 */
const val ARG_COUNTRY_CODE = "ARG_COUNTRY_CODE"
const val ARG_FILE_NAME = "ARG_FILE_NAME"
