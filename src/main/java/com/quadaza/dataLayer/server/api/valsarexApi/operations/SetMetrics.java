/*
 * Builds a packet of all activity and sleep records from the activity provider query and
 * recognises the server's acknowledgement. Each cursor row becomes one MetricsProtocol_v1 holding
 * either a sleep array or an activity block, plus a range whose start is the row's timestamp. All
 * entries go into one AllMetricsProtocol_v1, packed with the stored session.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.database.Cursor;

import com.example.onetraktcp.api.Datetime;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Metrics;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sends activity and sleep metrics to the server
 */

public class SetMetrics implements IRequestObject, Serializable {

    public SetMetrics() {

    }

    @Override
    public Packet.PacketProtocol getRequest(){
        // Stays null when the provider returns no cursor or no rows.
        Packet.PacketProtocol message = null;
        Cursor cursor = ManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(),
                ActivityContract.getProviderRequestObject()));
        if(cursor != null
                && cursor.getCount() != 0){
            // Collect all info about activity and sleep
            Metrics.MetricsProtocol_v1.Builder metics = Metrics.MetricsProtocol_v1.newBuilder();

            List<Metrics.MetricsProtocol_v1> metrixList = new ArrayList<>();
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                // A row counts as sleep when its SLEEP column is non-null, and its text is split
                // into sleep structs by ActivityContract.parseSleepStr. Rows with a null SLEEP are
                // sent as activity instead, so a row never carries both.
                if(cursor.getString(ActivityContract.Contract.SLEEP.ordinal()) != null){
                    Metrics.SleepsStruct_v1.Builder sleeps = Metrics.SleepsStruct_v1.newBuilder();
                    sleeps.addAllSleeps(
                            Arrays.asList(ActivityContract.parseSleepStr(
                                    cursor.getString(ActivityContract.Contract.SLEEP.ordinal()))
                            ));
                    metics.setSleepsArray(sleeps);
                } else{
                    // Steps, distance and calories are read by the Contract enum's ordinal, so the
                    // query's column order must match that enum; RUN is looked up by name. Aerobic
                    // steps are always sent as 0.
                    Metrics.ActivityStruct_v1.Builder act =  Metrics.ActivityStruct_v1.newBuilder()
                            .setWalkingSteps(cursor.getInt(ActivityContract.Contract.STEPS.ordinal()))
                            .setDistance(cursor.getInt(ActivityContract.Contract.DISTANCE.ordinal()))
                            .setBurnedCalories(cursor.getFloat(ActivityContract.Contract.CALORIES.ordinal()))
                            .setRunSteps(cursor.getInt(cursor.getColumnIndex(ActivityContract.Contract.RUN.name())))
                            .setAerobicSteps(0);
                    metics.setActivity(act);
                }
                // Only the range start is set, from the row's TIMESTUMP; no end time is sent.
                metics.setRange(Datetime.DateTimeRangeStruct_v1.newBuilder().setFromDatetime(
                        ValsaRexLifeUtils.buildDateTimeStruct(
                                cursor.getLong(ActivityContract.Contract.TIMESTUMP.ordinal()))));
                metrixList.add(metics.build());
                // Clearing after each build keeps one row's sleep or activity block from being
                // carried into the next row's entry.
                metics.clear();
            }
            cursor.close();
            message = ProtoPackageUtil.buildPackage(Metrics.AllMetricsProtocol_v1.newBuilder()
                    .addAllAllMetrics(metrixList)
                    .build(),
                    ValsaRexLifePreferences.getSession());
        }
        return message;
    }


    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {
        // ALL_METRICS_ADD yields a non-null payload; other ids give a null payload.
        switch (packet.getId()) {
            case ALL_METRICS_ADD:
                return new ResponseObject(new Object());
        }

        return new ResponseObject(null);
    }
}
