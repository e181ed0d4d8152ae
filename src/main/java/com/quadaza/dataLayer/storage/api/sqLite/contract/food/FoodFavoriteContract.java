/*
 * Builds content URIs for the FoodFavoriteContract table, most of them carrying a finished SQL
 * statement or a serialized ProviderRequestObject in the KEY_RAW query parameter. The join methods
 * link favorites to FatsecretFoodContract and ServingFoodContract rows, and some also left-join
 * ProductCategoryContract, linking on either VALSAREX_FOOD_ID or FATSECRET_FOOD_ID. Column names
 * come from each contract's Contract enum, so renaming an enum constant changes the SQL text. The
 * methods build Uri or String values and run no query themselves; getProviderRequestObject also
 * reads the last server sync time from preferences.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.food;

import android.net.Uri;

import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectAnd;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectMore;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;

/**
 * Holds no state: every member is static, and each call builds new strings and URIs.
 */
public class FoodFavoriteContract extends ValsaRexLifeContract {

	public final static String PATH = FoodFavoriteContract.class
			.getSimpleName();

	public static Uri buildUri(String id) {
		// Appends id as one path segment under the table URI; Uri.Builder encodes the segment.
		return getContentURI().buildUpon().appendPath(id).build();
	}

	public static Uri getContentURI() {
		// Every URI in this class starts from this one, which is the inherited base URI plus the
		// path segment FoodFavoriteContract.
		return getBaseContentURI().buildUpon().appendPath(PATH).build();
	}

	/**
	 * Compares CHANGED with the last server sync value held in ValsaRexLifePreferences, so the
	 * result depends on that preference at call time.
	 */
	public static Uri getProviderRequestObject() {
		ProviderRequestObject providerRequestObject = new ProviderRequestObject(
				PATH);
		providerRequestObject.addAllMembers();
		// CHANGED is named bare, and the sync value is read each time the method runs, so two
		// calls can give different URIs.
		providerRequestObject.setWhere(new WhereObjectMore(Contract.CHANGED
				.name(), ValsaRexLifePreferences.getLastSyncServer()));
		return getContentURI().buildUpon()
				.appendQueryParameter("KEY_RAW", providerRequestObject.toString()).build();
	}

