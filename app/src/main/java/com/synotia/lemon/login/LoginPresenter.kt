package com.synotia.lemon.login

import com.synotia.lemon.app.ApplicationBase

fun getDeviceRatioString(): String {
    val metrics = ApplicationBase.res.displayMetrics
    val pixels = metrics.heightPixels
    val pixelsW = metrics.widthPixels
    return "(${pixelsW}x$pixels)"
}
