package com.synotia.lemon.login

const val ERROR_MESSAGE_UPDATE_REQUIRED = "Update required"
