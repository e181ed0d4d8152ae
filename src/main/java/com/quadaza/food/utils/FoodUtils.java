/*
 * Turns an exception's stack trace into text and reports invalid food data to the server. Each
 * report serializes the given food model to JSON with Gson, wraps it with the error message in a
 * SetErrorInfo operation tagged as an invalid-food error, and hands it to the shared
 * TCPAsyncManager instance for sending.
 */
package com.quadaza.food.utils;

import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.RequestModel;
import com.google.gson.Gson;
import com.quadaza.dataLayer.server.api.valsarexApi.ErrorTypes;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.FoodJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.FoodsJM;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.SetErrorInfo;

import java.io.PrintWriter;
import java.io.StringWriter;

public class FoodUtils {
    /**
     * Prints the full stack trace, including any causes, into an in-memory writer and returns it
     * as one string instead of writing to standard error.
     */
    public static String exceptionToString(Exception e){

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        return writer.toString();
    }

    public static void sendFoodErrorReport(FoodsJM foodsJM, String errorMessage) {
        Gson gson = new Gson();
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new SetErrorInfo(ErrorTypes.FATSECRET_INVALID_FOOD,
                gson.toJson(foodsJM).toString(), errorMessage)));
    }
    /**
     * Sends the same report as the overload above, but for a single food model, so only the shape
     * of the JSON differs.
     */
    public static void sendFoodErrorReport(FoodJM foodsJM, String errorMessage) {
        Gson gson = new Gson();
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new SetErrorInfo(ErrorTypes.FATSECRET_INVALID_FOOD,
                gson.toJson(foodsJM).toString(), errorMessage)));
    }

}
