/*
 * Blood pressure storage backed by the app's content provider. Each read builds a Loader around a
 * request object from BloodPressureValuesContract and runs it through ManagerLoader. It then
 * passes the cursor to BloodPressureMapper, which maps it and closes it; statistic reads use the
 * statistic mapping. Writes turn each model into an insert operation, fill in defaults for a
 * missing time id and a negative changed stamp, and apply all of them as one batch.
 */
package com.quadaza.dataLayer.storage.usage.bloodPressure;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.BloodPressureValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method goes through the application context, so that context must be available when the
 * methods are called.
 */
public class BloodPressureSqlDbImpl implements IBloodPressureStorage {
    private static final String TAG = "BloodPressureSqlDbImpl";

    /**
     * The Blood pressure mapper.
     */
    private BloodPressureMapper bloodPressureMapper;

    /**
     * Instantiates a new Blood pressure sqlite storage.
     */
    public BloodPressureSqlDbImpl() {
        // Stateless mapper shared by all read methods; it closes each cursor it is given.
        bloodPressureMapper = new BloodPressureMapper();
    }


    @Override
    public List<BloodPressureModel> getAllBloodPressure() {
        // Returns every stored entry; the mapper closes the cursor.
        Loader bloodPressureModelLoader = new Loader(ValsaRexLifeApplication.getContext(), BloodPressureValuesContract.getAllBloodPressureData());
        Cursor cursor = ManagerLoader.submitProviderRequest(bloodPressureModelLoader);
        return bloodPressureMapper.mapCursorToBpList(cursor);
    }

    @Override
    public List<BloodPressureModel> getBloodPressure(long startTime, long endTime) {
        // The range and its bounds are defined by the request object the contract builds.
        Loader bloodPressureModelLoader = new Loader(ValsaRexLifeApplication.getContext(), BloodPressureValuesContract.getBloodPressureEntries(startTime, endTime));
        Cursor cursor = ManagerLoader.submitProviderRequest(bloodPressureModelLoader);
        return bloodPressureMapper.mapCursorToBpList(cursor);
    }

    @Override
    public List<BloodPressureModel> getBloodPressureBetween(long startTime, long endTime) {
        // Differs from getBloodPressure only in the contract request used; the meaning of the
        // range comes from there.
        Loader bloodPressureModelLoader = new Loader(ValsaRexLifeApplication.getContext(), BloodPressureValuesContract.getBloodPressureEntriesBetween(startTime, endTime));
        Cursor cursor = ManagerLoader.submitProviderRequest(bloodPressureModelLoader);
        return bloodPressureMapper.mapCursorToBpList(cursor);
    }

    @Override
    public List<BloodPressureModel> getBloodPressureStatistic() {
        Loader bloodPressureModelLoader = new Loader(ValsaRexLifeApplication.getContext(), BloodPressureValuesContract.getBloodPressureStatistics());
        Cursor cursor = ManagerLoader.submitProviderRequest(bloodPressureModelLoader);
        // The statistic request returns aliased columns, so the statistic mapping must be used
        // here and not mapCursorToBpList.
        return bloodPressureMapper.mapCursorToBpListForStatistic(cursor);
    }

    @Override
    public List<BloodPressureModel> getBloodPressureStatistic(long startTime, long endTime) {
        Loader bloodPressureModelLoader = new Loader(ValsaRexLifeApplication.getContext(), BloodPressureValuesContract.getBloodPressureStatisticsByInterval(startTime, endTime));
        Cursor cursor = ManagerLoader.submitProviderRequest(bloodPressureModelLoader);
        return bloodPressureMapper.mapCursorToBpListForStatistic(cursor);
    }

    @Override
    public List<BloodPressureModel> getChangedItems(long changed) {
        // The changed value is passed straight to the contract request, which decides how rows are
        // filtered by it.
        Loader bloodPressureModelLoader = new Loader(ValsaRexLifeApplication.getContext(), BloodPressureValuesContract.getProviderRequestObject(changed));
        Cursor cursor = ManagerLoader.submitProviderRequest(bloodPressureModelLoader);
        return bloodPressureMapper.mapCursorToBpList(cursor);
    }

    @Override
    public boolean setBloodPressure(List<BloodPressureModel> bloodPressureDbItemList) {
        // One insert per model is queued; no delete is added, so existing rows are left in place.
        ArrayList<ContentProviderOperation> operations = new ArrayList<>(bloodPressureDbItemList.size());

        for (BloodPressureModel bloodPressureModelItem : bloodPressureDbItemList) {

            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(BloodPressureValuesContract.getContentURI());

            // A time id of 0 is replaced by the current time in milliseconds, so a new entry made
            // at time t gets a time id of t.
            builder.withValue(BloodPressureValuesContract.Contract.TIME_ID.name(), bloodPressureModelItem.getTimeId() == 0 ? System.currentTimeMillis() : bloodPressureModelItem.getTimeId());
            builder.withValue(BloodPressureValuesContract.Contract.UPPER_LEVEL.name(), bloodPressureModelItem.getSystolic());
            builder.withValue(BloodPressureValuesContract.Contract.LOWER_LEVEL.name(), bloodPressureModelItem.getDiastolic());
            builder.withValue(BloodPressureValuesContract.Contract.PULSE.name(), bloodPressureModelItem.getPulse());
            builder.withValue(BloodPressureValuesContract.Contract.MOOD.name(), bloodPressureModelItem.getMood());
            builder.withValue(BloodPressureValuesContract.Contract.DATETIME.name(), bloodPressureModelItem.getTime());
            builder.withValue(BloodPressureValuesContract.Contract.NOTE.name(), bloodPressureModelItem.getNote());
            // Booleans are stored as 1 or 0, which the mapper reads back with a check for 1.
            builder.withValue(BloodPressureValuesContract.Contract.IS_ACTIVE.name(), bloodPressureModelItem.isActive() ? 1 : 0);
            builder.withValue(BloodPressureValuesContract.Contract.IS_MANUALLY.name(), bloodPressureModelItem.isManually() ? 1 : 0);
            // A changed stamp of 0 or more is kept; a negative one, such as -1, is replaced by the
            // current time in milliseconds.
            builder.withValue(BloodPressureValuesContract.Contract.CHANGED.name(), bloodPressureModelItem.getChanged() >= 0 ? bloodPressureModelItem.getChanged() : System.currentTimeMillis());
            operations.add(builder.build());
        }
        try {

            // An empty list skips the batch and still returns true.
            if (operations.size() > 0)
                ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operations);

            return true;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
        return false;
    }


}
