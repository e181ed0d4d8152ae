/*
 * Builds content URIs for the MyFoodContract table of logged food entries. Most of them carry a
 * complete SQL statement in the "KEY_RAW" query parameter. Queries are either concatenated from
 * Contract names or assembled with ProviderRequestObject. fullName() qualifies a column with its
 * table for joins, while name() is used for single-table and nested selects. Entries are usually
 * joined to FatsecretFoodContract and ServingFoodContract, either through the fatsecret ids or
 * through the valsarex ids, and filtered to IS_ACTIVE = 1 within a millisecond DATE range. Callers
 * read the resulting cursors by column position, so the order of selected columns is part of each
 * method's contract.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.food;

import android.net.Uri;

import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodCategoryContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodCoefficientsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodTypeContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogMealContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogRestarauntContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectAnd;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectLessEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectMore;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectMoreEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.InnerJoin;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.Member;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;

/**
 * Every builder starts from the inherited helpers createUrl, getBaseContentURI and
 * getPrimaryKeyId. None of the methods keeps state, so they can be called in any order.
 */
public class MyFoodContract extends ValsaRexLifeContract {
    private static final String TAG = "MyFoodContract";
    /**
     * PATH is used in three roles: the URI path segment, the table name in every FROM and JOIN,
     * and the prefix in fullName. Renaming it changes all three together.
     */
    public static final String PATH = "MyFoodContract";

    /**
     * Passes PATH, every Contract constant in declaration order, and the name of TIME_ID to the
     * inherited createUrl. The result depends entirely on that helper.
     */
    public static String createUrl()
    {
        return createUrl(PATH,MyFoodContract.Contract.values(),MyFoodContract.Contract.TIME_ID.name());
    }

    /**
     * Every query URI below is built on this base plus PATH. The SQL travels only in the query
     * parameter, so all of them share this same path.
     */
    public static Uri getContentURI() {
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }

    /**
     * The constant names are used verbatim as SQL column names through name() and string
     * concatenation. Renaming or reordering a constant therefore changes generated SQL and the
     * column order passed to createUrl.
     */
    public enum Contract{
        TIME_ID,
        MEAL_ID,
        FOOD_TYPE_ID,
        FOOD_ID,
        VALUE,
        DATE,
        COEFFICIENT_ID,
        CALC_CALORIES,
        IS_ACTIVE,
        CHANGED;
        /**
         * Qualifies the column with the table, for example DATE becomes "MyFoodContract.DATE".
         * This is needed in joins where another table has a column of the same name, such as
         * IS_ACTIVE or FOOD_ID.
         */
        public String fullName(){
            return PATH+"."+this.name();
        }
    }
    /**
     * Appends lastSyncDate as one extra path segment after PATH. Uri.Builder encodes the value, so
     * characters such as "/" cannot create further segments.
     */
    public static Uri buildUri(String lastSyncDate){
        return getContentURI().buildUpon().appendPath(lastSyncDate).build();
    }

    /**
     * Sums calories of active entries in the half-open range from <= DATE < to. For example, with
     * from=1000 and to=2000, an entry at 1000 counts and one at 2000 does not. When no row
     * matches, SQLite's SUM yields a single row holding NULL.
     */
    public static Uri getSumCal(long dateFromMilliseconds, long dateToMilliseconds){
        String rawString = "SELECT SUM("+ MyFoodContract.Contract.CALC_CALORIES.name() +") as "+MyFoodContract.Contract.CALC_CALORIES.name()+" FROM "+PATH+" WHERE ((" +
                MyFoodContract.Contract.DATE.name()+" < "+dateToMilliseconds+") AND ("+ dateFromMilliseconds + " <= "+MyFoodContract.Contract.DATE.name()+")" +
                " AND ("+ MyFoodContract.Contract.IS_ACTIVE.name()+" = 1 )) ";
        // appendQueryParameter percent-encodes the SQL, so its spaces, parentheses and comparison
        // signs survive the URI round trip.
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",rawString).build();

    }
    /**
     * Same half-open range and active filter as getSumCal, but it yields one row per MEAL_ID with
     * its calorie total. A meal with no active entries in the range produces no row, not a zero
     * row.
     */
    public static Uri getDivideCal(long dateFromMilliseconds, long dateToMilliseconds){
        String rawString = "SELECT SUM("+ MyFoodContract.Contract.CALC_CALORIES.name() +") as "+
                MyFoodContract.Contract.CALC_CALORIES.name() + " , "+
                MyFoodContract.Contract.MEAL_ID.name()+" FROM "+PATH+" WHERE ((" +
                MyFoodContract.Contract.DATE.name()+" < "+dateToMilliseconds+") AND ("+ dateFromMilliseconds + " <= "+MyFoodContract.Contract.DATE.name()+")" +
                " AND ("+ MyFoodContract.Contract.IS_ACTIVE.name()+" = 1 )) "+" GROUP BY "+MyFoodContract.Contract.MEAL_ID.name();
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",rawString).build();

    }

