/*
 * Uploads activity and sleep records from the local activity store to the server, and moves the
 * upload watermark forward once the server accepts them. getRequest records the send time in a
 * static field and queries rows using the stored TIME_SET_METRIC value. It turns each row into a
 * sleep or activity metric and wraps the list in one packet bound to the current session. parse
 * handles the reply: only for an ALL_METRICS_v2_ADD_v1 answer does it write the send time minus
 * fifteen minutes back to TIME_SET_METRIC. So getRequest must run before parse for the stored
 * value to mean anything.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.database.Cursor;
import android.util.Log;

import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Metrics;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractBV2;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SetMetricsBV2 implements IRequestObject, Serializable {

    private static final String TAG = "SetMetricsBV2";


    /**
     * Time of the most recent getRequest, in milliseconds. Because it is static, all instances
     * share it, so a later getRequest on any instance changes what parse stores.
     */
    private static Long sendMetric = 0l;

    @Override
    public Packet.PacketProtocol getRequest() {
        sendMetric = System.currentTimeMillis();

        Loader loader = new Loader(ValsaRexLifeApplication.getContext(), ActivityContractBV2.getProviderRequestObject(Prefs.TIME_SET_METRIC.getLong()));
        Cursor cursor = ManagerLoader.submitProviderRequest(loader);


        Log.d("SetMetricsBV2", "getRequest: ");


        // With no rows there is nothing to upload, and null is returned instead of a packet.
        if (cursor == null || cursor.getCount() == 0) {
            Log.d("SetMetricsBV2", "getRequest: cursor == null || cursor.getCount() == 0");
            return null;
        } else {
            List<Metrics.Metrics_v2Protocol_v1> metricsList = new ArrayList<>();
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                Metrics.Metrics_v2Protocol_v1.Builder l_builder = Metrics.Metrics_v2Protocol_v1.newBuilder();
                // IS_SLEEP decides the row's shape. A value of 1 gives a sleep metric with only
                // its sleep value and time, 0 gives an activity metric with step counts, distance
                // and calories, and rows with any other value are skipped.
                if (cursor.getInt(ActivityContractBV2.Contract.IS_SLEEP.ordinal()) == 1) {
                    l_builder.setIsSleep(true)
                            .setSleep(cursor.getInt(ActivityContractBV2.Contract.SLEEP.ordinal()))
                            .setMetricDatetime(ValsaRexLifeUtils.buildDateTimeStruct(cursor.getLong(ActivityContractBV2.Contract.TIMESTUMP.ordinal())));
                    metricsList.add(l_builder.build());
                } else if (cursor.getInt(ActivityContractBV2.Contract.IS_SLEEP.ordinal()) == 0) {

                    l_builder.setIsSleep(false)
                            .setAerobicSteps(cursor.getInt(ActivityContractBV2.Contract.JUMPS.ordinal()))
                            .setWalkingSteps(cursor.getInt(ActivityContractBV2.Contract.WALK.ordinal()))
                            .setDistance(cursor.getInt(ActivityContractBV2.Contract.DISTANCE.ordinal()))
                            .setRunSteps(cursor.getInt(ActivityContractBV2.Contract.RUN.ordinal()))
                            .setBurnedCalories(cursor.getFloat(ActivityContractBV2.Contract.CALORIES.ordinal()))
                            .setMetricDatetime(ValsaRexLifeUtils.buildDateTimeStruct(cursor.getLong(ActivityContractBV2.Contract.TIMESTUMP.ordinal())));

                    metricsList.add(l_builder.build());
                }
                l_builder.clear();
            }
            cursor.close();
            Log.d("SetMetricsBV2", "getRequest: " + metricsList.size());
            Metrics.AllMetrics_v2Protocol_v1.Builder builder = Metrics.AllMetrics_v2Protocol_v1.newBuilder();
            Metrics.AllMetrics_v2Protocol_v1 allMetrics_v2Protocol_v1 = builder.addAllMetrics(metricsList).build();
            return ProtoPackageUtil.buildPackage(allMetrics_v2Protocol_v1, ValsaRexLifePreferences.getSession());
        }
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {
        Log.d("SetMetricsBV2", "parse: ");
        switch (packet.getId()) {
            case ALL_METRICS_v2_ADD_v1:
                // The watermark is set 15 minutes (900,000 ms) before the send time, so records
                // near that boundary are read again on the next upload; for example a send at
                // 1,000,000,000 ms stores 999,100,000.
                Prefs.TIME_SET_METRIC.set(sendMetric - (15l * 60 * 1000l));
                return new ResponseObject(new Object());
            // An error reply and any other id both give a null payload and leave the watermark
            // unchanged.
            case ERROR:
                return new ResponseObject(null);
        }
        return new ResponseObject(null);
    }
}
