/*
 * Uploads stored heart-rate readings to the server as one packet bound to the current session.
 * getRequest reads rows through the query from PulseContract.getDateAfterSync and builds one
 * struct per row with its measurement time, change time and pulse. It drops low readings and sends
 * the rest. parse only reports whether the server acknowledged the upload and stores no watermark.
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
import com.quadaza.dataLayer.storage.api.sqLite.contract.pulse.PulseContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SetMetricsHRM implements IRequestObject, Serializable {

    private static final String TAG = "SetMetricsBV2";

    @Override
    public Packet.PacketProtocol getRequest() {
        Loader loader = new Loader(ValsaRexLifeApplication.getContext(), PulseContract.getDateAfterSync());
        Cursor cursor = ManagerLoader.submitProviderRequest(loader);

        Log.d(TAG, "getRequest: ");

        // No rows means no packet, and null is returned.
        if(cursor == null || cursor.getCount() == 0) {
            Log.d(TAG, "getRequest: cursor == null || cursor.getCount() == 0");
            return null;
        }
        else
        {
            Log.d(TAG, "getRequest: cursor.getCount()  " + cursor.getCount());
            List<Metrics.HeartRateStruct_v1> hrmList = new ArrayList<>();
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                // Each row gets a fresh builder. Rows dropped by the pulse check still go through
                // the build calls but are never added, so a cursor holding only low readings still
                // produces a packet with an empty list.
                Metrics.HeartRateStruct_v1.Builder l_builder = Metrics.HeartRateStruct_v1.newBuilder();
                    int l_pulse = cursor.getInt(PulseContract.Contract.PULSE.ordinal());
                    l_builder.setMetricDatetime(ValsaRexLifeUtils.buildDateTimeStruct(cursor.getLong(PulseContract.Contract.DATETIME.ordinal())))
                    .setChanged(ValsaRexLifeUtils.buildDateTimeStruct(cursor.getLong(PulseContract.Contract.CHANGED.ordinal())))
                            .setPulse(l_pulse);

                // readings of 20 or below are not sent
                if(l_pulse > 20 )
                    hrmList.add(l_builder.build());

                l_builder.clear();
            }
            cursor.close();
            Metrics.HeartRateProtocol_v1.Builder builder = Metrics.HeartRateProtocol_v1.newBuilder();
            Metrics.HeartRateProtocol_v1 hrmProtocol_v1 = builder.addAllHeartRates(hrmList).build();

            return ProtoPackageUtil.buildPackage(hrmProtocol_v1, ValsaRexLifePreferences.getSession());
        }
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {
        Log.d(TAG, "parse: ");
        switch (packet.getId()) {
            // Only HEART_RATE_SET_v1 counts as success and yields a non-null payload; errors and
            // unknown ids give null.
            case HEART_RATE_SET_v1:
                return new ResponseObject(new Object());
            case ERROR:
                return new ResponseObject(null);
        }
        return new ResponseObject(null);
    }
}
