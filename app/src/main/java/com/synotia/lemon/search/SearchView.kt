package com.synotia.lemon.search

const val SEARCH_DELAY = 500L
