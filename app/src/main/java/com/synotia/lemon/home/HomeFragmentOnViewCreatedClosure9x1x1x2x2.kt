/*
 * Acts as a suspend function object that, once invoked in a coroutine, hands one content item to
 * the fragment's asset navigator, with the category name as its parent and the content's own id.
 */
package com.synotia.lemon.home

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.Category
import com.synotia.lemon.persistence.Content
import com.synotia.lemon.persistence.Course
import kotlinx.coroutines.CoroutineScope

// Opens the selected content on its own, without sibling ids.
internal class HomeFragmentOnViewCreatedClosure9x1x1x2x2(
    private val fragment: HomeFragment,
    private val category: Category,
    private val content: Content,
    private val view: RecyclerView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The dialog overlay is the activity's dialogRoot view. isCourse is true only for Course
        // instances, referenceId stays null for anything that isn't an Asset, and resources come
        // from the recycler view.
        fragment.lemonAssetNavigator.navigateToAsset(
            dialogOverlay = fragment.activity?.findViewById<View>(R.id.dialogRoot) as ViewGroup,
            parentName = category.name,
            assetId = content.id,
            isCourse = content is Course,
            referenceId = (content as? Asset)?.referenceId,
            resources = view.resources)
    }
}
