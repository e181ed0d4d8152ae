/*
 * Foreground service that runs one full server sync over TCP. Sync can be triggered on demand or,
 * through startSyncWithDelay, at most once per five minutes. onCreate stops at once if there is no
 * session. Otherwise it sends an AllSyncProcess request and stops itself in every branch of the
 * response handler once the response is handled.
 */
package com.quadaza.archClean.presentation.job

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.OperationApplicationException
import android.os.IBinder
import android.os.RemoteException
import com.example.onetraktcp.client.ResponseListener
import com.example.onetraktcp.manager.TCPAsyncManager
import com.example.onetraktcp.models.RequestModel
import com.example.onetraktcp.models.ResponseObject
import com.quadaza.application.ValsaRexLifePreferences
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AllSyncProcess
import com.quadaza.listenerService.NotLisService
import com.test.i_larin.onetrakcore.data.prefs.Prefs
import com.test.i_larin.onetrakutils.formatdMMMyyyyHHmm
import timber.log.Timber
import java.util.concurrent.TimeUnit

class NetworkSynkService : Service(){

    var TAG = "BLE3DService"

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        fun stopService(context: Context?) {
            val intent = Intent(context, NetworkSynkService::class.java)
            context?.stopService(intent)
        }

        fun startService(context: Context?) {
            val intent = Intent(context, NetworkSynkService::class.java)
            context?.startService(intent)
        }

        /**
         * Starts a sync only when both the last successful server sync and the last attempt are
         * older than 5 minutes. For example, if the last sync was at 11:57 and the time is now
         * 12:00, the cutoff is 11:55 and it returns false. Because the attempt time is saved
         * before the start, calls within the next 5 minutes are refused even if this attempt
         * fails.
         */
        fun startSyncWithDelay(appContext:Context?):Boolean{
            val currentTime = System.currentTimeMillis()
            val last = ValsaRexLifePreferences.getLastSyncServer()
            val time = currentTime - TimeUnit.MINUTES.toMillis(5)

            if(last  < time && Prefs.SERVER_LAST_TIME_TRY_SYNC.long < time){
                Prefs.SERVER_LAST_TIME_TRY_SYNC.set(currentTime)
                startService(appContext)
                return true
            }
            return false
        }
    }

    override fun onCreate() {
        super.onCreate()
        // An empty session means no one is signed in, so the service stops without posting a
        // notification or sending a request.
        if(ValsaRexLifePreferences.getSession() == ""){
            stopSelf()
            return
        }

        Timber.tag(" NetworkSynkService").i(":onRunJob onCreate")
        NotLisService.startForeground(this, "VALSAREX" ,"Обновление данных с сервером")
        TCPAsyncManager.INSTANCE.sendRequest(RequestModel(AllSyncProcess()), object : ResponseListener {
            override fun response(requestModel: RequestModel?, responseObject: ResponseObject?) {
                // The session is checked again when the response arrives. A session cleared while
                // the request was in flight stops the service without processing the response.
                if(ValsaRexLifePreferences.getSession() == ""){
                    stopSelf()
                    return
                }
                try {
                    AllSyncProcess.processResponse(responseObject, null)
                    Timber.tag(" NetworkSynkService").i("Синхронизация с сервером завершена")
                    // The notification title is the completion time formatted by
                    // formatdMMMyyyyHHmm.
                    NotLisService.startForeground(this@NetworkSynkService, formatdMMMyyyyHHmm(System.currentTimeMillis()) ,"Синхронизация с сервером завершена")
                    stopSelf()
                } catch (e: RemoteException) {
                    e.printStackTrace()
                    Timber.tag(" NetworkSynkService").i("Ошибка обновление данных с сервером")
                    stopSelf()
                } catch (e: OperationApplicationException) {
                    e.printStackTrace()
                    Timber.tag(" NetworkSynkService").i("Ошибка обновлени данных с сервером")
                    stopSelf()
                }
            }
        })
    }
}
