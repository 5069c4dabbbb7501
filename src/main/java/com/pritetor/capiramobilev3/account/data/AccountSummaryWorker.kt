/*
 * Periodic background job that fetches alerts for the stored patron and shows each one as a
 * notification.
 */
package com.pritetor.capiramobilev3.account.data

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.pritetor.capiramobilev3.base.utility.AppNotificationManager
import com.pritetor.capiramobilev3.di.repository.AccountRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class AccountSummaryWorker @AssistedInject constructor(
    private val accountRepository: AccountRepository,
    private val notificationManager: AppNotificationManager,
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        const val WORK_NAME = "AccountSummaryWorker"
    }

    @SuppressLint("LongLogTag")
    override suspend fun doWork(): Result {
        Log.d(WORK_NAME, "doWork: Starting")

        // No stored patron is not an error: the run ends with success, so the periodic schedule
        // goes on.
        val patron = accountRepository.getPatron()?:run {
            Log.d(WORK_NAME, "doWork: Ending")
            return Result.success()
        }

        Log.d(WORK_NAME, "getAlerts: Starting")

        // A failed alerts fetch ends the run with failure.
        val response = accountRepository.getAlerts(patron).getOrElse {
            Log.d(WORK_NAME, "doWork: Ending")
            return Result.failure()
        }

        // Each alert's hash becomes its notification id; all are added before showNotifications
        // shows them.
        response.map {
            AppNotificationManager.Notification(
                title = it.title,
                message = it.message,
                url = it.url,
                id = it.hash
            )
        }.let { notifications ->
            notifications.forEach { notification ->
                notificationManager.add(notification)
            }
            notificationManager.showNotifications()
        }

        Log.d(WORK_NAME, "doWork: Ending")
        return Result.success()
    }

}
