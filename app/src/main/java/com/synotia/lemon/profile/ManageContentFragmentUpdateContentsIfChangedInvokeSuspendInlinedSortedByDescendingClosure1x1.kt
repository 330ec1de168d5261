package com.synotia.lemon.profile

import com.synotia.lemon.persistence.Asset

class ManageContentFragmentUpdateContentsIfChangedInvokeSuspendInlinedSortedByDescendingClosure1x1 : Comparator<Asset> {
    /**
     * Larger fileSize comes first, e.g. 500 before 20; equal sizes return 0.
     */
    override fun compare(first: Asset, second: Asset): Int {
        // switch first and second for ascending instead of descending sort order
        return compareValues(second.fileSize, first.fileSize)
    }
}
