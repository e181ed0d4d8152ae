/*
 * Implements statistics storage on top of content-provider queries issued through ManagerLoader.
 * Category reads go through StatisticsMapper, and writes send one batched insert per category.
 * Step statistics and the dialog check both use the local calendar day, from midnight to the next
 * midnight. getStepsFrgModel maps the day's ActivityContract rows into a StepsFrgModel. showDialog
 * only checks whether both the ActivityContract and ActivityContractBV2 queries return rows.
 */
package com.quadaza.dataLayer.storage.usage.statistics;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.util.Log;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractBV2;
import com.quadaza.dataLayer.storage.api.sqLite.contract.StatisticsCategoriesContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.domainLayer.statistics.models.CategoryModel;
import com.quadaza.presentationLayer.oldSteps.StepsFrgModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StatisticsSqlDbImpl implements IStatisticsStorage {
    private static final String TAG = "StatisticsSqlDbImpl";
    /**
     * One mapper instance is created in the constructor and reused by every read.
     */
    private StatisticsMapper statisticsMapper;
    public StatisticsSqlDbImpl() {
        statisticsMapper = new StatisticsMapper();
    }
    /**
     * Results follow the order of the requested titles, not provider order. Each title takes the
     * first category whose category string equals it, titles with no match are skipped, and a
     * repeated title adds the same model twice. A null cursor leaves nothing to match, so the
     * result is empty.
     */
    @Override
    public List<CategoryModel> getCategories(List<String> categories) {
        Cursor cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), StatisticsCategoriesContract.getProviderRequestObject()));
        List<CategoryModel> categoryModels = cursor != null ? statisticsMapper.mapCursorToCategoryList(cursor) : new ArrayList<CategoryModel>();
        List<CategoryModel> categoryModels2 = new ArrayList<>();
        for (String title : categories){
            for (CategoryModel categoryModel : categoryModels)
            {
                if (categoryModel.getCategory().equals(title))
                {
                    categoryModels2.add(categoryModel);
                    break;
                }
            }
        }
        return  categoryModels2;
    }

    /**
     * A null cursor gives a new empty ArrayList; otherwise the mapper decides, and it returns an
     * immutable empty list when no rows come back.
     */
    @Override
    public List<CategoryModel> getCheckedCategories() {
        Cursor cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), StatisticsCategoriesContract.getCheckedCategories()));
        return cursor != null ? statisticsMapper.mapCursorToCategoryList(cursor) : new ArrayList<CategoryModel>();
    }

    /**
     * The window runs from local midnight of the given day to the same wall-clock time one
     * calendar day later, so on daylight-saving change days it spans 23 or 25 hours.
     */
    @Override
    public StepsFrgModel getStepsFrgModel(long date) {
        Calendar calendarActivity = Calendar.getInstance();
        calendarActivity.setTimeInMillis(date);
        Log.d(TAG,"!!! setTime  !getDate=" +  calendarActivity.getTime().getDate() +"!!!!getHours="+  calendarActivity.getTime().getHours() +
                "getMinutes"+  calendarActivity.getTime().getMinutes() +"getSeconds"+  calendarActivity.getTime().getSeconds()+"  value=");
        calendarActivity.set(Calendar.MILLISECOND, 0);
        calendarActivity.set(Calendar.SECOND, 0);
        calendarActivity.set(Calendar.MINUTE, 0);
        calendarActivity.set(Calendar.HOUR_OF_DAY, 0);
        Long startTimeActivity  = calendarActivity.getTimeInMillis();
        Log.d(TAG,"!!! startTimeActivity  !getDate=" +  calendarActivity.getTime().getDate() +"!!!!getHours="+  calendarActivity.getTime().getHours() +
                "getMinutes"+  calendarActivity.getTime().getMinutes() +"getSeconds"+  calendarActivity.getTime().getSeconds()+"  value=");
        calendarActivity.add(Calendar.DATE,1);
        Log.d(TAG,"!! endTimeActivity !!getDate=" +  calendarActivity.getTime().getDate() +"!!!!getHours="+  calendarActivity.getTime().getHours() +
                "getMinutes"+  calendarActivity.getTime().getMinutes() +"getSeconds"+  calendarActivity.getTime().getSeconds()+"  value=");
        Long endTimeActivity  = calendarActivity.getTimeInMillis();

        StepsFrgModel stepsFrgModel;
        Cursor cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                ActivityContract.getDailyReportFloat(startTimeActivity.longValue(), endTimeActivity.longValue())));
        if (cursor != null) {
            // The original, untruncated date is passed to the model, not the midnight start.
            stepsFrgModel = statisticsMapper.mapCursorToStepsFrgModel(cursor,date);
        }else {
            stepsFrgModel = new StepsFrgModel(date);
        }

        return stepsFrgModel;
    }

    /**
     * Builds every insert first and applies them in one applyBatch call. Returns true when the
     * batch is applied and false on RemoteException or OperationApplicationException; an empty
     * list sends an empty batch and returns true.
     */
    @Override
    public boolean setCategories(List<CategoryModel> categories) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (CategoryModel categoryModel: categories){
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(StatisticsCategoriesContract.getContentURI());
            builder.withValue(StatisticsCategoriesContract.Contract.ID.name(), categoryModel.getId());
            builder.withValue(StatisticsCategoriesContract.Contract.CATEGORY.name(), categoryModel.getCategory());
            builder.withValue(StatisticsCategoriesContract.Contract.NAME.name(), categoryModel.getDisplayName());
            builder.withValue(StatisticsCategoriesContract.Contract.UNITS.name(), categoryModel.getUnits());
            // Checked state is written as 1 or 0, matching how the mapper reads it back.
            if (categoryModel.isChecked())
            {
                builder.withValue(StatisticsCategoriesContract.Contract.IS_CHECKED.name(), 1);
            }
            else
            {
                builder.withValue(StatisticsCategoriesContract.Contract.IS_CHECKED.name(), 0);
            }
            ops.add(builder.build());
        }
        try {
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", ops);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses the same midnight-to-midnight window as getStepsFrgModel. ActivityContractBV2 is
     * queried with the day start alone and ActivityContract with both bounds. The result is true
     * only when both cursors are non-null and each has at least one row.
     */
    @Override
    public boolean showDialog(long date) {

        Calendar calendarActivity = Calendar.getInstance();
        calendarActivity.setTimeInMillis(date);
        calendarActivity.set(Calendar.MILLISECOND, 0);
        calendarActivity.set(Calendar.SECOND, 0);
        calendarActivity.set(Calendar.MINUTE, 0);
        calendarActivity.set(Calendar.HOUR_OF_DAY, 0);
        Long startTimeActivity  = calendarActivity.getTimeInMillis();
        calendarActivity.add(Calendar.DATE,1);
        Long endTimeActivity  = calendarActivity.getTimeInMillis();

        boolean isDialogNeedToShow = false;
        Cursor cursorV2 = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                ActivityContractBV2.getSteps2md(startTimeActivity.longValue())));
        Cursor cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                ActivityContract.getDailyReportFloat(startTimeActivity.longValue(), endTimeActivity.longValue())));
        if (cursor != null && cursorV2 != null) {
            int count =  cursor.getCount();
            int count2 = cursorV2.getCount();
            if (count>0 && count2>0) {
                isDialogNeedToShow = true;
            }
        }
        // Each cursor is closed whether or not it was counted, including when the other query
        // returned null.
        if (cursor != null) {
            cursor.close();
        }
        if (cursorV2 != null) {
            cursorV2.close();
        }
return isDialogNeedToShow;
    }

}
