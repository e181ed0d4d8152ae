/*
 * Describes a table of recently used foods and builds content URIs whose KEY_RAW query parameter
 * holds a complete SQL statement over that table. PATH is the table name, the URI path segment and
 * the column prefix all at once. The Contract enum supplies the column names, qualified through
 * fullName so they stay distinct when joined with the food, serving, favourite and category
 * tables. The three query builders differ only in which ids they join on and filter by. Each one
 * assembles its SQL as a single string, prints it, and returns the table URI with that string
 * attached.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.food;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

/**
 * Table of recently used foods, referenced by a FatSecret food id, a ValsaRex food id, or both. The
 * query methods here do not run SQL themselves; each returns a content URI that carries raw SQL in
 * the KEY_RAW parameter.
 */
public class FoodLastUsedContract extends ValsaRexLifeContract {

    /**
     * Derived from the simple class name, so it reads FoodLastUsedContract. It is used as the
     * table name in FROM and JOIN clauses, as the URI path segment and as the prefix in fullName,
     * so renaming the class changes all three together.
     */
    public final static String PATH = FoodLastUsedContract.class.getSimpleName();

    /**
     * Column names of the table: each constant's name() is the bare column name, and the
     * declaration order is the order of Contract.values() handed to createUrl.
     */
    public enum Contract {
        FATSECRET_FOOD_ID,
        VALSAREX_FOOD_ID,
        FATSECRET_SERVING_ID,
        VALSAREX_SERVING_ID,
        /**
         * Used as the sort key in getAllLastWithAllData, where higher values come first.
         */
        CHANGED;

        /**
         * Qualifies the column with the table name, so CHANGED becomes
         * FoodLastUsedContract.CHANGED. The joined food, serving and favourite contracts reuse
         * names such as FATSECRET_FOOD_ID, so the queries need this prefix to pick the column of
         * the right table.
         */
        public String fullName(){
            return PATH + "." + name();
        }
    }

    /**
     * Appends PATH as one path segment to the base URI from the parent class; every query method
     * below starts from this URI.
     */
    public static Uri getContentURI(){
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }

    /**
     * Adds recordId as a further path segment under the table URI; Uri.Builder.appendPath encodes
     * the segment, so the id is passed in as given.
     */
    public static Uri buildUri(String recordId) {
        return getContentURI().buildUpon().appendPath(recordId).build();
    }

