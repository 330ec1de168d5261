package com.synotia.lemon.wbt

import com.synotia.lemon.wbt.internal.WBTType
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

internal class WBTViewModelLoadWBTClosure1x1(private val model: WBTViewModel,private val rootFile: AtomicReference<String?>,) : suspend (CoroutineScope) -> Unit {
    /**
     * Appends the stored progress of the content to the root file URL
     * and switches to content tracking.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val userContent = model.userContentDao.getForAsset(model.mmContentId)
        // A missing user content row counts as zero progress.
        val progress = userContent?.progress ?: 0
        // Adds a progress query to the stored URL, so "index.html" becomes "index.html?progress=0"
        // when nothing is stored.
        rootFile.set("${rootFile.get()}?progress=$progress")
        model.mmWbtType = WBTType.LEMON_CONTENT_TRACKING
    }
}
