/*
 * Handles a tap on a search result as a suspendable callback that takes a coroutine scope. A
 * locked item only drops focus, hides the keyboard and shows an informational dialog. An unlocked
 * item has its content loaded off the main thread, by the course or asset loader as isCourse
 * selects, and is then opened through the search view's navigator before the search closes.
 */
package com.synotia.lemon.search

import android.content.Context
import com.synotia.lemon.LemonActivity
import com.synotia.lemon.R
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.persistence.Content
import com.synotia.lemon.util.hideKeyboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens the clicked search result and closes the search, or shows a dialog
 * when the result is locked.
 */
internal class SearchViewOnAssetClickedClosure1x1(
    private val isLocked: Boolean,
    private val view: SearchView,
    private val context: Context,
    private val isCourse: Boolean,
    private val docId: Int,
    private val referenceId : Int?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isLocked) {
            view.editText.clearFocus()
            hideKeyboard(context, view)
            PopupDialog.Builder(context, view.root)
                .title(R.string.dialog_search_item_locked_title)
                .body(R.string.dialog_search_item_locked_description)
                .primaryButton(
                    R.string.button_ok,
                    onClick = NoOpAction
                )
                .show()
            // Returning here keeps a locked item from loading content or navigating.
            return
        }
        // Both loaders run on the IO dispatcher, and the result is awaited before any navigation
        // starts.
        val content: Content? = if (!isCourse) withContext(Dispatchers.IO) {
            view.assetContent(docId)
        } else withContext(Dispatchers.IO) {
            view.courseContent(docId)
        }
        // A null result ends the click silently, with no dialog, and leaves the search open.
        content ?: return


        (context as? LemonActivity)?.let {
            // This runs only when the context is a LemonActivity; otherwise the search also stays
            // open.
            view.lemonAssetNavigator.navigateToAsset(
                dialogOverlay = it.findViewById(R.id.dialogRoot),
                parentName = context.getString(R.string.search_title),
                assetId = content.id,
                isCourse = isCourse,
                referenceId = referenceId,
                resources = it.resources
            )
            // Closing runs after the navigation call and inside the same branch, so it is skipped
            // whenever navigation is skipped.
            view.close()
        }
    }
}
