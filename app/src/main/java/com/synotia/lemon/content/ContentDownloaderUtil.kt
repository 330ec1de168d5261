package com.synotia.lemon.content

/**
 * set once the first content download has repaired the finished table
 **/
internal object ContentDownloaderUtil {
   /**
    * Held only in memory, so it starts false again on each process start, and the repair runs once
    * more.
    */
   var initialContentDownloaded = false
}