	/**
	 * Builds two SELECTs joined by UNION. One links favorites to foods and servings by
	 * VALSAREX_FOOD_ID, the other by FATSECRET_FOOD_ID. UNION pairs columns by position, so both
	 * lists must keep the same 20 columns in the same order: 7 favorite, 5 food, 8 serving. UNION
	 * also drops rows that are identical across the two branches.
	 */
	public static Uri getAllFavoriteWithAllData() {
		// A food can match several ServingFoodContract rows. GROUP BY on the food id returns one
		// row per food, and SQLite takes the other columns from one row of that group. The WHERE
		// keeps only active favorites with a positive VALSAREX_FOOD_ID.
		String sqlValsarex =   "SELECT " + Contract.FATSECRET_FOOD_ID.fullName()  + " , " 
				+ Contract.VALSAREX_FOOD_ID.fullName() + " , " + Contract.IS_ACTIVE.fullName() + " , "
				+ Contract.CHANGED.fullName() + " , " + Contract.FATSECRET_SERVING_ID.fullName()
				+ " , " + Contract.VALSAREX_SERVING_ID.fullName() + " , " + getPrimaryKeyId(PATH) + " ,  "

				+ FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName() + 
				" , " + FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName() + " , " +
				FatsecretFoodContract.Contract.FOOD_NAME.fullName()+ " , "  +
				FatsecretFoodContract.Contract.BRAND.fullName() +
				" , " +  getPrimaryKeyId(FatsecretFoodContract.PATH) +" , " 


				+  ServingFoodContract.Contract.FATSECRET_FOOD_ID.fullName() + " , "
				+ ServingFoodContract.Contract.FATSECRET_SERVING_ID.fullName() + " , " + 
				ServingFoodContract.Contract.VALSAREX_FOOD_ID.fullName() + " , " 
				+ ServingFoodContract.Contract.VALSAREX_SERVING_ID.fullName() + " , " 
				+ ServingFoodContract.Contract.SERVING_NAME.fullName() + " , " 
				+ ServingFoodContract.Contract.DEFAULT_WEIGHT.fullName() + " , " 
				+ ServingFoodContract.Contract.NUTRITION_VALUE.fullName() + " , " 
				+ getPrimaryKeyId(ServingFoodContract.PATH)
				+ "   " 

				+ "FROM "
				+ PATH
				+ " INNER JOIN "
				+ FatsecretFoodContract.PATH
				+ " ON ("
				+ FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName() 
				+ " = " + Contract.VALSAREX_FOOD_ID.fullName()
				+ ")  "

				+ " INNER JOIN "
				+ ServingFoodContract.PATH
				+ " ON ("
				+ ServingFoodContract.Contract.VALSAREX_FOOD_ID.fullName() 
				+ " = " + Contract.VALSAREX_FOOD_ID.fullName()
				+ ")"

				+ " WHERE ( "
				+ Contract.IS_ACTIVE.fullName() + " = 1 AND "
				+ Contract.VALSAREX_FOOD_ID.fullName() + " >0 "
				+ " )  Group by " + FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName()  ;

		// Same column list as sqlValsarex, joined on FATSECRET_FOOD_ID instead. It also requires a
		// positive FATSECRET_FOOD_ID on all three tables.
		String sqlFatsecret=   "SELECT " + Contract.FATSECRET_FOOD_ID.fullName()  + " , " 
				+ Contract.VALSAREX_FOOD_ID.fullName() + " , " + Contract.IS_ACTIVE.fullName() + " , "
				+ Contract.CHANGED.fullName() + " , " + Contract.FATSECRET_SERVING_ID.fullName()
				+ " , " + Contract.VALSAREX_SERVING_ID.fullName() + " , " + getPrimaryKeyId(PATH) + " ,  "

				+ FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName() + 
				" , " + FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName() + " , " +
				FatsecretFoodContract.Contract.FOOD_NAME.fullName()+ " , "  +
				FatsecretFoodContract.Contract.BRAND.fullName() +
				" , " +  getPrimaryKeyId(FatsecretFoodContract.PATH) +" , " 


				+  ServingFoodContract.Contract.FATSECRET_FOOD_ID.fullName() + " , "
				+ ServingFoodContract.Contract.FATSECRET_SERVING_ID.fullName() + " , " + 
				ServingFoodContract.Contract.VALSAREX_FOOD_ID.fullName() + " , " 
				+ ServingFoodContract.Contract.VALSAREX_SERVING_ID.fullName() + " , " 
				+ ServingFoodContract.Contract.SERVING_NAME.fullName() + " , " 
				+ ServingFoodContract.Contract.DEFAULT_WEIGHT.fullName() + " , " 
				+ ServingFoodContract.Contract.NUTRITION_VALUE.fullName() + " , " 
				+ getPrimaryKeyId(ServingFoodContract.PATH)
				+ "   " 

				+ "FROM "
				+ PATH
				+ " INNER JOIN "
				+ FatsecretFoodContract.PATH
				+ " ON ("
				+ FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName() 
				+ " = " + Contract.FATSECRET_FOOD_ID.fullName()
				+ ")  "

				+ " INNER JOIN "
				+ ServingFoodContract.PATH
				+ " ON ("
				+ ServingFoodContract.Contract.FATSECRET_FOOD_ID.fullName() 
				+ " = " + Contract.FATSECRET_FOOD_ID.fullName()
				+ ")"

				+ " WHERE ( "
				+ Contract.IS_ACTIVE.fullName() + " = 1 AND "
				+ Contract.FATSECRET_FOOD_ID.fullName() + " >0  AND "
				+ ServingFoodContract.Contract.FATSECRET_FOOD_ID.fullName() + " >0  AND "
				+ FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName() + " >0 "
				+ " )  Group by " + FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName()  ;
		
		
		// Prints the full UNION statement to standard output; the returned URI carries the same
		// text.
		System.out.println(sqlValsarex+" UNION "+sqlFatsecret);

		// The provider receives "<valsarex select> UNION <fatsecret select>" in the KEY_RAW
		// parameter.
		return getContentURI().buildUpon()
				.appendQueryParameter("KEY_RAW", sqlValsarex+" UNION "+sqlFatsecret).build();
	}

