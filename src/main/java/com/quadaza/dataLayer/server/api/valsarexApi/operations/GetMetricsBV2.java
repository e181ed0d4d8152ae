/*
 * Fetches the account's v2 activity metrics from the server, either in full or for a time window,
 * and writes each returned sample into the activity table as a sleep row or a steps row. A caller
 * may first call configurationRangeTime, then getRequest builds the packet, parse turns the reply
 * into a list of metric structs, and responseProcess hands that list to the static
 * processResponse, which does the database work. The static isRange flag is the only link between
 * the instance that built the request and the static writer. In full-sync mode the write is
 * wrapped in AllSyncProcess task registration; in range mode it is not.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.content.OperationApplicationException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.RemoteException;
import android.util.Log;

import com.example.onboarding.R;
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
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeProvider;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractBV2;

import java.io.Serializable;
import java.util.List;

public class GetMetricsBV2 implements IRequestObject, Serializable, RangeLoading
{

    /**
     * This tag is shared with GetMetricsHRM, so both classes log under one filter.
     */
    private static final String TAG = "AllSyncForRange";
    /**
     * Both bounds are read only when a range has been configured. They go through
     * ValsaRexLifeUtils.buildDateTimeStruct into the request body.
     */
    private        Long     endTime       = 0L;
    private        Long     startTime     = 0L;
    /**
     * Set only by configurationRangeTime on this instance.
     */
    private        boolean  rangeConfigured = false;
    /**
     * Static, so the static processResponse sees the mode of the instance whose request was built
     * last.
     */
    private static boolean  isRange       = false;

    /**
     * Nothing here clears the flags again, so once this is called the instance always sends ranged
     * requests.
     */
    @Override
    public void configurationRangeTime(Long startTime, Long endTime)
    {
        isRange = true;
        rangeConfigured = true;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public Packet.PacketProtocol getRequest()
    {
        Log.d(TAG, "getRequest: ");
        // Copies this instance's mode into the static flag so that the static processResponse,
        // which has no instance, can tell full sync from range loading. If several instances build
        // requests, the last one built decides.
        isRange = rangeConfigured;
        Packet.PacketProtocol packet;
        if (isRange)
        {
            // byChanged is set to false, and the struct carries the from and to bounds taken from
            // startTime and endTime.
            Datetime.DateTimeRangeStruct_v1 fromServerTimeStruct = Datetime.DateTimeRangeStruct_v1.newBuilder()
                    .setFromDatetime(ValsaRexLifeUtils.buildDateTimeStruct(startTime))
                    .setByChanged(false)
                    .setToDatetime(ValsaRexLifeUtils.buildDateTimeStruct(endTime))
                    .build();
            packet = ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.ALL_METRICS_v2_GET_v2, ValsaRexLifePreferences.getSession(), fromServerTimeStruct.toByteString());
        }
        else
        {
            // A null body asks for the metrics without any range limit.
            packet = ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.ALL_METRICS_v2_GET_v2, ValsaRexLifePreferences.getSession(), null);
        }
        return packet;
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol responsePacket) throws Exception
    {
        Log.d(TAG, "parse: ");
        // Only an ALL_METRICS_v2_GET_v2 reply yields a metrics list. Any other packet id gives a
        // ResponseObject with null data, which processResponse treats as a failed response.
        switch (responsePacket.getId())
        {
            case ALL_METRICS_v2_GET_v2:
                Metrics.AllMetrics_v2Protocol_v1 allMetrics_v2Protocol = Metrics.AllMetrics_v2Protocol_v1.parseFrom(responsePacket.getBody());
                return new ResponseObject(allMetrics_v2Protocol.getMetricsList());
            default:
                return new ResponseObject(null);
        }
    }


    public static void processResponse(ResponseObject responseObject, ProgressOfProcessingResponse progressOfProcessingResponse)
    {
        // Null responses, null data and EmptyPackage instances all take the else branch, which
        // reports an error to the progress listener.
        if (responseObject != null && responseObject.getData() != null && !responseObject.getClass().equals(EmptyPackage.class))
        {
            // In full-sync mode this call is paired with unregisterTaskAndCheckMonitor after the
            // writes, so the sync monitor counts this batch as pending until it is stored.
            if (!isRange)
                AllSyncProcess.registerNewTask();

            // The unchecked cast relies on parse having wrapped the list from getMetricsList.
            List<Metrics.Metrics_v2Protocol_v1> allMetricsList = (List<Metrics.Metrics_v2Protocol_v1>) responseObject.getData();

            Log.w(TAG, "GetMetricsBV2 allMetricsList.size(): " + allMetricsList.size());

            SQLiteOpenHelper openHelper = ValsaRexLifeProvider.getSqLiteOpenHelper();

            // Locking on the shared open helper serializes this bulk write with any other code
            // that synchronizes on the same helper.
            synchronized (openHelper)
            {
                SQLiteDatabase db = openHelper.getWritableDatabase();

                // The column order here fixes the bind indexes used below: 1 sleep, 2 is-sleep, 3
                // total minutes, 4 light, 5 active, 6 deep, 7 timestamp.
                String insertForSleep = "insert into " + ActivityContractBV2.PATH + " ( " +
                        ActivityContractBV2.Contract.SLEEP.name() + " , " +
                        ActivityContractBV2.Contract.IS_SLEEP.name() + " , " +
                        ActivityContractBV2.Contract.SLEEP_IN_MINS.name() + " , " +
                        ActivityContractBV2.Contract.SLEEP_LIGHT_IN_MINS.name() + " , " +
                        ActivityContractBV2.Contract.SLEEP_ACTIVE_IN_MINS.name() + " , " +
                        ActivityContractBV2.Contract.SLEEP_DEEP_IN_MINS.name() + " , " +
                        ActivityContractBV2.Contract.TIMESTUMP.name() +
                        " ) values (?, ?, ?, ?, ?, ?, ?);";

                // Bind indexes: 1 is-sleep, 2 run, 3 jumps, 4 walk, 5 total steps, 6 calories, 7
                // distance, 8 timestamp.
                String insertForSteps = "insert into " + ActivityContractBV2.PATH + " ( " +
                        ActivityContractBV2.Contract.IS_SLEEP.name() + " , " +
                        ActivityContractBV2.Contract.RUN.name() + " , " +
                        ActivityContractBV2.Contract.JUMPS.name() + " , " +
                        ActivityContractBV2.Contract.WALK.name() + " , " +
                        ActivityContractBV2.Contract.STEPS.name() + " , " +
                        ActivityContractBV2.Contract.CALORIES.name() + " , " +
                        ActivityContractBV2.Contract.DISTANCE.name() + " , " +
                        ActivityContractBV2.Contract.TIMESTUMP.name() +
                        " ) values (?, ?, ?, ?, ?, ?, ?, ?);";

                // Each statement is compiled once and reused for every row. clearBindings after
                // each insert keeps one row's values from carrying into the next.
                SQLiteStatement sleepStatement = db.compileStatement(insertForSleep);
                SQLiteStatement stepsStatement = db.compileStatement(insertForSteps);

                Log.i(TAG, "processResponse: db.beginTransaction()");
                // All rows go in one transaction: if any insert throws, endTime in the finally
                // block runs without setTransactionSuccessful, and the whole batch is discarded.
                db.beginTransaction();

                try
                {

                    for (Metrics.Metrics_v2Protocol_v1 statistic : allMetricsList)
                    {
                        // The isSleep flag alone decides which table layout a sample uses.
                        if (statistic.getIsSleep())
                        {
                            sleepStatement.bindLong(1, statistic.getSleep());
                            // Inside this branch isSleep is true, so this always binds 1.
                            sleepStatement.bindLong(2, statistic.getIsSleep() ? 1L : 0L);
                            // A sleep value from 4 to 10 keeps these defaults, giving light 2,
                            // active 0 and deep 0.
                            int lightSleepTimeInMinutes = 2;
                            int activeSleepTimeInMinutes = 0;
                            int deepSleepTimeInMinutes = 0;
                            int statisticSleep = statistic.getSleep();
                            // Example: sleep 12 gives active 2, sleep 3 or less gives deep 2, and
                            // sleep 7 keeps light 2. Exactly one phase column gets 2 and the
                            // others get 0.
                            if (statisticSleep > 10)
                            {
                                activeSleepTimeInMinutes = 2;
                                lightSleepTimeInMinutes = 0;
                                deepSleepTimeInMinutes = 0;
                            }
                            else if (statisticSleep <= 3)
                            {
                                lightSleepTimeInMinutes = 0;
                                deepSleepTimeInMinutes = 2;
                            }
                            // The total-minutes column is the constant 2 for every sleep row,
                            // matching the single phase column set to 2.
                            sleepStatement.bindLong(3, 2);
                            sleepStatement.bindLong(4, lightSleepTimeInMinutes);
                            sleepStatement.bindLong(5, activeSleepTimeInMinutes);
                            sleepStatement.bindLong(6, deepSleepTimeInMinutes);
                            // Converts the sample's datetime struct to milliseconds for the
                            // timestamp column.
                            sleepStatement.bindLong(7, ValsaRexLifeUtils.parseDateTimeStructInMs(statistic.getMetricDatetime()));
                            sleepStatement.executeInsert();
                            sleepStatement.clearBindings();
                        }
                        else
                        {
                            // Inside this branch isSleep is false, so this always binds 0.
                            stepsStatement.bindLong(1, statistic.getIsSleep() ? 1L : 0L);
                            int run = statistic.getRunSteps();
                            int jumps = statistic.getAerobicSteps();
                            int walk = statistic.getWalkingSteps();
                            // The total is derived rather than read. For example, run 10, aerobic
                            // 5 and walking 20 store STEPS as 35, with aerobic steps going into
                            // the JUMPS column.
                            int steps = run + jumps + walk;
                            stepsStatement.bindLong(2, run);
                            stepsStatement.bindLong(3, jumps);
                            stepsStatement.bindLong(4, walk);
                            stepsStatement.bindLong(5, steps);
                            stepsStatement.bindDouble(6, statistic.getBurnedCalories());
                            stepsStatement.bindLong(7, statistic.getDistance());
                            stepsStatement.bindLong(8, ValsaRexLifeUtils.parseDateTimeStructInMs(statistic.getMetricDatetime()));
                            stepsStatement.executeInsert();
                            stepsStatement.clearBindings();
                        }
                    }
                    Log.i(TAG, "processResponse: db.setTransactionSuccessful()");
                    // This is reached only when every row in the loop was inserted without
                    // throwing.
                    db.setTransactionSuccessful();
                }
                finally
                {
                    Log.i(TAG, "processResponse: db.endTransaction()");
                    db.endTransaction();
                }
                Log.i(TAG, "processResponse: db.close()");
                // The database is closed only after the transaction has been ended in the finally
                // block.
                db.close();
                if (progressOfProcessingResponse != null)
                {
                    // Reports progress with the sync status string and the error flag false.
                    progressOfProcessingResponse.onProgress(ValsaRexLifeApplication.getContext().getResources().getString(R.string.splash_synk_user), null, false);
                }
                if (!isRange)
                    AllSyncProcess.unregisterTaskAndCheckMonitor();
            }
        }
        else
        {
            // The true flag signals an error or an empty reply to the listener.
            if (progressOfProcessingResponse != null)
                progressOfProcessingResponse.onProgress(null, null, true);
        }
    }

    /**
     * The instance entry point delegates straight to the static processor.
     */
    @Override
    public void responseProcess(ResponseObject responseObject, ProgressOfProcessingResponse progressOfProcess) throws RemoteException, OperationApplicationException
    {
        processResponse(responseObject, progressOfProcess);
    }
}
