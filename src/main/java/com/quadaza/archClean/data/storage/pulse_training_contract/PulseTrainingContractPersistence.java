/*
 * Stores and reads pulse-training records through the app's content provider. Reads hand a
 * PulseTrainContract query to ManagerLoader, keep the returned rows whose IS_ACTIVE is 1, and map
 * each one to a PulseTrainingContractModel. Each write is a one-insert batch applied under a fixed
 * authority. Saving stamps DATETIME and CHANGED with the current time and marks the row active,
 * while updating copies the first row for a TIME_ID into a new insert with a fresh CHANGED and the
 * given IS_ACTIVE. Both writes return false when the batch throws RemoteException or
 * OperationApplicationException.
 */
package com.quadaza.archClean.data.storage.pulse_training_contract;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.util.Pair;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.data.storage.pulse_training_contract.model.PulseTrainingContractModel;
import com.quadaza.archClean.data.storage.pulse_training_contract.model.PulseTrainingType;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.pulse.PulseTrainContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Holds no state; every call reaches the provider through the static application context.
 */
public class PulseTrainingContractPersistence implements IPulseTrainingContractPersistence {

    public PulseTrainingContractPersistence() {
    }


    /**
     * Nothing is queried until subscription. Each subscriber runs its own provider query on
     * whatever scheduler it subscribes on.
     */
    @Override
    public Observable<ResponseRep<List<PulseTrainingContractModel>>> getDataForPulseTraining(long selectDataTime, long timeNow) {
        // Both times are packed into one Pair so the query step can read them as range.first and
        // range.second; their values are fixed when this method is called, not at subscription.
        return Observable.just(Pair.create(selectDataTime, timeNow))
                .map(range -> {
                    // The returned Cursor goes to the next map, which reads it and closes it
                    // through mapCursorToPulseTrainingModel.
                    return ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext()
                            , PulseTrainContract.getAllDataOneDay(range.first, range.second)));
                })
                .map(cursor -> {
                    // The helper never returns null: a null cursor or a result with no active rows
                    // gives an empty list, which is then wrapped as SUCCES.
                    List<PulseTrainingContractModel> pulseTrainingRep = mapCursorToPulseTrainingModel(cursor);
                    ResponseRep<List<PulseTrainingContractModel>> responseRep;
                    if (pulseTrainingRep != null) {
                        responseRep = new ResponseRep<>(TypeResponseRep.SUCCES, pulseTrainingRep);
                    } else {
                        responseRep = new ResponseRep<>(TypeResponseRep.ERROR_NOT_FOUND_IN_DB, null);
                    }
                    return responseRep;
                });
    }

    @Override
    public boolean saveTrainingPulseModel(PulseTrainingContractModel pulseContractModel) {
        // The insert is sent as a one-operation batch, so a failure arrives as a checked exception
        // caught below and is turned into false.
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();

        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(PulseTrainContract.getContentURI());

        // The enum constant's name is stored so that the read path can rebuild it with
        // PulseTrainingType.valueOf; a null training type throws a NullPointerException here,
        // before anything is written.
        builder.withValue(PulseTrainContract.Contract.TYPE_TRAINING.name(), pulseContractModel.getPulseTrainingType().name());
        builder.withValue(PulseTrainContract.Contract.INTERVAL.name(), pulseContractModel.getInterval());
        builder.withValue(PulseTrainContract.Contract.MAX_PULSE.name(), pulseContractModel.getMaxPulse());
        builder.withValue(PulseTrainContract.Contract.MIN_PULSE.name(), pulseContractModel.getMinPulse());
        builder.withValue(PulseTrainContract.Contract.AVG_PULSE.name(), pulseContractModel.getAvgPulse());

        builder.withValue(PulseTrainContract.Contract.STEPS.name(), pulseContractModel.getSteps());
        builder.withValue(PulseTrainContract.Contract.DISTANCE.name(), pulseContractModel.getDistance());
        builder.withValue(PulseTrainContract.Contract.CALORIES.name(), pulseContractModel.getCalories());

        // The six zone durations use the same pairing of column and model getter that the read
        // mapping uses with the matching setters.
        builder.withValue(PulseTrainContract.Contract.REST_TIME.name(), pulseContractModel.getPulseRestTime());
        builder.withValue(PulseTrainContract.Contract.MEDIUM_TIME.name(), pulseContractModel.getPulseMediumTime());
        builder.withValue(PulseTrainContract.Contract.FAT_BURNING_TIME.name(), pulseContractModel.getPulseFatBurningTime());
        builder.withValue(PulseTrainContract.Contract.AEROBIC_TIME.name(), pulseContractModel.getPulseAerobicTime());
        builder.withValue(PulseTrainContract.Contract.ANAEROBIC_TIME.name(), pulseContractModel.getPulseAnaerobicTime());
        builder.withValue(PulseTrainContract.Contract.MAX_TIME.name(), pulseContractModel.getPulseMaxTime());

        // TIME_ID comes from the model and is the value updateTrainingPulseModel passes to
        // PulseTrainContract.getData to find this row again.
        builder.withValue(PulseTrainContract.Contract.TIME_ID.name(), pulseContractModel.getTimeID());
        // DATETIME and CHANGED each make their own System.currentTimeMillis() call, so the two
        // values can differ by a few milliseconds; the model's own date time is not written.
        builder.withValue(PulseTrainContract.Contract.DATETIME.name(), System.currentTimeMillis());
        builder.withValue(PulseTrainContract.Contract.CHANGED.name(), System.currentTimeMillis());
        // New rows start with IS_ACTIVE set to 1, the only value that the read filter keeps.
        builder.withValue(PulseTrainContract.Contract.IS_ACTIVE.name(), 1);

        ops.add(builder.build());
        try {
            // Only RemoteException and OperationApplicationException become false; runtime
            // exceptions thrown by the provider reach the caller.
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", ops);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Leaves the stored row untouched. It inserts a copy of the first row matching timeId, with
     * the same TIME_ID, a fresh CHANGED and IS_ACTIVE set to isActive. Returns false when no row
     * matches or the batch fails.
     */
    @Override
    public boolean updateTrainingPulseModel(long timeId, int isActive) {
        // The lookup result is returned directly as a Cursor on the calling thread, unlike the
        // deferred read in getDataForPulseTraining.
        Cursor cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                PulseTrainContract.getData(timeId)));
        // When several rows share this timeId, the cursor's order decides which one is copied.
        if (cursor != null && cursor.getCount() != 0){
            cursor.moveToFirst();
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(PulseTrainContract.getContentURI());

            // DATETIME is copied from the stored row, read as a string, so the copy keeps the
            // original creation time while CHANGED below gets the current time;
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing.
            builder.withValue(PulseTrainContract.Contract.DATETIME.name(), cursor.getString(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.DATETIME.name())));
            builder.withValue(PulseTrainContract.Contract.TYPE_TRAINING.name(), cursor.getString(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.TYPE_TRAINING.name())));

            // The thirteen numeric columns are copied with getLong; with DATETIME, TYPE_TRAINING
            // and the three values set below, the copy holds the same eighteen columns that
            // saveTrainingPulseModel writes.
            builder.withValue(PulseTrainContract.Contract.INTERVAL.name(), cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.INTERVAL.name())));
            builder.withValue(PulseTrainContract.Contract.MAX_PULSE.name(), cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.MAX_PULSE.name())));
            builder.withValue(PulseTrainContract.Contract.AVG_PULSE.name(), cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.AVG_PULSE.name())));
            builder.withValue(PulseTrainContract.Contract.MIN_PULSE.name(), cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.MIN_PULSE.name())));
            builder.withValue(PulseTrainContract.Contract.STEPS.name(), cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.STEPS.name())));
            builder.withValue(PulseTrainContract.Contract.DISTANCE.name(), cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.DISTANCE.name())));
            builder.withValue(PulseTrainContract.Contract.CALORIES.name(), cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.CALORIES.name())));
            builder.withValue(PulseTrainContract.Contract.REST_TIME.name(), cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.REST_TIME.name())));
            builder.withValue(PulseTrainContract.Contract.MEDIUM_TIME.name(), cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.MEDIUM_TIME.name())));
            builder.withValue(PulseTrainContract.Contract.FAT_BURNING_TIME.name(), cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.FAT_BURNING_TIME.name())));
            builder.withValue(PulseTrainContract.Contract.AEROBIC_TIME.name(), cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.AEROBIC_TIME.name())));
            builder.withValue(PulseTrainContract.Contract.ANAEROBIC_TIME.name(), cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.ANAEROBIC_TIME.name())));
            builder.withValue(PulseTrainContract.Contract.MAX_TIME.name(), cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.MAX_TIME.name())));

            builder.withValue(PulseTrainContract.Contract.TIME_ID.name(), timeId);
            builder.withValue(PulseTrainContract.Contract.CHANGED.name(), System.currentTimeMillis());
            // isActive is written as given; only rows holding 1 pass the filter in
            // mapCursorToPulseTrainingModel, so a copy written with 0 is left out of
            // getDataForPulseTraining results.
            builder.withValue(PulseTrainContract.Contract.IS_ACTIVE.name(), isActive);

            ops.add(builder.build());
            try {
                ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", ops);
            } catch (RemoteException | OperationApplicationException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Reads the row at the cursor's current position and leaves moving and closing the cursor to
     * the caller. PulseTrainingType.valueOf throws IllegalArgumentException when TYPE_TRAINING
     * holds a name that is not one of the enum's constants, and inside getDataForPulseTraining
     * that exception reaches subscribers as onError.
     */
    private PulseTrainingContractModel mapCursorToPulseTrainingContractModel(Cursor cursor) {
        return PulseTrainingContractModel.getIntent()

                .setTimeID(cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.TIME_ID.name())))
                .setPulseTrainingType(PulseTrainingType.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.TYPE_TRAINING.name()))))
                .setInterval(cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.INTERVAL.name())))
                .setMaxPulse(cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.MAX_PULSE.name())))
                .setMinPulse(cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.MIN_PULSE.name())))
                .setAvgPulse(cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.AVG_PULSE.name())))
                .setSteps(cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.STEPS.name())))
                .setDistance(cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.DISTANCE.name())))
                .setCalories(cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.CALORIES.name())))
                .setPulseRestTime(cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.REST_TIME.name())))
                .setPulseMediumTime(cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.MEDIUM_TIME.name())))
                .setPulseFatBurningTime(cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.FAT_BURNING_TIME.name())))
                .setPulseAerobicTime(cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.AEROBIC_TIME.name())))
                .setPulseAnaerobicTime(cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.ANAEROBIC_TIME.name())))
                .setPulseMaxTime(cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.MAX_TIME.name())))
                .setDateTime(cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.DATETIME.name())))
                .setActive(cursor.getInt(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.IS_ACTIVE.name())))
                .setChanged(cursor.getLong(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.CHANGED.name())));
    }

    /**
     * Walks the cursor with moveToNext from its starting position, keeps rows whose IS_ACTIVE is
     * exactly 1, and then closes the cursor. For example, rows with IS_ACTIVE values 1, 0, 1 give
     * a list of two models in cursor order.
     */
    private List<PulseTrainingContractModel> mapCursorToPulseTrainingModel(Cursor cursor){
        List<PulseTrainingContractModel> models = new ArrayList();
        if (cursor == null){
            return models;
        }
        while (cursor.moveToNext()) {
            if (cursor.getInt(cursor.getColumnIndexOrThrow(PulseTrainContract.Contract.IS_ACTIVE.name())) == 1) {
                models.add(mapCursorToPulseTrainingContractModel(cursor));
            }
        }
        cursor.close();
        return models;
    }
}
