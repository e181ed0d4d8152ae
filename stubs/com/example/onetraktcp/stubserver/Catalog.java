// Stand-in for the app's own server, written for this project: the catalogs the stand-in server keeps
// (meals, genders, countries, food units, types, categories, products and their servings, unit
// coefficients, public exercises, the water product lists), read from a plain data file (see the README),
// and the food requests answered from them.
package com.example.onetraktcp.stubserver;

import com.example.onetraktcp.api.AllSync;
import com.example.onetraktcp.api.Calories;
import com.example.onetraktcp.api.Catalogs;
import com.example.onetraktcp.api.Exercises;
import com.example.onetraktcp.stubserver.Handlers.Failure;
import com.example.onetraktcp.stubserver.Store.Range;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.example.onetraktcp.api.Error.ErrorProtocol_v1.EnumErrorID;

public class Catalog {

    /** Path of the full catalog file (CatalogsStruct_v1) on the HTTP listener. */
    static final String FILE = "catalogs";
    private static final int PAGE = 20;

    /** One line of the data file: its fields, the name (rest of the line) and when it was loaded. */
    static class Row {
        final String[] f;
        final String name;
        final long changed;

        Row(String[] f, String name, long changed) {
            this.f = f;
            this.name = name;
            this.changed = changed;
        }

        int i(int n) {
            return Integer.parseInt(f[n]);
        }

        float x(int n) {
            return Float.parseFloat(f[n]);
        }
    }

    /** Kind (first word of a line) -> its rows in file order. */
    private final Map<String, List<Row>> rows = new HashMap<>();
    /** Changes with the data file's lines: the value of each hash in the all-sync answer. */
    private String hash = "";
    private static final Map<String, Integer> FIELDS = new HashMap<>();

    static {
        // fields before the name, the kind included
        for (String k : new String[]{"MEAL", "GENDER", "COUNTRY", "STRENGTH"}) FIELDS.put(k, 2);
        FIELDS.put("UNIT", 4);
        FIELDS.put("TYPE", 3);
        FIELDS.put("CATEGORY", 4);
        FIELDS.put("FOOD", 11);
        FIELDS.put("COEFF", 4);
        FIELDS.put("CARDIO", 6);
        FIELDS.put("SERVING", 3);
        FIELDS.put("LIST", 2);
    }

