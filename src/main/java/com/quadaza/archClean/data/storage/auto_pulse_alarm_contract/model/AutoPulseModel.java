package com.quadaza.archClean.data.storage.auto_pulse_alarm_contract.model;

/**
 * Plain holder for the automatic pulse schedule. The setters do no checks, so a start after the
 * end, or any flag value, is stored as given.
 */
public class AutoPulseModel {

    private long changed;                         // Время изменения в формате UNIX TIME
    private int isActive;                         // Активен ли автоматический замер пульса (Да -1 или Нет - 0)
    private int repeatFlags;                      // битовые значения
    private int timeEnd;                          // Время окончания автоматического замер пульса в формате миллисекунд с начала суток
    /**
     * A day is 86,400,000 ms, so both times fit in an int; for example, 08:30 is 30,600,000.
     */
    private int timeStart;                        // Время начала автоматического замер пульса в формате миллисекунд с начала суток

    public long getChanged() {
        return changed;
    }

    public void setChanged(long changed) {
        this.changed = changed;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getRepeatFlags() {
        return repeatFlags;
    }

    public void setRepeatFlags(int repeatFlags) {
        this.repeatFlags = repeatFlags;
    }

    public int getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(int timeEnd) {
        this.timeEnd = timeEnd;
    }

    public int getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(int timeStart) {
        this.timeStart = timeStart;
    }
}
