/*
 * Fetches heart-rate samples from the server, either in full or for a configured time window, and
 * stores each sample as a pulse row through the content provider. The same pattern as the activity
 * metrics is used: configurationRangeTime optionally sets the window, getRequest publishes the
 * mode into the static isRange flag, parse extracts the heart-rate list, and the static
 * processResponse builds one insert operation per sample. All inserts are then applied as a single
 * batch. In full-sync mode the work is counted as an AllSyncProcess task.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.util.Log;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.Datetime;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Metrics;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.dataLayer.storage.api.sqLite.contract.pulse.PulseContract;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetMetricsHRM implements IRequestObject, Serializable, RangeLoading
{
    private static final String TAG = "AllSyncForRange";
    private Long    endTime       = 0L;
    private Long    startTime     = 0L;
    /**
     * Set only by configurationRangeTime. getRequest copies it into the static flag.
     */
    private boolean rangeMode = false;
    /**
     * Static, so the static processResponse sees the mode of the most recently built request.
     */
    private static boolean isRange = false;

    @Override
    public void configurationRangeTime(Long startTime, Long endTime)
    {
        rangeMode = true;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public Packet.PacketProtocol getRequest()
    {
        Packet.PacketProtocol packet;
        // Publishes this instance's mode for the static processResponse. The last request built
        // decides which mode is used.
        isRange = rangeMode;
        if (isRange)
        {
            Datetime.DateTimeRangeStruct_v1 fromServerTimeStruct = Datetime.DateTimeRangeStruct_v1.newBuilder()
                    .setFromDatetime(ValsaRexLifeUtils.buildDateTimeStruct(startTime))
                    .setByChanged(false)
                    .setToDatetime(ValsaRexLifeUtils.buildDateTimeStruct(endTime))
                    .build();
            // Sends the from and to bounds, with byChanged false, as the packet body.
            packet = ProtoPackageUtil.buildPackage(
                    Packet.PacketProtocol.EnumID.HEART_RATE_GET_v2,
                    ValsaRexLifePreferences.getSession(),
                    fromServerTimeStruct.toByteString()
            );
        }
        else
        {
            // A null body requests heart-rate data without a time limit.
            packet = ProtoPackageUtil.buildPackage(
                    Packet.PacketProtocol.EnumID.HEART_RATE_GET_v2,
                    ValsaRexLifePreferences.getSession(),
                    null
            );
        }
        return packet;
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol responsePacket) throws Exception
    {
        Log.d(TAG, "parse: ");
        switch (responsePacket.getId())
        {
            // Any other packet id produces null data, which processResponse routes to the error
            // callback.
            case HEART_RATE_GET_v2:
                Metrics.HeartRateProtocol_v1 heartRateProtocol = Metrics.HeartRateProtocol_v1.parseFrom(responsePacket.getBody());
                return new ResponseObject(heartRateProtocol.getHeartRatesList());
            default:
                return new ResponseObject(null);
        }
    }


    public static void processResponse(ResponseObject responseObject, ProgressOfProcessingResponse progressOfProcessingResponse)
    {
        Log.d(TAG, "processResponse: ");
        // Null responses, null data and EmptyPackage responses all go to the else branch instead.
        if (responseObject != null && responseObject.getData() != null && !responseObject.getClass().equals(EmptyPackage.class))
        {
            if (!isRange)
                AllSyncProcess.registerNewTask();

            List<Metrics.HeartRateStruct_v1> allMetricsList = (List<Metrics.HeartRateStruct_v1>) responseObject.getData();

            Log.d(TAG, "processResponse: allMetricsList.size() " + allMetricsList.size());
            ArrayList<ContentProviderOperation> operator = new ArrayList<>();

            // Each sample becomes one insert with a DATETIME column in milliseconds and a PULSE
            // column. An empty list produces an empty batch.
            for(Metrics.HeartRateStruct_v1 hrInfo : allMetricsList)
            {
                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(PulseContract.getContentURI());
                builder.withValue(PulseContract.Contract.DATETIME.name(),
                        ValsaRexLifeUtils.parseDateTimeStructInMs(hrInfo.getMetricDatetime()));
                builder.withValue(PulseContract.Contract.PULSE.name(),
                        hrInfo.getPulse());
                operator.add(builder.build());
            }

            // The task is unregistered once the operations are built, before the batch is applied.
            if (!isRange)
                AllSyncProcess.unregisterTaskAndCheckMonitor();

            try
            {
                // The batch goes to the provider authority given here as a literal.
                ValsaRexLifeApplication.getContext().getContentResolver().applyBatch(
                        "com.talsanor.onetracklife",
                        operator);

            } catch (RemoteException e)
            {
                // Batch failures are printed and not rethrown, so the caller and the progress
                // listener are not told about them.
                e.printStackTrace();
            } catch (OperationApplicationException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            // The true flag tells the listener the reply was empty or unusable.
            if (progressOfProcessingResponse != null)
                progressOfProcessingResponse.onProgress(null, null, true);
        }
    }

    @Override
    public void responseProcess(ResponseObject responseObject, ProgressOfProcessingResponse progressOfProcess) throws RemoteException, OperationApplicationException
    {
        processResponse(responseObject, progressOfProcess);
    }
}
