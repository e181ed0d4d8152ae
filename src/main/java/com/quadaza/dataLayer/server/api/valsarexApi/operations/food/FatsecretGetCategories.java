/*
 * Requests the category list, which takes no parameters, and decodes the reply into
 * GetCategoriesResponseJM. The request JSON is a serialized no-argument GetCategoriesRequestJM,
 * which the base class wraps with the session.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations.food;

import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.google.gson.Gson;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetCategoriesRequestJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetCategoriesResponseJM;

import java.io.Serializable;

public class FatsecretGetCategories extends FatsecretBaseOperationObject implements Serializable {

    /**
     * @param pac - protocol contains server response
     * @return object contains GetCategories
     * @throws Exception
     */
    @Override
    public ResponseObject parse(Packet.PacketProtocol pac) throws Exception {
        ResponseObject response;
        // A reply with any id other than FATSECRET_REQUEST produces a ResponseObject wrapping null
        // rather than an exception.
        switch (pac.getId()) {
            case FATSECRET_REQUEST:
                GetCategoriesResponseJM responseObject;
                final String jsonStrFromPacket = getJsonStrFromPacket(pac);
                Gson gson = new Gson();
                // The base class has already decoded the body bytes as UTF-8 before Gson maps
                // them. A body holding the JSON literal null gives a null responseObject.
                responseObject = gson.fromJson(jsonStrFromPacket, GetCategoriesResponseJM.class);
                response = new ResponseObject(responseObject);
                break;
            default:
                response = new ResponseObject(null);
        }

        return response;
    }

    @Override
    protected String getSerializedJsonStr() {
        GetCategoriesRequestJM fatsecretRequest = new GetCategoriesRequestJM();
        Gson gson = new Gson();
        return gson.toJson(fatsecretRequest);
    }
}