    /**
     * The third argument concatenates an enum constant directly. Enum toString returns its name,
     * so the string is "FATSECRET_FOOD_ID , VALSAREX_FOOD_ID".
     */
    public static String createUrl(){
        // Passes the table name, every column in declaration order and the two-column string
        // described above to the parent's createUrl.
        return createUrl(PATH,Contract.values(),Contract.FATSECRET_FOOD_ID.name()+" , "+Contract.VALSAREX_FOOD_ID);
    }
    /**
     * Returns at most 20 of the most recently changed foods. It combines entries matched by
     * FatSecret ids with entries matched by ValsaRex ids.
     */
    public static Uri getAllLastWithAllData(){
       // In the FatSecret branch, food and serving are joined on FatSecret ids. It excludes
       // entries whose FatSecret food id is -1 or 0, and entries whose food row has ValsaRex id 0.
       // Grouping leaves one row per FatSecret food.
       String queryFatSecret = "SELECT " +
               Contract.FATSECRET_FOOD_ID.fullName()+" , "+
               Contract.VALSAREX_FOOD_ID.fullName()+" , "+
               Contract.FATSECRET_SERVING_ID.fullName()+" , "+
               Contract.VALSAREX_SERVING_ID.fullName()+" , "+
               Contract.CHANGED.fullName()+" , "+
               getPrimaryKeyId(PATH)+" , "+

               FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" , "+
               FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+" , "+
               FatsecretFoodContract.Contract.FOOD_NAME.fullName()+" , "+
               FatsecretFoodContract.Contract.BRAND.fullName()+" , "+
               getPrimaryKeyId(FatsecretFoodContract.PATH)+" , "+

               ServingFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" , "+
               ServingFoodContract.Contract.FATSECRET_SERVING_ID.fullName()+" , "+
               ServingFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+" , "+
               ServingFoodContract.Contract.VALSAREX_SERVING_ID.fullName()+" , "+
               ServingFoodContract.Contract.SERVING_NAME.fullName()+" , "+
               ServingFoodContract.Contract.DEFAULT_WEIGHT.fullName()+" , "+
               ServingFoodContract.Contract.NUTRITION_VALUE.fullName()+" , "+
               getPrimaryKeyId(ServingFoodContract.PATH)+"  " +

               " FROM "+
               PATH +
               " INNER JOIN "+
               FatsecretFoodContract.PATH+
               " ON ("+
               FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+
               " = "+
               FoodLastUsedContract.Contract.FATSECRET_FOOD_ID.fullName()+
               ") " +
               "  INNER JOIN "+
               ServingFoodContract.PATH+
               " ON ("+
               ServingFoodContract.Contract.FATSECRET_SERVING_ID.fullName()+
               " = "+
               FoodLastUsedContract.Contract.FATSECRET_SERVING_ID.fullName()+
               ") " +
               "WHERE ( "+
               Contract.FATSECRET_FOOD_ID.fullName()+
               " != -1 AND "+
               FoodLastUsedContract.Contract.FATSECRET_FOOD_ID.fullName()+
               " !=0  AND "+
               FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+
               " !=0 "+
               " ) " +
               " Group by " +
               FoodLastUsedContract.Contract.FATSECRET_FOOD_ID.fullName();

       // In the ValsaRex branch, the select list must keep the same column count and order as the
       // FatSecret branch, or the UNION fails or misaligns columns. Serving is joined on the
       // ValsaRex serving id, so the row carries the serving that was last used.
       String queryValsaRex = "SELECT " +
               Contract.FATSECRET_FOOD_ID.fullName()+" , "+
               Contract.VALSAREX_FOOD_ID.fullName()+" , "+
               Contract.FATSECRET_SERVING_ID.fullName()+" , "+
               Contract.VALSAREX_SERVING_ID.fullName()+" , "+
               Contract.CHANGED.fullName()+" , "+
               getPrimaryKeyId(PATH)+" , "+

               FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" , "+
               FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+" , "+
               FatsecretFoodContract.Contract.FOOD_NAME.fullName()+" , "+
               FatsecretFoodContract.Contract.BRAND.fullName()+" , "+
               getPrimaryKeyId(FatsecretFoodContract.PATH)+" , "+

               ServingFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" , "+
               ServingFoodContract.Contract.FATSECRET_SERVING_ID.fullName()+" , "+
               ServingFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+" , "+
               ServingFoodContract.Contract.VALSAREX_SERVING_ID.fullName()+" , "+
               ServingFoodContract.Contract.SERVING_NAME.fullName()+" , "+
               ServingFoodContract.Contract.DEFAULT_WEIGHT.fullName()+" , "+
               ServingFoodContract.Contract.NUTRITION_VALUE.fullName()+" , "+
               getPrimaryKeyId(ServingFoodContract.PATH)+"  " +

               " FROM "+
               PATH +
               " INNER JOIN "+
               FatsecretFoodContract.PATH+
               " ON ("+
               FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+
               " = "+
               FoodLastUsedContract.Contract.VALSAREX_FOOD_ID.fullName()+
               ") " +
               "  INNER JOIN "+
               ServingFoodContract.PATH+
               " ON ("+
               ServingFoodContract.Contract.VALSAREX_SERVING_ID.fullName()+
               " = "+
               FoodLastUsedContract.Contract.VALSAREX_SERVING_ID.fullName()+
               ") " +
               "WHERE ( "+
               Contract.VALSAREX_FOOD_ID.fullName()+
               " != -1 AND "+
               FoodLastUsedContract.Contract.VALSAREX_FOOD_ID.fullName()+
               " !=0 "+
                " ) " +
               " Group by " +
               FoodLastUsedContract.Contract.VALSAREX_FOOD_ID.fullName();

        // Writes the UNION statement to standard output before the URI is built; the ORDER BY and
        // LIMIT added on the next line are not part of the printed text.
        System.out.println(queryFatSecret+" UNION "+queryValsaRex);
        // ORDER BY and LIMIT come after the second branch, so they apply to the combined UNION
        // result rather than to either branch alone. UNION, unlike UNION ALL, also drops rows that
        // come out identical in both branches, which can happen when an entry carries both ids.
        // For example, 15 FatSecret rows and 10 ValsaRex rows with none shared give 25 rows, and
        // the 20 with the highest CHANGED values are returned.
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",queryFatSecret+" UNION "+queryValsaRex+" ORDER BY "+Contract.CHANGED.fullName()+" DESC LIMIT 20 ").build();
    }

