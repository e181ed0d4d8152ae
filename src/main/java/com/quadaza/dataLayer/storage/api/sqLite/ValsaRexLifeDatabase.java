/*
 * Maintains the app's SQLite schema. On a fresh install it lets the base QuadaZaDatabase run its
 * own onCreate and then seeds the statistics categories. On an upgrade it steps through every
 * version number from oldVersion + 1 to newVersion and applies that version's patch. Most patches
 * get a CREATE statement by reflectively calling a static createUrl() on a contract class; others
 * add BLOB columns with ALTER TABLE, rewrite rows or seed default rows. Some patches also reset
 * values in Prefs or ValsaRexLifePreferences, so an upgrade changes app preferences as well as
 * tables. fetchPurposeByType, updateGoals and CheckGoals work together to insert default step,
 * sleep and distance targets where none exist.
 */
package com.quadaza.dataLayer.storage.api.sqLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.data.storage.otaServerVersion.OtaServerVersionContract;
import com.quadaza.archClean.data.storage.range_time_metrics.RangeTimeMetricsType;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractBV2;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractByDays;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractSleepByDays;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AnnouncementsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AnnouncementsReadContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.BloodPressureValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.BracletNotificationContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ConstantsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.DevicesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.Hashes_v1_Contract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.RangeTimeMetricsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.RestrictionsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.SpeedStepsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.StatisticsCategoriesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.TargetContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.WaterContainersContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.WaterIdsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.ExerciseContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.WorkoutApproachContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.WorkoutsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.BrandsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FatsecretFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FoodFavoriteContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FoodLastUsedContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.HotelsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.LastSearchRequestContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MarketsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ProductCategoryContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ProductSubcategoryContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.RestaurantsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.SchoolFoodBrandsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ServingFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.glucose.GlucoseContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.pulse.AutoPulseContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.pulse.PulseContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.pulse.PulseTrainContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.HeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserAccounts;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.WeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.QuadaZaDatabase;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.QuadaZaTables;
import com.quadaza.ui.fragment.utils.Logs;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakcore.target_contract.TargetType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;

/**
 * Subclass of QuadaZaDatabase that supplies the table set through getTable and overrides onCreate
 * and onUpgrade with this app's seeding and per-version patches.
 */
public class ValsaRexLifeDatabase extends QuadaZaDatabase {

    /**
     * The single table set, created along with the instance; getTable hands back this same object
     * on every call.
     */
    private Tables tables = new Tables();
    private Context context;

    /**
     * The version and name go straight to the base class, and the context is kept in a field.
     */
    public ValsaRexLifeDatabase(Context context, int DB_VERSION, String DB_NAME) {
        super(context, DB_VERSION, DB_NAME);
        this.context = context;
    }


    /**
     * Runs for a new database, and also from onUpgrade when the stored version is below 3.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        super.onCreate(db);

        // Seeding comes after super.onCreate because its inserts need the statistics categories
        // table to exist by then; the whole seed runs as one transaction inside
        // generateDefaultCategories.
        generateDefaultCategories(db);
    }

    /**
     * Returns a cursor over the TYPE values of the TARGETCONTRACT table that contain the given
     * type, already moved to its first row. The caller owns the cursor and must close it, as
     * CheckGoals does.
     */
    public Cursor fetchPurposeByType(SQLiteDatabase db, String type) {
        // The type is bound as a parameter with % on both sides. "STEPS" becomes "%STEPS%" and so
        // matches any TYPE that contains that text, not only an exact value.
        Cursor cursor = db.rawQuery("SELECT TYPE FROM TARGETCONTRACT where type like ?", new String[]{"%" + type + "%"});
        // On an empty result moveToFirst returns false and leaves the cursor before the first row.
        // Callers therefore test getCount rather than the cursor position.
        if (cursor != null) cursor.moveToFirst();
        return cursor;
    }


    /**
     * Every call returns the one Tables instance created with this object.
     */
    @Override
    public QuadaZaTables getTable() {
        return tables;
    }

