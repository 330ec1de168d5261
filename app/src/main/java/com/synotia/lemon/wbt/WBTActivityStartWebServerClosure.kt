/*
 * Configures a Ktor application as an (Application) -> Unit function object by logging each call
 * and serving classpath resources under /static.
 */
package com.synotia.lemon.wbt

import io.ktor.application.Application
import io.ktor.application.install
import io.ktor.features.CallLogging
import io.ktor.http.content.resources
import io.ktor.http.content.static
import io.ktor.routing.routing
import org.slf4j.event.Level

internal class WBTActivityStartWebServerClosure(private val serverDirectory: String) : (Application) -> Unit {
    override fun invoke(embeddedServer: Application) {
        embeddedServer.install(CallLogging) {
            level = Level.INFO
        }

        embeddedServer.routing {
            static("/static") {
                // A request for /static/a.css is looked up as the classpath resource a.css inside
                // serverDirectory, not on the file system.
                resources(serverDirectory)
            }
        }
    }
}