	/**
	 * favoriteId is a food id, not the favorite's primary key, and type picks which food id column
	 * it is compared with. The result has 23 columns: the 20 of getAllFavoriteWithAllData plus
	 * IMAGE_URL, CATEGORY_ID and CATEGORY_NAME.
	 */
	public static Uri getAllFavoriteByIdAndTypeWithAllData(String favoriteId , String type) {
		// Only the parsed number reaches the SQL text. Blanks at either end are allowed (" 42 "
		// gives 42); a non-numeric string throws NumberFormatException, and a null id throws
		// NullPointerException before any SQL is built.
		long favoriteKey = Long.parseLong(favoriteId.trim());
		// Valsarex branch: favorites, foods and servings are linked by VALSAREX_FOOD_ID. The LEFT
		// JOIN keeps the row when the food's PRODUCT_CATEGORY_ID matches no category, and the
		// three category columns are then NULL. With favoriteKey 42 the filter reads
		// VALSAREX_FOOD_ID = 42 AND IS_ACTIVE = 1. There is no GROUP BY, so one row comes back for
		// each matching serving.
		String sqlValsaRex ="SELECT " + Contract.FATSECRET_FOOD_ID.fullName()  + " , " 
				+ Contract.VALSAREX_FOOD_ID.fullName() + " , " + Contract.IS_ACTIVE.fullName() + " , "
				+ Contract.CHANGED.fullName() + " , " + Contract.FATSECRET_SERVING_ID.fullName()
				+ " , " + Contract.VALSAREX_SERVING_ID.fullName() + " , " + getPrimaryKeyId(PATH) + " ,  "

				+ FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName() + 
				" , " + FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName() + " , " +
				FatsecretFoodContract.Contract.FOOD_NAME.fullName()+ " , "  +
				FatsecretFoodContract.Contract.BRAND.fullName() +
				" , " +  getPrimaryKeyId(FatsecretFoodContract.PATH) +" , " 


				+  ServingFoodContract.Contract.FATSECRET_FOOD_ID.fullName() + " , "
				+ ServingFoodContract.Contract.FATSECRET_SERVING_ID.fullName() + " , " + 
				ServingFoodContract.Contract.VALSAREX_FOOD_ID.fullName() + " , " 
				+ ServingFoodContract.Contract.VALSAREX_SERVING_ID.fullName() + " , " 
				+ ServingFoodContract.Contract.SERVING_NAME.fullName() + " , " 
				+ ServingFoodContract.Contract.DEFAULT_WEIGHT.fullName() + " , " 
				+ ServingFoodContract.Contract.NUTRITION_VALUE.fullName() + " , " 
				+ getPrimaryKeyId(ServingFoodContract.PATH)  +" , "
				+ ProductCategoryContract.Contract.IMAGE_URL.fullName() +" ,  "
				+ ProductCategoryContract.Contract.CATEGORY_ID.fullName() +" , "
				+ ProductCategoryContract.Contract.CATEGORY_NAME.fullName()
				+ "    " 

				+ "FROM "
				+ PATH
				+ " INNER JOIN "
				+ FatsecretFoodContract.PATH
				+ " ON ("
				+ FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName() 
				+ " = " + Contract.VALSAREX_FOOD_ID.fullName()
				+ ")  "

				+ " INNER JOIN "
				+ ServingFoodContract.PATH
				+ " ON ("
				+ ServingFoodContract.Contract.VALSAREX_FOOD_ID.fullName() 
				+ " = " + Contract.VALSAREX_FOOD_ID.fullName()
				+ ") "


				+ " LEFT JOIN "
				+ ProductCategoryContract.PATH
				+ " ON ( " + FatsecretFoodContract.Contract.PRODUCT_CATEGORY_ID.fullName() + " = " + 
				ProductCategoryContract.Contract.CATEGORY_ID.fullName() 
				+ " ) "

				+ " WHERE ( "+Contract.VALSAREX_FOOD_ID.fullName()+" = " +favoriteKey+
				" AND "+ Contract.IS_ACTIVE.fullName() + " = 1  ) ";

		// Fatsecret branch: the columns are the same, but the joins and the filter use
		// FATSECRET_FOOD_ID, so favoriteKey is compared with the Fatsecret id.
		String sqlFatsecret = "SELECT " + Contract.FATSECRET_FOOD_ID.fullName()  + " , " 
				+ Contract.VALSAREX_FOOD_ID.fullName() + " , " + Contract.IS_ACTIVE.fullName() + " , "
				+ Contract.CHANGED.fullName() + " , " + Contract.FATSECRET_SERVING_ID.fullName()
				+ " , " + Contract.VALSAREX_SERVING_ID.fullName() + " , " + getPrimaryKeyId(PATH) + " ,  "

				+ FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName() + 
				" , " + FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName() + " , " +
				FatsecretFoodContract.Contract.FOOD_NAME.fullName()+ " , "  +
				FatsecretFoodContract.Contract.BRAND.fullName() +
				" , " +  getPrimaryKeyId(FatsecretFoodContract.PATH) +" , " 


				+  ServingFoodContract.Contract.FATSECRET_FOOD_ID.fullName() + " , "
				+ ServingFoodContract.Contract.FATSECRET_SERVING_ID.fullName() + " , " + 
				ServingFoodContract.Contract.VALSAREX_FOOD_ID.fullName() + " , " 
				+ ServingFoodContract.Contract.VALSAREX_SERVING_ID.fullName() + " , " 
				+ ServingFoodContract.Contract.SERVING_NAME.fullName() + " , " 
				+ ServingFoodContract.Contract.DEFAULT_WEIGHT.fullName() + " , " 
				+ ServingFoodContract.Contract.NUTRITION_VALUE.fullName() + " , " 
				+ getPrimaryKeyId(ServingFoodContract.PATH)  +" , "
				+ ProductCategoryContract.Contract.IMAGE_URL.fullName() +" ,  "
				+ ProductCategoryContract.Contract.CATEGORY_ID.fullName() +" , "
				+ ProductCategoryContract.Contract.CATEGORY_NAME.fullName()
				+ "    " 

				+ "FROM "
				+ PATH
				+ " INNER JOIN "
				+ FatsecretFoodContract.PATH
				+ " ON ("
				+ FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName() 
				+ " = " + Contract.FATSECRET_FOOD_ID.fullName()
				+ ")  "

				+ " INNER JOIN "
				+ ServingFoodContract.PATH
				+ " ON ("
				+ ServingFoodContract.Contract.FATSECRET_FOOD_ID.fullName() 
				+ " = " + Contract.FATSECRET_FOOD_ID.fullName()
				+ ") "


				+ " LEFT JOIN "
				+ ProductCategoryContract.PATH
				+ " ON ( " + FatsecretFoodContract.Contract.PRODUCT_CATEGORY_ID.fullName() + " = " + 
				ProductCategoryContract.Contract.CATEGORY_ID.fullName() 
				+ " ) "

				+ " WHERE ( "+Contract.FATSECRET_FOOD_ID.fullName()+" = " +favoriteKey+
				" AND "+ Contract.IS_ACTIVE.fullName() + " = 1  ) ";

		// Any type other than exactly "VALSAREX_TYPE" selects the Fatsecret query, including null,
		// since equals() is called on the literal.
		String sql = sqlFatsecret;

		// The comparison is case-sensitive, so "valsarex_type" falls through to the Fatsecret
		// query.
		if("VALSAREX_TYPE".equals(type)){
			sql = sqlValsaRex;
		}

		// Only the chosen statement is printed and sent; the other string is built and then
		// dropped.
		System.out.println(sql);

		// Uri.Builder percent-encodes the SQL in the query parameter, and Uri.getQueryParameter
		// returns the original text.
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", sql).build();
	}
	

