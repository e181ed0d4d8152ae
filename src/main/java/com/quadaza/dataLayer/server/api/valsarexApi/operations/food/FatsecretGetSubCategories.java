/*
 * Requests the sub-categories under one category id and decodes the reply into
 * GetSubCategoriesResponseJM. A list in the reply may come either as a JSON array or as a single
 * bare element. To handle both, parse installs a type-adapter factory that wraps any non-array
 * value in a one-element array before Gson's normal collection adapter reads it. Requests are
 * serialized with a plain Gson from GetSubCategoriesRequestJM.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations.food;

import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetSubCategoriesRequestJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetSubCategoriesResponseJM;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;

public class FatsecretGetSubCategories extends FatsecretBaseOperationObject implements Serializable {
    private final String categoryId;

    /**
     * The factory is stateless and shared by all instances. It applies to every Collection or
     * array type in the decoded tree, not only to the sub-category list.
     */
    private static final TypeAdapterFactory SINGLE_AS_LIST = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            if (!Collection.class.isAssignableFrom(raw) && !raw.isArray()) {
                // Returning null tells Gson this factory does not handle the type, so
                // non-collection fields keep their usual adapters.
                return null;
            }
            // getDelegateAdapter skips this factory, so the delegate is Gson's normal adapter for
            // the type and reading does not recurse back here.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    // Writing is left unchanged, so a collection is written by the delegate as
                    // usual.
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonElement json = elementAdapter.read(in);
                    // A JSON null passes through untouched and decodes as null. For example, "x"
                    // becomes ["x"], while ["x","y"] is left as it is.
                    if (json != null && !json.isJsonNull() && !json.isJsonArray()) {
                        JsonArray array = new JsonArray();
                        array.add(json);
                        json = array;
                    }
                    return delegate.fromJsonTree(json);
                }
            };
        }
    };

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
        // Other packet ids give a ResponseObject wrapping null.
        switch (pac.getId()) {
            case FATSECRET_REQUEST:
                Gson gson = new GsonBuilder().registerTypeAdapterFactory(SINGLE_AS_LIST).create();
                // A lone sub-category sent as a single value is read as a one-element list.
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
