/*
 * Builds a ValsaRex food search and decodes its reply, while the envelope and the call to
 * getSerializedJsonStr come from ValsarexBaseOperationObject. The string constructors fill param
 * and the list constructors fill paramList, each leaving the other null. An ID search serializes
 * only paramList, and NAME and BRAND serialize only param, so the constructor used must match the
 * search kind.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations.food;

import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.google.gson.Gson;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetValsarexFoodByIdRequestJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetValsarexFoodByRequestJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetValsarexFoodResponseJM;
import com.quadaza.ui.fragment.utils.Logs;

import java.io.Serializable;
import java.util.List;

/**
 * Searches ValsaRex food by id list, name or brand. Results are requested page by page, and page
 * defaults to 0.
 */
public class ValsarexGetFoodBy extends ValsarexBaseOperationObject implements Serializable{

    public enum FoodBy {ID, NAME, BRAND}

    private final FoodBy foodBy;
    private final String param;
    private final int page;
    private final List<String> paramList;

    public ValsarexGetFoodBy(FoodBy foodBy, String param) {
        this(foodBy, param, 0);
    }

    public ValsarexGetFoodBy(FoodBy foodBy, String param, int page) {
        this.param = param;
        this.foodBy = foodBy;
        this.page = page;
        this.paramList=null;
    }

    public ValsarexGetFoodBy(FoodBy foodBy, List<String> paramList) {
        this(foodBy, paramList, 0);
    }

    public ValsarexGetFoodBy(FoodBy foodBy, List<String> paramList, int page) {
        this.foodBy = foodBy;
        this.page = page;
        this.paramList = paramList;
        this.param=null;
    }

    @Override
    protected String getSerializedJsonStr() {
        Object data;
        // ID searches use the id-list request model. NAME and BRAND share the other model, which
        // also receives foodBy along with param and page.
        if(foodBy==FoodBy.ID) {
            data=new GetValsarexFoodByIdRequestJM(paramList,page);
        } else {
            data = new GetValsarexFoodByRequestJM(foodBy, param, page);
        }
        Gson gson = new Gson();
        return gson.toJson(data);
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packetProtocol) throws Exception {
        switch (packetProtocol.getId()) {
            case ONETRAKFOOD_REQUEST: {
                String responseJson = getJsonStrFromPacket(packetProtocol);
                Gson gson = new Gson();
                GetValsarexFoodResponseJM data =gson.fromJson(responseJson,GetValsarexFoodResponseJM.class);
                // Logs how many foods were decoded before returning them; a reply with any id
                // other than ONETRAKFOOD_REQUEST skips decoding and gives null data.
                Logs.d("ValsarexGetBrands", "Valsarex Food count: "+data.getFoods().getFood().size());
                return new ResponseObject(data);
            }

        }
        return new ResponseObject(null);
    }
}