	/**
	 * Finds a favorite by its own primary key through getPrimaryKeyId(PATH) and returns the same
	 * 23 columns as the typed lookup. There is no IS_ACTIVE filter, so inactive favorites match
	 * too. All joins go through FATSECRET_FOOD_ID, so a row comes back only when the favorite's
	 * FATSECRET_FOOD_ID matches a food row and a serving row, and there is one row for each
	 * matching serving.
	 */
	public static Uri getAllFavoriteByIdWithAllData(int id) {
		// The int goes straight into the text; with id 5 the WHERE compares the primary key column
		// from getPrimaryKeyId with 5.
		String sql = "SELECT " + Contract.FATSECRET_FOOD_ID.fullName()  + " , " 
				+ Contract.VALSAREX_FOOD_ID.fullName() + " , " + Contract.IS_ACTIVE.fullName() + " , "
				+ Contract.CHANGED.fullName() + " , " + Contract.FATSECRET_SERVING_ID.fullName()
				+ " , " + Contract.VALSAREX_SERVING_ID.fullName() + " , " + getPrimaryKeyId(PATH) + " ,  "

				+ FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName() + 
				" , " + FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.fullName() + " , " +
				FatsecretFoodContract.Contract.FOOD_NAME.fullName()+ " , "  +
				FatsecretFoodContract.Contract.BRAND.fullName() +
				" , " +  getPrimaryKeyId(FatsecretFoodContract.PATH) +" , " 


				+  ServingFoodContract.Contract.FATSECRET_FOOD_ID.fullName() + " , "
				+ ServingFoodContract.Contract.FATSECRET_SERVING_ID.fullName() + " , " + 
				ServingFoodContract.Contract.VALSAREX_FOOD_ID.fullName() + " , " 
				+ ServingFoodContract.Contract.VALSAREX_SERVING_ID.fullName() + " , " 
				+ ServingFoodContract.Contract.SERVING_NAME.fullName() + " , " 
				+ ServingFoodContract.Contract.DEFAULT_WEIGHT.fullName() + " , " 
				+ ServingFoodContract.Contract.NUTRITION_VALUE.fullName() + " , " 
				+ getPrimaryKeyId(ServingFoodContract.PATH)  +" , "
				+ ProductCategoryContract.Contract.IMAGE_URL.fullName() +" ,  "
				+ ProductCategoryContract.Contract.CATEGORY_ID.fullName() +" , "
				+ ProductCategoryContract.Contract.CATEGORY_NAME.fullName()
				+ "    " 

				+ "FROM "
				+ PATH
				+ " INNER JOIN "
				+ FatsecretFoodContract.PATH
				+ " ON ("
				+ FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.fullName() 
				+ " = " + Contract.FATSECRET_FOOD_ID.fullName()
				+ ")  "

				+ " INNER JOIN "
				+ ServingFoodContract.PATH
				+ " ON ("
				+ ServingFoodContract.Contract.FATSECRET_FOOD_ID.fullName() 
				+ " = " + Contract.FATSECRET_FOOD_ID.fullName()
				+ ") "


				+ " LEFT JOIN "
				+ ProductCategoryContract.PATH
				+ " ON ( " + FatsecretFoodContract.Contract.PRODUCT_CATEGORY_ID.fullName() + " = " + 
				ProductCategoryContract.Contract.CATEGORY_ID.fullName() 
				+ " ) "

				+ " WHERE ( "+getPrimaryKeyId(PATH)+" = " +id+
				" ) ";

		// Prints the statement before it is wrapped in the URI.
		System.out.println(sql);

		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", sql).build();
	}

