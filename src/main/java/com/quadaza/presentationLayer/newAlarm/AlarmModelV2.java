/*
 * Holds one alarm's settings: start and end as minutes from midnight, an interval, a repeat bit
 * mask, and active and deleted flags. Raw minutes are split into hours and minutes on read, and
 * the mask and times are handed to shared helpers for parsing and display. Alarms are ordered by
 * start minute, both as a Comparator and as a Comparable. A new instance starts out deleted and
 * inactive. The change stamp is compared with the stored time of the last BLE alarm sync to tell
 * whether the alarm still needs sending.
 */
package com.quadaza.presentationLayer.newAlarm;

import com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract;
import com.quadaza.presentationLayer.utils.UtilsUI;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.Comparator;

public class AlarmModelV2 implements Comparator<AlarmModelV2>, Comparable<AlarmModelV2> {

    private int id;                  // Идентификатор будильника
    /**
     * The starting stamp of 1 counts as synced once any last-sync time of 1 or more is stored.
     */
    private long changed = 1;        // Время последнего изменения
    private int time = 0;            // Время начала в минутах с начала дня
    private int endTime = 0;         // Время окончания в минутах с начала дня
    private int interval = 0;        // Интервал в минутах
    private int repeatFlags = 0;     // Bit-flags для дней повторения
    private String description = ""; // Описание
    private boolean isActive = false; // По умолчанию будильник отключен
    private boolean deleted = true;  // Флаг удаленного будильника, по умолчанию все будильники удалены(неактивны)
    private int vibrationCycles = 5; // Количество циклов вибраций
    private int colorIndicator = 3;  // Цвета будильника



    public AlarmModelV2(int id, int time, int endTime) {
        this.id = id;
        this.time = time;
        this.endTime = endTime;
    }

    public AlarmModelV2(int id, int time, int endTime, int interval) {
        this.id = id;
        this.time = time;
        this.endTime = endTime;
        this.interval = interval;
    }

    public AlarmModelV2() {

    }

    public AlarmModelV2(int alarmId) {
        this.id = alarmId;
    }

    /**
     * The single-id constructor leaves deleted true and the times at 0, so this returns a cleared
     * slot.
     */
    public static AlarmModelV2 getSmartAlarmModelDeleted(int id) {
        return new AlarmModelV2(id);
    }

    @Override
    public int compare(AlarmModelV2 a1, AlarmModelV2 a2) {
        // Subtraction gives a negative, zero or positive order by start minute; for 390 and 420
        // the result is -30, so the 390 alarm sorts first.
        return a1.getTime() - a2.getTime();
    }

    @Override
    public int compareTo(AlarmModelV2 am) {
        return compare(this, am);
    }

    /**
     * Id, change stamp, vibration count and colour are kept. Because changed is not touched, an
     * alarm that was already synced still reports synced after this unless the caller also updates
     * the stamp.
     */
    public void deleteStatus() {
        time = 0;
        repeatFlags = 0;
        description = "";
        isActive = false;
        endTime = 0;
        interval = 0;
        deleted = true;
    }

    public long getChanged() {
        return changed;
    }

    public void setChanged(long changed) {
        this.changed = changed;
    }

    public int getColorIndicator() {
        return colorIndicator;
    }

    public void setColorIndicator(int colorIndicator) {
        // Only values 1 to 8 are accepted; any other value is ignored and the previous colour
        // stays, 3 by default.
        if (colorIndicator > 0 && colorIndicator < 9) {
            this.colorIndicator = colorIndicator;
        }
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getEndHours() {
        // For an end of 450 this gives 7, and getEndMinutes gives 30.
        return endTime / 60;
    }

    public int getEndMinutes() {
        return endTime % 60;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /**
     * For a start of 390 this gives 6, and getMinutes gives 30.
     */
    public int getHours() {
        return time / 60;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getMinutes() {
        return time % 60;
    }

    public boolean[] getParsedRepeatFlags() {
        return AlarmsContract.parseRepeatFlags(repeatFlags);
    }

    public String getRepeatDaysForString() {
        return UtilsUI.getRepeatDaysForString(repeatFlags);
    }

    public int getRepeatFlags() {
        return repeatFlags;
    }

    public void setRepeatFlags(int repeatFlags) {
        this.repeatFlags = repeatFlags;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getTimePeriodForString() {
        // Both ends pass through the same formatter and are joined by an en dash, giving the start
        // first and the end second.
        return UtilsUI.timeFormat(time) + " – " + UtilsUI.timeFormat(endTime);
    }

    public int getVibrationCycles() {
        return vibrationCycles;
    }

    public void setVibrationCycles(int vibrationCycles) {
        // Only 1 to 20 cycles are accepted; any other value keeps the current count, 5 by default.
        if (vibrationCycles > 0 && vibrationCycles < 21) {
            this.vibrationCycles = vibrationCycles;
        }
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isSynchronizedBle() {
        // An alarm counts as synced when it was not changed after the last recorded sync; equal
        // stamps also count as synced.
        if (changed <= Prefs.TIME_LAST_SYNC_BLE_ALARM.getLong()) {
            return true;
        } else {
            return false;
        }
    }
}
