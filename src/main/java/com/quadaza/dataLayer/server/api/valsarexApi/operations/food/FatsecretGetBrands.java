/*
 * Sends a brand query built from a start string and a BrandTypes value, and decodes the reply.
 * getSerializedJsonStr turns the two constructor values into GetBrandsRequestJM JSON, which the
 * base class packs into the request packet. parse turns the body of a FATSECRET_REQUEST reply back
 * into GetBrandsResponseJM.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations.food;

import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.google.gson.Gson;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.BrandTypes;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetBrandsRequestJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetBrandsResponseJM;

import java.io.Serializable;

public class FatsecretGetBrands extends FatsecretBaseOperationObject implements Serializable {
    private final String brandStartWith;
    private final BrandTypes brandType;

    public FatsecretGetBrands(String brandStartWith, BrandTypes brandType) {
        this.brandStartWith = brandStartWith;
        this.brandType = brandType;
    }

    /**
     * @param pac - protocol contains server response
     * @return object contains GetBrandsResponse
     * @throws Exception
     */
    @Override
    public ResponseObject parse(Packet.PacketProtocol pac) throws Exception {
        ResponseObject response;
        // Only a FATSECRET_REQUEST reply is decoded. Any other packet id yields a ResponseObject
        // holding null, so callers must check the data for null.
        switch (pac.getId()) {
            case FATSECRET_REQUEST:
                Gson gson = new Gson();
                // Gson throws on malformed JSON, and that exception leaves parse as its declared
                // throws Exception.
                GetBrandsResponseJM responseObject = gson.fromJson(getJsonStrFromPacket(pac), GetBrandsResponseJM.class);

                response = new ResponseObject(responseObject);
                break;
            default:
                response = new ResponseObject(null);
        }

        return response;
    }

    @Override
    protected String getSerializedJsonStr() {
        GetBrandsRequestJM fatsecretRequest = new GetBrandsRequestJM(brandStartWith, brandType);
        Gson gson = new Gson();
        return gson.toJson(fatsecretRequest);
    }
}