    /**
     * Both version numbers come from the caller. When a reflective lookup fails inside one patch,
     * the failure is printed and the rest of that patch is skipped. An SQL error from execSQL is
     * unchecked and leaves this method, so the later versions are not applied.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        Logs.d("onUpgrade() from " + oldVersion + " to " + newVersion);

        // Cases 4 and 5 reuse this one Method variable; the db_v_N_Patch helpers declare their
        // own.
        Method method;
        // Apply each version's patch in order, from the one after oldVersion up to newVersion
        // (below version 3, onCreate builds the whole current schema instead).
        for (int db_v = (oldVersion + 1); db_v <= newVersion; db_v++) {
            // A version with no case passes through unchanged. From oldVersion 20 to 23 the loop
            // runs 21, 22 and 23 in that order. From 1 it first meets 2, which has no case, and
            // then 3, which rebuilds everything and returns. A newVersion above 34 runs the
            // patches up to 34 and does nothing for the higher numbers.
            switch (db_v) {
                case 3:
                    // Upgrading from below 3 runs the full onCreate, which already builds the
                    // current schema and seeds the categories, so the later patches are not run.
                    onCreate(db);
                    return;
                // V4
                case 4:
                    try {
                        // createUrl is looked up as a public method and invoked with a null
                        // target, so it must be static and must return the CREATE statement as a
                        // String.
                        method = AlarmsContract.class.getMethod("createUrl");
                        String CREATE_Url = (String) method.invoke(null);
                        // The statement is logged before it runs, so a failing CREATE can be
                        // matched to its text in the log.
                        Logs.i("onUpgrade CREATE_Url", CREATE_Url);
                        db.execSQL(CREATE_Url);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                // V5
                case 5:
                    try {
                        // Both new tables are created before the user row is read, because the
                        // inserts below write into them.
                        method = WeightValuesContract.class.getMethod("createUrl");
                        db.execSQL((String) method.invoke(null));
                        method = HeightValuesContract.class.getMethod("createUrl");
                        db.execSQL((String) method.invoke(null));

                        // Only the first user row is copied. If there is no user row, nothing is
                        // seeded and the two new tables start empty.
                        final Cursor cursor = db.rawQuery(UserContract.getUserQueryString(), null);
                        if (null != cursor && cursor.getCount() > 0) {
                            final Calendar calendar = Calendar.getInstance();
                            // Calendar.MONTH counts from 0, hence the + 1. In the third month it
                            // returns 2, so createKey receives the year, 3, the day of the month
                            // and 0.
                            final long currentTimeInnerDays = ValsaRexLifeUtils.createKey(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), 0);

                            cursor.moveToFirst();
                            ContentValues values = new ContentValues();
                            // The code takes column 2 of the user row as the height and column 3,
                            // below, as the weight. Both are read as int and stored as text, so
                            // 175 becomes "175".
                            values.put(HeightValuesContract.Contract.VALUE.name(), "" + cursor.getInt(2));
                            values.put(HeightValuesContract.Contract.TIMESTUMP_START.name(), currentTimeInnerDays);
                            // CHANGED gets the current GMT time, while TIMESTUMP_START gets the
                            // day key built above; the weight row below follows the same pattern.
                            values.put(HeightValuesContract.Contract.CHANGED.name(), ValsaRexLifeUtils.getCurrentTimeInGmt());
                            db.insert(HeightValuesContract.PATH, null, values);

                            values = new ContentValues();
                            values.put(WeightValuesContract.Contract.VALUE.name(), "" + cursor.getInt(3));
                            values.put(WeightValuesContract.Contract.TIMESTUMP_START.name(), currentTimeInnerDays);
                            values.put(WeightValuesContract.Contract.CHANGED.name(), ValsaRexLifeUtils.getCurrentTimeInGmt());
                            db.insert(WeightValuesContract.PATH, null, values);
                            // The cursor is closed only inside this branch, after both inserts.
                            if (cursor != null) cursor.close();
                        }

                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                    break;

                case 6:
                    // Version 6 changes no table; it only calls
                    // GlobalOperationsCtrl.resetMacBraceletDevice.
                    GlobalOperationsCtrl.resetMacBraceletDevice();
                    break;
                case 7:
                    // The food tables are created first and the default goals checked afterwards.
                    // CheckGoals inserts a target only for a type that has no matching row yet.
                    db_v_7_Patch(db);
                    CheckGoals(db);
                    break;
                case 8:
                    db_v_8_Patch(db);
                    // APP_UPDATE_VERSION is written only after the version 8 patch has run.
                    Prefs.APP_UPDATE_VERSION.set(8);
                    break;

                case 9:
                    // The food catalogs cache time is set to zero before the version 9 tables are
                    // created, in the same step of the loop.
                    Prefs.LAST_FOOD_CATALOGS_CACHE.set(0L);
                    db_v_9_Patch(db);
                    break;

                case 10:
                    db_v_10_Patch(db);
                    break;
                case 11:
                    db_v_11_Patch(db);
                    break;
                case 12:
                    db_v_12_Patch(db);
                    break;
                case 13:
                    db_v_13_Patch(db);
                    break;
                case 14:
                    db_v_14_Patch(db);
                    break;
                case 15:
                    db_v_15_Patch(db);
                    break;
                case 16:
                    db_v_16_Patch(db);
                    break;
                case 17:
                    db_v_17_Patch(db);
                    break;
                case 18:
                    db_v_18_Patch(db);
                    break;
                case 19:
                    db_v_19_Patch(db);
                    break;
                case 20:
                    db_v_20_Patch(db);
                    break;
                case 21:
                    db_v_21_Patch(db);
                    break;
                case 22:
                    db_v_22_Patch(db);
                    break;
                case 23:
                    db_v_23_Patch(db);
                    break;
                case 24:
                    db_v_24_Patch(db);
                    break;
                case 25:
                    db_v_25_Patch(db);
                    break;
                case 26:
                    db_v_26_Patch(db);
                    break;
                case 27:
                    db_v_27_Patch(db);
                    break;
                case 28:
                    db_v_28_Patch(db);
                    break;
                case 29:
                    db_v_29_Patch(db);
                    break;
                case 30:
                    db_v_30_Patch(db);
                    break;
                case 31:
                    db_v_31_Patch(db);
                    break;
                case 32:
                    db_v_32_Patch(db);
                    break;
                case 33:
                    db_v_33_Patch(db);
                    break;
                case 34:
                    db_v_34_Patch(db);
                    break;

            }
        }
    }

    /**
     * Always inserts a new TargetContract row and never updates an existing one. An ordinal other
     * than DISTANCE, SLEEP or STEPS leaves DATA and TYPE unset, so only the two time columns are
     * written.
     */
    public void updateGoals(SQLiteDatabase db, int ordinal) {
        Logs.d("DB", "updateGoals");
        ContentValues values = new ContentValues();

        final Calendar calendar = Calendar.getInstance();
        // Same day key as in the version 5 upgrade: year, zero-based month plus one, day of the
        // month, and 0 as the last argument.
        final long currentTimeInnerDays = ValsaRexLifeUtils.createKey(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), 0);

