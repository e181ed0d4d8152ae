/*
 * Looks up a single food by a barcode string and decodes the reply into
 * GetFoodByBarCodeResponseJM. The barcode is serialized into GetFoodByBarCodeRequestJM JSON for
 * the request. parse decodes FATSECRET_REQUEST replies and logs the returned food id.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations.food;

import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.google.gson.Gson;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetFoodByBarCodeRequestJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetFoodByBarCodeResponseJM;
import com.quadaza.ui.fragment.utils.Logs;

import java.io.Serializable;

public class FatsecretGetFoodByBarCode extends FatsecretBaseOperationObject implements Serializable {
    private String barcode;

    public FatsecretGetFoodByBarCode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * @param pac - protocol contains server response
     * @return object contains FatsecretGetFoodByBarCodeResponse
     * @throws Exception
     */
    @Override
    public ResponseObject parse(Packet.PacketProtocol pac) throws Exception {
        ResponseObject response;
        // Any packet id other than FATSECRET_REQUEST gives a ResponseObject wrapping null.
        switch (pac.getId()) {
            case FATSECRET_REQUEST:
                Gson gson = new Gson();
                // Gson exceptions on malformed JSON propagate out of parse, which declares throws
                // Exception.
                GetFoodByBarCodeResponseJM responseObject = gson.fromJson(getJsonStrFromPacket(pac), GetFoodByBarCodeResponseJM.class);
                Logs.d("FatsecretBarCodeFoodId", responseObject.getFoodId().getValue());
                response = new ResponseObject(responseObject);
                break;
            default:
                response = new ResponseObject(null);
        }

        return response;
    }

    @Override
    protected String getSerializedJsonStr() {
        // The barcode goes into the request exactly as given; this method does no checking or
        // trimming.
        GetFoodByBarCodeRequestJM fatsecretRequest = new GetFoodByBarCodeRequestJM(barcode);
        Gson gson = new Gson();
        return gson.toJson(fatsecretRequest);
    }
}
