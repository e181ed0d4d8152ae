/*
 * Periodic job that starts NetworkSynkService whenever a user is logged in. It always reports
 * success, even when it does nothing.
 */
package com.quadaza.archClean.presentation.job

import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.quadaza.application.ValsaRexLifeApplication
import com.quadaza.archClean.data.repositories.authorization.AuthorizationRepository
import timber.log.Timber
import java.util.concurrent.TimeUnit

class NetworkSyncJob : Job() {

    companion object {
        val TAG = "NetworkSyncJob"

        fun scheduleJob() {
            // Runs about every 15 minutes, and only while a network connection is available,
            // because the requirements are enforced.
            JobRequest.Builder(TAG)
                    .setPeriodic(TimeUnit.MINUTES.toMillis(15))
                    .setRequirementsEnforced(true)
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    .build()
                    .schedule()
        }
    }

    override fun onRunJob(params: Params): Result {
        Timber.tag(" NetworkSyncJob").i(":onRunJob ")
        if(AuthorizationRepository().isLogin()){
            Timber.tag(" NetworkSyncJob").i(":onRunJob isLogin")
            NetworkSynkService.startService(ValsaRexLifeApplication.getContext())
        }
        return Result.SUCCESS
    }
}