    /** Loads the file's rows; they count as changed now (the catalog diff hands them out once). */
    void load(String file) throws IOException {
        long now = Store.millis(Store.struct(System.currentTimeMillis()));
        List<String> lines = Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8);
        hash = Integer.toHexString((hash + lines).hashCode());
        for (String line : lines) {
            line = line.trim();
            String kind = line.split("\\s+", 2)[0];
            Integer n = FIELDS.get(kind);
            if (line.startsWith("#") || n == null) continue;
            String[] f = line.split("\\s+", n + 1);
            rows.computeIfAbsent(kind, k -> new ArrayList<>()).add(new Row(f, f.length > n ? f[n] : "", now));
        }
    }

    private List<Row> rows(String kind, Range window) {
        List<Row> out = new ArrayList<>();
        for (Row r : rows.getOrDefault(kind, new ArrayList<>())) {
            if (window == null || (r.changed > window.from && (window.to == null || r.changed <= window.to))) out.add(r);
        }
        return out;
    }

    /** The rows changed in the window (null: all of them), as the app's catalog parser reads them. */
    Catalogs.CatalogsStruct_v1 catalogs(Range window) {
        Catalogs.MealTypesProtocol_v1.Builder meals = Catalogs.MealTypesProtocol_v1.newBuilder();
        for (Row r : rows("MEAL", window)) {
            meals.addMealTypes(Catalogs.MealTypesStruct_v1.newBuilder().setId(r.i(1)).setMealType(r.name).setIsActive(true).setChanged(Store.struct(r.changed)));
        }
        Catalogs.GendersProtocol_v1.Builder genders = Catalogs.GendersProtocol_v1.newBuilder();
        for (Row r : rows("GENDER", window)) {
            genders.addGenders(Catalogs.GendersStruct_v1.newBuilder().setId(r.i(1)).setGender(r.name).setChanged(Store.struct(r.changed)));
        }
        Catalogs.CountriesProtocol_v1.Builder countries = Catalogs.CountriesProtocol_v1.newBuilder();
        for (Row r : rows("COUNTRY", window)) {
            countries.addCountries(Catalogs.CountriesStruct_v1.newBuilder().setId(r.i(1)).setCountry(r.name).setChanged(Store.struct(r.changed)));
        }
        Catalogs.FoodUnitsProtocol_v1.Builder units = Catalogs.FoodUnitsProtocol_v1.newBuilder();
        for (Row r : rows("UNIT", window)) {
            units.addFoodUnits(Catalogs.FoodUnitsStruct_v1.newBuilder().setId(r.i(1)).setDefaultValue(r.x(2)).setUnit(r.f[3])
                    .setFullUnit(r.name).setIsActive(true).setChanged(Store.struct(r.changed)));
        }
        Catalogs.FoodTypesProtocol_v1.Builder types = Catalogs.FoodTypesProtocol_v1.newBuilder();
        for (Row r : rows("TYPE", window)) {
            types.addFoodTypes(Catalogs.FoodTypesStruct_v1.newBuilder().setId(r.i(1)).setIsRestaurant(r.i(2) != 0).setFoodType(r.name)
                    .setIsActive(true).setChanged(Store.struct(r.changed)));
        }
        Catalogs.FoodCategoriesProtocol_v1.Builder categories = Catalogs.FoodCategoriesProtocol_v1.newBuilder();
        for (Row r : rows("CATEGORY", window)) {
            categories.addFoodCategories(Catalogs.FoodCategoriesStruct_v1.newBuilder().setId(r.i(1)).setParentCategoryId(r.i(2))
                    .setFoodTypeId(r.i(3)).setFoodCategory(r.name).setChildren(children(r.i(1)).size())
                    .setIsActive(true).setChanged(Store.struct(r.changed)));
        }
        Catalogs.FoodsProtocol_v1.Builder foods = Catalogs.FoodsProtocol_v1.newBuilder();
        for (Row r : rows("FOOD", window)) {
            foods.addFoods(Catalogs.FoodStruct_v1.newBuilder().setId(r.i(1)).setFoodCategoryId(r.i(2)).setFoodTypeId(r.i(3))
                    .setFoodUnitId(r.i(4)).setCalories(r.x(5)).setCarbohydrates(r.x(6)).setFat(r.x(7)).setProtein(r.x(8))
                    .setWeight(r.x(9)).setFood(r.name).setIsActive(true).setChanged(Store.struct(r.changed)));
        }
        Catalogs.FoodCoefficientsProtocol_v1.Builder coefficients = Catalogs.FoodCoefficientsProtocol_v1.newBuilder();
        for (Row r : rows("COEFF", window)) {
            coefficients.addFoodCoefficients(Catalogs.FoodCoefficientsStruct_v1.newBuilder().setId(r.i(1)).setFoodId(r.i(2))
                    .setFoodUnitId(r.i(3)).setCoefficient(r.x(4)).setIsActive(true).setChanged(Store.struct(r.changed)));
        }
        return Catalogs.CatalogsStruct_v1.newBuilder().setMealTypes(meals).setGenders(genders).setCountries(countries)
                .setFoodUnits(units).setFoodTypes(types).setFoodCategories(categories).setFoods(foods)
                .setFoodCoefficients(coefficients).build();
    }

    /** The catalogs the app loads again when their hash in the all-sync answer changed (GetMyFoodV2). */
    private static final String[] HASH_KEYS = {"fatsecret_category", "fatsecret_subcategory", "fatsecret_brands_manufacturer",
            "fatsecret_brands_restaurant", "fatsecret_brands_supermarket", "valsarex_brands_restaurant",
            "valsarex_brands_sanatory", "valsarex_brands_school"};

    /** The all-sync answer's hash list: each of those catalogs with the data file's hash. */
    List<AllSync.Hashes_v1> hashes() {
        List<AllSync.Hashes_v1> out = new ArrayList<>();
        for (String key : HASH_KEYS) out.add(AllSync.Hashes_v1.newBuilder().setHashKey(key).setHashValue(hash).build());
        return out;
    }

    /** FATSECRET_LIST_GET_v1: the product lists by key (def_water: the water the app counts). */
    Calories.FatsecretListProtocol_v1 lists() {
        Calories.FatsecretListProtocol_v1.Builder out = Calories.FatsecretListProtocol_v1.newBuilder();
        for (Row r : rows("LIST", null)) {
            Calories.FatsecretListStruct_v1.Builder list = Calories.FatsecretListStruct_v1.newBuilder().setKey(r.f[1]);
            for (String id : r.name.split("\\s+")) list.addFatsecretFoodList(Integer.parseInt(id));
            out.addFatsecretList(list);
        }
        return out.build();
    }

    /** The public exercises (EXERCISES_GET_v1 adds them to the user's own). */
    Exercises.ExercisesProtocol_v1 exercises(Range window) {
        Exercises.ExercisesProtocol_v1.Builder out = Exercises.ExercisesProtocol_v1.newBuilder();
        Range changedIn = window != null && window.byChanged ? window : null;
        for (Row r : rows("CARDIO", changedIn)) {
            out.addCardioExercises(Exercises.CardioExerciseStruct_v1.newBuilder().setId(r.i(1)).setPublic(true).setName(r.name)
                    .setDescription("").setIsActive(true).setChanged(Store.struct(r.changed))
                    .setMets(Exercises.METStruct_v1.newBuilder().setCaloriesCalcMethod(Exercises.METStruct_v1.enumCalcMethod.MET)
                            .setUseIntensity(true).setMetNoIntensity(r.x(2)).setMetLow(r.x(3)).setMetMedium(r.x(4)).setMetHigh(r.x(5))));
        }
        for (Row r : rows("STRENGTH", changedIn)) {
            out.addStrengthExercises(Exercises.StrengthExerciseStruct_v1.newBuilder().setId(r.i(1)).setPublic(true).setName(r.name)
                    .setDescription("").setIsActive(true).setChanged(Store.struct(r.changed)));
        }
        return out.build();
    }

    // ---- food requests (JSON in, JSON out)

    private List<Row> children(int category) {
        List<Row> out = new ArrayList<>();
        for (Row r : rows("CATEGORY", null)) if (r.i(2) == category) out.add(r);
        return out;
    }

    private Row food(String id) {
        for (Row r : rows("FOOD", null)) if (r.f[1].equals(id)) return r;
        return null;
    }

    private Row category(int id) {
        for (Row r : rows("CATEGORY", null)) if (r.i(1) == id) return r;
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String two(float v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** A product as the food screens read it: per-100 description, one metric serving, its category. */
    private JsonObject foodJson(Row r) {
        JsonObject o = new JsonObject();
        o.addProperty("food_id", r.f[1]);
        o.addProperty("food_name", r.name);
        o.addProperty("food_type", "Generic");
        String unit = "г";
        for (Row u : rows("UNIT", null)) if (u.i(1) == r.i(4)) unit = u.f[3];
        o.addProperty("food_description", "На " + (int) r.x(9) + unit + " - Калории: " + (int) r.x(5) + "ккал | Жиры: "
                + two(r.x(7)) + "г | Углеводы: " + two(r.x(6)) + "г | Белки: " + two(r.x(8)) + "г");
        JsonObject serving = new JsonObject();
        String servingId = r.f[1];
        for (Row s : rows("SERVING", null)) if (s.f[2].equals(r.f[1])) servingId = s.f[1];
        serving.addProperty("serving_id", servingId);
        serving.addProperty("measurement_description", unit);
        serving.addProperty("metric_serving_amount", String.valueOf(r.x(9))); // "100.0": a list shows it without ".0"
        serving.addProperty("metric_serving_unit", unit);
        serving.addProperty("calories", two(r.x(5)));
        serving.addProperty("carbohydrate", two(r.x(6)));
        serving.addProperty("fat", two(r.x(7)));
        serving.addProperty("protein", two(r.x(8)));
        JsonArray servings = new JsonArray();
        servings.add(serving);
        JsonObject wrap = new JsonObject();
        wrap.add("serving", servings);
        o.add("servings", wrap);
        Row c = category(r.i(2));
        if (c != null) {
            JsonObject category = new JsonObject();
            category.addProperty("category_id", c.i(1));
            category.addProperty("food_category_name", c.name);
            o.add("category", category);
            JsonArray subs = new JsonArray();
            subs.add(c.name);
            JsonObject subWrap = new JsonObject();
            subWrap.add("food_sub_category", subs);
            o.add("food_sub_categories", subWrap);
        }
        return o;
    }

    /** One page of products as a "foods" object with its paging fields. */
    private JsonObject page(List<Row> found, int page) {
        JsonArray list = new JsonArray();
        for (int i = page * PAGE; i < Math.min(found.size(), (page + 1) * PAGE); i++) list.add(foodJson(found.get(i)));
        JsonObject foods = new JsonObject();
        foods.add("food", list);
        foods.addProperty("max_results", String.valueOf(PAGE));
        foods.addProperty("page_number", String.valueOf(page));
        foods.addProperty("total_results", String.valueOf(found.size()));
        JsonObject out = new JsonObject();
        out.add("foods", foods);
        return out;
    }

    /**
     * Products whose name or category (a sub-category's products are searched by its name) holds the text: the
     * products of restaurant types for ONETRAKFOOD, the others for FATSECRET, so a search of both lists each once.
     */
    private List<Row> search(String text, boolean restaurants) {
        List<Row> out = new ArrayList<>();
        String t = text.trim().toUpperCase();
        for (Row r : rows("FOOD", null)) {
            Row c = category(r.i(2));
            String names = (r.name + "\n" + (c != null ? c.name : "")).toUpperCase();
            if (!t.isEmpty() && names.contains(t) && restaurant(r) == restaurants) out.add(r);
        }
        return out;
    }

    private boolean restaurant(Row food) {
        for (Row t : rows("TYPE", null)) if (t.i(1) == food.i(3)) return t.i(2) != 0;
        return false;
    }

    private static int pageOf(JsonObject request) {
        String p = str(request, "page_number");
        return p.isEmpty() ? 0 : Integer.parseInt(p);
    }

    /**
     * FATSECRET_REQUEST: foods.search, food.get, food_categories.get, food_sub_categories.get, food.find_id_for_barcode,
     * food_brands.get (no brands are kept).
     */
    String fatsecret(String json) throws Failure {
        JsonObject request = new JsonParser().parse(json).getAsJsonObject();
        JsonObject out = new JsonObject();
        switch (str(request, "method")) {
            case "foods.search":
                return page(search(str(request, "search_expression"), false), pageOf(request)).toString();
            case "food.get": {
                Row r = food(str(request, "food_id"));
                if (r == null) throw new Failure(EnumErrorID.DATABASE_ERROR_DOES_NOT_EXISTS, "No such food");
                out.add("food", foodJson(r));
                return out.toString();
            }
            case "food_categories.get": {
                JsonArray list = new JsonArray();
                for (Row c : children(-1)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("food_category_id", c.f[1]);
                    o.addProperty("food_category_name", c.name);
                    list.add(o);
                }
                JsonObject wrap = new JsonObject();
                wrap.add("food_category", list);
                out.add("food_categories", wrap);
                return out.toString();
            }
            case "food_sub_categories.get": {
                JsonArray list = new JsonArray();
                for (Row c : children(Integer.parseInt(str(request, "food_category_id")))) list.add(c.name);
                JsonObject wrap = new JsonObject();
                wrap.add("food_sub_category", list);
                out.add("food_sub_categories", wrap);
                return out.toString();
            }
            case "food.find_id_for_barcode": {
                String id = "0"; // no product with that barcode
                for (Row r : rows("FOOD", null)) if (r.f[10].equals(str(request, "barcode"))) id = r.f[1];
                JsonObject value = new JsonObject();
                value.addProperty("value", id);
                out.add("food_id", value);
                return out.toString();
            }
            case "food_brands.get": {
                JsonObject brands = new JsonObject();
                brands.add("food_brand", new JsonArray());
                out.add("food_brands", brands);
                return out.toString();
            }
            default:
                throw new Failure(EnumErrorID.BODY_BAD, "Unknown method " + str(request, "method"));
        }
    }

    /**
     * ONETRAKFOOD_REQUEST: get_food_by_id (a list of ids), get_food_by_name, get_food_by_brand and get_brand_list (no
     * brands are kept).
     */
    String onetrakfood(String json) throws Failure {
        JsonObject request = new JsonParser().parse(json).getAsJsonObject();
        List<Row> found = new ArrayList<>();
        switch (str(request, "action")) {
            case "get_food_by_id":
                if (request.has("param") && request.get("param").isJsonArray()) {
                    for (com.google.gson.JsonElement id : request.getAsJsonArray("param")) {
                        Row r = food(id.getAsString());
                        if (r != null) found.add(r);
                    }
                }
                break;
            case "get_food_by_name":
                found = search(str(request, "param"), true);
                break;
            case "get_food_by_brand":
                break;
            case "get_brand_list": {
                JsonObject out = new JsonObject();
                out.add("brands", new JsonArray());
                return out.toString();
            }
            default:
                throw new Failure(EnumErrorID.BODY_BAD, "Unknown action " + str(request, "action"));
        }
        return page(found, pageOf(request)).toString();
    }
}
