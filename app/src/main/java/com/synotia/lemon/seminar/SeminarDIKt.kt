/*
 * Registers a Koin module that builds SeminarFilterModel, resolving its context and four DAOs from
 * the container.
 */
package com.synotia.lemon.seminar

import com.synotia.lemon.seminar.model.SeminarFilterModel
import org.koin.dsl.module.module

val seminarDI = module {
    // Each get() needs a matching definition in another loaded module, or creating this bean
    // fails.
    bean {
        SeminarFilterModel(
                context = get(),
                seminarsDao = get(),
                seminarVenuesDao = get(),
                venuesDao = get(),
                customerSeminarsDao = get())
    }
}
