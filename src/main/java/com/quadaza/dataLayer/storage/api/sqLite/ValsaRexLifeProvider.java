/*
 * Creates the database helper when the provider starts and publishes it through a static field, so
 * code outside the provider can reach the same helper.
 */
package com.quadaza.dataLayer.storage.api.sqLite;

import android.database.sqlite.SQLiteOpenHelper;

import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.QuadaZaProvider;

public class ValsaRexLifeProvider extends QuadaZaProvider {


    private static final int VERSION_DB = 34;
    private static SQLiteOpenHelper sqLiteOpenHelper ;

    /**
     * Returns null until onCreate runs; it uses the same class lock as the assignment there, so
     * other threads see the stored helper.
     */
    public static synchronized SQLiteOpenHelper getSqLiteOpenHelper() {
        return sqLiteOpenHelper;
    }

    @Override
    public boolean onCreate() {
        openHelper = new ValsaRexLifeDatabase(getContext(), VERSION_DB,
                "quadaza.valsarex.db");
        synchronized (ValsaRexLifeProvider.class) {
            sqLiteOpenHelper = openHelper;
        }
        return false;
    }
}