    /**
     * Looks up last-used entries for one food, including favourite and category data. Only type
     * "VALSAREX_TYPE" matches on ValsaRex ids; any other value, including null, matches on FatSecret
     * ids.
     */
    public static Uri getAllLastByIdAndTypeWithAllData(String id, String type){
        // The trim call means " 42 " parses to 42. A null id throws NullPointerException and a
        // non-numeric id throws NumberFormatException, both before any SQL is built. Because the
        // value is a long, only digits and an optional minus sign reach the WHERE clause.
        long foodId = Long.parseLong(id.trim());
        // The ValsaRex query is built first and replaced below for any other type. Inner joins drop
        // entries that have no food or serving row. Serving is joined on the food id, so each
        // serving of the food gives its own row. The left joins keep entries that have no
        // favourite or category, with nulls in those columns.
        String query = "SELECT " +
                Contract.FATSECRET_FOOD_ID.fullName()+" , "+
                Contract.VALSAREX_FOOD_ID.fullName()+" , "+
                Contract.FATSECRET_SERVING_ID.fullName()+" , "+
                Contract.VALSAREX_SERVING_ID.fullName()+" , "+
                Contract.CHANGED.fullName()+" , "+
                getPrimaryKeyId(PATH)+" , "+

                FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" , "+
                FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+" , "+
                FatsecretFoodContract.Contract.FOOD_NAME.fullName()+" , "+
                FatsecretFoodContract.Contract.BRAND.fullName()+" , "+
                getPrimaryKeyId(FatsecretFoodContract.PATH)+" , "+

                ServingFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" , "+
                ServingFoodContract.Contract.FATSECRET_SERVING_ID.fullName()+" , "+
                ServingFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+" , "+
                ServingFoodContract.Contract.VALSAREX_SERVING_ID.fullName()+" , "+
                ServingFoodContract.Contract.SERVING_NAME.fullName()+" , "+
                ServingFoodContract.Contract.DEFAULT_WEIGHT.fullName()+" , "+
                ServingFoodContract.Contract.NUTRITION_VALUE.fullName()+" , "+
                getPrimaryKeyId(ServingFoodContract.PATH)+" , "+

                FoodFavoriteContract.Contract.FATSECRET_FOOD_ID.fullName()+" , "+
                FoodFavoriteContract.Contract.VALSAREX_FOOD_ID.fullName()+" , "+
                FoodFavoriteContract.Contract.IS_ACTIVE.fullName()+" , "+
                FoodFavoriteContract.Contract.CHANGED.fullName()+" , "+
                FoodFavoriteContract.Contract.FATSECRET_SERVING_ID.fullName()+" , "+
                FoodFavoriteContract.Contract.VALSAREX_SERVING_ID.fullName()+" , "+
                getPrimaryKeyId(FoodFavoriteContract.PATH) +" , "+

                ProductCategoryContract.Contract.IMAGE_URL.fullName()+"  , "+
                ProductCategoryContract.Contract.CATEGORY_ID.fullName()+" , "+
                ProductCategoryContract.Contract.CATEGORY_NAME.fullName()+"   " +

                " FROM "+
                PATH +
                " INNER JOIN "+
                FatsecretFoodContract.PATH+
                " ON ("+
                FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+
                " = "+
                FoodLastUsedContract.Contract.VALSAREX_FOOD_ID.fullName()+
                ") " +
                "  INNER JOIN "+
                ServingFoodContract.PATH+
                " ON ("+
                ServingFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+
                " = "+
                FoodLastUsedContract.Contract.VALSAREX_FOOD_ID.fullName()+
                ") "+
                "LEFT JOIN "+FoodFavoriteContract.PATH+
                " ON ( "+
                FoodFavoriteContract.Contract.VALSAREX_FOOD_ID.fullName()+
                " = "+
                FoodLastUsedContract.Contract.VALSAREX_FOOD_ID.fullName()+
                " ) "+
                " LEFT JOIN "+ProductCategoryContract.PATH+
                " ON ( "+
                FatsecretFoodContract.Contract.PRODUCT_CATEGORY_ID.fullName()+
                " = "+
                ProductCategoryContract.Contract.CATEGORY_ID.fullName()+
                " ) "+
                " WHERE ( "+
                Contract.VALSAREX_FOOD_ID.fullName() +
                " = " + foodId +
                " ) ";

       // The constant comes first so that equals can be called with a null type without throwing.
       if(!"VALSAREX_TYPE".equals(type)){
            // Keeps the same select list, so callers read the same columns in the same positions
            // whichever type was passed; only the join and filter columns switch to FatSecret ids.
            // Serving is again joined on the food id, so a food with three servings gives three
            // rows for each matching entry.
            query = "SELECT " +
                    Contract.FATSECRET_FOOD_ID.fullName()+" , "+
                    Contract.VALSAREX_FOOD_ID.fullName()+" , "+
                    Contract.FATSECRET_SERVING_ID.fullName()+" , "+
                    Contract.VALSAREX_SERVING_ID.fullName()+" , "+
                    Contract.CHANGED.fullName()+" , "+
                    getPrimaryKeyId(PATH)+" , "+

                    FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" , "+
                    FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+" , "+
                    FatsecretFoodContract.Contract.FOOD_NAME.fullName()+" , "+
                    FatsecretFoodContract.Contract.BRAND.fullName()+" , "+
                    getPrimaryKeyId(FatsecretFoodContract.PATH)+" , "+

                    ServingFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" , "+
                    ServingFoodContract.Contract.FATSECRET_SERVING_ID.fullName()+" , "+
                    ServingFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+" , "+
                    ServingFoodContract.Contract.VALSAREX_SERVING_ID.fullName()+" , "+
                    ServingFoodContract.Contract.SERVING_NAME.fullName()+" , "+
                    ServingFoodContract.Contract.DEFAULT_WEIGHT.fullName()+" , "+
                    ServingFoodContract.Contract.NUTRITION_VALUE.fullName()+" , "+
                    getPrimaryKeyId(ServingFoodContract.PATH)+" , "+

                    FoodFavoriteContract.Contract.FATSECRET_FOOD_ID.fullName()+" , "+
                    FoodFavoriteContract.Contract.VALSAREX_FOOD_ID.fullName()+" , "+
                    FoodFavoriteContract.Contract.IS_ACTIVE.fullName()+" , "+
                    FoodFavoriteContract.Contract.CHANGED.fullName()+" , "+
                    FoodFavoriteContract.Contract.FATSECRET_SERVING_ID.fullName()+" , "+
                    FoodFavoriteContract.Contract.VALSAREX_SERVING_ID.fullName()+" , "+
                    getPrimaryKeyId(FoodFavoriteContract.PATH) +" , "+

                    ProductCategoryContract.Contract.IMAGE_URL.fullName()+"  , "+
                    ProductCategoryContract.Contract.CATEGORY_ID.fullName()+" , "+
                    ProductCategoryContract.Contract.CATEGORY_NAME.fullName()+"   " +

                    " FROM "+
                    PATH +
                    " INNER JOIN "+
                    FatsecretFoodContract.PATH+
                    " ON ("+
                    FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+
                    " = "+
                    FoodLastUsedContract.Contract.FATSECRET_FOOD_ID.fullName()+
                    ") " +
                    "  INNER JOIN "+
                    ServingFoodContract.PATH+
                    " ON ("+
                    ServingFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+
                    " = "+
                    FoodLastUsedContract.Contract.FATSECRET_FOOD_ID.fullName()+
                    ") "+
                    "LEFT JOIN "+FoodFavoriteContract.PATH+
                    " ON ( "+
                    FoodFavoriteContract.Contract.FATSECRET_FOOD_ID.fullName()+
                    " = "+
                    FoodLastUsedContract.Contract.FATSECRET_FOOD_ID.fullName()+
                    " ) "+
                    " LEFT JOIN "+ProductCategoryContract.PATH+
                    " ON ( "+
                    FatsecretFoodContract.Contract.PRODUCT_CATEGORY_ID.fullName()+
                    " = "+
                    ProductCategoryContract.Contract.CATEGORY_ID.fullName()+
                    " ) "+
                    " WHERE ( "+
                    Contract.FATSECRET_FOOD_ID.fullName()+
                    " = " +foodId+
                    " ) ";
        }
        // Prints whichever of the two queries was chosen.
        System.out.println(query);
        // The SQL travels as a URI query parameter. appendQueryParameter encodes it, so spaces,
        // parentheses and equals signs survive inside the URI and decode back to the same text.
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",query).build();
    }