    /**
     * Lists active entries of one FOOD_TYPE_ID whose DATE lies in the inclusive range
     * dateGte..dateLte, oldest first. The list can optionally be narrowed to specific fatsecret
     * food ids.
     */
    public static Uri getMyWater(long dateGte,long dateLte, long foodTypeId, int []nuritionIds){

        String condition = "";
        // A null or empty array leaves condition empty, so every food of the given type matches.
        // For {3, 5} it produces " AND ( <fatsecret id> = 3 OR <fatsecret id> = 5 )".
        if(nuritionIds!=null&&nuritionIds.length>0){
            condition = " AND ( ";
            for(int i=0;i<nuritionIds.length;i++){
                if(i==0){
                    condition += FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" = "+nuritionIds[i];
                }else{
                    condition += " OR "+FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" = "+nuritionIds[i];
                }
            }
            // The closing parenthesis keeps the OR chain grouped. Without it, AND would bind
            // tighter, and any later id would match regardless of the date, active and type
            // filters.
            condition += " )";
        }

        // Result positions are 0 entry key, 1 type, 2 food name, 3 brand, 4 calories, 5 nutrition
        // value, 6 serving name, 7 date, 8 meal, 9 value, 10 fatsecret food id. Casting DATE to
        // INTEGER makes both the range test and the ORDER BY numeric even if DATE is stored as
        // text.
        String query1 = "SELECT "+getPrimaryKeyId(PATH)+" , "+ MyFoodContract.Contract.FOOD_TYPE_ID.fullName()+" , "+ FatsecretFoodContract.Contract.FOOD_NAME.fullName()+" , "+
                FatsecretFoodContract.Contract.BRAND.fullName()+" , "+ MyFoodContract.Contract.CALC_CALORIES.fullName()+" , "+
                ServingFoodContract.Contract.NUTRITION_VALUE.fullName()+" , "+ ServingFoodContract.Contract.SERVING_NAME
                 +" , "+ MyFoodContract.Contract.DATE.fullName()+" , "+MyFoodContract.Contract.MEAL_ID.fullName()+" , "+MyFoodContract.Contract.VALUE.fullName()+" ,  "+
                FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()
                + "   FROM "+PATH+"  INNER JOIN "+ FatsecretFoodContract.PATH+" ON ("+ FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" = "+
                MyFoodContract.Contract.FOOD_ID.fullName()+" )  INNER JOIN "+ ServingFoodContract.PATH+" ON ("+ MyFoodContract.Contract.COEFFICIENT_ID.fullName()+" = "+
                ServingFoodContract.Contract.FATSECRET_SERVING_ID.fullName()+" )  WHERE " +
                " cast ( "+MyFoodContract.Contract.DATE.fullName()+" as INTEGER)  >= "+dateGte+" AND " +
                " cast ( "+MyFoodContract.Contract.DATE.fullName()+" as INTEGER)  <= "+dateLte+" AND " +
                ""+MyFoodContract.Contract.IS_ACTIVE.fullName()+" = 1  AND "+
                MyFoodContract.Contract.FOOD_TYPE_ID.fullName()+" = "+foodTypeId+condition+" ORDER BY  cast ( "+MyFoodContract.Contract.DATE.fullName()+" as INTEGER)  ASC";

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",query1).build();

    }
    /**
     * Same query shape as getMyWater, but FOOD_TYPE_ID is fixed to 7 and DEFAULT_WEIGHT is
     * selected after the serving name. That shifts the later columns: 8 date, 9 meal, 10 value, 11
     * fatsecret food id.
     */
    public static Uri getWaterById(long dateGte,long dateLte,int []nuritionIds){

        String condition = "";
        if(nuritionIds!=null&&nuritionIds.length>0){
            condition = " AND ( ";
            for(int i=0;i<nuritionIds.length;i++){
                if(i==0){
                    condition += FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" = "+nuritionIds[i];
                }else{
                    condition += " OR "+FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" = "+nuritionIds[i];
                }
            }
            condition += " )";
        }

        // Readers written for getMyWater cannot reuse their indexes here, because the extra
        // DEFAULT_WEIGHT column moves DATE from 7 to 8.
        String query1 = "SELECT "+getPrimaryKeyId(PATH)+" , "+ MyFoodContract.Contract.FOOD_TYPE_ID.fullName()+" , "+ FatsecretFoodContract.Contract.FOOD_NAME.fullName()+" , "+
                FatsecretFoodContract.Contract.BRAND.fullName()+" , "+ MyFoodContract.Contract.CALC_CALORIES.fullName()+" , "+
                ServingFoodContract.Contract.NUTRITION_VALUE.fullName()+" , "+
                ServingFoodContract.Contract.SERVING_NAME+" , "+
                ServingFoodContract.Contract.DEFAULT_WEIGHT+" , "
                    +MyFoodContract.Contract.DATE.fullName()+" , "+MyFoodContract.Contract.MEAL_ID.fullName()+" , "+MyFoodContract.Contract.VALUE.fullName()+" ,  "+
                FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()
                + "   FROM "+PATH+"  INNER JOIN "+ FatsecretFoodContract.PATH+" ON ("+ FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" = "+
                MyFoodContract.Contract.FOOD_ID.fullName()+" )  INNER JOIN "+ ServingFoodContract.PATH+" ON ("+ MyFoodContract.Contract.COEFFICIENT_ID.fullName()+" = "+
                ServingFoodContract.Contract.FATSECRET_SERVING_ID.fullName()+" )  WHERE " +
                " cast ( "+MyFoodContract.Contract.DATE.fullName()+" as INTEGER)  >= "+dateGte+" AND " +
                " cast ( "+MyFoodContract.Contract.DATE.fullName()+" as INTEGER)  <= "+dateLte+" AND " +
                ""+MyFoodContract.Contract.IS_ACTIVE.fullName()+" = 1  AND "+
                MyFoodContract.Contract.FOOD_TYPE_ID.fullName()+" = "+7+condition+" ORDER BY  cast ( "+MyFoodContract.Contract.DATE.fullName()+" as INTEGER)  ASC";

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",query1).build();

    }


