package com.synotia.lemon.app

import androidx.work.testing.WorkManagerTestInitHelper
import kotlin.reflect.KClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.instance.InstanceRegistry
import org.koin.core.instance.InstanceRequest
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The application starts Koin with all its modules, and every definition they declare resolves. */
@RunWith(RobolectricTestRunner::class)
class ApplicationBaseTest {

    @Test
    fun everyModuleDefinitionResolves() {
        val application = RuntimeEnvironment.getApplication()
        // Robolectric builds the application class named in the manifest; this checks it is
        // ApplicationBase, the class that starts Koin.
        assertEquals(ApplicationBase::class.java, application.javaClass)
        // the merged manifest of a real build starts WorkManager; here it is started by hand
        WorkManagerTestInitHelper.initializeTestWorkManager(application)

        // Koin has no public list of definitions, so its private map is read by reflection; each
        // key is a class and a name.
        val registry = StandAloneContext.koinContext.instanceRegistry
        @Suppress("UNCHECKED_CAST")
        val definitions = InstanceRegistry::class.java.getDeclaredField("definitions")
            .apply { isAccessible = true }.get(registry) as Map<Pair<KClass<*>, String>, Any>
        val failures = definitions.keys.mapNotNull { (clazz, name) ->
            try {
                // Resolving a definition creates it, so a missing dependency or a failing
                // constructor becomes a failure entry instead of stopping the loop.
                registry.resolve<Any>(InstanceRequest(name, clazz, null, null))
                null
            } catch (e: Throwable) {
                "${clazz.simpleName}: $e"
            }
        }
        // Comparing with an empty list puts every failing definition into one assertion message.
        assertEquals(emptyList<String>(), failures)
    }
}
