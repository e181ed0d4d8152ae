package com.quadaza.dataLayer.server.api.valsarexApi.operations.food;

import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.google.gson.Gson;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.BrandTypes;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetValsarexBrandsRequestJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetValsarexBrandsResponseJM;

import java.io.Serializable;

/**
 * Requests the brand list for one BrandTypes value. JSON travels inside the ValsaRex food envelope
 * in both directions.
 */
public class ValsarexGetBrands extends ValsarexBaseOperationObject implements Serializable {


    private final BrandTypes brandType;

    public ValsarexGetBrands(BrandTypes brandType) {
        this.brandType = brandType;
    }

    @Override
    protected String getSerializedJsonStr() {
        // The request JSON carries only the brand type given to the constructor.
        GetValsarexBrandsRequestJM getValsarexBrands = new GetValsarexBrandsRequestJM(brandType);
        Gson gson = new Gson();
        return gson.toJson(getValsarexBrands);
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packetProtocol) throws Exception {
        // Only ONETRAKFOOD_REQUEST replies are decoded into GetValsarexBrandsResponseJM. Any other
        // id yields a ResponseObject with null data.
        switch (packetProtocol.getId()) {
            case ONETRAKFOOD_REQUEST: {
                String responseJson = getJsonStrFromPacket(packetProtocol);
                Gson gson = new Gson();
                GetValsarexBrandsResponseJM data =gson.fromJson(responseJson,GetValsarexBrandsResponseJM.class);
                return new ResponseObject(data);
            }

        }
        return new ResponseObject(null);
    }
}