	/**
	 * Selects favorites whose VALSAREX_FOOD_ID and FATSECRET_FOOD_ID both equal the given values;
	 * a favorite that matches only one of the two ids is not returned.
	 */
	public static Uri getFavoriteByIds(int fatsecretFoodId,
			int valsarexFoodid) {
		ProviderRequestObject providerRequestObject = new ProviderRequestObject(
				PATH);
		providerRequestObject.addAllMembers();
		providerRequestObject.setWhere(new WhereObjectAnd(new WhereObjectEqual(
				Contract.VALSAREX_FOOD_ID.name(), valsarexFoodid),
				new WhereObjectEqual(Contract.FATSECRET_FOOD_ID.name(),
						fatsecretFoodId)));
		// The provider receives the request object's toString() form as KEY_RAW.
		return getContentURI().buildUpon()
				.appendQueryParameter("KEY_RAW", providerRequestObject.toString()).build();
	}

	/**
	 * Writes one timestamp into CHANGED on every row, as there is no WHERE clause; e.g. 1000 gives
	 * UPDATE FoodFavoriteContract SET CHANGED = 1000. CHANGED is the column that
	 * getProviderRequestObject compares with the last server sync.
	 */
	public static Uri setChangeTimeForAll(long timeStamp) {
		// CHANGED goes in through toString(), which gives its bare name.
		String sql = "UPDATE " + PATH + " SET " + Contract.CHANGED + " = "
				+ timeStamp;
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", sql).build();
	}

	/**
	 * Delegates to the inherited createUrl with the table name and all six Contract columns.
	 */
	public static String createUrl() {
		// The key list is "FATSECRET_FOOD_ID , VALSAREX_FOOD_ID". The second name comes from
		// toString(), which equals name().
		return createUrl(PATH, Contract.values(), Contract.FATSECRET_FOOD_ID.name()
				+ " , " + Contract.VALSAREX_FOOD_ID);
	}

	/**
	 * FATSECRET_FOOD_ID and VALSAREX_FOOD_ID are the two ids that the join queries use to link
	 * favorites to FatsecretFoodContract and ServingFoodContract rows.
	 */
	public enum Contract {
		FATSECRET_FOOD_ID, VALSAREX_FOOD_ID, IS_ACTIVE, CHANGED, FATSECRET_SERVING_ID, VALSAREX_SERVING_ID;

		/**
		 * Gives a table-qualified name such as FoodFavoriteContract.CHANGED. The join queries need
		 * it because the food and serving tables also have FATSECRET_FOOD_ID and VALSAREX_FOOD_ID
		 * columns.
		 */
		public String fullName() {
			return PATH + "." + name();
		}

	}

}
