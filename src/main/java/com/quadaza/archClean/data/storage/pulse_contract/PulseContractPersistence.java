/*
 * Reads and writes per-minute pulse samples through the content provider. Reads run a Loader query
 * and map each cursor row to a PulseContractModel. Writes expand each PulseBaseModel into one
 * insert per list entry, stamped one minute apart starting at its dateTime, and send them all in a
 * single applyBatch. The two insert methods differ only in the cutoff that decides which stamps
 * are stored.
 */
package com.quadaza.archClean.data.storage.pulse_contract;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.util.Pair;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.data.storage.pulse_contract.model.PulseBaseModel;
import com.quadaza.archClean.data.storage.pulse_contract.model.PulseContractModel;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.pulse.PulseContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;

public class PulseContractPersistence implements IPulseContractPersistence {

    public PulseContractPersistence() {
    }

    @Override
    public Observable<List<PulseContractModel>> getDataForPulseBase(long timeMillisStart, long timeMillisEnd) {
        // Because the query sits inside map, nothing is queried until something subscribes.
        return Observable.just(Pair.create(timeMillisStart, timeMillisEnd))
                .map(range -> {
                    Loader loader = new Loader(ValsaRexLifeApplication.getContext(), PulseContract.getAllDataOneDay(range.first, range.second));
                    // A null cursor returned here becomes a null list in mapCursorToPulseModel,
                    // not an error.
                    return ManagerLoader.submitProviderRequest(loader);
                })
                .map(this::mapCursorToPulseModel);
    }

    @Override
    public long getTime() {
        Loader loader = new Loader(ValsaRexLifeApplication.getContext(), PulseContract.getDataTime());
        Cursor cursor = ManagerLoader.submitProviderRequest(loader);
        // The finally block closes the cursor even if reading fails; the result is column 0 of the
        // first row.
        try {
            cursor.moveToFirst();
            return cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    @Override
    public void setBaseModel(List<PulseBaseModel> pulseBases) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (PulseBaseModel pulseBase : pulseBases) {
            // Each model gets a fresh Calendar. It advances one minute for every entry, whether
            // stored or skipped, so list index n maps to dateTime plus n minutes; for example,
            // dateTime 12:00 with three entries gives 12:00, 12:01 and 12:02.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(pulseBase.getDateTime());
            for (Integer pulse : pulseBase.getPulseList()) {
                // only minutes older than ten minutes are stored
                if(calendar.getTimeInMillis()<System.currentTimeMillis()-600_000){
                    ContentProviderOperation.Builder builder = ContentProviderOperation
                            .newInsert(
                                    PulseContract.getContentURI());
                    builder.withValue(PulseContract.Contract.DATETIME.name(), calendar.getTimeInMillis());
                    builder.withValue(PulseContract.Contract.PULSE.name(), pulse);
                    builder.withValue(PulseContract.Contract.CHANGED.name(), System.currentTimeMillis());
                    operations.add(builder.build());
                }
                calendar.add(Calendar.MINUTE, 1);
            }
        }
        try {
            // All inserts go to the named authority in one batch. An empty list sends an empty
            // batch, and failures are only printed, so callers get no signal when nothing was
            // stored.
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBaseModel1638(List<PulseBaseModel> pulseBases) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (PulseBaseModel pulseBase : pulseBases) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(pulseBase.getDateTime());
            for (Integer pulse : pulseBase.getPulseList()) {
                // Same expansion as setBaseModel, but every minute before the current time is
                // stored, with no ten-minute margin.
                if(calendar.getTimeInMillis()<System.currentTimeMillis()) {
                    ContentProviderOperation.Builder builder = ContentProviderOperation
                            .newInsert(
                                    PulseContract.getContentURI());
                    builder.withValue(PulseContract.Contract.DATETIME.name(), calendar.getTimeInMillis());
                    builder.withValue(PulseContract.Contract.PULSE.name(), pulse);
                    builder.withValue(PulseContract.Contract.CHANGED.name(), System.currentTimeMillis());
                    operations.add(builder.build());
                }
                calendar.add(Calendar.MINUTE, 1);
            }
        }
        try {
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    private PulseContractModel mapCursorToPulseContractModel(Cursor cursor) {
        PulseContractModel model = PulseContractModel.getInstance();
        // getColumnIndexOrThrow throws IllegalArgumentException if the DATETIME or PULSE column is
        // missing, instead of reading index -1.
        model.setTime(cursor.getLong(cursor.getColumnIndexOrThrow(PulseContract.Contract.DATETIME.name())));
        model.setPulse(cursor.getInt(cursor.getColumnIndexOrThrow(PulseContract.Contract.PULSE.name())));
        return model;
    }

    private List<PulseContractModel> mapCursorToPulseModel(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        List<PulseContractModel> res = new ArrayList<>();
        // moveToNext from the cursor's initial position visits every row starting with the first,
        // and an empty cursor yields an empty list.
        while (cursor.moveToNext()) {
            res.add(mapCursorToPulseContractModel(cursor));
        }
        cursor.close();
        return res;
    }
}
