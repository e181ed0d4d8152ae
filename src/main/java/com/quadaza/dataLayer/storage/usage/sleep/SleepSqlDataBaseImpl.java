/*
 * Reads a day's sleep data from the ActivityContract and ActivityContractBV2 providers over a
 * 24-hour window that starts at the user's configured sleep start, not at midnight. Both public
 * methods build that window with getLongStartLongEndTimePair and query both providers. They then
 * pass whichever cursors came back to SleepMapper: the combined mapping when both exist, the
 * single-source mapping otherwise. getSleepFromDate returns the mapped sleep models, and
 * getSleepInMinutes turns the count of mapped records into minutes.
 */
package com.quadaza.dataLayer.storage.usage.sleep;

import android.database.Cursor;
import android.util.Pair;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractBV2;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.domainLayer.detailedStatistics.models.BasicStatisticsModel;
import com.quadaza.domainLayer.sleep.models.SleepModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SleepSqlDataBaseImpl implements ISleepStorage {
    private static final String TAG = "SleepSQLDbImpl";
    /**
     * When both queries return null, this returns the empty list created at the start, never null.
     */
    @Override
    public List<SleepModel> getSleepFromDate(Date date) {
       SleepMapper mapper =  new SleepMapper();
       List<SleepModel> listMainTotal = new ArrayList<SleepModel>() ;
        Pair<Long,Long> timeIntervalPair = getLongStartLongEndTimePair(date.getTime());
        Cursor cursorV1 =  ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                ActivityContract.getDailyReportSleep( timeIntervalPair.first.longValue() ,timeIntervalPair.second.longValue())));
        Cursor cursorV2 = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                ActivityContractBV2.getDailyReportSleep(timeIntervalPair.first.longValue() ,timeIntervalPair.second.longValue())));
        if((cursorV1!=null)&&(cursorV2!=null)) {
            listMainTotal =   mapper.mapCursorV1AndV2ToSleepToSleepModel(cursorV1,cursorV2);
        }else if (cursorV1!=null){
            listMainTotal =  mapper.mapCursorSleepToSleepModelV1(cursorV1);
        }else if (cursorV2!=null)  {
            listMainTotal =  mapper.mapCursorSleepToSleepModelV2(cursorV2);
        }
        return listMainTotal;
    }

    /**
     * Each mapped record counts as two minutes, so 240 records give 480 minutes; when both cursors
     * are null the result stays 0.
     */
    @Override
    public Integer getSleepInMinutes(long date) {
        int minutes = 0;
        SleepMapper mapper = new SleepMapper();
        Pair<Long,Long> timeIntervalPair = getLongStartLongEndTimePair(date);
        Cursor cursorV1 = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                ActivityContract.getDailyReportSleep(timeIntervalPair.first, timeIntervalPair.second)));
        Cursor cursorV2 = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                ActivityContractBV2.getDailyReportSleep(timeIntervalPair.first, timeIntervalPair.second)));

        if ((cursorV1!=null) && (cursorV2!=null)) {
            List<BasicStatisticsModel> sleepCursor =  mapper.mapCursorV1AndV2ToSleepToBasicStatisticModels(cursorV1,cursorV2);
            minutes = sleepCursor.size()*2;
        }else if (cursorV1!=null){
            List<BasicStatisticsModel> sleepCursor =   mapper.mapCursorV1ToListOfBasicStatisticModel(cursorV1);
            minutes = sleepCursor.size()*2;
        }else if (cursorV2!=null)  {
            List<BasicStatisticsModel> sleepCursor =   mapper.mapCursorV2ToListOfBasicStatisticModel(cursorV2);
            minutes = sleepCursor.size()*2;
        }

        return minutes;
    }

    /**
     * Both bounds start from local midnight of the given day and add the shift minutes, so a
     * negative shift reaches into the previous day and a shift past 1440 reaches into the next.
     */
    private Pair<Long,Long> getLongStartLongEndTimePair(long currentDate){
        Calendar calendarSleepStart = Calendar.getInstance();
        calendarSleepStart.setTimeInMillis(currentDate);
        Pair<Integer,Integer> timeIntervalPair = getStartAndEndShiftInMinyte();

        calendarSleepStart.set(Calendar.MILLISECOND, 0);
        calendarSleepStart.set(Calendar.SECOND, 0);
        calendarSleepStart.set(Calendar.MINUTE, 0);
        calendarSleepStart.set(Calendar.HOUR_OF_DAY, 0);

        calendarSleepStart.add(Calendar.MINUTE, timeIntervalPair.first);
        Long startTimeActivity  = calendarSleepStart.getTimeInMillis();


        // The calendar is reset to the input time and truncated again because the add above moved
        // it; reusing the shifted value would offset the end twice.
        calendarSleepStart.setTimeInMillis(currentDate);
        calendarSleepStart.set(Calendar.MILLISECOND, 0);
        calendarSleepStart.set(Calendar.SECOND, 0);
        calendarSleepStart.set(Calendar.MINUTE, 0);
        calendarSleepStart.set(Calendar.HOUR_OF_DAY, 0);


        calendarSleepStart.add(Calendar.MINUTE, timeIntervalPair.second);

        Long endTimeActivity  = calendarSleepStart.getTimeInMillis();
     return    Pair.create(startTimeActivity,endTimeActivity);
    }


    /**
     * The window always spans 1440 minutes from the start shift. A sleep start of 1320 (22:00) is
     * at or after noon, so it becomes -120 with end 1320: 22:00 the previous day to 22:00 this
     * day. A start of 60 (01:00) stays 60 with end 1500: 01:00 this day to 01:00 the next.
     */
    private Pair<Integer,Integer> getStartAndEndShiftInMinyte(){
        int startTime = Data.user().getAutomaticSleepMode().getSleepStartMinute();
        // Starts from noon onward are treated as the evening before the day being read.
        if(startTime>=(12*60))
            startTime = startTime - (24*60);
        int endTime = startTime +(24*60);
        return Pair.create(startTime,endTime);
    }
}
