/*
 * No-op hooks: initFlipper does nothing, and the interceptor forwards each request unchanged.
 */
package com.synotia.lemon

import android.content.Context
import okhttp3.Interceptor

object FlipperHandler {
    fun initFlipper(context: Context) {

    }

    fun flipperInterceptor(): Interceptor {
        return Interceptor { chain ->
            chain.proceed(chain.request())
        }
    }
}
