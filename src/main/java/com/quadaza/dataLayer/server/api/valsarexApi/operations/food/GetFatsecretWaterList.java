/*
 * Downloads keyed lists of food ids and stores them through WaterIdsContract. getRequest sends a
 * FATSECRET_LIST_GET_v1 packet with a null body argument, and parse decodes the matching reply
 * into FatsecretListProtocol_v1. The static processResponse then submits deactivateAll, inserts
 * every id from every list as an active row in a single batch, and returns the id found under
 * "def_water".
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations.food;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.Calories;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.WaterIdsContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Get fatsecret food id lists (water ids)
 */
public class GetFatsecretWaterList implements IRequestObject, Serializable {

    /**
     * @return food id stored under the "def_water" key, or -1
     */
    public static int processResponse(ResponseObject response, ProgressOfProcessingResponse progress) throws RemoteException, OperationApplicationException {
        // Stays -1 when the response carries no data or when no list has the "def_water" key.
        int defId = -1;
        // Only a response with non-null data is stored. Otherwise nothing is written, and the
        // progress listener, if one is given, is notified with its third argument set to true.
        if (response != null && response.getData() != null && !response.getClass().equals(EmptyPackage.class)) {
            // This is submitted before the batch below, which inserts every received id with
            // IS_ACTIVE set to 1.
            ManagerLoader.submitProviderRequest(new Loader(
                    ValsaRexLifeApplication.getContext(), WaterIdsContract.deactivateAll()));


            final Calories.FatsecretListProtocol_v1 body = (Calories.FatsecretListProtocol_v1) response.getData();
            final ArrayList<ContentProviderOperation> operations = new ArrayList<>();


            // One timestamp is taken per call, so every row from this response gets the same
            // CHANGED value.
            long actualTime = System.currentTimeMillis();
            for (final Calories.FatsecretListStruct_v1 structItem : body.getFatsecretListList()) {
                final String key = structItem.getKey();
                for (final int food : structItem.getFatsecretFoodListList()) {
                    final ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(WaterIdsContract.getContentURI());
                    builder.withValue(WaterIdsContract.Contract.FOOD_ID.name(), food);
                    builder.withValue(WaterIdsContract.Contract.KEY.name(), key);
                    builder.withValue(WaterIdsContract.Contract.CHANGED.name(), actualTime);
                    builder.withValue(WaterIdsContract.Contract.IS_ACTIVE.name(), 1);
                    operations.add(builder.build());
                    // If the "def_water" list holds several ids, the last one wins; for ids 12
                    // then 34, defId ends as 34.
                    if("def_water".equals(key)) {
                        defId = food;
                    }
                }
            }
            // All inserts go through one applyBatch call, and its RemoteException or
            // OperationApplicationException propagates to the caller.
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operations);

        } else if (progress != null) {
            progress.onProgress(null, null, true);
        }
        return defId;
    }

    /**
     * @return packet protocol requesting the fatsecret lists
     */
    @Override
    public Packet.PacketProtocol getRequest() {
        return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.FATSECRET_LIST_GET_v1,
                ValsaRexLifePreferences.getSession(), null);
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol pac) throws Exception {
        final ResponseObject response;
        // Only FATSECRET_LIST_GET_v1 replies are decoded, and protobuf parse errors propagate. Any
        // other id yields a ResponseObject wrapping null, which processResponse treats as no data.
        switch (pac.getId()) {
            case FATSECRET_LIST_GET_v1:
                final Calories.FatsecretListProtocol_v1 body = Calories.FatsecretListProtocol_v1.parseFrom(pac.getBody());

                response = new ResponseObject(body);
                break;
            default:
                response = new ResponseObject(null);
        }

        return response;
    }
}
