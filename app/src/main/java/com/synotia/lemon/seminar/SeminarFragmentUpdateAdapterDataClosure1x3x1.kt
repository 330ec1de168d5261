package com.synotia.lemon.seminar

import com.synotia.lemon.R
import com.synotia.lemon.persistence.SeminarFolder

/**
 * @param fragment the SeminarFragment from where the action is invoked
 * @param folder the folder for which this action is supposed to be invoked
 */
internal class SeminarFragmentUpdateAdapterDataClosure1x3x1(private val fragment: SeminarFragment, private val folder: SeminarFolder): () -> Unit {
    override fun invoke() {
        // The context is null while the fragment is detached, so the navigation title passed on is
        // then null.
        fragment.lemonNavigator.navigateToSeminarFolder(folder.id, "SEMINAR_TYPE_FOLDER", fragment.context?.getString(R.string.seminar_navigation_title))
    }
}
