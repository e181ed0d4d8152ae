/*
 * Sends a text search for foods, optionally for a given result page, and decodes the paged reply
 * into SearchResponseJM. The request JSON comes from SearchRequestJM. parse registers
 * FoodArrayDeserializer for the foods object, which turns its "food" member into a list and copies
 * the three paging counters as strings. The decoded total and page number are logged before the
 * result is returned.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations.food;

import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.FoodJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.FoodsJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.SearchRequestJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.SearchResponseJM;
import com.quadaza.ui.fragment.utils.Logs;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FatsecretSearch extends FatsecretBaseOperationObject implements Serializable {
    private final String searchText;
    private final int pageNumber;

    /**
     * Without a page argument, the search requests page 0.
     */
    public FatsecretSearch(String searchText) {
        this.searchText = searchText;
        this.pageNumber = 0;
    }

    /**
     * pageNumber is passed into the request as given; no range check is made here.
     */
    public FatsecretSearch(String searchText, int pageNumber) {
        this.searchText = searchText;
        this.pageNumber = pageNumber;
    }

    /**
     * @param packet - protocol contains server response
     * @return object contains FatsecretSearchResponse
     * @throws Exception
     */
    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {
        ResponseObject response;
        switch (packet.getId()) {
            case FATSECRET_REQUEST:
                // The custom deserializer handles only the FoodsJM node; everything else uses
                // Gson's default reflective mapping.
                Gson gson = new GsonBuilder().registerTypeAdapter(FoodsJM.class, new FoodArrayDeserializer()).create();
                SearchResponseJM responseObject = gson.fromJson(getJsonStrFromPacket(packet), SearchResponseJM.class);

                Logs.d("FatsecretSearch", "total: " + responseObject.getFoods().getTotal_results() + " page: " + responseObject.getFoods().getPage_number());

                response = new ResponseObject(responseObject);
                break;
            default:
                response = new ResponseObject(null);
        }

        return response;
    }

    @Override
    protected String getSerializedJsonStr() {
        SearchRequestJM fatsecretRequest = new SearchRequestJM(searchText, pageNumber);
        Gson gson = new Gson();
        return gson.toJson(fatsecretRequest);
    }

    /**
     * This inner class converts the foods object by hand. The "food" member may be absent, a
     * single object or an array, and each form maps to a list: absent gives an empty list, one
     * object gives size 1, and an array of 20 gives size 20.
     */
    class FoodArrayDeserializer implements JsonDeserializer<FoodsJM> {
        @Override
        public FoodsJM deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {

            FoodsJM responseObject;

            // first we unpack the result object
            final JsonObject foodsJsonObject = (JsonObject) json;

            final JsonElement foodJE = foodsJsonObject.get("food");

            responseObject = new FoodsJM();
            List<FoodJM> foodsJMList;
            if (foodJE != null) {
                if (foodJE.isJsonArray()) {
                    Type listType = new TypeToken<List<FoodJM>>() {
                    }.getType();
                    foodsJMList = new ArrayList<FoodJM>(foodJE.getAsJsonArray().size());
                    List<FoodJM> foods = context.deserialize(foodJE.getAsJsonArray(), listType);
                    foodsJMList.addAll(foods);
                } else {
                    foodsJMList = new ArrayList<>(1);
                    foodsJMList.add((FoodJM) context.deserialize(foodJE.getAsJsonObject(), FoodJM.class));
                }
            } else {
                // The list is empty rather than null, so callers can iterate it without a null
                // check.
                foodsJMList = new ArrayList<>(0);
            }

            responseObject.setFood(foodsJMList);

            // The counters are read as JSON primitives and stored as strings, so a numeric 50
            // becomes "50". Because FoodsJM is built by hand, only the food list and these three
            // fields are set; other members of the foods object are not copied.
            responseObject.setMax_results(foodsJsonObject.getAsJsonPrimitive("max_results").getAsString());
            responseObject.setPage_number(foodsJsonObject.getAsJsonPrimitive("page_number").getAsString());
            responseObject.setTotal_results(foodsJsonObject.getAsJsonPrimitive("total_results").getAsString());

            return responseObject;
        }
    }
}
