/*
 * Opens a tapped category through the fragment's LemonNavigator.
 */
package com.synotia.lemon.home

import com.synotia.lemon.persistence.Category

internal class HomeFragmentOnViewCreatedClosure9x1x1x1(private val fragment: HomeFragment): Function1<Category, Unit> {
    override fun invoke(category: Category) {
        fragment.lemonNavigator.navigateToCategory(category)
    }
}
