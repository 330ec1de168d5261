/*
 * A suspend lambda object that queries the DAO on the IO dispatcher, then resumes on the caller's
 * context to open the result against the fragment's root view.
 */
package com.synotia.lemon.seminar

import com.synotia.lemon.persistence.Seminar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the seminar's feedback form material off the main thread and opens it.
internal class SeminarDetailFragmentUpdateBookButtonClosure2x1x1x1(
        private val fragment: SeminarDetailFragment,
        private val seminar: Seminar) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val feedbackFormMaterial =
                withContext(Dispatchers.IO) {
                    // The !! throws if the seminar has no feedback form material id.
                    fragment.seminarMaterialsDao.get(seminar.feedbackFormMaterialId!!)
                }
        // Nothing opens if the binding was cleared during the query or the DAO returned null.
        fragment.binding?.root?.let { root ->
            feedbackFormMaterial?.let {
                fragment.materialManager.openMaterial(it, root)
            }
        }

    }
}
