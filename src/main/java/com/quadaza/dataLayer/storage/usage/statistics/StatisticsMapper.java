/*
 * Converts provider cursors into statistics models. Category rows become CategoryModel objects,
 * and each row's id also selects the icon, disabled icon, title and color from the lookup tables,
 * so ids must stay within 0 to 13. Activity rows for a day are folded into one StepsFrgModel. It
 * holds a StepModel for each record plus day totals for steps, walking, running, calories,
 * distance and active minutes.
 */
package com.quadaza.dataLayer.storage.usage.statistics;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.StatisticsCategoriesContract;
import com.quadaza.domainLayer.statistics.models.CategoryModel;
import com.quadaza.presentationLayer.oldSteps.StepModel;
import com.quadaza.presentationLayer.oldSteps.StepsFrgModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class StatisticsMapper {

    /**
     * Reads only the cursor's current row and does not move it, so callers position the cursor
     * first. A missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
     */
    public CategoryModel categoryFromCursor(Cursor cursor) {
        CategoryModel CategoryModel = new CategoryModel();
        final int idColumnIndex   = cursor.getColumnIndexOrThrow(StatisticsCategoriesContract.Contract.ID.name());
        final int categoryColumnIndex = cursor.getColumnIndexOrThrow(StatisticsCategoriesContract.Contract.CATEGORY.name());
        final int nameColumnIndex = cursor.getColumnIndexOrThrow(StatisticsCategoriesContract.Contract.NAME.name());
        final int unitsColumnIndex = cursor.getColumnIndexOrThrow(StatisticsCategoriesContract.Contract.UNITS.name());
        final int isCheckedColumnIndex = cursor.getColumnIndexOrThrow(StatisticsCategoriesContract.Contract.IS_CHECKED.name());
        CategoryModel.setId(cursor.getInt(idColumnIndex));
        CategoryModel.setCategory(cursor.getString(categoryColumnIndex));

        // The id is set first because the four table lookups below index by it.
        CategoryModel.setIconId(StatisticsIconIdStorage.getIconById(CategoryModel.getId()));
        CategoryModel.setIconDisableId(StatisticsIconIdStorage.getIconDisableById(CategoryModel.getId()));
        CategoryModel.setIconTitle(StatisticsIconTitlesStorage.getIconTitleById(CategoryModel.getId()));
        CategoryModel.setColorId(StatisticsColorIdStorage.getColorById(CategoryModel.getId()));
        CategoryModel.setDisplayName(cursor.getString(nameColumnIndex));
        CategoryModel.setUnits(cursor.getString(unitsColumnIndex));
        // Only a stored 1 counts as checked; 0 or any other value reads as unchecked.
        if (cursor.getInt(isCheckedColumnIndex) == 1)
        {
            CategoryModel.setChecked(true);
        }
        else
        {
            CategoryModel.setChecked(false);
        }

        return CategoryModel;
    }


    /**
     * An empty cursor yields Collections.emptyList(), which is immutable, so callers must copy it
     * before adding. Otherwise each row maps in cursor order, and the cursor is closed after the
     * last one.
     */
    @NonNull
    List<CategoryModel> mapCursorToCategoryList(Cursor cursor) {
        if (!cursor.moveToFirst()) {
            return Collections.emptyList();
        }
        List<CategoryModel> CategoryModels = new ArrayList<>();
        do {
            final CategoryModel CategoryModel = categoryFromCursor(cursor);
            CategoryModels.add(CategoryModel);
        } while (cursor.moveToNext());
        cursor.close();
        return  CategoryModels;
    }

    /**
     * A null or empty cursor returns a model built from the date alone, and none of the setters
     * below are called.
     */
    StepsFrgModel mapCursorToStepsFrgModel(Cursor cursor, long date){
        if (cursor == null) return   new StepsFrgModel(date);
        if (!cursor.moveToFirst()) return  new StepsFrgModel(date);

        StepsFrgModel stepsFrgModel = new StepsFrgModel(date);

        ArrayList<StepModel>  stepModels = new ArrayList<>();

        final int timeColumnIndex   = cursor.getColumnIndexOrThrow(ActivityContract.Contract.TIMESTUMP.name());
        final int stepsColumnIndex = cursor.getColumnIndexOrThrow(ActivityContract.Contract.STEPS.name());
        final int caloriesColumnIndex = cursor.getColumnIndexOrThrow(ActivityContract.Contract.CALORIES.name());
        final int distanceColumnIndex = cursor.getColumnIndexOrThrow(ActivityContract.Contract.DISTANCE.name());
        final int runColumnIndex = cursor.getColumnIndexOrThrow(ActivityContract.Contract.RUN.name());

        int minSum = 0;
        int sumStepsAll = 0;
        float sumCalories = 0;
        int sumAerobicWalking = 0;
        int sumWalkingValue = 0;
        int sumRunValue =0;
        int distance = 0;
        cursor.moveToFirst();
        // Values are read before moveToNext, so advancing early is harmless; the loop ends once
        // the cursor passes the last row.
        while(cursor.isAfterLast() == false ) {
            final long timeStusmp = cursor.getLong(timeColumnIndex);
            final int step = cursor.getInt(stepsColumnIndex);
            final float calories = cursor.getFloat(caloriesColumnIndex);
            final int distanceM = cursor.getInt(distanceColumnIndex);
            final int run = cursor.getInt(runColumnIndex);
            cursor.moveToNext();
            // Aerobic walking is fixed at 0, so walking equals steps minus run: a record with 500
            // steps and 200 run adds 300 walking, 200 run and 15 active minutes.
            final int aerobicWalking = 0;
            // each record with steps counts as 15 active minutes
            if (step>0) {
                minSum = minSum + 15;
            }
            // Distance is summed as stored in the column, with no unit conversion.
            distance = distance + distanceM;
            StepModel stepModel = new StepModel(timeStusmp,step,step-run-aerobicWalking,aerobicWalking,run);
            Date date1 = new Date(timeStusmp);
            stepModels.add(stepModel);
            sumStepsAll = step + sumStepsAll;
            sumCalories = calories + sumCalories;
            sumAerobicWalking = aerobicWalking + sumAerobicWalking;
            sumWalkingValue = step - run-aerobicWalking + sumWalkingValue;
            sumRunValue = run + sumRunValue;
        }
        // The cursor is closed here, so the caller must not reuse it.
        cursor.close();

        // Calories are summed as float and truncated only once: 10.6 plus 20.7 gives 31.3, stored
        // as 31.
        stepsFrgModel.setStepsAllBurnCalories((int)sumCalories);
        stepsFrgModel.setSumRunValue(sumRunValue);
        stepsFrgModel.setSumWalkingValue(sumWalkingValue);
        stepsFrgModel.setSumAerobicWalkingValue(sumAerobicWalking);
        stepsFrgModel.setSumStepsValue(sumStepsAll);
        stepsFrgModel.setTimeActiv(minSum);
        stepsFrgModel.setDistance(distance);

        stepsFrgModel.setStepModels(stepModels);
        return stepsFrgModel;
    }
}
