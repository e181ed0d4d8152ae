/*
 * Reads and writes the automatic pulse alarm row through the app's content provider and returns
 * both results as RxJava 1 Observables. getAutoPulseAlarm runs the provider query as soon as it is
 * called, then maps the cursor lazily. mapCursorGenerally handles a null cursor, an empty cursor
 * and closing, and passes the first row to mapCursorParticularly. saveAutoPulseAlarm wraps
 * saveModel, which builds a one-item insert batch, and turns its boolean result into a ResponseRep
 * status.
 */
package com.quadaza.archClean.data.storage.auto_pulse_alarm_contract;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.util.Log;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.data.storage.auto_pulse_alarm_contract.model.AutoPulseModel;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.pulse.AutoPulseContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

import rx.Observable;

public class AutoPulseContractPersistence implements IAutoPulseContractPersistence {

    private static final String TAG = "AutoPulseContractPe";

    @Override
    public Observable<AutoPulseModel> getAutoPulseAlarm() {

        Log.d(TAG, "getAutoPulseAlarm: ");

        // The query runs here, on the calling thread and before any subscription; only the mapping
        // below waits for a subscriber.
        Cursor cursor = ManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(),
                        AutoPulseContract.getPulseAlarm()));
        // Whatever mapCursorGenerally returns is emitted, including null for a null cursor. If a
        // column is missing, getColumnIndexOrThrow throws, and fromCallable passes that error to
        // onError.
        return Observable.
                fromCallable(() -> mapCursorGenerally(cursor));
    }

    @Override
    public Observable<ResponseRep<AutoPulseModel>> saveAutoPulseAlarm(AutoPulseModel autoPulseModel) {
        Log.d(TAG, "saveAutoPulseAlarm: ");
        // saveModel runs inside map, so nothing is written until something subscribes, and each
        // subscription writes again.
        return Observable.just(autoPulseModel)
                .map(model -> {
                    if (saveModel(model)){
                        return new ResponseRep<AutoPulseModel>(TypeResponseRep.SUCCES, autoPulseModel);
                    }else {
                        return new ResponseRep<AutoPulseModel>(TypeResponseRep.ERROR_NOT_FOUND_IN_DB, autoPulseModel);
                    }
                });
    }

    @Nullable
    private AutoPulseModel mapCursorGenerally(Cursor cursor){

        if (cursor == null){
            return null;
        }

        // With no row, the caller gets a new, unset model rather than null, so only a null cursor
        // yields null.
        AutoPulseModel autoPulseModel = new AutoPulseModel();

        // Only the first row is read; any further rows are ignored.
        if (cursor.moveToNext()){
            autoPulseModel = mapCursorParticularly(cursor);
        }

        cursor.close();
        return autoPulseModel;
    }

    private AutoPulseModel mapCursorParticularly(Cursor cursor){

        Log.d(TAG, "mapCursorParticularly: ");

        int timeStartColumn = cursor.getColumnIndexOrThrow(
                AutoPulseContract.Contract.TIME_START_IN_MIN.name());
        int timeEndColumn = cursor.getColumnIndexOrThrow(
                AutoPulseContract.Contract.TIME_END_IN_MIN.name());
        int changeColumn = cursor.getColumnIndexOrThrow(AutoPulseContract.Contract.CHANGED.name());
        int repeatColumn = cursor.getColumnIndexOrThrow(AutoPulseContract.Contract.REPEAT_FLAGS.name());
        int isActiveColumn = cursor.getColumnIndexOrThrow(AutoPulseContract.Contract.IS_ACTIVE.name());

        AutoPulseModel autoPulseModel = new AutoPulseModel();
        autoPulseModel.setChanged(cursor.getLong(changeColumn));
        autoPulseModel.setIsActive(cursor.getInt(isActiveColumn));
        autoPulseModel.setRepeatFlags(cursor.getInt(repeatColumn));
        autoPulseModel.setTimeStart(cursor.getInt(timeStartColumn));
        autoPulseModel.setTimeEnd((cursor.getInt(timeEndColumn)));
        return autoPulseModel;
    }

    private boolean saveModel(AutoPulseModel autoPulseModel) {

        ArrayList<ContentProviderOperation> ops = new ArrayList<>();

        ContentProviderOperation.Builder builder =
                ContentProviderOperation.newInsert(AutoPulseContract.getContentURI());

        // Every save inserts with the same fixed ID of 1.
        builder.withValue(AutoPulseContract.Contract.ID.name(), 1);
        // The model's own changed value is not used; the saved row is stamped with the current
        // time in milliseconds.
        builder.withValue(AutoPulseContract.Contract.CHANGED.name(), System.currentTimeMillis());
        builder.withValue(AutoPulseContract.Contract.IS_ACTIVE.name(), autoPulseModel.getIsActive());
        builder.withValue(AutoPulseContract.Contract.REPEAT_FLAGS.name(), autoPulseModel.getRepeatFlags());
        builder.withValue(AutoPulseContract.Contract.TIME_END_IN_MIN.name(), autoPulseModel.getTimeEnd());
        builder.withValue(AutoPulseContract.Contract.TIME_START_IN_MIN.name(), autoPulseModel.getTimeStart());

        ops.add(builder.build());
        try {
            // The authority string must name the provider that serves AutoPulseContract's content
            // URI, because applyBatch sends the whole batch to that authority.
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch(
                    "com.talsanor.onetracklife",
                    ops);
        } catch (RemoteException | OperationApplicationException e) {
            // Both checked failures are logged and reported as false, which the caller turns into
            // the error status; runtime exceptions are not caught here.
            e.printStackTrace();
            return false;
        }

        return true;
    }


}
