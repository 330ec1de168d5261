/*
 * Plugs the app's HTTP client into Glide. When Glide initialises, registerComponents builds an
 * OkHttp client and makes it the loader for GlideUrl requests.
 */
package com.synotia.lemon.di

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.LibraryGlideModule
import com.synotia.lemon.network.HttBodyPersistencePrefsUtil

import java.io.InputStream

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

@com.bumptech.glide.annotation.GlideModule
class GlideModule : LibraryGlideModule(), KoinComponent {
    /**
     * This property is resolved lazily from Koin on first access, so Koin must be started before
     * Glide registers components.
     */
    private val httpBodyPersistencePrefsUtil by inject<HttBodyPersistencePrefsUtil>()

    // TODO check if this is the best way to consume the app wide OkHttpClient
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client = getHttpClientBuilder(context, httpBodyPersistencePrefsUtil).build()
        // replace drops Glide's default GlideUrl loaders, so URL image loads go through this
        // client.
        registry.replace(GlideUrl::class.java, InputStream::class.java,
                OkHttpUrlLoader.Factory(client))
    }
}