    /**
     * Builds one result that mixes per-meal-type calorie totals with the individual entries of the
     * same inclusive date range. Rows are read through the GetMyFoodQuery positions.
     */
    public static Uri buildUriForGetMyFood(long dateFromMilliseconds, long dateToMilliseconds){
        // This is the entry branch. Column 1 holds the literal '2', column 2 the catalog food
        // name, 3 the value, 4 the calories, 5 the catalog food key and 6 the entry key.
        ProviderRequestObject providerRequestObject1 = new ProviderRequestObject(CatalogFoodContract.PATH);
        providerRequestObject1.addMember(
                getPrimaryKeyId(CatalogMealContract.PATH),
                "'2'",
                CatalogFoodContract.Contract.FOOD.fullName(),
                Contract.VALUE.fullName(),
                Contract.CALC_CALORIES.fullName(),
                getPrimaryKeyId(CatalogFoodContract.PATH),
                getPrimaryKeyId(PATH)
        );
        // The joins and the where clause below are repeated exactly in the summary branch. That
        // keeps the summed totals consistent with the entries listed beside them.
        providerRequestObject1.addJoin(new InnerJoin(PATH, new WhereObjectEqual(getPrimaryKeyId(CatalogFoodContract.PATH), Contract.FOOD_ID.fullName())));
        providerRequestObject1.addJoin(new InnerJoin(CatalogMealContract.PATH, new WhereObjectEqual(Contract.MEAL_ID.fullName(),getPrimaryKeyId(CatalogMealContract.PATH))));
        // The date bounds come from WhereObjectMoreEqual and WhereObjectLessEqual on DATE,
        // combined with IS_ACTIVE equal to "1".
        providerRequestObject1.setWhere(new WhereObjectAnd(
                new WhereObjectAnd(
                        new WhereObjectMoreEqual(Contract.DATE.fullName(), dateFromMilliseconds),
                        new WhereObjectLessEqual(Contract.DATE.fullName(), dateToMilliseconds)
                ),
                new WhereObjectEqual(Contract.IS_ACTIVE.fullName(),"1")
        ));

        // This is the summary branch. Column 1 holds the literal '1', column 2 the meal type, and
        // column 4 the calorie sum. The NULLs hold the weight, food id and entry key slots so the
        // seven positions line up with the entry branch.
        ProviderRequestObject providerRequestObject = new ProviderRequestObject(CatalogFoodContract.PATH);
        providerRequestObject.addMember(
                getPrimaryKeyId(CatalogMealContract.PATH),
                "'1'",
                CatalogMealContract.Contract.MEAL_TYPES.fullName(),
                "NULL",
                new Member(Contract.CALC_CALORIES.fullName(),"sum").toString(),
                "NULL",
                "NULL"
        );
        providerRequestObject.addJoin(new InnerJoin(PATH, new WhereObjectEqual(getPrimaryKeyId(CatalogFoodContract.PATH), Contract.FOOD_ID.fullName())));
        providerRequestObject.addJoin(new InnerJoin(CatalogMealContract.PATH, new WhereObjectEqual(Contract.MEAL_ID.fullName(),getPrimaryKeyId(CatalogMealContract.PATH))));
        providerRequestObject.setWhere(new WhereObjectAnd(
                new WhereObjectAnd(
                        new WhereObjectMoreEqual(Contract.DATE.fullName(), dateFromMilliseconds),
                        new WhereObjectLessEqual(Contract.DATE.fullName(), dateToMilliseconds)
                ),
                new WhereObjectEqual(Contract.IS_ACTIVE.fullName(),"1")
        ));
        // Grouping by MEAL_TYPES gives one total per meal type. A type with no active entries in
        // the range produces no summary row.
        providerRequestObject.addGroupBy(CatalogMealContract.Contract.MEAL_TYPES.fullName());
        // The entry branch is attached to this summary request, and this request's toString output
        // becomes the raw SQL sent below.
        providerRequestObject.setUnion(providerRequestObject1);

        // The whole union goes out as one KEY_RAW string. Callers can tell summary rows from entry
        // rows by column GetMyFoodQuery.isMeal.
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",providerRequestObject.toString()).build();
    }
    /**
     * Produces consumed calories per MEAL_ID over the half-open range start <= DATE < end. The
     * result column is named CONSUMED_CALORIES.
     */
    public static Uri getDailyReportFood(long startDate,long endDate){
        String rawQuery  = "SELECT "+MyFoodContract.Contract.MEAL_ID.name()+",SUM( "+MyFoodContract.Contract.CALC_CALORIES.name()+" ) as CONSUMED_CALORIES " +
                "FROM "+PATH+" WHERE "+MyFoodContract.Contract.DATE.name()+"<$end$ AND $start$<="+MyFoodContract.Contract.DATE.name()+
                " AND "+MyFoodContract.Contract.IS_ACTIVE.name()+" =1  GROUP BY "+MyFoodContract.Contract.MEAL_ID.name();
        // The placeholders are replaced textually. For example, startDate=100 and endDate=200 give
        // "DATE<200 AND 100<=DATE".
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",rawQuery.replace("$start$",""+startDate).replace("$end$",""+endDate)).build();
    }
    /**
     * Produces one calorie total per local calendar day within the inclusive range. Each day is
     * labelled newDate, the epoch milliseconds of that day's local midnight.
     */
    public static Uri getConsumedCaloriesStatisticsByInterval (long startDate,long endDate) {

        // DATE/1000 turns milliseconds into seconds, and 'localtime' picks the local date.
        // strftime('%s', ..., 'utc') then converts local midnight back to epoch seconds, which are
        // scaled by 1000. For example, an entry at 14:30 local time is labelled with 00:00 local
        // time of the same day.
        String rawQuery = "SELECT SUM("+MyFoodContract.Contract.CALC_CALORIES.name()+") as CONSUMED_CALORIES, " +
                "strftime( \'%s\',date( "+MyFoodContract.Contract.DATE.name()
                +"  / 1000, \'unixepoch\', \'localtime\'),\'utc\')*1000 as newDate " +
                "FROM "+PATH+" WHERE "+MyFoodContract.Contract.IS_ACTIVE+" = 1 AND "+MyFoodContract.Contract.DATE.name()+" >= "+startDate
                +" AND "+MyFoodContract.Contract.DATE.name()+" <= "+endDate+" GROUP BY newDate "
                +"ORDER BY "+MyFoodContract.Contract.DATE.name()+" ASC";

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",rawQuery).build();
    }

