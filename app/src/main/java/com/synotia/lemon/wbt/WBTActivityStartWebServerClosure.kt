package com.synotia.lemon.wbt

import io.ktor.server.application.Application
import io.ktor.server.application.install
import io.ktor.server.http.content.resources
import io.ktor.server.http.content.static
import io.ktor.server.plugins.callloging.CallLogging
import io.ktor.server.routing.routing
import org.slf4j.event.Level

internal class WBTActivityStartWebServerClosure(private val serverDirectory: String) : (Application) -> Unit {
    override fun invoke(embeddedServer: Application) {
        embeddedServer.install(CallLogging) {
            level = Level.INFO
        }

        embeddedServer.routing {
            static("/static") {
                resources(serverDirectory)
            }
        }
    }
}
