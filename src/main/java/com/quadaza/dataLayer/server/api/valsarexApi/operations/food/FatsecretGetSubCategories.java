package com.quadaza.dataLayer.server.api.valsarexApi.operations.food;

import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.google.gson.Gson;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetSubCategoriesRequestJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetSubCategoriesResponseJM;

import java.io.Serializable;

/**
 * Requests the sub-categories of categoryId, sent in the request JSON as given.
 */
public class FatsecretGetSubCategories extends FatsecretBaseOperationObject implements Serializable {
    private final String categoryId;

    public FatsecretGetSubCategories(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * @param pac - protocol contains server response
     * @return object contains GetSubCategoriesResponse
     * @throws Exception
     */
    @Override
    public ResponseObject parse(Packet.PacketProtocol pac) throws Exception {
        ResponseObject response;
        // Any other packet id gives null data instead of an error.
        switch (pac.getId()) {
            case FATSECRET_REQUEST:
                Gson gson = new Gson();
                // Plain Gson mapping; unlike the food-by-id call, no adapter turns a lone
                // sub-category into a list.
                GetSubCategoriesResponseJM responseObject = gson.fromJson(getJsonStrFromPacket(pac), GetSubCategoriesResponseJM.class);
                responseObject.getFoodSubCategories().getFoodSubCategory();
                response = new ResponseObject(responseObject);
                break;
            default:
                response = new ResponseObject(null);
                break;
        }

        return response;
    }

    @Override
    protected String getSerializedJsonStr() {
        GetSubCategoriesRequestJM fatsecretRequest = new GetSubCategoriesRequestJM(categoryId);
        Gson gson = new Gson();
        return gson.toJson(fatsecretRequest);
    }
}
