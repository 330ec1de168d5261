/*
 * Declares private bundle key constants for the data that each top banner page carries.
 */
package com.synotia.lemon.home.top_banner

private const val ARG_ASSET_ID = "arg_asset_id"
private const val ARG_TITLE = "arg_title"
private const val ARG_SUBTITLE = "arg_subtitle"
private const val ARG_IS_COURSE = "arg_is_course"
private const val ARG_REFERENCE_ID = "arg_reference_id"
private const val ARG_IMAGE_URL = "arg_image_url"
