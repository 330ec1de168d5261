/*
 * Supplies a new Images instance with no dependencies, so this factory is a stateless object.
 */
package com.synotia.lemon.di

import com.synotia.lemon.images.Images
import org.koin.core.parameter.ParameterList

internal object AppLevelModuleAppLevelModuleClosure1x27 : (ParameterList) -> Images {
    override fun invoke(p: ParameterList): Images {
        return Images()
    }
}
