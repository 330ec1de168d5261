@file:JvmName("LemonAPiKt")

package com.synotia.lemon.network.apis

fun LemonStatus?.isSuccessful() : Boolean = this?.status?.equals("ok",true) == true
