/*
 * Supplies fixed fallback values for body measurements, daily targets and the day window. Every
 * getter returns a compile-time constant, so the validators can substitute these values whenever
 * the repository has no usable record.
 */
package com.quadaza.archClean.business.validate;

public class DefaultData implements IDefaultData {
    /**
     * 1320 minutes, counted from midnight.
     */
    private static final int DEFAULT_ENG_DAY_IN_MINS = 22 * 60;//то есть 22 часа
    /**
     * 420 minutes, that is 07:00 counted from midnight.
     */
    private static final int DEFAULT_START_DAY_IN_MINS = 7 * 60;

    //состояние высоты
    private static final float DEFAULT_HEIGHT = 170;
    //состояние веса
    private static final float DEFAULT_WEIGHT = 70;
    //состояние сна
    private static final float DEFAULT_SLEEP = 480;//8 часов в минутах
    //состояние дистанции
    private static final float DEFAULT_DISTANCE = 7300;// в метрах
    //состояние шагов
    private static final float DEFAULT_STEPS = 10000;
    //состояние воды
    private static final float DEFAULT_WATER = 2100;//мл
    //состояние давления
    private static final float DEFAULT_PRESSURE_SYST = 120;
    private static final float DEFAULT_PRESSURE_DIAST = 80;
    //возраст
    private static final int DEFAULT_AGE = 30;
    //пол
    private static final boolean DEFAULT_MALE = true;

    @Override
    public float getDefaultHeight() {
        return DEFAULT_HEIGHT;
    }

    @Override
    public float getDefaultWeight() {
        return DEFAULT_WEIGHT;
    }

    @Override
    public float getDefaultSleep() {
        return DEFAULT_SLEEP;
    }

    @Override
    public float getDefaultDistance() {
        return DEFAULT_DISTANCE;
    }

    @Override
    public float getDefaultSteps() {
        return DEFAULT_STEPS;
    }

    /**
     * Not declared in IDefaultData, so callers that hold only the interface cannot reach it; it
     * returns a literal rather than a named constant.
     */
    public int getDefaultStrideLengths() {
        return 70;
    }// тестовые 70 см для теста

    @Override
    public float getDefaultWater() {
        return DEFAULT_WATER;
    }

    @Override
    public float getDefaultPressureSyst() {
        return DEFAULT_PRESSURE_SYST;
    }

    @Override
    public float getDefaultPressureDiast() {
        return DEFAULT_PRESSURE_DIAST;
    }

    /**
     * Like the stride length, not part of IDefaultData, so it is reachable only through a
     * DefaultData reference.
     */
    public int getDefaultAge() {
        return DEFAULT_AGE;
    }

    @Override
    public boolean getDefaultMale() {
        return DEFAULT_MALE;
    }

    @Override
    public int getDefaultEngDayInMins() {
        return DEFAULT_ENG_DAY_IN_MINS;
    }

    @Override
    public int getDefaultStartDayInMins() {
        return DEFAULT_START_DAY_IN_MINS;
    }
}
