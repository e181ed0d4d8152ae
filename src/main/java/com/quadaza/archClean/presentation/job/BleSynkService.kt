/*
 * Foreground service that syncs with the bracelet over BLE. onCreate posts the foreground
 * notification and starts synkWithBLE, which waits for a connection and then runs BraceletAllSync
 * once. Every failure, timeout or non-success result resets the notification text and stops the
 * service. A successful sync shows the done message before stopping. The service is started and
 * stopped only through the companion helpers, which do nothing when the context is null.
 */
package com.quadaza.archClean.presentation.job

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.OperationApplicationException
import android.net.ConnectivityManager
import android.os.IBinder
import android.os.RemoteException
import com.example.onboarding.R
import com.example.onetraktcp.client.ResponseListener
import com.example.onetraktcp.manager.TCPAsyncManager
import com.example.onetraktcp.models.RequestModel
import com.example.onetraktcp.models.ResponseObject
import com.quadaza.application.ValsaRexLifeApplication
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.BraceletAllSync
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync.ResponseSync
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AllSyncProcess
import com.quadaza.listenerService.NotLisService
import timber.log.Timber
import java.util.concurrent.TimeUnit

class BleSynkService : Service(){

    var TAG = "BLE3DService"

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        fun stopService(context: Context?) {
            val intent = Intent(context, BleSynkService::class.java)
            context?.stopService(intent)
        }

        fun startService(context: Context?) {
            val intent = Intent(context, BleSynkService::class.java)
            context?.startService(intent)
        }
    }

    /**
     * True when any active network info exists, whether or not it is actually connected.
     */
    fun isOnline(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        return cm.activeNetworkInfo != null
    }

    override fun onCreate() {
        super.onCreate()
        // Must run right after creation so the started service is promoted to the foreground
        // before the long BLE work begins.
        NotLisService.startForeground(this, "VALSAREX" , "")
        synkWithBLE()
    }

    private fun synkWithBLE(){
        // Waits for the first true connection state. The 30-second timeout applies only to that
        // wait; the 20-second delay then comes before the bracelet sync starts.
        SendToBraclet.connect()
        SendToBraclet
                .isConnectedState()
                .filter { it == true }
                .take(1)
                .timeout(30, TimeUnit.SECONDS)
                .delay(20 , TimeUnit.SECONDS)
                .subscribe({
                    BraceletAllSync
                            .getInstance()
                            .start(false)
                            .take(1)
                            .timeout(7,TimeUnit.MINUTES)
                            .subscribe({sync ->
                                if(sync == ResponseSync.SUCCESS){
                                    val context = ValsaRexLifeApplication.getContext()
                                    // On success the notification keeps the "done" text, unlike
                                    // stopService, which clears it.
                                    NotLisService.startForeground(this, "VALSAREX" ,context.resources.getString(R.string.notification_message_done))
                                    stopSelf()
                                }else{
                                    stopService()
                                }
                            }, {
                                stopService()
                            },{

                            })
                }, {
                    stopService()
                },{

                })
    }

    /**
     * Clears the notification text and stops the service; both BLE error branches and a
     * non-success sync result end here.
     */
    fun stopService(){
        NotLisService.startForeground(this, "VALSAREX" ,"")
        stopSelf()
    }

    /**
     * Sends one AllSyncProcess request through the shared TCP manager and applies the response.
     * Only RemoteException and OperationApplicationException are caught and logged; the service
     * itself is not stopped here.
     */
    private fun synkWithNW(){
        TCPAsyncManager.INSTANCE.sendRequest(RequestModel(AllSyncProcess()), object : ResponseListener {
            override fun response(requestModel: RequestModel?, responseObject: ResponseObject?) {
                try {
                    AllSyncProcess.processResponse(responseObject, null)
                    Timber.tag(" NetworkSynkService").i("Данные с сервером обновленны")
                } catch (e: RemoteException) {
                    Timber.tag(" NetworkSynkService").i(e, "Ошибка обновление данных с сервером")
                } catch (e: OperationApplicationException) {
                    Timber.tag(" NetworkSynkService").i(e, "Ошибка обновление данных с сервером")
                }
            }
        })
    }
}
