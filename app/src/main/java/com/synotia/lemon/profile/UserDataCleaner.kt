/*
 * Clears stored user data by running the database wipe and the certificate deletion concurrently
 * on the IO dispatcher, then suspending until both finish.
 */
package com.synotia.lemon.profile

import com.synotia.lemon.certificate.CertificateOpener
import com.synotia.lemon.persistence.DbCleaner
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/*
 * Cleanup the user data.
 */
class UserDataCleaner(
    private val dbCleaner: DbCleaner,
    private val certificateOpener: CertificateOpener
) {

    @OptIn(DelicateCoroutinesApi::class)
    suspend fun cleanAll() {
        val dbJob = GlobalScope.launch(Dispatchers.IO) {
            dbCleaner.clearAll()
        }

        val certJob = GlobalScope.launch(Dispatchers.IO) {
            certificateOpener.deleteAllCertificates()
        }

        // Both jobs run in GlobalScope, not as children of the caller, so only these joins make
        // cleanAll wait for them.
        dbJob.join()
        certJob.join()
    }

}
