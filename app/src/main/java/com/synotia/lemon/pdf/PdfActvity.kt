/*
 * File-private string constants naming content id, PDF file, points, start page, subtitle and
 * title arguments.
 */
package com.synotia.lemon.pdf

private const val ARG_CONTENT_ID = "arg_content_id"
private const val ARG_PDF_FILE = "arg_pdf_file"
private const val ARG_POINTS = "arg_points"
private const val ARG_START_PAGE = "arg_start_page"
private const val ARG_SUBTITLE = "arg_subtitle"
private const val ARG_TITLE = "arg_title"
