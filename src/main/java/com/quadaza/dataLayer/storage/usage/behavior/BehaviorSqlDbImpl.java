/*
 * Reads and writes behaviors, constants and restrictions through the app's content provider. Each
 * getter builds a Loader from a contract request, gets a cursor from ManagerLoader, and hands that
 * cursor to the shared BehaviorMapper, which maps it and closes it. Each setter turns its models
 * into ContentProviderOperations and applies them as one batch on the hardcoded authority string.
 * Constants and restrictions are replaced: a delete of the whole table goes first in the same
 * batch. Behaviors are only inserted.
 */
package com.quadaza.dataLayer.storage.usage.behavior;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ConstantsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.DevicesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.RestrictionsContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.domainLayer.behavior.models.BehaviorModel;
import com.quadaza.domainLayer.behavior.models.RestrictionsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Content-provider backed IBehaviorStorage; every call goes through the application context, so
 * that context must be available.
 */
public class BehaviorSqlDbImpl implements IBehaviorStorage {

    private static final String TAG = "BehaviorSqlDbImpl";
    /**
     * Stateless mapper shared by all three getters; it closes each cursor it is given.
     */
    private BehaviorMapper behaviorMapper;

    /**
     * Instantiates a new Behavior sql db.
     */
    public BehaviorSqlDbImpl() {
        behaviorMapper = new BehaviorMapper();
    }

    @Override
    public List<BehaviorModel> getBehavior() {
        // The mapper takes ownership of this cursor and closes it, so it must not be used after
        // this call.
        Cursor cursor = ManagerLoader.<BehaviorModel>submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), DevicesContract.getBehaviors()));
        return behaviorMapper.mapCursorToBehaviorList(cursor);
    }

    @Override
    public Map<String, Float> getConstants() {
        Cursor cursor = ManagerLoader.<Float>submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                ConstantsContract.getProviderRequestObject()));
        return behaviorMapper.mapCursorToConstantsMap(cursor);
    }

    @Override
    public List<RestrictionsModel> getRestrictions() {
        Cursor cursor = ManagerLoader.<RestrictionsModel>submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), RestrictionsContract.getProviderRequestObject()));
        return behaviorMapper.mapCursorToRestrictionsList(cursor);
    }

    @Override
    public boolean setBehavior(List<BehaviorModel> behaviorDbItemList) {
        // One operation per model is queued, so the capacity matches the list size exactly.
        ArrayList<ContentProviderOperation> operations = new ArrayList<>(behaviorDbItemList.size());

        for (BehaviorModel behaviorModel : behaviorDbItemList) {
            // Only inserts are built; no delete comes first, so rows already in the table stay.
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(DevicesContract.getContentURI());

            builder.withValue(DevicesContract.Contract.DEVICE_TYPE.name(), behaviorModel.getDeviceType());
            builder.withValue(DevicesContract.Contract.BEHAVIOR_ID.name(), behaviorModel.getBehaviorId());
            builder.withValue(DevicesContract.Contract.BEHAVIOR_NAME.name(), behaviorModel.getBehaviorName());
            builder.withValue(DevicesContract.Contract.MARKETING_NAME.name(), behaviorModel.getMarketingName());
            // The MAC address is written here even though BehaviorMapper does not read it back.
            builder.withValue(DevicesContract.Contract.MAC_ADDRESS.name(), behaviorModel.getMacAddress());
            builder.withValue(DevicesContract.Contract.IS_ACTIVE.name(), behaviorModel.getIsActive());
            builder.withValue(DevicesContract.Contract.CHANGED.name(), behaviorModel.getChanged());
            builder.withValue(DevicesContract.Contract.DEVICE_STATE.name(), behaviorModel.getDeviceState());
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

    @Override
    public boolean setConstants(Map<String, Float> constants) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>(constants.size());

        // The delete goes first in the same batch as the inserts, so the table is replaced rather
        // than merged. An empty map still clears it, because this delete keeps the operation count
        // at least one.
        operations.add(ContentProviderOperation.newDelete(ConstantsContract.getContentURI()).build());

        for (Map.Entry<String, Float> item : constants.entrySet()) {
            ContentProviderOperation.Builder builder =
                    ContentProviderOperation.newInsert(ConstantsContract.getContentURI());

            builder.withValue(ConstantsContract.Contract.KEY.name(), item.getKey());
            builder.withValue(ConstantsContract.Contract.VALUE.name(), item.getValue());
            operations.add(builder.build());
        }
        try {
            if (operations.size() > 0)
                ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operations);
            return true;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean setRestrictions(List<RestrictionsModel> restrictions) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>(restrictions.size());
        // Serializes each restriction's value map to the JSON text that BehaviorMapper parses
        // back.
        Gson gson = new GsonBuilder().create();

        // Same replace-all pattern as setConstants: clear the table, then insert every
        // restriction.
        operations.add(ContentProviderOperation.newDelete(RestrictionsContract.getContentURI()).build());

        for (RestrictionsModel restriction : restrictions) {
            // getKey must be non-null here, or toString throws NullPointerException before any
            // operation is applied.
            Log.d(TAG, "setRestrictions: getKey" + restriction.getKey().toString());
            Log.d(TAG, "setRestrictions: getValues" + restriction.getValues());
            ContentProviderOperation.Builder builder =
                    ContentProviderOperation.newInsert(RestrictionsContract.getContentURI());

            builder.withValue(RestrictionsContract.Contract.BEHAVIOR_KEY.name(), restriction.getKey());
            builder.withValue(RestrictionsContract.Contract.ACTION.name(), restriction.getAction());
            // A null value map is written as the text "null", which the mapper reads back as a
            // null map.
            builder.withValue(RestrictionsContract.Contract.KEYVALUE_STORE.name(), gson.toJson(restriction.getValues()));
            operations.add(builder.build());
        }
        try {
            // This check is always true because the delete operation was added first.
            if (operations.size() > 0)
                ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operations);
            return true;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
        return false;
    }
}