        // Each type gets a fixed DATA value: 7300 for DISTANCE, 480 for SLEEP and 10000 for STEPS.
        // TYPE is set to the enum name, which is the text fetchPurposeByType later searches for.
        if (ordinal == TargetType.DISTANCE.ordinal()) {
            values.put(TargetContract.Contract.DATA.name(), 7300);
            values.put(TargetContract.Contract.TYPE.name(), TargetType.DISTANCE.name());
        }
        if (ordinal == TargetType.SLEEP.ordinal()) {
            values.put(TargetContract.Contract.DATA.name(), 480);
            values.put(TargetContract.Contract.TYPE.name(), TargetType.SLEEP.name());
        }
        if (ordinal == TargetType.STEPS.ordinal()) {
            values.put(TargetContract.Contract.DATA.name(), 10000);
            values.put(TargetContract.Contract.TYPE.name(), TargetType.STEPS.name());
        }
        // These two columns are set for every ordinal, whether or not one of the branches above
        // matched.
        values.put(TargetContract.Contract.TIMESTUMP_START.name(), currentTimeInnerDays);
        values.put(TargetContract.Contract.CHANGED.name(), ValsaRexLifeUtils.getCurrentTimeInGmt());
        db.insert(TargetContract.PATH, null, values);
    }

    /**
     * Ensures STEPS, SLEEP and DISTANCE each have a target, checked in that order. A null cursor
     * is treated like an empty one, and each cursor is closed before the next search.
     */
    private void CheckGoals(SQLiteDatabase db) {
        Cursor cursor = fetchPurposeByType(db, TargetType.STEPS.name());
        if (null != cursor) {
            // The search uses LIKE with wildcards, so any existing TYPE that contains the name
            // counts as present and blocks the default insert.
            if (cursor.getCount() == 0)
                updateGoals(db, TargetType.STEPS.ordinal());
        } else updateGoals(db, TargetType.STEPS.ordinal());
        if (null != cursor) cursor.close();

        cursor = fetchPurposeByType(db, TargetType.SLEEP.name());
        if (null != cursor) {
            if (cursor.getCount() == 0)
                updateGoals(db, TargetType.SLEEP.ordinal());
        } else updateGoals(db, TargetType.SLEEP.ordinal());
        if (null != cursor) cursor.close();

        cursor = fetchPurposeByType(db, TargetType.DISTANCE.name());
        if (null != cursor) {
            if (cursor.getCount() == 0)
                updateGoals(db, TargetType.DISTANCE.ordinal());
        } else updateGoals(db, TargetType.DISTANCE.ordinal());
        if (null != cursor) cursor.close();

    }

    /**
     * Sets CHANGED to the current time for all favorite entries.
     */
    private void db_v_10_Patch(SQLiteDatabase db) {
        // getCurrentTimeInGmt is called once while the statement is built, so every favorite row
        // gets the same value; that value is appended directly into the SQL text.
        String query = "UPDATE " + FoodFavoriteContract.PATH +
                " SET " + FoodFavoriteContract.Contract.CHANGED +
                " = " + ValsaRexLifeUtils.getCurrentTimeInGmt();
        db.execSQL(query);
    }

    /**
     * Adds the END_TIME and INTERVAL columns to the alarms table.
     */
    private void db_v_11_Patch(SQLiteDatabase db) {
        String[] colunmns = null;
        // The table is queried with a null projection, which returns all columns, only so the
        // column names can be read from the cursor; no rows are used.
        final Cursor cursor = db.query(AlarmsContract.PATH, colunmns, null, null, null, null, null);

        // getColumnIndex returns -1 for a missing column. Only END_TIME is tested, and both
        // columns are added together, so an alarms table that already has END_TIME is left as it
        // is.
        if (cursor != null && cursor.getColumnIndex(AlarmsContract.Contract.END_TIME.name()) < 0) {
            db.execSQL("ALTER TABLE " + AlarmsContract.PATH + " ADD COLUMN " + AlarmsContract.Contract.END_TIME.name() + " BLOB ");
            db.execSQL("ALTER TABLE " + AlarmsContract.PATH + " ADD COLUMN " + AlarmsContract.Contract.INTERVAL.name() + " BLOB ");
        }

        if (cursor != null) cursor.close();
    }

    private void db_v_12_Patch(SQLiteDatabase db) {
        // Alarms whose TIME is 1440 or more get 1 in DELETED.
        String queryDelete = "UPDATE " + AlarmsContract.PATH + " SET " + AlarmsContract.Contract.DELETED.name()
                + " = 1 where  " + AlarmsContract.Contract.TIME.name() + " >=  1440";

        // The ALTER runs in a transaction nested inside this outer one. With Android nested
        // transactions nothing commits until the outer endTransaction. If the inner transaction
        // ended without being marked successful, the whole outer transaction would roll back.
        db.beginTransaction();
        try {
            db.beginTransaction();
            try {
                db.execSQL("ALTER TABLE " + AlarmsContract.PATH + " ADD COLUMN " + AlarmsContract.Contract.DELETED.name() + " BLOB ");
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            // The UPDATE runs only after the column exists, because it writes DELETED. An alarm
            // with TIME 1439 stays untouched, while one with 1440 is marked.
            db.execSQL(queryDelete);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // Prints the UPDATE text to standard output after both transactions have ended.
        System.out.println("db_v_12_Patch :" + queryDelete);
    }

    private void db_v_13_Patch(SQLiteDatabase db) {
        try {
            // Two water tables are created first. Then alarm END_TIME values of 32000 or more are
            // reset to 0: 32000 becomes 0 while 31999 stays.
            Method method = WaterIdsContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));

            method = WaterContainersContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));

            String queryUpdate = "UPDATE " + AlarmsContract.PATH + " SET " + AlarmsContract.Contract.END_TIME.name()
                    + " = 0 where  " + AlarmsContract.Contract.END_TIME.name() + " >=  32000";
            db.execSQL(queryUpdate);

            // The water loading flag is set only if every step above succeeded; a reflective
            // failure skips it.
            Prefs.IS_WATER_LOADING_NEED.set(true);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates only the blood pressure table; a reflective failure is printed and the upgrade goes
     * on.
     */
    private void db_v_14_Patch(SQLiteDatabase db) {
        try {
            Method method = BloodPressureValuesContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the devices, restrictions and constants tables in that order; a reflective failure
     * stops the remaining creates in this patch.
     */
    private void db_v_15_Patch(SQLiteDatabase db) {
        try {
            Method method = DevicesContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));

            method = RestrictionsContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));

            method = ConstantsContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Version 16 makes no change. Its case still calls this method, so every version from 3 to 34
     * has a handler in the switch.
     */
    private void db_v_16_Patch(SQLiteDatabase db) {
    }

    /**
     * Creates the statistics categories table, adds four sleep columns to the activity table and
     * creates the two by-days tables. It then deletes every activity row and sets the last server
     * sync time to zero.
     */
    private void db_v_17_Patch(SQLiteDatabase db) {
        try {
            Method method = StatisticsCategoriesContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));

            // These ALTERs do not check for existing columns, unlike version 11. If the activity
            // table already has SLEEP_IN_MINS, execSQL throws, and that SQL exception is not one
            // of the reflective ones caught here.
            db.execSQL("ALTER TABLE " + ActivityContract.PATH + " ADD COLUMN " + ActivityContract.Contract.SLEEP_IN_MINS.name() + " BLOB ");
            db.execSQL("ALTER TABLE " + ActivityContract.PATH + " ADD COLUMN " + ActivityContract.Contract.SLEEP_ACTIVE_IN_MINS.name() + " BLOB ");
            db.execSQL("ALTER TABLE " + ActivityContract.PATH + " ADD COLUMN " + ActivityContract.Contract.SLEEP_LIGHT_IN_MINS.name() + " BLOB ");
            db.execSQL("ALTER TABLE " + ActivityContract.PATH + " ADD COLUMN " + ActivityContract.Contract.SLEEP_DEEP_IN_MINS.name() + " BLOB ");

            method = ActivityContractByDays.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));

            method = ActivityContractSleepByDays.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));

            // The activity rows are cleared and the last sync time is reset only after every
            // create and ALTER above has succeeded.
            String queryDelete = "DELETE FROM " + ActivityContract.PATH;
            db.execSQL(queryDelete);
            // The new categories table is not seeded here; its rows come from onCreate or from
            // version 33.
            ValsaRexLifePreferences.setLastSyncServer(0l);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    private void db_v_18_Patch(SQLiteDatabase db) {
        // Four BLOB columns are added to the user table with no reflection and no try block, so an
        // SQL error propagates to onUpgrade's caller.
        db.execSQL("ALTER TABLE " + UserContract.PATH + " ADD COLUMN " + UserContract.Contract.DIABETIC.name() + " BLOB ");

        db.execSQL("ALTER TABLE " + UserContract.PATH + " ADD COLUMN " + UserContract.Contract.START_DAY.name() + " BLOB ");
        db.execSQL("ALTER TABLE " + UserContract.PATH + " ADD COLUMN " + UserContract.Contract.END_DAY.name() + " BLOB ");
        db.execSQL("ALTER TABLE " + UserContract.PATH + " ADD COLUMN " + UserContract.Contract.DAY_MODE_CHANGED.name() + " BLOB ");
    }


    /**
     * Creates the school food brands table.
     */
    private void db_v_19_Patch(SQLiteDatabase db) {
        try {
            Method method = SchoolFoodBrandsContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds DEVICE_STATE to the devices table; version 23 later drops that table and recreates it
     * from its contract.
     */
    private void db_v_20_Patch(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + DevicesContract.PATH + " ADD COLUMN " + DevicesContract.Contract.DEVICE_STATE.name() + " BLOB ");
    }

    /**
     * Creates the BracletNotificationContract table.
     */
    private void db_v_21_Patch(SQLiteDatabase db) {
        try {
            Method method = BracletNotificationContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Version 29 makes no change; its case exists so the switch covers that number.
     */
    private void db_v_29_Patch(SQLiteDatabase db) {
    }

    /**
     * Creates the BV2 activity table and the speed steps table, then runs three trigger statements
     * for each of the two by-days tables.
     */
    private void db_v_22_Patch(SQLiteDatabase db) {
        try {
            Method method = ActivityContractBV2.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));

            method = SpeedStepsContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));

            // For each by-days table the getDroopTrigger statement runs before the two trigger
            // statements. All of this runs after the two tables above are created, and the by-days
            // tables themselves exist from version 17.
            db.execSQL(ActivityContractSleepByDays.getDroopTrigger());
            db.execSQL(ActivityContractSleepByDays.getTriggerFromActivityContract());
            db.execSQL(ActivityContractSleepByDays.getTriggerFromActivityContractBV2());

            db.execSQL(ActivityContractByDays.getDroopTrigger());
            db.execSQL(ActivityContractByDays.getTriggerFromActivityContract());
            db.execSQL(ActivityContractByDays.getTriggerFromActivityContractBV2());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the devices table and recreates it from DevicesContract. Every stored device row is
     * discarded, and the new table has only the columns that createUrl defines.
     */
    private void db_v_23_Patch(SQLiteDatabase db) {
        try {
            // The transaction ties the DROP and the CREATE together. If the reflective lookup
            // fails, setTransactionSuccessful is never reached and endTransaction rolls the DROP
            // back as well.
            db.beginTransaction();
            String query = "DROP TABLE " + DevicesContract.PATH;
            db.execSQL(query);
            Method method = DevicesContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
            db.setTransactionSuccessful();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Adds the agreement confirmation column to the user table.
     */
    private void db_v_24_Patch(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + UserContract.PATH + " ADD COLUMN " + UserContract.Contract.AGREEMENT_CONFIRMED.name() + " BLOB ");
    }

    /**
     * Adds the vibration cycles and color indicator columns to alarms in one step of the loop.
     */
    private void db_v_25_Patch(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + AlarmsContract.PATH + " ADD COLUMN " + AlarmsContract.Contract.VIBRATION_CYCLES.name() + " BLOB ");
        db.execSQL("ALTER TABLE " + AlarmsContract.PATH + " ADD COLUMN " + AlarmsContract.Contract.COLOR_INDICATOR.name() + " BLOB ");
    }

    /**
     * Creates the pulse train table, then the pulse table.
     */
    private void db_v_26_Patch(SQLiteDatabase db) {
        try {
            Method method = PulseTrainContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
            method = PulseContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the range time metrics table and seeds it with one row per RangeTimeMetricsType.
     */
    private void db_v_27_Patch(SQLiteDatabase db) {
        try {
            Method method = RangeTimeMetricsContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
            // Each row gets START_TIME 0 and END_TIME equal to the stored last server sync time,
            // which is read once before the loop. With three enum values and a last sync of 5000,
            // this inserts three rows, each spanning 0 to 5000.
            Long timeStart = 0l;
            Long timeEnd = ValsaRexLifePreferences.getLastSyncServer();
            ContentValues values;
            for (RangeTimeMetricsType type : RangeTimeMetricsType.values()) {
                values = new ContentValues();
                values.put(RangeTimeMetricsContract.Contract.TYPE_METRICS.name(), type.name());
                values.put(RangeTimeMetricsContract.Contract.END_TIME.name(), timeEnd);
                values.put(RangeTimeMetricsContract.Contract.START_TIME.name(), timeStart);
                db.insert(RangeTimeMetricsContract.PATH, null, values);
            }


        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    /**
     * Inserts the same per-type rows as version 27 but does not create the table, so it relies on
     * the table from that version. END_TIME is read from the preferences at the moment this patch
     * runs.
     */
    private void db_v_28_Patch(SQLiteDatabase db) {
        Long timeStart = 0l;
        Long timeEnd = ValsaRexLifePreferences.getLastSyncServer();
        ContentValues values;
        for (RangeTimeMetricsType type : RangeTimeMetricsType.values()) {
            values = new ContentValues();
            values.put(RangeTimeMetricsContract.Contract.TYPE_METRICS.name(), type.name());
            values.put(RangeTimeMetricsContract.Contract.END_TIME.name(), timeEnd);
            values.put(RangeTimeMetricsContract.Contract.START_TIME.name(), timeStart);
            db.insert(RangeTimeMetricsContract.PATH, null, values);
        }
    }

    /**
     * Creates the auto pulse table and three exercise tables, then sets the last server sync time
     * to zero. The reset is skipped if any create fails its reflective lookup.
     */
    private void db_v_30_Patch(SQLiteDatabase db) {
        try {
            Method method = AutoPulseContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
            method = ExerciseContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
            method = WorkoutsContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
            method = WorkoutApproachContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));

            ValsaRexLifePreferences.setLastSyncServer(0l);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the OTA server version table.
     */
    private void db_v_31_Patch(SQLiteDatabase db) {
        try {
            Method method = OtaServerVersionContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the announcements table and then the announcements read table.
     */
    private void db_v_32_Patch(SQLiteDatabase db) {
        try {
            Method method = AnnouncementsContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
            method = AnnouncementsReadContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the glucose table and then reruns the full category seed, which includes the GLUCOSE
     * row with ID 13.
     */
    private void db_v_33_Patch(SQLiteDatabase db) {
        try {
            Method method;
            method = GlucoseContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));

            // The seed runs only after the glucose create has succeeded. It manages its own
            // transaction and catches its own exceptions, so nothing from it reaches the catches
            // here.
            generateDefaultCategories(db);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds NICK_NAME to the user table; 34 is the highest version onUpgrade handles.
     */
    private void db_v_34_Patch(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + UserContract.PATH + " ADD COLUMN " + UserContract.Contract.NICK_NAME.name() + " BLOB ");
    }

    /**
     * Creates six food tables in this order. A reflective failure stops the remaining creates, and
     * onUpgrade still runs CheckGoals afterwards.
     */
    private void db_v_7_Patch(SQLiteDatabase db) {
        try {
            Method method;
            method = FatsecretFoodContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
            method = ServingFoodContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
            method = FoodFavoriteContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
            method = FoodLastUsedContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
            method = ProductCategoryContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
            method = ProductSubcategoryContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the last search request table.
     */
    private void db_v_8_Patch(SQLiteDatabase db) {
        try {
            Method method = LastSearchRequestContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates four brand and venue tables plus the hashes table. It then adds five user columns
     * and IS_ACTIVE to both product category tables, and finally creates the user accounts table.
     */
    private void db_v_9_Patch(SQLiteDatabase db) {
        try {
            Method method;
            method = BrandsContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
            method = RestaurantsContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
            method = MarketsContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
            method = HotelsContract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));
            method = Hashes_v1_Contract.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));

            db.execSQL("ALTER TABLE " + UserContract.PATH + " ADD COLUMN " + UserContract.Contract.COUNTRY.name() + " BLOB ");
            db.execSQL("ALTER TABLE " + UserContract.PATH + " ADD COLUMN " + UserContract.Contract.CITY_ID.name() + " BLOB ");
            db.execSQL("ALTER TABLE " + UserContract.PATH + " ADD COLUMN " + UserContract.Contract.LANGUAGE.name() + " BLOB ");
            db.execSQL("ALTER TABLE " + UserContract.PATH + " ADD COLUMN " + UserContract.Contract.TELEPHONE.name() + " BLOB ");
            db.execSQL("ALTER TABLE " + UserContract.PATH + " ADD COLUMN " + UserContract.Contract.NEWS_SUBSCRIPTION.name() + " BLOB ");

            // The product category and subcategory tables changed here are created in version 7,
            // so this patch depends on that one having run first.
            db.execSQL("ALTER TABLE " + ProductCategoryContract.PATH + " ADD COLUMN " + ProductCategoryContract.Contract.IS_ACTIVE.name() + " BLOB ");
            db.execSQL("ALTER TABLE " + ProductSubcategoryContract.PATH + " ADD COLUMN " + ProductSubcategoryContract.Contract.IS_ACTIVE.name() + " BLOB ");

            method = UserAccounts.class.getMethod("createUrl");
            db.execSQL((String) method.invoke(null));

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts 14 default statistics categories with IDs 0 to 13. Each row has a CATEGORY key, NAME
     * and UNITS text, and an IS_CHECKED flag. Only STEPS, SLEEP and CALORIC_BALANCE start with
     * IS_CHECKED set to 1.
     */
    private void generateDefaultCategories(SQLiteDatabase db) {

        ContentValues values;
        // All inserts share one transaction. setTransactionSuccessful is reached only if no
        // exception is thrown; otherwise endTransaction rolls every row back.
        db.beginTransaction();
        try {
            values = new ContentValues();
            values.put(StatisticsCategoriesContract.Contract.ID.name(), 0);
            values.put(StatisticsCategoriesContract.Contract.CATEGORY.name(), "STEPS");
            values.put(StatisticsCategoriesContract.Contract.NAME.name(), "Шаги");
            values.put(StatisticsCategoriesContract.Contract.UNITS.name(), "шагов");
            values.put(StatisticsCategoriesContract.Contract.IS_CHECKED.name(), 1);
            // SQLiteDatabase.insert reports a rejected row by returning -1 rather than throwing. A
            // single failed row therefore neither stops the remaining inserts nor prevents the
            // commit.
            db.insert(StatisticsCategoriesContract.PATH, null, values);
            // clear() empties the shared ContentValues so no column from one row carries into the
            // next; each row sets the same five keys again.
            values.clear();
            values.put(StatisticsCategoriesContract.Contract.ID.name(), 1);
            values.put(StatisticsCategoriesContract.Contract.CATEGORY.name(), "WALKING");
            values.put(StatisticsCategoriesContract.Contract.NAME.name(), "Ходьба");
            values.put(StatisticsCategoriesContract.Contract.UNITS.name(), "шагов");
            values.put(StatisticsCategoriesContract.Contract.IS_CHECKED.name(), 0);
            db.insert(StatisticsCategoriesContract.PATH, null, values);
            values.clear();
            values.put(StatisticsCategoriesContract.Contract.ID.name(), 2);
            values.put(StatisticsCategoriesContract.Contract.CATEGORY.name(), "JUMPS");
            values.put(StatisticsCategoriesContract.Contract.NAME.name(), "Аэробная ходьба");
            values.put(StatisticsCategoriesContract.Contract.UNITS.name(), "шагов");
            values.put(StatisticsCategoriesContract.Contract.IS_CHECKED.name(), 0);
            db.insert(StatisticsCategoriesContract.PATH, null, values);
            values.clear();
            values.put(StatisticsCategoriesContract.Contract.ID.name(), 3);
            values.put(StatisticsCategoriesContract.Contract.CATEGORY.name(), "RUN");
            values.put(StatisticsCategoriesContract.Contract.NAME.name(), "Бег");
            values.put(StatisticsCategoriesContract.Contract.UNITS.name(), "шагов");
            values.put(StatisticsCategoriesContract.Contract.IS_CHECKED.name(), 0);
            db.insert(StatisticsCategoriesContract.PATH, null, values);
            values.clear();

            values.put(StatisticsCategoriesContract.Contract.ID.name(), 4);
            values.put(StatisticsCategoriesContract.Contract.CATEGORY.name(), "DISTANCE");
            values.put(StatisticsCategoriesContract.Contract.NAME.name(), "Дистанция");
            values.put(StatisticsCategoriesContract.Contract.UNITS.name(), "км");
            values.put(StatisticsCategoriesContract.Contract.IS_CHECKED.name(), 0);
            db.insert(StatisticsCategoriesContract.PATH, null, values);
            values.clear();
            values.put(StatisticsCategoriesContract.Contract.ID.name(), 5);
            values.put(StatisticsCategoriesContract.Contract.CATEGORY.name(), "SLEEP");
            values.put(StatisticsCategoriesContract.Contract.NAME.name(), "Сон");
            values.put(StatisticsCategoriesContract.Contract.UNITS.name(), "чч:мм");
            values.put(StatisticsCategoriesContract.Contract.IS_CHECKED.name(), 1);
            db.insert(StatisticsCategoriesContract.PATH, null, values);
            values.clear();
            values.put(StatisticsCategoriesContract.Contract.ID.name(), 6);
            values.put(StatisticsCategoriesContract.Contract.CATEGORY.name(), "CALORIC_BALANCE");
            values.put(StatisticsCategoriesContract.Contract.NAME.name(), "Баланс калорий");
            values.put(StatisticsCategoriesContract.Contract.UNITS.name(), "ккал");
            values.put(StatisticsCategoriesContract.Contract.IS_CHECKED.name(), 1);
            db.insert(StatisticsCategoriesContract.PATH, null, values);
            values.clear();
            values.put(StatisticsCategoriesContract.Contract.ID.name(), 7);
            values.put(StatisticsCategoriesContract.Contract.CATEGORY.name(), "CONSUMED_CALORIES");
            values.put(StatisticsCategoriesContract.Contract.NAME.name(), "Потребленные калории");
            values.put(StatisticsCategoriesContract.Contract.UNITS.name(), "ккал");
            values.put(StatisticsCategoriesContract.Contract.IS_CHECKED.name(), 0);
            db.insert(StatisticsCategoriesContract.PATH, null, values);
            values.clear();
            values.put(StatisticsCategoriesContract.Contract.ID.name(), 8);
            values.put(StatisticsCategoriesContract.Contract.CATEGORY.name(), "BURNED_CALORIES");
            values.put(StatisticsCategoriesContract.Contract.NAME.name(), "Сожженные калории");
            values.put(StatisticsCategoriesContract.Contract.UNITS.name(), "ккал");
            values.put(StatisticsCategoriesContract.Contract.IS_CHECKED.name(), 0);
            db.insert(StatisticsCategoriesContract.PATH, null, values);
            values.clear();
            values.put(StatisticsCategoriesContract.Contract.ID.name(), 9);
            values.put(StatisticsCategoriesContract.Contract.CATEGORY.name(), "WEIGHT");
            values.put(StatisticsCategoriesContract.Contract.NAME.name(), "Вес");
            values.put(StatisticsCategoriesContract.Contract.UNITS.name(), "кг");
            values.put(StatisticsCategoriesContract.Contract.IS_CHECKED.name(), 0);
            db.insert(StatisticsCategoriesContract.PATH, null, values);
            values.clear();
            values.put(StatisticsCategoriesContract.Contract.ID.name(), 10);
            values.put(StatisticsCategoriesContract.Contract.CATEGORY.name(), "WATER");
            values.put(StatisticsCategoriesContract.Contract.NAME.name(), "Вода");
            values.put(StatisticsCategoriesContract.Contract.UNITS.name(), "мл");
            values.put(StatisticsCategoriesContract.Contract.IS_CHECKED.name(), 0);
            db.insert(StatisticsCategoriesContract.PATH, null, values);
            values.clear();
            values.put(StatisticsCategoriesContract.Contract.ID.name(), 11);
            values.put(StatisticsCategoriesContract.Contract.CATEGORY.name(), "PRESSURE");
            values.put(StatisticsCategoriesContract.Contract.NAME.name(), "Давление");
            values.put(StatisticsCategoriesContract.Contract.UNITS.name(), "мм рт. ст.");
            values.put(StatisticsCategoriesContract.Contract.IS_CHECKED.name(), 0);
            db.insert(StatisticsCategoriesContract.PATH, null, values);
            values.clear();
            values.put(StatisticsCategoriesContract.Contract.ID.name(), 12);
            values.put(StatisticsCategoriesContract.Contract.CATEGORY.name(), "PULSE");
            values.put(StatisticsCategoriesContract.Contract.NAME.name(), "Пульс");
            values.put(StatisticsCategoriesContract.Contract.UNITS.name(), "ударов");
            values.put(StatisticsCategoriesContract.Contract.IS_CHECKED.name(), 0);
            db.insert(StatisticsCategoriesContract.PATH, null, values);
            values.clear();
            values.put(StatisticsCategoriesContract.Contract.ID.name(), 13);
            values.put(StatisticsCategoriesContract.Contract.CATEGORY.name(), "GLUCOSE");
            values.put(StatisticsCategoriesContract.Contract.NAME.name(), "Глюкоза");
            values.put(StatisticsCategoriesContract.Contract.UNITS.name(), "ммоль/л");
            values.put(StatisticsCategoriesContract.Contract.IS_CHECKED.name(), 0);
            db.insert(StatisticsCategoriesContract.PATH, null, values);
            values.clear();

            // Marks the transaction for commit once all 14 inserts have been issued.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
}
