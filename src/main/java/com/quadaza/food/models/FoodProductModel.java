/*
 * Holds one logged food entry and carries it between Android components as a Parcelable. The
 * timestamp is kept as separate Calendar field values. Those values are set from the current time
 * on creation and rebuilt into a Calendar by getDate. Serving variants live in a map keyed by
 * weight type string, and the weightType field picks the selected one out of that map.
 * writeToParcel packs the ints, then the strings, then the map, and the private Parcel constructor
 * reads them back in that same order, so the two must always change together.
 */
package com.quadaza.food.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class FoodProductModel implements Parcelable {

    /**
     * Calendar field values; month uses Calendar's zero-based numbering because setDate copies it
     * straight from calendar.get(Calendar.MONTH).
     */
    private int year;
    private int month;
    private int dayOfMonth;
    private int hourOfDay;
    private int minutes;
    private int seconds;
    private int milliseconds;

    private String cafeName = null;
    private String foodName = null;
    private String foodType = null;
    private String imageUrl = null;
    private String weightType = null;
    private boolean isFavorite;
    private boolean isWater;

    /**
     * Stored as the enum ordinal so it fits in the parcel's int array; getMealType maps it back to
     * the constant by index.
     */
    private int mealType = FatsecretFoodConstants.MealType.BREAKFAST.ordinal();

    private int productCategoryId = 0;
    private String[] subCategoryName = new String[0];

    /**
     * Serving variants keyed by their weight type; addFoodProductSportListModel and
     * getSelectedFoodProductListModel both depend on that keying.
     */
    private HashMap<String, FoodProductSportListModel> foodProductModelList = new HashMap<String, FoodProductSportListModel>();

    /**
     * -1 marks an id that has not been assigned; ids pass through the parcel unchanged.
     */
    private int _id = -1;
    private int fatsecret_food_id = -1;
    private int fatsecret_serving_id = -1;
    private int valsarex_food_id = -1;
    private int valsarex_serving_id = -1;

    public FoodProductModel() {
        super();

        isFavorite = false;
        isWater = false;

        year = 0;
        month = 0;
        dayOfMonth = 0;
        hourOfDay = 0;
        minutes = 0;
        seconds = 0;
        milliseconds = 0;

        // setDate overwrites the zeros set above, so a new model is stamped with the current local
        // date and time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        setDate(calendar);
    }

    private FoodProductModel(Parcel in) {
        super();

        isFavorite = false;
        isWater = false;

        year = 0;
        month = 0;
        dayOfMonth = 0;
        hourOfDay = 0;
        minutes = 0;
        seconds = 0;
        milliseconds = 0;

        // The 17 slots and their order must match writeToParcel, since Parcel.readIntArray expects
        // an array of the same length as the one written.
        int[] intData = new int[17];
        in.readIntArray(intData);
        year = intData[0];
        month = intData[1];
        dayOfMonth = intData[2];
        hourOfDay = intData[3];
        minutes = intData[4];
        seconds = intData[5];
        milliseconds = intData[6];
        mealType = intData[7];

        fatsecret_food_id = intData[8];
        fatsecret_serving_id = intData[9];

        valsarex_food_id = intData[10];
        valsarex_serving_id = intData[11];

        _id = intData[12];
        productCategoryId = intData[13];

        // Slot 14 is the sub-category count, which sizes the string array read next; for 2 names
        // that array has 5 + 2 = 7 slots.
        int subCategoryNameCount = intData[14];
        // Booleans travel as 1 or 0; any other stored value reads back as false.
        isFavorite = intData[15] == 1;
        isWater = intData[16] == 1;

        String[] stringData = new String[5 + subCategoryNameCount];
        in.readStringArray(stringData);
        foodName = stringData[0];
        cafeName = stringData[1];
        weightType = stringData[2];
        foodType = stringData[3];
        imageUrl = stringData[4];

        // Names follow the five fixed strings, so name i sits at stringData[i + 5].
        subCategoryName = new String[subCategoryNameCount];
        for (int i = 0; i < subCategoryNameCount; i++) {
            subCategoryName[i] = stringData[i + 5];
        }

        // The map was written last with writeValue, so it is read last; the cast to the generic
        // map type is unchecked.
        foodProductModelList = (HashMap<String, FoodProductSportListModel>) in.readValue(HashMap.class.getClassLoader());

    }

    /**
     * Keyed by the variant's own weight type, so adding a second variant with an equal weight type
     * replaces the first.
     */
    public void addFoodProductSportListModel(FoodProductSportListModel foodProductSportListModel) {
        foodProductModelList.put(foodProductSportListModel.getWeightType(), foodProductSportListModel);
    }

    public String getCafeName() {
        return cafeName;
    }

    public void setCafeName(String cafeName) {
        this.cafeName = cafeName;
    }

    /**
     * Starts from a Calendar for the current moment in the default time zone and then sets every
     * field from year to millisecond, so nothing of the current time remains.
     */
    public Calendar getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, seconds);
        calendar.set(Calendar.MILLISECOND, milliseconds);

        return calendar;
    }

    public void setDate(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        minutes = calendar.get(Calendar.MINUTE);
        seconds = calendar.get(Calendar.SECOND);
        milliseconds = calendar.get(Calendar.MILLISECOND);
    }

    /**
     * Formats with the default locale's month abbreviation, then strips every period, so a month
     * abbreviation written with a trailing dot comes out without it.
     */
    public String getDateLikeString() {
        Calendar calendar = getDate();

        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
        formatter.setTimeZone(calendar.getTimeZone());

        return formatter.format(calendar.getTime()).replace(".", "");
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public int getFatsecret_food_id() {
        return fatsecret_food_id;
    }

    public void setFatsecret_food_id(int fatsecret_food_id) {
        this.fatsecret_food_id = fatsecret_food_id;
    }

    public int getFatsecret_serving_id() {
        return fatsecret_serving_id;
    }

    public void setFatsecret_serving_id(int fatsecret_serving_id) {
        this.fatsecret_serving_id = fatsecret_serving_id;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    /**
     * Looks up by the decimal text of key, so key 100 finds only a variant stored under the weight
     * type "100".
     */
    public FoodProductSportListModel getFoodProductListModel(int key) {
        return foodProductModelList.get(String.valueOf(key));
    }

    public HashMap<String, FoodProductSportListModel> getFoodProductModelList() {
        return foodProductModelList;
    }

    public void setFoodProductModelList(HashMap<String, FoodProductSportListModel> foodProductModelList) {
        this.foodProductModelList = foodProductModelList;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public int getHourOfDay() {
        return hourOfDay;
    }

    public void setHourOfDay(int hourOfDay) {
        this.hourOfDay = hourOfDay;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Indexes values() by the stored ordinal; an ordinal outside the enum's range throws, and
     * reordering the enum constants changes which meal an existing stored value means.
     */
    public FatsecretFoodConstants.MealType getMealType() {
        return FatsecretFoodConstants.MealType.values()[mealType];
    }

    public void setMealType(FatsecretFoodConstants.MealType mealType) {
        this.mealType = mealType.ordinal();
    }

    public int getMilliseconds() {
        return milliseconds;
    }

    public void setMilliseconds(int milliseconds) {
        this.milliseconds = milliseconds;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getValsarex_food_id() {
        return valsarex_food_id;
    }

    public void setValsarex_food_id(int valsarex_food_id) {
        this.valsarex_food_id = valsarex_food_id;
    }

    public int getValsarex_serving_id() {
        return valsarex_serving_id;
    }

    public void setValsarex_serving_id(int valsarex_serving_id) {
        this.valsarex_serving_id = valsarex_serving_id;
    }

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(int productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    /**
     * Returns the variant stored under the current weightType, or null when no entry matches.
     */
    public FoodProductSportListModel getSelectedFoodProductListModel() {
        return foodProductModelList.get(weightType);
    }

    public int getSize() {
        return foodProductModelList.size();
    }

    public String[] getSubCategoryName() {
        return subCategoryName;
    }

    /**
     * The array is kept as given; calling with no arguments yields an empty array, while passing
     * null explicitly makes writeToParcel throw NullPointerException when it reads the length.
     */
    public void setSubCategoryName(String... subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public String getWeightType() {
        return weightType;
    }

    public void setWeightType(String weightType) {
        this.weightType = weightType;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isWater() {
        return isWater;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsWater(boolean isWater) {
        this.isWater = isWater;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Layout: 17 ints, then 5 fixed strings followed by the sub-category names, then the serving
     * map; the Parcel constructor reads exactly this layout.
     */
    public void writeToParcel(Parcel out, int flags) {
        int[] intData = new int[17];
        intData[0] = year;
        intData[1] = month;
        intData[2] = dayOfMonth;
        intData[3] = hourOfDay;
        intData[4] = minutes;
        intData[5] = seconds;
        intData[6] = milliseconds;
        intData[7] = mealType;

        intData[8] = fatsecret_food_id;
        intData[9] = fatsecret_serving_id;

        intData[10] = valsarex_food_id;
        intData[11] = valsarex_serving_id;

        intData[12] = _id;
        intData[13] = productCategoryId;
        // Tells the reader how many strings follow the fixed five.
        intData[14] = subCategoryName.length;
        intData[15] = isFavorite ? 1 : 0;
        intData[16] = isWater ? 1 : 0;


        String[] stringData = new String[5 + subCategoryName.length];
        stringData[0] = foodName;
        stringData[1] = cafeName;
        stringData[2] = weightType;
        stringData[3] = foodType;
        stringData[4] = imageUrl;

        for (int i = 0; i < subCategoryName.length; i++) {
            stringData[i + 5] = subCategoryName[i];
        }

        out.writeIntArray(intData);
        out.writeStringArray(stringData);
        out.writeValue(foodProductModelList);
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the private Parcel constructor.
     */
    public static final Parcelable.Creator<FoodProductModel> CREATOR = new Parcelable.Creator<FoodProductModel>() {
        public FoodProductModel createFromParcel(Parcel in) {
            return new FoodProductModel(in);
        }

        public FoodProductModel[] newArray(int size) {
            return new FoodProductModel[size];
        }
    };
}
