/*
 * Turns raw pulse records read from a bracelet into rows for the pulse content provider. The
 * public setBaseModel1638 decodes each byte record's BCD date with convertDate and bcd2int, keeps
 * records newer than the cloud timestamp, and averages their pulse bytes into PulseBaseModel
 * objects. It then hands them to the private overload, which expands each model's pulse list into
 * one insert per minute and applies them as one batch. getTime reads a single long from the
 * provider through ManagerLoader.
 */
package com.quadaza.dataLayer.storage.usage.pulse;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.util.Log;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.data.storage.pulse_contract.model.PulseBaseModel;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.pulse.PulseContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PulseSqlDbImpl {

    private static final String TAG = "PulseSqlDbImpl";


    public static long getTime() {
        // Reads column 0 of the first row; the cursor must hold at least one row for getLong to
        // return a value.
        Cursor cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), PulseContract.getDataTime()));
        cursor.moveToFirst();
        return cursor.getLong(0);
    }

    public static void setBaseModel1638(List<byte[]> data, Long dateTimeCloud) {

        List<PulseBaseModel> baseModels = new ArrayList<>();

        // Walks the records from last to first, so baseModels ends up in reverse of the input
        // order.
        for (int i = data.size() - 1; i >= 0; i--) {

            long localTime = convertDate(data.get(i));
            Log.d(TAG, "setBaseModel1638: " + bcd2int(data.get(i)[1]));
            Log.d(TAG, "setBaseModel1638Data: " + localTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(localTime);

            // A 0xFF byte at index 1 is sign-extended to -1, which bcd2int keeps at -1, and that
            // equals 0xFFFFFFFF. Such records are skipped here, and convertDate returns 0 for them
            // too. Unboxing a null dateTimeCloud throws NullPointerException.
            if (bcd2int(data.get(i)[1]) != 0xFFFFFFFF && localTime > dateTimeCloud) {
                Log.d(TAG, "Пишем дату: " + calendar.get(Calendar.DAY_OF_MONTH) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.YEAR) + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE));

                PulseBaseModel pulseBaseModel = PulseBaseModel.getIntent();

                // Averages the nonzero bytes at indexes 7 to 12, read as unsigned. Zero bytes are
                // left out of both sum and count, and all-zero input gives 0 rather than dividing
                // by zero. Example: 70, 0 and 74 give 144 / 2 = 72.
                int sum = 0;
                int count = 0;
                for (int j = 7; j < 13; j++) {
                    if ((data.get(i)[j] & 0xFF) != 0) {
                        sum += data.get(i)[j] & 0xFF;
                        count++;
                    }
                }
                pulseBaseModel.setItemMinPulse(count != 0 ? sum / count : 0);

                // Same averaging over indexes 13 to 18.
                sum = 0;
                count = 0;
                for (int j = 13; j < 19; j++) {
                    if ((data.get(i)[j] & 0xFF) != 0) {
                        sum += data.get(i)[j] & 0xFF;
                        count++;
                    }
                }
                pulseBaseModel.setItemMinPulse(count != 0 ? sum / count : 0);
                pulseBaseModel.setDateTime(convertDate(data.get(i)));
                pulseBaseModel.setIsActive(1);
                baseModels.add(pulseBaseModel);
            }
        }

        if (baseModels.size() > 0) {
            setBaseModel1638(baseModels);
        }
    }

    /**
     * Decodes one two-digit BCD value: 0x25 is 37, and 37 - 6 * 2 = 25. Bytes at or above 0x80
     * arrive negative through sign extension.
     */
    private static int bcd2int(int bcd) {
        return bcd - 6 * ((bcd / 16) % 16);
    }

    private static long convertDate(byte[] data) {

        // Bytes 2 to 6 hold year, month, day, hour and minute in BCD. Year is offset from 2000,
        // and month is reduced by one because Calendar months start at zero. Seconds and
        // milliseconds are cleared so a record maps to the same instant each time, and the default
        // time zone applies.
        if (bcd2int(data[1]) != 0xFFFFFFFF) {
            Calendar calendar = Calendar.getInstance();
            int minute = bcd2int(data[6]);
            int hour = bcd2int(data[5]);
            int day = bcd2int(data[4]);
            int month = bcd2int(data[3]);
            int year = bcd2int(data[2]);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.set(Calendar.SECOND, 0);

            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.DAY_OF_MONTH, day);

            calendar.set(Calendar.MONTH, month - 1);

            calendar.set(Calendar.YEAR, year + 2000);
            return calendar.getTimeInMillis();
        }
        return 0;
    }

    private static void setBaseModel1638(List<PulseBaseModel> pulseBaseModels) {

        ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<>();

        for (PulseBaseModel baseModel : pulseBaseModels) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(baseModel.getDateTime());

            // Each pulse value is one minute after the previous one, starting at the model's date
            // time. Entries in the future are skipped, but the calendar still advances so later
            // values keep their minute offsets.
            for (Integer pulse : baseModel.getPulseList()) {
                if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                    ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(PulseContract.getContentURI());
                    builder.withValue(PulseContract.Contract.DATETIME.name(), calendar.getTimeInMillis());
                    builder.withValue(PulseContract.Contract.PULSE.name(), pulse);
                    builder.withValue(PulseContract.Contract.CHANGED.name(), System.currentTimeMillis());
                    contentProviderOperations.add(builder.build());
                }
                calendar.add(Calendar.MINUTE, 1);
            }
        }

        try {
            // All inserts go through one applyBatch call under the given authority; a failure is
            // only printed, and the caller is not told.
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", contentProviderOperations);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
    }


}
