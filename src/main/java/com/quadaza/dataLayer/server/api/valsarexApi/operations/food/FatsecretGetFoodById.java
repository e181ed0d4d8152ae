/*
 * Fetches one food's full record by id and decodes it into GetFoodResponseJM. The request carries
 * the id as GetFoodRequestJM JSON. parse builds a Gson with two inner deserializers, because each
 * of these list fields may arrive either as a JSON array or as a single bare value.
 * ServingsArrayDeserializer and CategoriesArrayDeserializer turn both forms into a Java list
 * before the enclosing response object is filled. Unlike the sibling operations, decoding failures
 * here are caught, so parse returns a ResponseObject wrapping null instead of throwing.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations.food;

import android.util.Log;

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
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.FoodSubCategoriesJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetFoodRequestJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetFoodResponseJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.ServingJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.ServingsJM;
import com.quadaza.ui.fragment.utils.Logs;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FatsecretGetFoodById extends FatsecretBaseOperationObject implements Serializable {
    private final String foodId;

    public FatsecretGetFoodById(String foodId) {
        this.foodId = foodId;
    }

    /**
     * @param pac - protocol contains server response
     * @return object contains GetFoodResponse
     * @throws Exception
     */
    @Override
    public ResponseObject parse(Packet.PacketProtocol pac) throws Exception {
        ResponseObject response;
        switch (pac.getId()) {
            case FATSECRET_REQUEST:
                Log.d("FatsecretGetFoodById", foodId);
                // Both adapters are registered on each call. Gson invokes them wherever a
                // ServingsJM or FoodSubCategoriesJM value appears in the response tree.
                Gson gson = new GsonBuilder().registerTypeAdapter(ServingsJM.class, new ServingsArrayDeserializer())
                        .registerTypeAdapter(FoodSubCategoriesJM.class, new CategoriesArrayDeserializer()).create();
                GetFoodResponseJM responseObject = null;
                Logs.d("FatsecretGetFoodById", "try gson.fromJson(" + pac.toString() + ")");
                // Any exception during decoding, including one thrown inside either deserializer,
                // is discarded and leaves responseObject null.
                try {
                    responseObject = gson.fromJson(getJsonStrFromPacket(pac), GetFoodResponseJM.class);
                } catch (Exception e) {}

                // The summary log runs only when a food was decoded. The brand text is appended
                // only when a brand name is present.
                if(responseObject != null && responseObject.getFood() != null)
                    Logs.d("FatsecretSearch", responseObject.getFood().getFoodName() +
                        (responseObject.getFood().getBrandName() == null ? "" : " brand: " + responseObject.getFood().getBrandName()) + " servings: " +
                        responseObject.getFood().getServings().getServing().size());
                response = new ResponseObject(responseObject);
                break;
            default:
                response = new ResponseObject(null);
        }

        return response;
    }

    @Override
    public String toString() {
        // The text form shows only foodId.
        return "FatsecretGetFoodById{" +
                "foodId='" + foodId + '\'' +
                '}';
    }

    @Override
    protected String getSerializedJsonStr() {
        GetFoodRequestJM fatsecretRequest = new GetFoodRequestJM(foodId);
        Gson gson = new Gson();
        return gson.toJson(fatsecretRequest);
    }

    /**
     * As an inner (non-static) class, each instance holds a reference to the enclosing operation.
     * It reads the "serving" member: an array is deserialized as List<ServingJM>, and a single
     * object becomes a one-element list. For example, {"serving":{...}} yields size 1, while
     * {"serving":[{...},{...}]} yields size 2.
     */
    class ServingsArrayDeserializer implements JsonDeserializer<ServingsJM> {
        @Override
        public ServingsJM deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {

            ServingsJM responseObject;

            // first we unpack the result object
            final JsonObject servingJsonObj = (JsonObject) json;

            final JsonElement servingJE = servingJsonObj.get("serving");

            responseObject = new ServingsJM();
            final List<ServingJM> servingJMS;
            if (servingJE.isJsonArray()) {
                Type listType = new TypeToken<List<ServingJM>>() {
                }.getType();
                // Copying into a presized ArrayList gives a mutable list of known capacity,
                // whatever list type the context returns.
                servingJMS = new ArrayList<ServingJM>(servingJE.getAsJsonArray().size());
                List<ServingJM> servings = context.deserialize(servingJE.getAsJsonArray(), listType);
                servingJMS.addAll(servings);
            } else {
                servingJMS = new ArrayList<ServingJM>(1);
                servingJMS.add((ServingJM) context.deserialize(servingJE.getAsJsonObject(), ServingJM.class));
            }

            responseObject.setServing(servingJMS);

            return responseObject;
        }
    }

    /**
     * Sub-categories follow the same pattern: "food_sub_category" given as an array becomes a
     * List<String>, and a single primitive becomes a one-element list read through getAsString.
     */
    class CategoriesArrayDeserializer implements JsonDeserializer<FoodSubCategoriesJM> {
        @Override
        public FoodSubCategoriesJM deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {

            FoodSubCategoriesJM responseObject;

            // first we unpack the result object
            final JsonObject categoriesJsonObj = (JsonObject) json;

            final JsonElement categotyJE = categoriesJsonObj.get("food_sub_category");

            responseObject = new FoodSubCategoriesJM();
            final List<String> categoryList;
            if (categotyJE.isJsonArray()) {
                Type listType = new TypeToken<List<String>>() {
                }.getType();
                categoryList = new ArrayList<String>(categotyJE.getAsJsonArray().size());
                List<String> categories = context.deserialize(categotyJE.getAsJsonArray(), listType);
                categoryList.addAll(categories);
            } else {
                categoryList = new ArrayList<String>(1);
                // getAsString also turns a numeric primitive into text, so a lone 5 is stored as
                // "5".
                categoryList.add(categotyJE.getAsString());
            }

            responseObject.setFoodSubCategory(categoryList);

            return responseObject;
        }
    }
}