    /**
     * Covers all time with no date filter, grouping active entries by calendar day. The Date
     * column is a 'YYYY-MM-DD' string.
     */
    public static Uri getConsumedCaloriesStatistics (){

        // Without 'localtime', days here are split at UTC midnight. An entry late in the local
        // evening can therefore fall on a different day than in
        // getConsumedCaloriesStatisticsByInterval.
        String rawQuery = "SELECT SUM("+MyFoodContract.Contract.CALC_CALORIES.name()+") as CONSUMED_CALORIES," +
                " strftime(\"%Y-%m-%d\", "+MyFoodContract.Contract.DATE.name()
                +"/1000, \'unixepoch\') as \'Date\' FROM "+PATH+" WHERE "+MyFoodContract.Contract.IS_ACTIVE+" = 1 GROUP BY"
                +" strftime(\"%Y-%m-%d\", "+MyFoodContract.Contract.DATE.name()+"/1000, \'unixepoch\') ORDER BY "+
                MyFoodContract.Contract.DATE.name()+" ASC";

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",rawQuery).build();
    }

    /**
     * Cursor positions for the result of buildUriForGetMyFood. They must follow the order of the
     * addMember arguments in both branches, so reordering members requires updating these values.
     */
    public interface GetMyFoodQuery{

        /**
         * The remaining positions are: 0 meal key, 1 the '1' or '2' row marker, 2 food name or
         * meal type, 3 value, 4 calories or their sum, 5 catalog food key, 6 entry key.
         */
        int _id = 6;
        int isMeal = 1;
        int weight = 3;
        int foodId = 5;
        int name = 2;
        int mealId = 0;
        int ccal = 4;

    }

