/*
 * On first creation, creates one table for every contract class in QuadaZaTables' shared static
 * map, then installs four activity triggers. Each table's statement comes from calling that
 * class's public static createUrl() by reflection.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractByDays;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractSleepByDays;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public abstract class QuadaZaDatabase extends SQLiteOpenHelper {

    /**
     * Static, so each constructed helper overwrites the name left by the previous one.
     */
    private static String DB_NAME;
    private static final String TAG = "QuadaZaDatabase";

    public QuadaZaDatabase(Context context, int version, String name) {
        super(context, name, null, version);
        DB_NAME = name;

    }

    public  abstract QuadaZaTables getTable();



    @Override
    public void onCreate(SQLiteDatabase db) {

        // The returned value is discarded; the call is made before the shared map is read.
        getTable();

        // Each registered contract class supplies its CREATE TABLE statement via a static createUrl()
        for (Map.Entry<String, Class<? extends QuadaZaContract>> sTable
                : QuadaZaTables.getMap().entrySet()) {
            try {
                // invoke(null) because createUrl is static. Any reflection failure is only printed
                // and that entry is skipped, so the remaining tables are still created.
                String CREATE_Url = (String) sTable.getValue().getMethod("createUrl").invoke(null);
                Log.i("CREATE_Url", CREATE_Url);
                db.execSQL(CREATE_Url);

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Run after the table loop, so the tables created above already exist when the trigger
        // statements execute.
        db.execSQL(ActivityContractByDays.getTriggerFromActivityContract());
        db.execSQL(ActivityContractByDays.getTriggerFromActivityContractBV2());
        db.execSQL(ActivityContractSleepByDays.getTriggerFromActivityContract());
        db.execSQL(ActivityContractSleepByDays.getTriggerFromActivityContractBV2());

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs, so a version bump leaves every existing table and trigger as it was.
        Log.d(TAG, "onUpgrade() from " + oldVersion + " to " + newVersion);
    }



}
