/*
 * Loads the materials of one seminar off the main thread, then enables the materials button and
 * wires it to open a dialog listing them.
 */
package com.synotia.lemon.seminar

import android.widget.Button
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SeminarDetailFragmentUpdateSeminarInfoClosure1x9x1(
    private val materialsButton: Button,
    private val fragment: SeminarDetailFragment,
    private val seminarId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val materials = withContext(Dispatchers.IO) {
            // Every material is fetched and then filtered in memory by seminar id on the IO
            // dispatcher.
            fragment.seminarMaterialsDao.getAll().filter { it.seminarId == seminarId }
        }
        // An empty list leaves the button disabled, so the dialog is never opened with nothing in
        // it.
        materialsButton.isEnabled = materials.isNotEmpty()
        materialsButton.setOnClickListener {
            // The button is re-enabled as soon as the dialog call returns.
            materialsButton.isEnabled = false
            fragment.openMaterialDialog(materials)
            materialsButton.isEnabled = true
        }
    }
}
