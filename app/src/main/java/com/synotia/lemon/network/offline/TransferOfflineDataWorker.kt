/*
 * Runs as a WorkManager job that replays buffered offline calls through an injected
 * OfflineCallSender, reporting success once sendAll returns and asking for a retry on any
 * exception.
 */
package com.synotia.lemon.network.offline

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.synotia.lemon.login.LoginManager

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

import timber.log.Timber

class TransferOfflineDataWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {
    private val offlineCallSender: OfflineCallSender by inject()
    private val loginManager: LoginManager by inject()

    override fun doWork(): Result {

        return try {
            Timber.d("----- starting to send buffered calls ...")
            offlineCallSender.sendAll()
            Timber.d("----- done")

            Result.success()
        } catch (e: Exception) {
            Timber.d("----- failed -> retry")
            Timber.e(e)
            // Retry makes WorkManager reschedule this job under its backoff policy, so sendAll
            // runs again from the start.
            Result.retry()
        }
    }
}