    /**
     * Looks up one last-used entry by the value of the column named by getPrimaryKeyId(PATH),
     * together with its food, servings, favourite and category data. Joins use FatSecret ids only,
     * as in the FatSecret branch of the method above. An entry whose FatSecret food id matches no
     * food row, or no serving row, therefore yields no rows.
     */
    public static Uri getAllLastByIdWithAllData(int id){
        // The select list matches getAllLastByIdAndTypeWithAllData column for column; only the
        // WHERE clause differs. The int id is concatenated as decimal text, so 7 produces "= 7" in
        // the filter.
        String query = "SELECT " +
                Contract.FATSECRET_FOOD_ID.fullName()+" , "+
                Contract.VALSAREX_FOOD_ID.fullName()+" , "+
                Contract.FATSECRET_SERVING_ID.fullName()+" , "+
                Contract.VALSAREX_SERVING_ID.fullName()+" , "+
                Contract.CHANGED.fullName()+" , "+
                getPrimaryKeyId(PATH)+" , "+

                FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" , "+
                FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+" , "+
                FatsecretFoodContract.Contract.FOOD_NAME.fullName()+" , "+
                FatsecretFoodContract.Contract.BRAND.fullName()+" , "+
                getPrimaryKeyId(FatsecretFoodContract.PATH)+" , "+

                ServingFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+" , "+
                ServingFoodContract.Contract.FATSECRET_SERVING_ID.fullName()+" , "+
                ServingFoodContract.Contract.VALSAREX_FOOD_ID.fullName()+" , "+
                ServingFoodContract.Contract.VALSAREX_SERVING_ID.fullName()+" , "+
                ServingFoodContract.Contract.SERVING_NAME.fullName()+" , "+
                ServingFoodContract.Contract.DEFAULT_WEIGHT.fullName()+" , "+
                ServingFoodContract.Contract.NUTRITION_VALUE.fullName()+" , "+
                getPrimaryKeyId(ServingFoodContract.PATH)+" , "+

                FoodFavoriteContract.Contract.FATSECRET_FOOD_ID.fullName()+" , "+
                FoodFavoriteContract.Contract.VALSAREX_FOOD_ID.fullName()+" , "+
                FoodFavoriteContract.Contract.IS_ACTIVE.fullName()+" , "+
                FoodFavoriteContract.Contract.CHANGED.fullName()+" , "+
                FoodFavoriteContract.Contract.FATSECRET_SERVING_ID.fullName()+" , "+
                FoodFavoriteContract.Contract.VALSAREX_SERVING_ID.fullName()+" , "+
                getPrimaryKeyId(FoodFavoriteContract.PATH) +" , "+

                ProductCategoryContract.Contract.IMAGE_URL.fullName()+"  , "+
                ProductCategoryContract.Contract.CATEGORY_ID.fullName()+" , "+
                ProductCategoryContract.Contract.CATEGORY_NAME.fullName()+"   " +

                " FROM "+
                PATH +
                " INNER JOIN "+
                FatsecretFoodContract.PATH+
                " ON ("+
                FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+
                " = "+
                FoodLastUsedContract.Contract.FATSECRET_FOOD_ID.fullName()+
                ") " +
                "  INNER JOIN "+
                ServingFoodContract.PATH+
                " ON ("+
                ServingFoodContract.Contract.FATSECRET_FOOD_ID.fullName()+
                " = "+
                FoodLastUsedContract.Contract.FATSECRET_FOOD_ID.fullName()+
                ") "+
                "LEFT JOIN "+FoodFavoriteContract.PATH+
                " ON ( "+
                FoodFavoriteContract.Contract.FATSECRET_FOOD_ID.fullName()+
                " = "+
                FoodLastUsedContract.Contract.FATSECRET_FOOD_ID.fullName()+
                " ) "+
                " LEFT JOIN "+ProductCategoryContract.PATH+
                " ON ( "+
                FatsecretFoodContract.Contract.PRODUCT_CATEGORY_ID.fullName()+
                " = "+
                ProductCategoryContract.Contract.CATEGORY_ID.fullName()+
                " ) "+

                " WHERE ( "+
                getPrimaryKeyId(PATH) +
                " = "+ id+
                " ) ";

        // Prints the query text only; the URI built next carries the same string.
        System.out.println(query);
        // Like the other query methods, it returns the bare table URI plus KEY_RAW with no record
        // id segment, so the row choice lives entirely in the SQL.
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",query).build();
    }
}
