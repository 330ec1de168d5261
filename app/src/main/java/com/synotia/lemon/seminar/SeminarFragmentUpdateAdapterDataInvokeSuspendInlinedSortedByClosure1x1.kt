package com.synotia.lemon.seminar

import com.synotia.lemon.persistence.SeminarFolder

/**
 * Comparator that sorts seminar folders by their sort value
 */
class SeminarFragmentUpdateAdapterDataInvokeSuspendInlinedSortedByClosure1x1<T>: Comparator<T>  {
    /**
     * Casts both items, so any element that is not a SeminarFolder throws.
     */
    override fun compare(a: T, b: T) = compareValues((a as SeminarFolder).sort, (b as SeminarFolder).sort)
}
