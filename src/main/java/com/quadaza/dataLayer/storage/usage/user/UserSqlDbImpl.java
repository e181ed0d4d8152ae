/*
 * Stores and reads the user's profile, weight/height history and bracelet activity through the
 * app's content provider. Reads go through ManagerLoader.submitProviderRequest with a Loader, and
 * UserMapper turns each returned cursor into domain models. Writes build ContentProviderOperation
 * lists and apply them as one batch, returning false if the batch throws. The weight/height
 * history path builds one slot per day, places each cursor row into its day slot, merges the
 * weight and height results, and then fills gaps from the neighbouring slot.
 */
package com.quadaza.dataLayer.storage.usage.user;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.util.Log;

import com.quadaza.ControlAccessHelper;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.presentation.sleep.sleep_settings.SleepAutoSettingsModel;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.HeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.WeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.domainLayer.user.models.UserHistoryData;
import com.quadaza.domainLayer.user.models.WeightHeightHistory;
import com.quadaza.ui.fragment.utils.Logs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class UserSqlDbImpl implements IUserStorage {
    private static final String TAG = "UserSqlDbImpl";

    /**
     * Milliseconds in one day (86,400,000), used for ceiling day counts in getDaysCountBetween.
     */
    public static final long DAY_IN_MILLS = 60 * 60 * 24 * 1000;
    /**
     * Lower bound a parsed packet timestamp must reach before its row is inserted.
     */
    public static final long DATE_OF_BEGIN = 978307200000L;
    /**
     * Set from UserBV2SqlDbImpl at the start of every setTotalDayActivity call and used as that
     * call's lower bound for inserted rows.
     */
    public long lastFillLineTime = 0;


    @Override
    public boolean changeUsersAgreementConfirmation(boolean agreementConfirmation) {
        ArrayList<ContentProviderOperation> cpo = new ArrayList<ContentProviderOperation>();

        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(UserContract.getContentURI());
        builder.withValue(UserContract.Contract.AGREEMENT_CONFIRMED.name(), agreementConfirmation);
        builder.withValue(UserContract.Contract.CHANGED.name(), System.currentTimeMillis());
        cpo.add(builder.build());

        try {
            Log.d(TAG, "changeUsersAgreementConfirmation: agreement=" + agreementConfirmation);
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", cpo);
            return true;
        } catch (RemoteException | OperationApplicationException e) {

            e.printStackTrace();
        }
        return false;
    }

    @Override
    public SleepAutoSettingsModel getAutomaticSleepMode() {
        Cursor cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
               UserContract.getAutomaticSleepMode()));
        return UserMapper.mapAutomaticSleepMode(cursor);
    }

    @Override
    public boolean getUsersAgreementConfirmation() {

            Cursor result = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), UserContract.getUserAgreementConfirmation()));
            return UserMapper.mapUserAgreementConfirmationCursor(result);
    }

    @Override
    public WeightHeightHistory getLastWeightAndHeight() {
        return getWeightAndHeightForLastDays(1).get(0);
    }

    @Override
    public float getUserAge() {
        Calendar c = Calendar.getInstance();
        int nowYear = c.get(Calendar.YEAR);
        int nowDay = c.get(Calendar.DAY_OF_MONTH);
        int nowMonth = c.get(Calendar.MONTH);

        Cursor mCursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                UserContract.getUser()));
        // The birthday is read from the first row of the user query.
        mCursor.moveToFirst();
        c.setTimeInMillis(mCursor.getLong(mCursor.getColumnIndex(UserContract.Contract.BIRTHDAY.name())));
        int year = c.get(Calendar.YEAR);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH);

        float civilYears;
        // Subtracts one year when this year's birthday has not yet come. For example, a person
        // born 15 June 1990 is 33 on 10 June 2024 and 34 from 15 June 2024.
        if ((nowMonth < month) || ((nowMonth == month) && (nowDay < day))) {
            civilYears = nowYear - year - 1;
        } else {
            civilYears = nowYear - year;
        }
        return civilYears;
    }

    @Override
    public boolean updateTimeChanged() {
        ArrayList<ContentProviderOperation> cpo = new ArrayList<ContentProviderOperation>();

        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(UserContract.getContentURI());
        builder.withValue(UserContract.Contract.CHANGED.name(), System.currentTimeMillis());
        cpo.add(builder.build());
        try {
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", cpo);
            return true;
        } catch (RemoteException | OperationApplicationException e) {

            e.printStackTrace();
        }
        return false;
    }

    @Override
    public List<WeightHeightHistory> getWeightAndHeightForLastDays(int days) {
        // Zero or negative day counts return an empty immutable list without querying.
        if (days > 0) {
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());
            // The end point is moved one day ahead of now, so today falls inside the window.
            now.add(Calendar.DAY_OF_MONTH, 1);
            ValsaRexLifeUtils.roundCalendar(now, Calendar.HOUR);
            long dateTimeNow = now.getTimeInMillis();

            // The same calendar is reused: after the end time is captured, it is moved back by
            // days to give the start. For example, days = 7 gives a seven-day window ending one
            // day after now.
            now.add(Calendar.DAY_OF_MONTH, -days);
            return getWeightAndHeightForPeriod(now.getTimeInMillis(), dateTimeNow);
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public List<WeightHeightHistory> getWeightAndHeightForPeriod(long mBeginDay, long mEndDay) {
        ArrayList<WeightHeightHistory> history = new ArrayList<WeightHeightHistory>();

        int daysCount = getDaysCountBetween(mBeginDay, mEndDay);
        for (int i = 0; i < daysCount; i++) {
            history.add(new WeightHeightHistory());
        }
        // Weight and height come from separate queries over the same range and are merged into the
        // same day slots.
        if (daysCount > 0) {
            UserMapper.mergeHistoryData(history, fillWeightHeightArraysFromCursor(mEndDay, daysCount,
                            ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                                    WeightValuesContract.buildUriForGetWeightBetweenSelectedDays(mBeginDay, mEndDay)))),
                    UserMapper.MergeType.MERGE_WEIGHT);

            UserMapper.mergeHistoryData(history, fillWeightHeightArraysFromCursor(mEndDay, daysCount,
                            ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                                    HeightValuesContract.buildUriForGetHeightBetweenSelectedDays(mBeginDay, mEndDay)))),
                    UserMapper.MergeType.MERGE_HEIGHT);
        }
        // Each empty slot takes a clone of the previous slot's value, so a measurement carries
        // into later indices (older days) until another measurement replaces it. The clone keeps
        // the slots from sharing one object.
        for (int i = 1; i < history.size(); i++) {
            if (history.get(i).getHeight() == null && history.get(i - 1).getHeight() != null) {
                history.get(i).setHeight(history.get(i - 1).getHeight().clone());
            }
            if (history.get(i).getWeight() == null && history.get(i - 1).getWeight() != null) {
                history.get(i).setWeight(history.get(i - 1).getWeight().clone());
            }
        }
        return history;
    }

    /**
     * Returns a list of exactly daysCount entries, with null where no row fell on that day. A null
     * cursor yields an all-null list.
     */
    private ArrayList<UserHistoryData> fillWeightHeightArraysFromCursor(long mTotalEnd, int daysCount, Cursor cursor) {
        int index;
        ArrayList<UserHistoryData> u = new ArrayList<UserHistoryData>(daysCount);

        for (index = 0; index < daysCount; index++)
            u.add(null);

        if (cursor != null) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                UserHistoryData v = UserMapper.historyDataFromCursor(cursor);

                // Column 1 is taken as the row's time. The slot is the ceiling day distance to
                // mTotalEnd minus one, so a row 3 hours before the end goes to slot 0 and one 30
                // hours before goes to slot 1.
                index = getDaysCountBetween(ValsaRexLifeUtils.roundTimeStamp(cursor.getLong(1), Calendar.HOUR), mTotalEnd) - 1;
                // Rows farther back than the window are clamped into the last slot. When several
                // rows share a slot, the later cursor position wins.
                if (index >= daysCount) {
                    index = daysCount - 1;
                }
                u.set(index, v);
            }
            cursor.close();
        }
        return u;
    }

    /**
     * Ceiling day count between two instants, with a minimum of 1 and order of arguments ignored.
     * For example, 1.5 days gives 2, exactly 2 days gives 2, and 0 gives 1.
     */
    private int getDaysCountBetween(long mFrom, long mTo) {
        if (mTo >= mFrom) {
            long diff = mTo - mFrom;
            int daysCount = (int) (diff / DAY_IN_MILLS);
            if (diff % DAY_IN_MILLS > 0) {
                daysCount++;
            }
            if (daysCount == 0) {
                daysCount++;
            }
            return daysCount;
        } else {
            return getDaysCountBetween(mTo, mFrom);
        }
    }

    // Parses the bracelet's activity packets and stores them as activity or sleep rows
    @Override
    public boolean setTotalDayActivity(List<byte[]> byteArrayList, int areaPacketIndex) {
        StringBuilder sb = new StringBuilder();
        boolean isStepDivision = ControlAccessHelper.isStepDivision();
        Log.d(TAG, "setTotalDayActivity: isStepDivision=" + isStepDivision);
        // Reloaded each call so the filter below compares against the latest written time.
        lastFillLineTime = UserBV2SqlDbImpl.getLastWrittenDateTime();

        ArrayList<ContentProviderOperation> cpo = new ArrayList<ContentProviderOperation>();

        for (byte[] byteArray : byteArrayList) {
            // Byte 5 is passed as the last argument of createKey. Bytes 2–4 are BCD year (offset
            // by 2000), month and day.
            int howPacket = ValsaRexLifeUtils.checkByte(byteArray[5]);
            //Time
            long timeStamp = ValsaRexLifeUtils.createKey(ValsaRexLifeUtils.bcd2int(ValsaRexLifeUtils.checkByte(byteArray[2])) + 2000, ValsaRexLifeUtils.bcd2int(ValsaRexLifeUtils.checkByte(byteArray[3])),
                    ValsaRexLifeUtils.bcd2int(ValsaRexLifeUtils.checkByte(byteArray[4])), howPacket);

            String sleep = null;
            int sleepCount = 0;
            int sleepActive = 0;
            int sleepLight = 0;
            int sleepDeep = 0;

            // A value of -1 (0xFF) in byte 6 selects sleep parsing. Any other value is treated as
            // an activity packet.
            if (byteArray[6] == -1) {  // sleep packet
                // The builder is shared across packets and is emptied before each sleep string is
                // built.
                sb.delete(0, sb.capacity());
                // Bytes 7 to 14 form eight space-separated hex pairs. Formatter prints negative
                // bytes as their unsigned value, so each pair decodes to a value from 0 to 255.
                for (int s = 7; s < 15; s++) {
                    sb.append(String.format("%02X", byteArray[s])).append(" ");
                }
                sleep = sb.toString();


                //sleep parameters
                String[] sleepType = sleep.split(" ");
                for (String aSleepType : sleepType) {
                    int act = Integer.decode("0x" + aSleepType);
                    // Each non-zero value adds 2 minutes to the total and 2 to one bucket: above
                    // 10 is active, 4 to 10 is light, 1 to 3 is deep. Zero adds nothing. For
                    // example, 02, 05 and 0C add 2 each to deep, light and active, making 6 in
                    // total.
                    sleepCount += act != 0 ? 2 : 0;
                    if (act > 10)
                        sleepActive += act != 0 ? 2 : 0;
                    else if (act <= 3)
                        sleepDeep += act != 0 ? 2 : 0;
                    else
                        sleepLight += act != 0 ? 2 : 0;
                }

            }

            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ActivityContract.getContentURI());
            if (sleep != null) {
                builder.withValue(ActivityContract.Contract.SLEEP.name(), sleep);
                builder.withValue(ActivityContract.Contract.SLEEP_IN_MINS.name(), sleepCount);
                builder.withValue(ActivityContract.Contract.SLEEP_ACTIVE_IN_MINS.name(), sleepActive);
                builder.withValue(ActivityContract.Contract.SLEEP_LIGHT_IN_MINS.name(), sleepLight);
                builder.withValue(ActivityContract.Contract.SLEEP_DEEP_IN_MINS.name(), sleepDeep);
            } else {  // activity packet
                // Two-byte fields: calories are scaled down by 100, distance is scaled up by 10,
                // and run is read only when step division is enabled, otherwise 0. Jumps are
                // always written as 0.
                builder.withValue(ActivityContract.Contract.CALORIES.name(), ValsaRexLifeUtils.convertBytesToInt(new byte[]{byteArray[7], byteArray[8]}) / 100.0);

                builder.withValue(ActivityContract.Contract.STEPS.name(), ValsaRexLifeUtils.convertBytesToInt(new byte[]{byteArray[9], byteArray[10]}));
                builder.withValue(ActivityContract.Contract.DISTANCE.name(), ValsaRexLifeUtils.convertBytesToInt(new byte[]{byteArray[11], byteArray[12]}) * 10);
                int runValue = 0;
                if (isStepDivision) {
                    runValue = ValsaRexLifeUtils.convertBytesToInt(new byte[]{byteArray[13], byteArray[14]});
                }
                builder.withValue(ActivityContract.Contract.RUN.name(), runValue);
                builder.withValue(ActivityContract.Contract.JUMPS.name(), 0);
            }

            builder.withValue(ActivityContract.Contract.TIMESTUMP.name(), timeStamp);
            builder.withValue(ActivityContract.Contract.CHANGED.name(), System.currentTimeMillis());

            // Only rows newer than the last written one and older than 15 minutes are stored
            if (timeStamp >= DATE_OF_BEGIN &&
                    timeStamp >= this.lastFillLineTime & timeStamp < System.currentTimeMillis() - 15 * 60 * 1000) {

                cpo.add(builder.build());
            } else {
                // The logged bytes come from the first packet in the list, not from the packet
                // that was skipped.
                Logs.e("ERROR", "\u041d\u0435 \u043d\u0443\u0436\u043d\u043e \u043e\u0431\u043d\u043e\u0432\u043b\u044f\u0442\u044c \u0443\u0436\u0435 \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u043d\u044b\u0435 \u0434\u0430\u043d\u043d\u044b\u0435 ! byte 4 3 2 = " + byteArrayList.get(0)[4] + " ; " + byteArrayList.get(0)[3] + " ; " + byteArrayList.get(0)[2]);
            }
        }

        try {
            // The batch is applied even if every packet was filtered out. In that case an empty
            // list is submitted and the method still returns true.
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", cpo);
            return true;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
        return false;
    }

}
