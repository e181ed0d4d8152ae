package com.quadaza.dataLayer.server.api.valsarexApi.operations.food;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Onetrakfood;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FoodFavoriteContract;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Get current favorites food list
 */
public class GetFavoritesFood implements IRequestObject, Serializable {
    public int favoriteCount;

    /**
     *
     * @param response
     * @param progress
     * @return: first set - active fatsecret ids
     *          second set - active valsarex ids (String)
     */
    public static Object[] processResponse(ResponseObject response, ProgressOfProcessingResponse progress) throws RemoteException, OperationApplicationException {
        // Raw Set holding fatsecret ids as returned by the protobuf. The second set holds valsarex
        // ids converted to text.
        final Set fatsecretFoodIds = new HashSet<>();
        final Set<String> valsarexFoodIds = new HashSet<>();
        if (response != null && response.getData() != null && !response.getClass().equals(EmptyPackage.class)) {
            final Onetrakfood.FavoriteFoodProtocol_v1 body = (Onetrakfood.FavoriteFoodProtocol_v1) response.getData();
            final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            ContentProviderOperation.Builder builder;
            // Every favorite row is stored whether active or not; only the returned sets are
            // filtered by activity.
            for (final Onetrakfood.FavoriteFoodStruct_v1 food : body.getFavoriteFoodsList()) {
                builder = ContentProviderOperation.newInsert(FoodFavoriteContract.getContentURI());
                builder.withValue(FoodFavoriteContract.Contract.FATSECRET_FOOD_ID.name(), food.getFatsecretFoodId());
                builder.withValue(FoodFavoriteContract.Contract.VALSAREX_FOOD_ID.name(), food.getValsarexFoodId());
                builder.withValue(FoodFavoriteContract.Contract.IS_ACTIVE.name(), food.getIsActive() ? 1 : 0);
                builder.withValue(FoodFavoriteContract.Contract.CHANGED.name(), ValsaRexLifeUtils.parseDateTimeStructInMs(food.getChanged()));
                // A positive fatsecret id puts an active food in the fatsecret set. Otherwise it
                // counts by its valsarex id, so fatsecret 0 with valsarex 57 adds "57". Duplicates
                // collapse.
                if (food.getFatsecretFoodId() > 0 && food.getIsActive()) {
                    fatsecretFoodIds.add(food.getFatsecretFoodId());
                } else if (food.getIsActive()) {
                    valsarexFoodIds.add("" + food.getValsarexFoodId());
                }
                operations.add(builder.build());
            }
            // All rows go in one batch, and failures propagate as the declared exceptions.
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operations);

        } else if (progress != null) {
            // Without data, both sets come back empty and only the progress callback fires.
            progress.onProgress(null, null, true);
        }
        // Callers cast by position: index 0 holds fatsecret ids, and index 1 holds valsarex ids as
        // String.
        return new Object[] {fatsecretFoodIds, valsarexFoodIds};
    }

    /**
     * @return packet protocol requesting the favorite food list
     */
    @Override
    public Packet.PacketProtocol getRequest() {
        return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.FAVORITE_FOOD_GET_v1,
                ValsaRexLifePreferences.getSession(), null);
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol pac) throws Exception {
        final ResponseObject response;
        switch (pac.getId()) {
            case FAVORITE_FOOD_GET_v1:
                final Onetrakfood.FavoriteFoodProtocol_v1 body = Onetrakfood.FavoriteFoodProtocol_v1.parseFrom(pac.getBody());

                response = new ResponseObject(body);
                break;
            default:
                response = new ResponseObject(null);
        }

        return response;
    }
}
