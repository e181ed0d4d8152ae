/*
 * Uploads the locally stored favourite foods to the server. getRequest reads every favourite row
 * through ManagerLoader and turns each one into a FavoriteFoodStruct_v1. It then wraps them all in
 * one FavoriteFoodProtocol_v1, which is sent with the current session. When there are no rows it
 * returns null instead of a packet. parse accepts only a FAVORITE_FOOD_SET_v1 reply as success.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations.food;

import android.net.Uri;
import android.database.Cursor;

import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Onetrakfood;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FoodFavoriteContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;

import java.io.Serializable;

public class SetFavoritesFood implements IRequestObject, Serializable {

    @Override
    public Packet.PacketProtocol getRequest() {
        Uri provider = FoodFavoriteContract.getProviderRequestObject();
        Cursor response = ManagerLoader.<Loader>submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),provider));
        // A null or empty cursor means there is nothing to send, so null is returned rather than
        // an empty packet.
        if(response == null || response.getCount()==0){
            return null;
        }
        Onetrakfood.FavoriteFoodProtocol_v1.Builder protocolBuilder = Onetrakfood.FavoriteFoodProtocol_v1.newBuilder();
        Onetrakfood.FavoriteFoodStruct_v1.Builder builder = Onetrakfood.FavoriteFoodStruct_v1.newBuilder();
        for(int i=0;i<response.getCount();i++){
            response.moveToPosition(i);
            // One builder is reused for all rows; clearing it stops an id from one row, such as a
            // FatSecret id, from carrying over into a row that sets only the ValsaRex id.
            builder.clear();
                // CHANGED is a millisecond long converted to a date-time struct, and any nonzero
                // IS_ACTIVE value counts as active.
                builder.setChanged(ValsaRexLifeUtils.buildDateTimeStruct(response.getLong(FoodFavoriteContract.Contract.CHANGED.ordinal())))
                        .setIsActive(response.getInt(FoodFavoriteContract.Contract.IS_ACTIVE.ordinal()) != 0);
                // A FatSecret id takes precedence; otherwise the entry refers to ValsaRex's own food
                if (response.getInt(FoodFavoriteContract.Contract.FATSECRET_FOOD_ID.ordinal()) > 0) {
                    // An id of 0 or below falls through to the ValsaRex id column.
                    builder.setFatsecretFoodId(response.getInt(FoodFavoriteContract.Contract.FATSECRET_FOOD_ID.ordinal()));
                } else {
                    builder.setValsarexFoodId(response.getInt(FoodFavoriteContract.Contract.VALSAREX_FOOD_ID.ordinal()));
                }
                protocolBuilder.addFavoriteFoods(builder.build());
        }
        return ProtoPackageUtil.buildPackage(protocolBuilder.build(), ValsaRexLifePreferences.getSession());
    }

    @Override
    public Object parse(Packet.PacketProtocol packetProtocol) throws Exception {
        switch (packetProtocol.getId()) {
            case FAVORITE_FOOD_SET_v1: {
                // The reply has no body to decode, so a bare Object serves as the success marker;
                // any other id gives null data.
                return new ResponseObject(new Object());
            }
        }
        return new ResponseObject(null);
    }
}
