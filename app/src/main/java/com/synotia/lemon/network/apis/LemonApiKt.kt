/*
 * Null-tolerant success check: true only when status equals "ok", ignoring case.
 */
@file:JvmName("LemonApiKt")

package com.synotia.lemon.network.apis

fun LemonStatus?.isSuccessful() : Boolean = this?.status?.equals("ok",true) == true
