/*
 * Empties every table of the given Room database on a background coroutine.
 */
package com.synotia.lemon.persistence

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DbCleaner(
    private val appDatabase: AppDatabase
){
    @DelicateCoroutinesApi
    fun clearAll() {
            // launch returns at once, so callers cannot tell when clearing finishes; Room refuses
            // clearAllTables on the main thread.
            GlobalScope.launch(Dispatchers.IO) {
                appDatabase.clearAllTables()
            }
    }
}
