/*
 * Comparator ordering Content ascending by sort; compareValues ranks null before any value.
 */
package com.synotia.lemon.persistence

class OverviewRepositoryLoadContentSliderHoldersAsyncInvokeSuspendLambdaInlinedSortedByClosure1x6x1<T> : java.util.Comparator<Content> {

  override fun compare(
	  o1: Content,
	  o2: Content
  ) = compareValues(o1.sort, o2.sort)

}
