/*
 * Periodic job that, while background sync is enabled, a user is logged in and the current hour
 * falls in the contract's day window, restarts BleSynkService; otherwise it stops that service.
 */
package com.quadaza.archClean.presentation.job

import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.quadaza.application.ValsaRexLifeApplication
import com.quadaza.archClean.business.globalInteractor.dateTime.DateTimeMapper
import com.quadaza.archClean.data.repositories.authorization.AuthorizationRepository
import com.quadaza.archClean.di.DI
import com.test.i_larin.onetrakcore.data.prefs.Prefs
import com.test.i_larin.onetrakcore.user_contract.UserContractModel
import java.util.Calendar
import java.util.concurrent.TimeUnit

class BleSyncJob : Job() {

    companion object {
        val TAG = "BleSyncJob"

        fun scheduleJob() {
            // Runs about every 15 minutes, and setUpdateCurrent replaces any pending request with
            // this tag rather than adding a second one.
            JobRequest.Builder(TAG)
                    .setPeriodic(TimeUnit.MINUTES.toMillis(15))
                    .setUpdateCurrent(true)
                    .build()
                    .schedule()
        }
    }


    override fun onRunJob(params: Job.Params): Result {
        if(Prefs.SYNC_IN_BACKGROUND.bool && AuthorizationRepository().isLogin() && isDay()){
            // The sync starts in the service's onCreate, so stopping first tears down a running
            // instance and lets the new start create it again.
            BleSynkService.stopService(ValsaRexLifeApplication.getContext())
            BleSynkService.startService(ValsaRexLifeApplication.getContext())
        }else{
            BleSynkService.stopService(ValsaRexLifeApplication.getContext())
        }
        return Job.Result.SUCCESS
    }

    private fun isDay():Boolean{
        // Blocks the job thread until the contract model observable emits its first item.
        val contractModel: UserContractModel = DI.getInstance().componentManager().appComponent().provideUserContractValidate().getActualUserContractModelForTime().toBlocking().first()
        // Minutes since midnight, rounded down to the hour: 14:45 gives 14 * 60 = 840.
        val time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60
        return DateTimeMapper().isDay(contractModel.startDay, contractModel.endDay, time)
    }
}