    /**
     * The three SELECTs are joined with UNION, which matches columns by position. Each branch must
     * keep twelve columns in the same order, with NULL filling slots a branch has no value for,
     * and the result's column names come from the first SELECT. The first branch joins on the
     * fatsecret ids and the second on the valsarex ids. The third excludes both given types, so it
     * never repeats their rows. UNION also drops rows that are identical across branches.
     */
    public static Uri getFatsecretMyfood(long dateGte,long dateLte,long fatsecretFoodTypeId, long valsarexFoodTypeId){
        // Result positions are 0 entry key, 1 type, 2 name, 3 brand, 4 calories, 5 nutrition
        // value, 6 and 7 NULL, 8 meal, 9 value, 10 NULL, 11 fatsecret food id. DATE is compared
        // without a cast here, unlike getMyWater.
        String staticPart1 = "SELECT "+getPrimaryKeyId(PATH)+" , "+Contract.FOOD_TYPE_ID.fullName()+" , "+FatsecretFoodContract.Contract.FOOD_NAME.fullName()+" , "+FatsecretFoodContract.Contract.BRAND.fullName()+" , "+Contract.CALC_CALORIES.fullName()+" , "+ServingFoodContract.Contract.NUTRITION_VALUE.fullName()+" ,  NULL  ,  NULL  , "+Contract.MEAL_ID.fullName()+" , "+Contract.VALUE.fullName()+" ,   NULL  , "+FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+"   FROM "+PATH+"  INNER JOIN " + FatsecretFoodContract.PATH+" ON ("+FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" = "+Contract.FOOD_ID.fullName()+" )  INNER JOIN " + ServingFoodContract.PATH+" ON ("+Contract.COEFFICIENT_ID.fullName()+" = "+ServingFoodContract.Contract.FATSECRET_SERVING_ID.fullName()+" )  WHERE "+Contract.DATE.fullName()+" >= "+dateGte+" AND "+Contract.DATE.fullName()+" <= "+dateLte+" AND "+Contract.IS_ACTIVE.fullName()+" = 1  AND "+Contract.FOOD_TYPE_ID.fullName()+" = "+fatsecretFoodTypeId;
        // Differs from the first branch only in joining food and serving through the valsarex ids
        // and in having NULL at position 11.
        String staticPart2 = "SELECT "+getPrimaryKeyId(PATH)+" , "+Contract.FOOD_TYPE_ID.fullName()+" , "+FatsecretFoodContract.Contract.FOOD_NAME.fullName()+" , "+FatsecretFoodContract.Contract.BRAND.fullName()+" , "+Contract.CALC_CALORIES.fullName()+" , "+ServingFoodContract.Contract.NUTRITION_VALUE.fullName()+" ,  NULL  ,  NULL  , "+Contract.MEAL_ID.fullName()+" , "+Contract.VALUE.fullName()+" ,   NULL  ,  NULL    FROM "+PATH+"  INNER JOIN " + FatsecretFoodContract.PATH+" ON ("+FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+" = "+Contract.FOOD_ID.fullName()+" )  INNER JOIN " + ServingFoodContract.PATH+" ON ("+Contract.COEFFICIENT_ID.fullName()+" = "+ServingFoodContract.Contract.VALSAREX_SERVING_ID.fullName()+" )  WHERE "+Contract.DATE.fullName()+" >= "+dateGte+" AND "+Contract.DATE.fullName()+" <= "+dateLte+" AND "+Contract.IS_ACTIVE.fullName()+" = 1  AND "+Contract.FOOD_TYPE_ID.fullName()+" = "+valsarexFoodTypeId;
        // Fills slot 3 with the restaurant, slots 5 to 7 with fat, protein and carbohydrates, and
        // slot 10 with the coefficient. The LEFT JOIN keeps foods whose category has no
        // restaurant, leaving slot 3 NULL. The INNER JOIN on coefficients matches on FOOD_ID only,
        // so a food with several coefficient rows yields one row per coefficient.
        String staticPart3 = "SELECT "+getPrimaryKeyId(PATH)+" , "+Contract.FOOD_TYPE_ID.fullName()+" , "+CatalogFoodContract.Contract.FOOD.fullName()+" , "+CatalogRestarauntContract.Contract.RESTARAUNT.fullName()+" , "+Contract.CALC_CALORIES.fullName()+" , "+CatalogFoodContract.Contract.FAT.fullName()+" , "+CatalogFoodContract.Contract.PROTEIN.fullName()+" , "+CatalogFoodContract.Contract.CARBOHYDRATES.fullName()+" , "+Contract.MEAL_ID.fullName()+" , "+Contract.VALUE.fullName()+" , "+CatalogFoodCoefficientsContract.Contract.COEFFICIENT.fullName()+" ,  NULL    FROM "+PATH+""+ " INNER JOIN "+CatalogFoodContract.PATH+" ON ("+Contract.FOOD_ID.fullName()+" = "+getPrimaryKeyId(CatalogFoodContract.PATH)+" )    INNER JOIN "+CatalogFoodCategoryContract.PATH+" ON ( "+getPrimaryKeyId(CatalogFoodCategoryContract.PATH)+" = "+CatalogFoodContract.Contract.FOOD_CATEGORY_ID.fullName()+" )  LEFT JOIN "+CatalogRestarauntContract.PATH+" ON ( "+getPrimaryKeyId(CatalogRestarauntContract.PATH)+" = "+CatalogFoodCategoryContract.Contract.RESTARAUNT_ID.fullName()+" )  INNER JOIN "+CatalogFoodCoefficientsContract.PATH+" ON ( "+Contract.FOOD_ID.fullName()+" = "+CatalogFoodCoefficientsContract.Contract.FOOD_ID.fullName()+" )  WHERE "+Contract.DATE.fullName()+" >= "+dateGte+" AND "+Contract.DATE.fullName()+" <= "+dateLte+" AND "+Contract.IS_ACTIVE.fullName()+" = 1  AND "+Contract.FOOD_TYPE_ID.fullName()+" != "+fatsecretFoodTypeId+" AND "+Contract.FOOD_TYPE_ID.fullName()+" != "+valsarexFoodTypeId;
        // Writes the complete SQL to standard output on every call.
        System.out.println(staticPart1+" UNION "+staticPart2+" UNION "+staticPart3);
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",staticPart1+" UNION "+staticPart2+" UNION "+staticPart3).build();
    }
    /**
     * Looks up one entry by its key mid, together with every serving of its fatsecret food, the
     * food row, favorite data and product category. The result has 34 columns.
     */
    public static Uri getFatsecretMyfoodById(long mid){
        // Positions: 0 to 7 serving columns and key, 8 to 12 food columns and key, 13 to 23 entry
        // columns and key, 24 to 30 favorite columns and key, 31 to 33 category. Servings are
        // joined by food id rather than by COEFFICIENT_ID, so there is one row per serving of the
        // food. There is no IS_ACTIVE filter. The LEFT JOINs put NULLs in the favorite and
        // category columns when no match exists.
        String query = "SELECT "+ServingFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" , "+ServingFoodContract.Contract.FATSECRET_SERVING_ID.fullName()+" , "+ServingFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+" , "+ServingFoodContract.Contract.VALSAREX_SERVING_ID.fullName()+" , "+ServingFoodContract.Contract.SERVING_NAME.fullName()+" , "+ServingFoodContract.Contract.DEFAULT_WEIGHT.fullName()+" , "+ServingFoodContract.Contract.NUTRITION_VALUE.fullName()+" , "+getPrimaryKeyId(ServingFoodContract.PATH)+" , "+FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" , "+FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+" , "+FatsecretFoodContract.Contract.FOOD_NAME.fullName()+" , "+FatsecretFoodContract.Contract.BRAND.fullName()+" , "+getPrimaryKeyId(FatsecretFoodContract.PATH)+" , "+Contract.TIME_ID.fullName()+" , "+Contract.MEAL_ID.fullName()+" , "+Contract.FOOD_TYPE_ID.fullName()+" , "+Contract.FOOD_ID.fullName()+" , "+Contract.VALUE.fullName()+" , "+Contract.DATE.fullName()+" , "+Contract.COEFFICIENT_ID.fullName()+" , "+Contract.CALC_CALORIES.fullName()+" , "+Contract.IS_ACTIVE.fullName()+" , "+Contract.CHANGED.fullName()+" , "+getPrimaryKeyId(PATH)+" , "+ FoodFavoriteContract.Contract.FATSECRET_FOOD_ID.fullName()+" , "+ FoodFavoriteContract.Contract.VALSAREX_FOOD_ID.fullName()+" , "+ FoodFavoriteContract.Contract.IS_ACTIVE.fullName()+" , "+ FoodFavoriteContract.Contract.CHANGED.fullName()+" , "+ FoodFavoriteContract.Contract.FATSECRET_SERVING_ID.fullName()+" , "+ FoodFavoriteContract.Contract.VALSAREX_SERVING_ID.fullName()+" , "+getPrimaryKeyId(FoodFavoriteContract.PATH)
                +" , "+ProductCategoryContract.Contract.IMAGE_URL.fullName()+" , "+ProductCategoryContract.Contract.CATEGORY_ID.fullName()+" , "+ProductCategoryContract.Contract.CATEGORY_NAME.fullName()+"    FROM "+ServingFoodContract.PATH+" INNER JOIN "+ FatsecretFoodContract.PATH+" ON ("+FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" = "+ServingFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+")   INNER JOIN "+ PATH+" ON ("+ FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" = "+ Contract.FOOD_ID.fullName()+")  LEFT JOIN "+ FoodFavoriteContract.PATH+" ON ( "+ FoodFavoriteContract.Contract.FATSECRET_FOOD_ID.fullName()+" = "+ FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" )  LEFT JOIN "+ ProductCategoryContract.PATH+" ON ( "+ FatsecretFoodContract.Contract.PRODUCT_CATEGORY_ID.fullName()+" = "+ProductCategoryContract.Contract.CATEGORY_ID.fullName()+" )  WHERE "+ getPrimaryKeyId(MyFoodContract.PATH)+" = "+mid;
        System.out.println(query);

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",query).build();
    }

