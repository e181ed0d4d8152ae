/*
 * Sets out the food coefficient catalog and builds a raw SQL join that lists, for one food, each
 * coefficient with its unit name and default value from the units table. The statement goes into
 * the KEY_RAW parameter of the table URI, and getCoeffByFoodIdQuery holds the column positions of
 * its result.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class CatalogFoodCoefficientsContract extends ValsaRexLifeContract
{
    static public final String PATH = CatalogFoodCoefficientsContract.class.getSimpleName();

    public enum Contract
    {
        FOOD_ID, COEFFICIENT, FOOD_UNIT_ID, IS_ACTIVE, CHANGED;

        public String fullName() {
            return PATH + "." + name();
        }
    }

    static public Uri getContentURI()
    {
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }

    public static Uri buildUri(String id) {
        return getContentURI().buildUpon().appendPath(id).build();
    }

    static public String createUrl() {
        return createUrl(PATH, Contract.values(), null);
    }

    public static Uri buildUriForGetCoeffByFoodId(int foodId) {
        // Columns are table-qualified with fullName so each name points at one of the two joined
        // tables. foodId is written straight into the text, e.g. 42 ends the statement with "WHERE
        // CatalogFoodCoefficientsContract.FOOD_ID=42".
        String query = "SELECT " +
                CatalogFoodCoefficientsContract.getPrimaryKeyId(CatalogFoodCoefficientsContract.PATH) + "," +
                CatalogFoodCoefficientsContract.Contract.COEFFICIENT.fullName() + "," +
                CatalogFoodUnitsContract.Contract.FOOD_UNITS.fullName() + "," +
                CatalogFoodUnitsContract.Contract.DEFAULT_VALUE.fullName() +
                " FROM " +
                CatalogFoodCoefficientsContract.PATH +
                " INNER JOIN " +
                CatalogFoodUnitsContract.PATH +
                " ON " +
                Contract.FOOD_UNIT_ID.fullName() +
                '=' +
                CatalogFoodUnitsContract.getPrimaryKeyId(CatalogFoodUnitsContract.PATH) +
                " WHERE " +
                Contract.FOOD_ID.fullName() +
                '=' +
                foodId;

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
    }

    // Column indices of the query built by buildUriForGetCoeffByFoodId; they must follow its SELECT order.
    public interface getCoeffByFoodIdQuery
    {
        int id = 0;
        int coefficient = 1;
        /**
         * foodUnit reads the FOOD_UNITS text from the joined units table, not the FOOD_UNIT_ID
         * stored on the coefficient row.
         */
        int foodUnit = 2;
        int defValue = 3;
    }
}
