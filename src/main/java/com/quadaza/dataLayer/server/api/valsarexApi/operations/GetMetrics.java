/*
 * Downloads all bracelet metrics, optionally for a time range, and bulk-inserts them into the
 * activity table with precompiled SQLite statements inside one transaction. getRequest sends
 * ALL_METRICS_GET_v2, with a range body if this instance was configured, and parse returns the
 * list of MetricsProtocol_v1 entries. processResponse writes each entry as either a sleep row or
 * an activity row. It reports progress to SplashProgress every 1000 entries and once at the end,
 * then moves the last-bracelet-sync preference forward. Runs in non-range mode register with
 * AllSyncProcess before writing and unregister afterwards; this choice rests on a static flag
 * shared by every instance.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.content.OperationApplicationException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.RemoteException;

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
import com.quadaza.application.utils.observers.SplashProgress;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeProvider;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;

import java.io.Serializable;
import java.util.List;

import timber.log.Timber;

public class GetMetrics implements IRequestObject, Serializable, RangeLoading {

    /**
     * Static, so once any instance is configured with a range, every later processResponse call in
     * the process skips AllSyncProcess registration. Nothing here resets it.
     */
    private static boolean isRange = false;

    /**
     * A per-instance flag that decides only whether getRequest sends a range body.
     */
    private boolean rangeConfigured = false;

    private static final String TAG = "AllSyncForRange";

    private Long startTime = 0L;
    private Long endTime = 0L;


    /**
     * Sets both flags and records the bounds; call this before getRequest so the range is sent.
     */
    @Override
    public void configurationRangeTime (Long startTime, Long endTime) {
        isRange = true;
        rangeConfigured = true;

        this.startTime = startTime;
        this.endTime = endTime;
    }






    public static void processResponse(ResponseObject object, ProgressOfProcessingResponse response) {

        // Missing data reports completion through onProgress, with true as the third argument, and
        // returns before the database is touched.
        if (object == null || object.getData() == null || object.getClass().equals(EmptyPackage.class)) {
            if (response != null) {
                response.onProgress(null, null, true);
            }
            return;
        }

        // Registers a sync task before the work; the matching unregister call comes after the
        // database work.
        if (!isRange) {
            AllSyncProcess.registerNewTask();
        }


        // An unchecked cast; parse stores getAllMetricsList() here.
        List<Metrics.MetricsProtocol_v1> allMetricsList = (List<Metrics.MetricsProtocol_v1>) object.getData();


        Timber.w("GetMetrics allMetricsList.size(): " + allMetricsList.size());


        // One builder is reused for every sleep entry and cleared at the start of each entry.
        StringBuilder sleepArrayInHex = new StringBuilder();


        if (response != null) {
            response.onProgress(ValsaRexLifeApplication.getContext().getResources().getString(R.string.splash_synk_user), null, false);
        }



        long activityTime;


        SQLiteStatement compiledStatementSleep = null;
        SQLiteStatement compiledStatementActivity = null;

        // The open helper doubles as the lock, so other code that synchronizes on the same helper
        // cannot interleave with this bulk write.
        SQLiteOpenHelper mOpenHelper = ValsaRexLifeProvider.getSqLiteOpenHelper();

        SQLiteDatabase db = mOpenHelper.getWritableDatabase();


        synchronized (mOpenHelper) {

            // Both statements insert into the same table with six parameters, and the timestamp is
            // always parameter 6. A row gets either the sleep columns or the activity columns.
            String INSERT_SQL_SLEEP = "insert into " + ActivityContract.PATH + " ( " +
                    ActivityContract.Contract.SLEEP.name() + " , " +
                    ActivityContract.Contract.SLEEP_IN_MINS.name() + " , " +
                    ActivityContract.Contract.SLEEP_ACTIVE_IN_MINS.name() + " , " +
                    ActivityContract.Contract.SLEEP_LIGHT_IN_MINS.name() + " , " +
                    ActivityContract.Contract.SLEEP_DEEP_IN_MINS.name() + " , " +
                    ActivityContract.Contract.TIMESTUMP.name()
                    + " ) values (?, ?, ?, ?, ?, ?);";


            String INSERT_SQL_ACTIVITY = "insert into " + ActivityContract.PATH + " ( " +
                    ActivityContract.Contract.CALORIES.name() + " , " +
                    ActivityContract.Contract.STEPS.name() + " , " +
                    ActivityContract.Contract.DISTANCE.name() + " , " +
                    ActivityContract.Contract.RUN.name() + " , " +
                    ActivityContract.Contract.JUMPS.name() + " , " +
                    ActivityContract.Contract.TIMESTUMP.name()
                    + " ) values (?, ?, ?, ?, ?, ?);";


            compiledStatementSleep = db.compileStatement(INSERT_SQL_SLEEP);

            compiledStatementActivity = db.compileStatement(INSERT_SQL_ACTIVITY);


            Timber.tag("AllSyncForRange").i("processResponse: db.beginTransaction()");

            // The whole list is written in one transaction. If any insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back every row from
            // this response.
            db.beginTransaction();

            long lastBraceltTimeChange = 0;
            int totalCount = 0;

              try {

                for (Metrics.MetricsProtocol_v1 data : allMetricsList) {

                      totalCount ++;

                    // Example: for 2500 entries, progress is reported at 1000 and 2000, then once
                    // more after the loop with 2500.
                    if (totalCount % 1000 == 0) {

                        SplashProgress.getInstance().smallStepChange("GetMetrics", allMetricsList.size(),  totalCount );

                    }


                    // The start of the entry's range, in ms, becomes the row timestamp and feeds
                    // the running maximum.
                    long inserChunkMetrics = ValsaRexLifeUtils.parseDateTimeStructInMs(data.getRange().getFromDatetime());


                    if (lastBraceltTimeChange < inserChunkMetrics) {

                        lastBraceltTimeChange = inserChunkMetrics;

                    }


                    // The timestamp is bound on both statements before the row kind is known.
                    // Because clearBindings runs after each insert, it must be rebound on every
                    // iteration.
                    compiledStatementActivity.bindLong(6, inserChunkMetrics);
                    compiledStatementSleep.bindLong(6, inserChunkMetrics);

                    if (data.getSleepTime() > 0) {

                        // If statistic has sleep field, than only sleep - compileStatementSleep call
                        activityTime = 0;

                        int sleepIndexLight = 0;
                        int sleepIndexDeep = 0;


                        sleepArrayInHex.setLength(0);

                        // Each sample is written as hex, padded to two digits. Samples above 10
                        // count as active, 4 to 10 as light, and 3 or below as deep; a zero sample
                        // adds 0 minutes. Example: samples 5, 12 and 0 give " 05 0c 00", 2 light
                        // minutes, 2 active minutes and 0 deep minutes.
                        for (int items : data.getSleepsArray().getSleepsList()) {
                            sleepArrayInHex.append(" ");
                            sleepArrayInHex.append((items < 0x10)? "0": "");
                            sleepArrayInHex.append(Integer.toHexString(items));

                            // each non-zero sample counts as two minutes
                            long minutesSleep = items != 0? 2: 0;


                            if (items > 10) { // active

                                activityTime += minutesSleep;

                            } else if (items <= 3) { // deep sleep

                                sleepIndexDeep += minutesSleep;

                            } else { // light sleep


                                sleepIndexLight += minutesSleep;
                            }
                        }


                        // Removing the first character drops the leading space, giving for example
                        // "05 0c 00". Column 2 takes the sleep time as reported, and columns 3 to
                        // 5 take the computed minutes.
                        compiledStatementSleep.bindString(1, sleepArrayInHex.deleteCharAt(0).toString());

                        compiledStatementSleep.bindLong(2, data.getSleepTime());
                        compiledStatementSleep.bindLong(3, activityTime);
                        compiledStatementSleep.bindLong(4, sleepIndexLight);
                        compiledStatementSleep.bindLong(5, sleepIndexDeep);


                        compiledStatementSleep.executeInsert();
                        compiledStatementSleep.clearBindings();




                    } else {


                        // Activity rows take calories as a double and the step, distance and run
                        // counts as longs. The jumps column is always bound to 0.
                        Metrics.ActivityStruct_v1 activityStruct = data.getActivity();
                        compiledStatementActivity.bindDouble(1, activityStruct.getBurnedCalories());
                        compiledStatementActivity.bindLong(2, activityStruct.getWalkingSteps());
                        compiledStatementActivity.bindLong(3, activityStruct.getDistance());
                        compiledStatementActivity.bindLong(4, activityStruct.getRunSteps());
                        compiledStatementActivity.bindLong(5, 0);


                        compiledStatementActivity.executeInsert();
                        compiledStatementActivity.clearBindings();


                    }





                }

                SplashProgress.getInstance().smallStepChange("GetMetrics", allMetricsList.size(),  totalCount );


                Timber.tag("AllSyncForRange").i("processResponse: db.setTransactionSuccessful()");



                db.setTransactionSuccessful();

            } finally {
                Timber.tag("AllSyncForRange").i("processResponse: db.endTransaction()");
                // Runs in finally, so the transaction is ended whether the loop succeeds or
                // throws.
                db.endTransaction();
            }

            Timber.tag("AllSyncForRange").i("processResponse: db.close()");
            // The database is closed while the helper lock is still held.
            db.close();


              // The log shows the value that would be stored, which is one day before the newest
              // range start.
              if (lastBraceltTimeChange != 0) {
                  Timber.tag("GetActivity").e("Last bracer time " + (lastBraceltTimeChange - 24 * 3600 * 1000));
              }

              // Stores the newest range start minus 24 * 3600 * 1000 = 86,400,000 ms. Example: a
              // newest start of 1,000,000,000 is compared with the stored value and, if greater,
              // stores 913,600,000. With no entries the maximum stays 0, so nothing is stored.
              if (lastBraceltTimeChange > ValsaRexLifePreferences.getLastSyncBracer()) {



                  ValsaRexLifePreferences.setLastSyncBracer(lastBraceltTimeChange - 24 * 3600 * 1000);
              }


        }


        // Matches the registerNewTask call made before processing in non-range mode.
        if (!isRange) {
            AllSyncProcess.unregisterTaskAndCheckMonitor();
        }


    }




    @Override
    public Packet.PacketProtocol getRequest() {

        // The per-instance flag is checked here, not the static one, so only configured instances
        // send a range.
        if (rangeConfigured) {

            Datetime.DateTimeRangeStruct_v1 protoRange = Datetime.DateTimeRangeStruct_v1.newBuilder()
                    .setFromDatetime(ValsaRexLifeUtils.buildDateTimeStruct(startTime))
                    .setByChanged(false)
                    .setToDatetime(ValsaRexLifeUtils.buildDateTimeStruct(endTime))
                    .build();


            return ProtoPackageUtil.buildPackage(
                    Packet.PacketProtocol.EnumID.ALL_METRICS_GET_v2,
                    ValsaRexLifePreferences.getSession(),
                    protoRange.toByteString());


        } else {

            return ProtoPackageUtil.buildPackage(
                    Packet.PacketProtocol.EnumID.ALL_METRICS_GET_v2,
                    ValsaRexLifePreferences.getSession(),
                    null);
        }
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {

        switch (packet.getId()) {
            case ALL_METRICS_GET_v2:
                Metrics.AllMetricsProtocol_v1 allMetrics = Metrics.AllMetricsProtocol_v1.parseFrom(packet.getBody());
                // Returns the bare list, which processResponse casts back. An empty reply parses
                // to an empty list, so a transaction runs with no inserts.
                return new ResponseObject(allMetrics.getAllMetricsList());
            default:
                return new ResponseObject(null);
        }
    }

    @Override
    public void responseProcess(ResponseObject object, ProgressOfProcessingResponse response) throws RemoteException, OperationApplicationException {

        // Instance entry point for handling the response; it forwards to the static
        // processResponse.
        processResponse(object, response);
    }



}