    public static Uri getValsarexMyfoodById(long mid){
        // Same column list and order as getFatsecretMyfoodById, so one set of indexes reads both
        // cursors. Here every join goes through the valsarex ids instead.
        String query = "SELECT "+ServingFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" , "+ServingFoodContract.Contract.FATSECRET_SERVING_ID.fullName()+" , "+ServingFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+" , "+ServingFoodContract.Contract.VALSAREX_SERVING_ID.fullName()+" , "+ServingFoodContract.Contract.SERVING_NAME.fullName()+" , "+ServingFoodContract.Contract.DEFAULT_WEIGHT.fullName()+" , "+ServingFoodContract.Contract.NUTRITION_VALUE.fullName()+" , "+getPrimaryKeyId(ServingFoodContract.PATH)+" , "+FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" , "+FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+" , "+FatsecretFoodContract.Contract.FOOD_NAME.fullName()+" , "+FatsecretFoodContract.Contract.BRAND.fullName()+" , "+getPrimaryKeyId(FatsecretFoodContract.PATH)+" , "+Contract.TIME_ID.fullName()+" , "+Contract.MEAL_ID.fullName()+" , "+Contract.FOOD_TYPE_ID.fullName()+" , "+Contract.FOOD_ID.fullName()+" , "+Contract.VALUE.fullName()+" , "+Contract.DATE.fullName()+" , "+Contract.COEFFICIENT_ID.fullName()+" , "+Contract.CALC_CALORIES.fullName()+" , "+Contract.IS_ACTIVE.fullName()+" , "+Contract.CHANGED.fullName()+" , "+getPrimaryKeyId(PATH)+" , "+ FoodFavoriteContract.Contract.FATSECRET_FOOD_ID.fullName()+" , "+ FoodFavoriteContract.Contract.VALSAREX_FOOD_ID.fullName()+" , "+ FoodFavoriteContract.Contract.IS_ACTIVE.fullName()+" , "+ FoodFavoriteContract.Contract.CHANGED.fullName()+" , "+ FoodFavoriteContract.Contract.FATSECRET_SERVING_ID.fullName()+" , "+ FoodFavoriteContract.Contract.VALSAREX_SERVING_ID.fullName()+" , "+getPrimaryKeyId(FoodFavoriteContract.PATH)
                +" , "+ProductCategoryContract.Contract.IMAGE_URL.fullName()+" , "+ProductCategoryContract.Contract.CATEGORY_ID.fullName()+" , "+ProductCategoryContract.Contract.CATEGORY_NAME.fullName()+"    FROM "+ServingFoodContract.PATH+" INNER JOIN "+ FatsecretFoodContract.PATH+" ON ("+FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+" = "+ServingFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+")   INNER JOIN "+ PATH+" ON ("+ FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+" = "+ Contract.FOOD_ID.fullName()+")  LEFT JOIN "+ FoodFavoriteContract.PATH+" ON ( "+ FoodFavoriteContract.Contract.VALSAREX_FOOD_ID.fullName()+" = "+ FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+" )  LEFT JOIN "+ ProductCategoryContract.PATH+" ON ( "+ FatsecretFoodContract.Contract.PRODUCT_CATEGORY_ID.fullName()+" = "+ProductCategoryContract.Contract.CATEGORY_ID.fullName()+" )  WHERE "+ getPrimaryKeyId(MyFoodContract.PATH)+" = "+mid;
        // Like the fatsecret variant, this prints the query before returning the URI.
        System.out.println(query);
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",query).build();
    }

    /**
     * Wraps the string form of the query. Because getFoodDetailedFoodRequest returns plain SQL, it
     * can also be used where a subquery is needed.
     */
    public static Uri getFoodDetailedFood(long dateGte,long dateLte){
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",getFoodDetailedFoodRequest(dateGte,dateLte)).build();
    }
    /**
     * Two branches of fourteen positionally aligned columns. Type 7 is joined through the
     * fatsecret ids and type 6 through the valsarex ids, and the second branch has NULL in its last
     * slot. Both bounds are inclusive. The outer select lets the whole union be used like a single
     * table.
     */
    public static String getFoodDetailedFoodRequest(long dateGte,long dateLte){
        // Positions: 0 entry key, 1 type, 2 name, 3 brand, 4 calories, 5 nutrition value, 6
        // serving name, 7 default weight, 8 and 9 NULL, 10 meal, 11 value, 12 NULL, 13 fatsecret
        // food id.
        String query = "SELECT "+ getPrimaryKeyId(PATH)+" , "+ Contract.FOOD_TYPE_ID.fullName()+" , "+ FatsecretFoodContract.Contract.FOOD_NAME.fullName()+" , "+ FatsecretFoodContract.Contract.BRAND.fullName()+" , "+ Contract.CALC_CALORIES.fullName()+" , "+ ServingFoodContract.Contract.NUTRITION_VALUE.fullName()+" , "+ ServingFoodContract.Contract.SERVING_NAME.fullName()+" , "+ ServingFoodContract.Contract.DEFAULT_WEIGHT.fullName()+" ,  NULL  ,  NULL  , "+ Contract.MEAL_ID.fullName()+" , "+ Contract.VALUE.fullName()+" ,   NULL  , "+ FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+"   FROM "+ PATH+"  INNER JOIN "+ FatsecretFoodContract.PATH+" ON ("+ FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" = "+ Contract.FOOD_ID.fullName()+" )  INNER JOIN "+ ServingFoodContract.PATH+" ON ("+ Contract.COEFFICIENT_ID.fullName()+" = "+ ServingFoodContract.Contract.FATSECRET_SERVING_ID.fullName()+" )  WHERE "+ Contract.DATE.fullName()+" >= "+dateGte+" AND "+ Contract.DATE.fullName()+" <= "+dateLte+" AND "+ Contract.IS_ACTIVE.fullName()+" = 1  AND "+ Contract.FOOD_TYPE_ID.fullName()+" = 7";
        String query1 = "SELECT "+ getPrimaryKeyId(PATH)+" , "+ Contract.FOOD_TYPE_ID.fullName()+" , "+ FatsecretFoodContract.Contract.FOOD_NAME.fullName()+" , "+ FatsecretFoodContract.Contract.BRAND.fullName()+" , "+ Contract.CALC_CALORIES.fullName()+" , "+ ServingFoodContract.Contract.NUTRITION_VALUE.fullName()+" , "+ ServingFoodContract.Contract.SERVING_NAME.fullName()+" , "+ ServingFoodContract.Contract.DEFAULT_WEIGHT.fullName()+" ,  NULL  ,  NULL  , "+ Contract.MEAL_ID.fullName()+" , "+ Contract.VALUE.fullName()+" ,   NULL  ,  NULL    FROM "+ PATH+"  INNER JOIN "+ FatsecretFoodContract.PATH+" ON ("+ FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+" = "+ Contract.FOOD_ID.fullName()+" )  INNER JOIN "+ ServingFoodContract.PATH+" ON ("+ Contract.COEFFICIENT_ID.fullName()+" = "+ ServingFoodContract.Contract.VALSAREX_SERVING_ID.fullName()+" )  WHERE "+ Contract.DATE.fullName()+" >= "+dateGte+" AND "+ Contract.DATE.fullName()+" <= "+dateLte+" AND "+ Contract.IS_ACTIVE.fullName()+" = 1  AND "+ Contract.FOOD_TYPE_ID.fullName()+" = 6";
        // UNION drops rows that are identical in both branches.
        return "select * from  ("+query+" UNION "+query1+" )";
    }

