/*
 * Classifies blood pressure readings into six levels, from 0 (low) to 5 (very high), with separate
 * systolic and diastolic thresholds for day and night readings. isNightMeasure decides day or
 * night by comparing the reading's hour with the user's day bounds, which are read once when the
 * class loads. getSysLevel and getDiaLevel each give one level, and getMaxLevelType and
 * getMinLevelType fold several levels into one. getBpLevelTypeName and getColorIdForBPLevel turn a
 * level into a display name and a color resource. The class also derives default readings from the
 * user's age and weight.
 */
package com.quadaza.archClean.presentation.bloodPressure;

import android.support.annotation.IntDef;
import android.support.annotation.StringDef;

import com.example.onboarding.R;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;
import com.quadaza.models.User;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BloodPressureUtils {

    /**
     * getBpLevelTypeName returns these names, and the BPLevelTypeName typedef lets lint check
     * String values against them.
     */
    public static final String BP_SYS_DIA_LEVEL_NAME_LOW = "Низкое";
    public static final String BP_SYS_DIA_LEVEL_NAME_NORMAL = "Норма";
    public static final String BP_SYS_DIA_LEVEL_NAME_BORDERLINE = "Пограничное";
    public static final String BP_SYS_DIA_LEVEL_NAME_HIGH_LOW = "Повышенное";
    public static final String BP_SYS_DIA_LEVEL_NAME_HIGH = "Высокое";
    public static final String BP_SYS_DIA_LEVEL_NAME_HIGH_HARD = "Очень высокое";

    // Оптимальный уровень артериального давления
    public static final int BP_SYSTOLIC =  120;
    /**
     * calcDefaultDiaForUser adjusts this base by age and weight, and calcDefaultSysForUser does
     * the same with BP_SYSTOLIC.
     */
    public static final int BP_DIASTOLIC = 70;
    public static final long PULSE_NORMAL = 72;

    public static final long BP_MEASURING_PERIOD_IN_MILLIS = 10 * 60 * 1000; // 10 минут
    public static final long DAY_MEASURE_START_TIME_IN_HOURS = 7; //  7 am
    public static final long NIGHT_MEASURE_START_TIME_IN_HOURS = 22; // 10pm

    /**
     * Both bounds are computed once at class load from the user's day end and start in minutes.
     * Dividing by 60f allows fractional hours, e.g. 1350 minutes gives 22.5. Later changes to the
     * user's day bounds do not reach isNightMeasure.
     */
    private static final float NIGHT_TIME_HOUR = User.getEndDayInMinWithDefVal() / 60f;
    public static final float DAY_TIME_HOUR = User.getStartDayInMinWithDefVal() / 60f;

    // bp levels
    public static final int BP_SYS_DIA_LEVEL_HIGH_HARD = 5;
    /**
     * The numbers rise with severity, but getMaxLevelType and getMinLevelType rank levels through
     * explicit membership checks rather than by comparing the numbers.
     */
    public static final int BP_SYS_DIA_LEVEL_HIGH = 4;
    public static final int BP_SYS_DIA_LEVEL_HIGH_LOW = 3;
    public static final int BP_SYS_DIA_LEVEL_BORDERLINE = 2;
    public static final int BP_SYS_DIA_LEVEL_NORMAL = 1;
    public static final int BP_SYS_DIA_LEVEL_LOW = 0;


    /**
     * getColorIdForBPLevel returns these color resources, and the help fragment uses the same ones
     * for its type labels.
     */
    public static final int COLOR_RES_ID_FOR_HIGH_HARD = R.color.food;
    public static final int COLOR_RES_ID_FOR_HIGH = R.color.pulse;
    public static final int COLOR_RES_ID_FOR_HIGH_LOW = R.color.new_balance;
    public static final int COLOR_RES_ID_FOR_BORDERLINE = R.color.new_burn;
    public static final int COLOR_RES_ID_FOR_LOW = R.color.water;
    public static final int COLOR_RES_ID_FOR_NORMAL = R.color.gray5;


    /**
     * These typedefs have source retention, so they serve only lint checks on annotated values and
     * add nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            BP_SYS_DIA_LEVEL_NAME_LOW,
            BP_SYS_DIA_LEVEL_NAME_NORMAL,
            BP_SYS_DIA_LEVEL_NAME_HIGH_LOW,
            BP_SYS_DIA_LEVEL_NAME_BORDERLINE,
            BP_SYS_DIA_LEVEL_NAME_HIGH,
            BP_SYS_DIA_LEVEL_NAME_HIGH_HARD
    })
    public @interface BPLevelTypeName {}

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            BP_SYS_DIA_LEVEL_LOW,
            BP_SYS_DIA_LEVEL_NORMAL,
            BP_SYS_DIA_LEVEL_HIGH_LOW,
            BP_SYS_DIA_LEVEL_HIGH,
            BP_SYS_DIA_LEVEL_HIGH_HARD,
            BP_SYS_DIA_LEVEL_BORDERLINE,
    })
    public @interface BPLevelType {}

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            COLOR_RES_ID_FOR_LOW,
            COLOR_RES_ID_FOR_NORMAL,
            COLOR_RES_ID_FOR_HIGH_LOW,
            COLOR_RES_ID_FOR_HIGH,
            COLOR_RES_ID_FOR_HIGH_HARD,
            COLOR_RES_ID_FOR_BORDERLINE
    })
    public @interface BPLevelColor {}

    /**
     * Computes 63 + 0.1 × age + 0.15 × weight and truncates the result toward zero. For example,
     * age 40 and weight 80 give 63 + 4 + 12 = 79. The User singleton is read on every call.
     */
    public static int calcDefaultDiaForUser(){
        User user = User.getInstance();
        return (int)(BP_DIASTOLIC - 7 + (0.1F * user.getAge()) + (0.15f * user.getWeight()));
    }

    /**
     * Computes 109 + 0.5 × age + 0.1 × weight and truncates the result. For example, age 40 and
     * weight 80 give 109 + 20 + 8 = 137.
     */
    public static int calcDefaultSysForUser(){
        User user = User.getInstance();
        return  (int)(BP_SYSTOLIC - 11 + (0.5F * user.getAge()) + (0.1f * user.getWeight()));
    }

    /**
     * A null model throws NullPointerException here. Night readings use cutoff 50 with bands
     * 71-75, 76-85, 86-100 and above 100. Day readings use cutoff 65 with bands 86-90, 91-100,
     * 101-110 and above 110. A value at or above the cutoff but in no band counts as normal. For
     * example, a day 80 gives NORMAL and a night 80 gives HIGH_LOW.
     */
    public static int getDiaLevel(BloodPressureModel bloodPressureModel){
        int bpDia = bloodPressureModel.getDiastolic();

        if(isNightMeasure(bloodPressureModel)){
            if(bpDia >= 50){
                if(bpDia >= 71 && bpDia <= 75){
                    return BP_SYS_DIA_LEVEL_BORDERLINE;
                }

                if(bpDia >= 76 && bpDia <= 85){
                    return BP_SYS_DIA_LEVEL_HIGH_LOW;
                }

                if(bpDia >= 86 && bpDia <= 100){
                    return BP_SYS_DIA_LEVEL_HIGH;
                }

                if(bpDia > 100){
                    return BP_SYS_DIA_LEVEL_HIGH_HARD;
                }

                return BP_SYS_DIA_LEVEL_NORMAL;
            }
        }else {
            if (bpDia >= 65){
                if(bpDia >= 86 && bpDia <= 90){
                    return BP_SYS_DIA_LEVEL_BORDERLINE;
                }

                if(bpDia >= 91 && bpDia <= 100){
                    return BP_SYS_DIA_LEVEL_HIGH_LOW;
                }

                if(bpDia >= 101 && bpDia <= 110){
                    return BP_SYS_DIA_LEVEL_HIGH;
                }

                if(bpDia > 110){
                    return BP_SYS_DIA_LEVEL_HIGH_HARD;
                }

                return BP_SYS_DIA_LEVEL_NORMAL;
            }
        }

        // Reached only when the value is below the period's cutoff, e.g. a day 60 or a night 45.
        return BP_SYS_DIA_LEVEL_LOW;
    }

    /**
     * Returns the largest getTime among non-null models. It returns 0 for a null list, an empty
     * list or a list holding only nulls.
     */
    public static long getLastMeasuringTimeFromList(List<BloodPressureModel> bloodPressureModels){
        long time = 0;

        if(bloodPressureModels !=null ){
            for(BloodPressureModel bloodPressureModel : bloodPressureModels){
                if(bloodPressureModel != null){
                    time = Math.max(bloodPressureModel.getTime(), time);
                }
            }
        }

        return time;
    }

    /**
     * Returns the most severe level present, checking from HIGH_HARD down to LOW. For example,
     * (NORMAL, HIGH_LOW) gives HIGH_LOW. A null or empty argument, or one holding only values
     * outside the six levels, yields NORMAL.
     */
    public static
    @BPLevelType
    int getMaxLevelType(@BPLevelType int... levelType){
        if(levelType !=null){
            Set<Integer> presentLevels = new HashSet<>();
            for(@BPLevelType int curLevelType: levelType){
                presentLevels.add(curLevelType);
            }

            if(presentLevels.contains(BP_SYS_DIA_LEVEL_HIGH_HARD)){
                return BP_SYS_DIA_LEVEL_HIGH_HARD;
            }

            if(presentLevels.contains(BP_SYS_DIA_LEVEL_HIGH)){
                return BP_SYS_DIA_LEVEL_HIGH;
            }

            if(presentLevels.contains(BP_SYS_DIA_LEVEL_HIGH_LOW)){
                return BP_SYS_DIA_LEVEL_HIGH_LOW;
            }

            if(presentLevels.contains(BP_SYS_DIA_LEVEL_BORDERLINE)){
                return BP_SYS_DIA_LEVEL_BORDERLINE;
            }

            if(presentLevels.contains(BP_SYS_DIA_LEVEL_NORMAL)){
                return BP_SYS_DIA_LEVEL_NORMAL;
            }

            if(presentLevels.contains(BP_SYS_DIA_LEVEL_LOW)){
                return BP_SYS_DIA_LEVEL_LOW;
            }
        }

        return BP_SYS_DIA_LEVEL_NORMAL;
    }

    /**
     * After the HIGH_HARD check, the checks run from LOW upward, so the mildest level present is
     * returned. For example, (LOW, HIGH) gives LOW and (NORMAL, BORDERLINE) gives NORMAL. Null,
     * empty or unknown input yields NORMAL.
     */
    public static
    @BPLevelType
    int getMinLevelType(@BPLevelType int... levelType){
        if(levelType !=null){
            Set<Integer> presentLevels = new HashSet<>();
            for(@BPLevelType int curLevelType: levelType){
                presentLevels.add(curLevelType);
            }

            // a very high level always wins
            if(presentLevels.contains(BP_SYS_DIA_LEVEL_HIGH_HARD)){
                return BP_SYS_DIA_LEVEL_HIGH_HARD;
            }

            if(presentLevels.contains(BP_SYS_DIA_LEVEL_LOW)){
                return BP_SYS_DIA_LEVEL_LOW;
            }

            if(presentLevels.contains(BP_SYS_DIA_LEVEL_NORMAL)){
                return BP_SYS_DIA_LEVEL_NORMAL;
            }

            if(presentLevels.contains(BP_SYS_DIA_LEVEL_BORDERLINE)){
                return BP_SYS_DIA_LEVEL_BORDERLINE;
            }

            if(presentLevels.contains(BP_SYS_DIA_LEVEL_HIGH_LOW)){
                return BP_SYS_DIA_LEVEL_HIGH_LOW;
            }

            if(presentLevels.contains(BP_SYS_DIA_LEVEL_HIGH)){
                return BP_SYS_DIA_LEVEL_HIGH;
            }
        }

        return BP_SYS_DIA_LEVEL_NORMAL;
    }

    /**
     * Uses the same scheme on the systolic value. Night readings use cutoff 90 with bands 121-125,
     * 126-135, 136-150 and above 150. Day readings use cutoff 100, with BORDERLINE at 136-140,
     * HIGH_LOW at 141-155 and HIGH_HARD above 170. The checks run in order and the first match
     * wins. For example, a night 130 gives HIGH_LOW and a day 130 gives NORMAL.
     */
    public static int getSysLevel(BloodPressureModel bloodPressureModel){
        int bpSys = bloodPressureModel.getSystolic();

        if(isNightMeasure(bloodPressureModel)){
            if(bpSys >= 90){
                if(bpSys >= 121 && bpSys <= 125){
                    return BP_SYS_DIA_LEVEL_BORDERLINE;
                }

                if(bpSys >= 126 && bpSys <= 135){
                    return BP_SYS_DIA_LEVEL_HIGH_LOW;
                }

                if(bpSys >= 136 && bpSys <= 150){
                    return BP_SYS_DIA_LEVEL_HIGH;
                }

                if(bpSys > 150){
                    return BP_SYS_DIA_LEVEL_HIGH_HARD;
                }

                return BP_SYS_DIA_LEVEL_NORMAL;
            }

        }else {
            if (bpSys >= 100) {
                if (bpSys >= 136 && bpSys <= 140) {
                    return BP_SYS_DIA_LEVEL_BORDERLINE;
                }

                if (bpSys >= 141 && bpSys <= 155) {
                    return BP_SYS_DIA_LEVEL_HIGH_LOW;
                }

                if (bpSys >= 146 && bpSys <= 170) {
                    return BP_SYS_DIA_LEVEL_HIGH;
                }

                if (bpSys > 170) {
                    return BP_SYS_DIA_LEVEL_HIGH_HARD;
                }

                return BP_SYS_DIA_LEVEL_NORMAL;
            }
        }

        // Reached when the value is below the period's cutoff, e.g. a day 95 or a night 85.
        return BP_SYS_DIA_LEVEL_LOW;
    }

    /**
     * A null model counts as a day reading.
     */
    public static boolean isNightMeasure(BloodPressureModel bloodPressureModel) {
        return bloodPressureModel != null && isNightMeasure(bloodPressureModel.getTime());
    }

    /**
     * Only the whole hour, in the device's default time zone, is compared with the fractional
     * bounds, so with a night start of 22.5 a time of 22:45 still counts as day. When the night
     * start is later than the day start, night wraps past midnight: with 22 and 7, hours 22-23 and
     * 0-6 are night. Otherwise night is the span between the two bounds. Equal bounds make every
     * hour a day hour.
     */
    public static boolean isNightMeasure(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        if (NIGHT_TIME_HOUR > DAY_TIME_HOUR) {
            return (hour >= NIGHT_TIME_HOUR || hour < DAY_TIME_HOUR);
        } else {
            return (hour >= NIGHT_TIME_HOUR && hour < DAY_TIME_HOUR);
        }
    }

    /**
     * Any value outside 0-5 falls back to the normal name.
     */
    public static
    @BPLevelTypeName
    @android.support.annotation.NonNull String getBpLevelTypeName(@BPLevelType int levelType){
        switch (levelType){
            case BP_SYS_DIA_LEVEL_LOW:
                return BP_SYS_DIA_LEVEL_NAME_LOW;
            case BP_SYS_DIA_LEVEL_NORMAL:
                return BP_SYS_DIA_LEVEL_NAME_NORMAL;
            case BP_SYS_DIA_LEVEL_HIGH_LOW:
                return BP_SYS_DIA_LEVEL_NAME_HIGH_LOW;
            case BP_SYS_DIA_LEVEL_BORDERLINE:
                return BP_SYS_DIA_LEVEL_NAME_BORDERLINE;
            case BP_SYS_DIA_LEVEL_HIGH:
                return BP_SYS_DIA_LEVEL_NAME_HIGH;
            case BP_SYS_DIA_LEVEL_HIGH_HARD:
                return BP_SYS_DIA_LEVEL_NAME_HIGH_HARD;
        }

        return BP_SYS_DIA_LEVEL_NAME_NORMAL;
    }

    /**
     * Any value outside 0-5 falls back to the normal color.
     */
    public static
    @BPLevelColor
    @android.support.annotation.ColorRes int getColorIdForBPLevel(@BPLevelType int levelType){
        switch (levelType){
            case BP_SYS_DIA_LEVEL_LOW:
                return COLOR_RES_ID_FOR_LOW;
            case BP_SYS_DIA_LEVEL_NORMAL:
                return COLOR_RES_ID_FOR_NORMAL;
            case BP_SYS_DIA_LEVEL_HIGH_LOW:
                return COLOR_RES_ID_FOR_HIGH_LOW;
            case BP_SYS_DIA_LEVEL_BORDERLINE:
                return COLOR_RES_ID_FOR_BORDERLINE;
            case BP_SYS_DIA_LEVEL_HIGH:
                return COLOR_RES_ID_FOR_HIGH;
            case BP_SYS_DIA_LEVEL_HIGH_HARD:
                return COLOR_RES_ID_FOR_HIGH_HARD;
        }

        return COLOR_RES_ID_FOR_NORMAL;
    }
}