    /**
     * Returns the fatsecret food id and serving id for every serving of the food whose fatsecret
     * id equals the argument. There is no date or active filter, and an unknown id yields an empty
     * cursor.
     */
    public static Uri getFatsecretFoodById(long myfood){
        String query = "SELECT "+ ServingFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" , "+ ServingFoodContract.Contract.FATSECRET_SERVING_ID.fullName()+"   FROM "+ ServingFoodContract.PATH+" INNER JOIN "+ FatsecretFoodContract.PATH+" ON ("+ FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" = "+ ServingFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+")   WHERE "+ FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" = "+myfood;
        System.out.println(query);
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",query).build();
    }

    /**
     * Computes total calories per local day for type 7 and type 6 entries by nesting four selects.
     * The inner pair matches getFoodDetailedFoodRequest but inserts DATE at position 8.
     */
    public static Uri getAllFoodByDays(long dateGte,long dateLte){
        String query = "SELECT "+ getPrimaryKeyId(PATH)+" , "+ Contract.FOOD_TYPE_ID.fullName()+" , "+ FatsecretFoodContract.Contract.FOOD_NAME.fullName()+" , "+ FatsecretFoodContract.Contract.BRAND.fullName()+" , "+ Contract.CALC_CALORIES.fullName()+" , "+ ServingFoodContract.Contract.NUTRITION_VALUE.fullName()+" , "+ ServingFoodContract.Contract.SERVING_NAME.fullName()+" , "+ ServingFoodContract.Contract.DEFAULT_WEIGHT.fullName()+" , "+ Contract.DATE.fullName()+" ,  NULL  ,  NULL  , "+ Contract.MEAL_ID.fullName()+" , "+ Contract.VALUE.fullName()+" ,   NULL  , "+ FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+"   FROM "+ PATH+"  INNER JOIN "+ FatsecretFoodContract.PATH+" ON ("+ FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" = "+ Contract.FOOD_ID.fullName()+" )  INNER JOIN "+ ServingFoodContract.PATH+" ON ("+ Contract.COEFFICIENT_ID.fullName()+" = "+ ServingFoodContract.Contract.FATSECRET_SERVING_ID.fullName()+" )  WHERE "+ Contract.DATE.fullName()+" >= "+dateGte+" AND "+ Contract.DATE.fullName()+" <= "+dateLte+" AND "+ Contract.IS_ACTIVE.fullName()+" = 1  AND "+ Contract.FOOD_TYPE_ID.fullName()+" = 7";
        String query1 = "SELECT "+ getPrimaryKeyId(PATH)+" , "+ Contract.FOOD_TYPE_ID.fullName()+" , "+ FatsecretFoodContract.Contract.FOOD_NAME.fullName()+" , "+ FatsecretFoodContract.Contract.BRAND.fullName()+" , "+ Contract.CALC_CALORIES.fullName()+" , "+ ServingFoodContract.Contract.NUTRITION_VALUE.fullName()+" , "+ ServingFoodContract.Contract.SERVING_NAME.fullName()+" , "+ ServingFoodContract.Contract.DEFAULT_WEIGHT.fullName()+" , "+ Contract.DATE.fullName()+" ,  NULL  ,  NULL  , "+ Contract.MEAL_ID.fullName()+" , "+ Contract.VALUE.fullName()+" ,   NULL  ,  NULL    FROM "+ PATH+"  INNER JOIN "+ FatsecretFoodContract.PATH+" ON ("+ FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+" = "+ Contract.FOOD_ID.fullName()+" )  INNER JOIN "+ ServingFoodContract.PATH+" ON ("+ Contract.COEFFICIENT_ID.fullName()+" = "+ ServingFoodContract.Contract.VALSAREX_SERVING_ID.fullName()+" )  WHERE "+ Contract.DATE.fullName()+" >= "+dateGte+" AND "+ Contract.DATE.fullName()+" <= "+dateLte+" AND "+ Contract.IS_ACTIVE.fullName()+" = 1  AND "+ Contract.FOOD_TYPE_ID.fullName()+" = 6";
        // Unions the fatsecret branch and the valsarex branch into one row set. The outer selects
        // can then read it as a single table.
        String query2 = "select * from  ("+query+" UNION "+query1+" )";
        // Renames calories to VALUE and re-applies the range with strict bounds. For example, an
        // entry exactly at dateGte passes the inner >= test but is dropped here.
        String query3 = "select "+MyFoodContract.Contract.CALC_CALORIES.name()+" as "+Contract.VALUE.name()+" , "+Contract.DATE.name()+"  from("+query2+")   WHERE "+Contract.DATE.name()+" > "+dateGte+" and "+Contract.DATE.name()+" < "+dateLte+" ";
        // Sums VALUE per local calendar day. DATE is replaced by the epoch milliseconds of that
        // day's local midnight, using the same conversion as
        // getConsumedCaloriesStatisticsByInterval.
        String query4 = "select SUM( "+Contract.VALUE.name()+") as "+Contract.VALUE.name()+" , strftime( \'%s\',date("+ Contract.DATE.name()+" /1000, \'unixepoch\', \'localtime\'),\'utc\') *1000 as "+Contract.DATE.name()+"  from("+query3+")  group by date("+ Contract.DATE.name()+" /1000, \'unixepoch\', \'localtime\')";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",query4).build();
    }

    /**
     * Totals DEFAULT_WEIGHT times VALUE per local day for active type 7 entries. The entries can
     * optionally be narrowed to specific fatsecret food ids.
     */
    public static Uri getAllWatersByDays(long dateGte, long dateLte, int[] foodAdditionalIds) {

        String nutritionWhereStr = "";

        // A null or empty array adds no id filter. Otherwise the ids are OR-ed inside parentheses
        // so the AND conditions still apply to every id.
        if(foodAdditionalIds!=null&&foodAdditionalIds.length>0){
            nutritionWhereStr = " AND ( ";
            for(int i=0;i<foodAdditionalIds.length;i++){
                if(i==0){
                    nutritionWhereStr += FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" = "+foodAdditionalIds[i];
                }else{
                    nutritionWhereStr += " OR "+FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" = "+foodAdditionalIds[i];
                }
            }
            nutritionWhereStr += " )";
        }

        // The innermost select has no date filter. The range is applied one level up, after DATE
        // has been exposed by name.
        String query = "SELECT "+getPrimaryKeyId(PATH)+" , "+ MyFoodContract.Contract.FOOD_TYPE_ID.fullName()+" , "+ FatsecretFoodContract.Contract.FOOD_NAME.fullName()+" , "+
                FatsecretFoodContract.Contract.BRAND.fullName()+" , "+ MyFoodContract.Contract.CALC_CALORIES.fullName()+" , "+
                ServingFoodContract.Contract.NUTRITION_VALUE.fullName()+" , "+ ServingFoodContract.Contract.SERVING_NAME+" , "
                    + ServingFoodContract.Contract.DEFAULT_WEIGHT+" , "
                    +MyFoodContract.Contract.DATE.fullName()+" , "+MyFoodContract.Contract.MEAL_ID.fullName()+" , "+MyFoodContract.Contract.VALUE.fullName()+" ,  "+
                FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()
                + "   FROM "+PATH+"  INNER JOIN "+ FatsecretFoodContract.PATH+" ON ("+ FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" = "+
                MyFoodContract.Contract.FOOD_ID.fullName()+" )  INNER JOIN "+ ServingFoodContract.PATH+" ON ("+ MyFoodContract.Contract.COEFFICIENT_ID.fullName()+" = "+
                ServingFoodContract.Contract.FATSECRET_SERVING_ID.fullName()+" )  WHERE "+MyFoodContract.Contract.IS_ACTIVE.fullName()+" = 1  AND "+
                MyFoodContract.Contract.FOOD_TYPE_ID.fullName()+" = 7"+nutritionWhereStr+" ORDER BY  cast ( "+MyFoodContract.Contract.DATE.fullName()+" as INTEGER)  ASC";
        // Multiplies serving weight by the logged amount, for example 250 * 2 = 500. It keeps the
        // half-open range dateGte <= DATE < dateLte.
        String query1 = "select "+ServingFoodContract.Contract.DEFAULT_WEIGHT.name()+
                " * "+MyFoodContract.Contract.VALUE.name()+" as "+MyFoodContract.Contract.VALUE.name()+" , "+MyFoodContract.Contract.DATE.name()+"  from("+query+")   WHERE "+MyFoodContract.Contract.DATE.name()+" >= "+dateGte+" and "+MyFoodContract.Contract.DATE.name()+" < "+dateLte+" ";
        // Groups by the local date and labels each group with that day's local midnight in epoch
        // milliseconds. Days with no entries produce no row.
        String query2 = "select SUM( "+MyFoodContract.Contract.VALUE.name()+") as "+MyFoodContract.Contract.VALUE.name()+" , " +
                "strftime( \'%s\',date("+ MyFoodContract.Contract.DATE.name()+" /1000, \'unixepoch\', \'localtime\'),\'utc\') *1000 as "+MyFoodContract.Contract.DATE.name()+" "+
                " from("+query1+")  group by date("+ MyFoodContract.Contract.DATE.name()+" /1000, \'unixepoch\', \'localtime\')";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",query2).build();
    }
    /**
     * Selects every column of active and inactive entries whose CHANGED is later than the last
     * server sync stored in ValsaRexLifePreferences, joined to their food type catalog row.
     */
    public static Uri getFoodForPackage(){
        ProviderRequestObject providerRequestObject = new ProviderRequestObject(PATH);
        providerRequestObject.addAllMembers();
        // Because this is an INNER JOIN, an entry whose FOOD_TYPE_ID has no catalog row is left
        // out of the result.
        providerRequestObject.addJoin(new InnerJoin(CatalogFoodTypeContract.PATH,new WhereObjectEqual(Contract.FOOD_TYPE_ID,getPrimaryKeyId(CatalogFoodTypeContract.PATH))));
        // The lower bound is read from preferences each time the method is called. A later sync
        // timestamp therefore narrows the result on the next call.
        providerRequestObject.setWhere(new WhereObjectMore(Contract.CHANGED.fullName(),ValsaRexLifePreferences.getLastSyncServer()));
        // Prints the generated SQL to standard output before it is placed in the URI.
        System.out.println(providerRequestObject.toString());
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",providerRequestObject.toString()).build();
    }
}
