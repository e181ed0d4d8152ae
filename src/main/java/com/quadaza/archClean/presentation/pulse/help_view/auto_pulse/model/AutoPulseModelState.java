/*
 * Holds one screen state for the auto pulse alarm: the start and end time strings, the repeat
 * label and per-day flags, the active switch, the loading and error flags, and the underlying
 * AutoPulseModel. The three constructors build a default, a loading-only or an error-only state.
 * createCopy builds a new instance whose scalar fields and raw model can be changed without
 * touching this one.
 */
package com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.model;

import com.quadaza.archClean.data.storage.auto_pulse_alarm_contract.model.AutoPulseModel;

public class AutoPulseModelState {
    private AutoPulseModel rawModel;
    /**
     * Per-day repeat flags with no default, so this is null until setRepeatFlagsInt is called; its
     * length is whatever the caller supplies.
     */
    private boolean[] repeatFlagsInt;
    private String timeStart;
    private String timeEnd;
    private String repeatFlags;
    /**
     * The minute values are stored apart from the time strings and are not derived from them here;
     * both stay 0 unless set.
     */
    private int timeStartMin;
    private int timeEndMin;
    private boolean isActive;
    private boolean isLoading = false;
    private boolean isError = false;
    private boolean isSavedSend;
    private Throwable error;

    /**
     * Default shown before any stored alarm arrives: 07:00 to 19:00, a fixed repeat label,
     * inactive, and an empty AutoPulseModel.
     */
    public  AutoPulseModelState(){
        rawModel = new AutoPulseModel();
        timeStart = "07:00";
        timeEnd = "19:00";
        repeatFlags = "Будние дни";
        isActive = false;
    }

    /**
     * Loading-only state: rawModel, the time strings and the repeat label are left null here.
     */
    public AutoPulseModelState (boolean isLoading){
        this.isLoading = isLoading;

    }
    /**
     * Error-only state: like the loading constructor, it leaves rawModel and the strings null, and
     * it also turns isError on.
     */
    public AutoPulseModelState (Throwable error){
        this.error = error;
        this.isError = true;

    }
    /**
     * Starts from the default constructor, so each setter below overwrites a default value, and
     * the raw model is rebuilt field by field.
     */
    public  AutoPulseModelState createCopy(){
        AutoPulseModelState autoPulseModelState = new AutoPulseModelState();
        autoPulseModelState.setLoading(isLoading);
        // The error is recreated as a plain Throwable that keeps only the message. isError is
        // carried over only together with a non-null error; otherwise the copy keeps false.
        if(error !=null){
            autoPulseModelState.setError( isError,new Throwable(error.getMessage() ));
        }
        autoPulseModelState.setSavedSend(isSavedSend);
        autoPulseModelState.setTimeStart(timeStart);
        autoPulseModelState.setTimeEnd(timeEnd);
        // The flag array is passed by reference, so changes to its elements show in both this
        // state and the copy.
        autoPulseModelState.setRepeatFlagsInt(repeatFlagsInt);
        autoPulseModelState.setTimeEndMin(timeEndMin);
        autoPulseModelState.setTimeStartMin(timeStartMin);
        autoPulseModelState.setRepeatFlags(repeatFlags);
        autoPulseModelState.setActive(isActive);
        AutoPulseModel newMoel = new AutoPulseModel();
        // With a null rawModel, the copy still gets a fresh AutoPulseModel rather than null.
        if(rawModel!=null) {
            newMoel.setIsActive(rawModel.getIsActive());
            newMoel.setRepeatFlags(rawModel.getRepeatFlags());
            newMoel.setTimeEnd(rawModel.getTimeEnd());
            newMoel.setTimeStart(rawModel.getTimeStart());
            newMoel.setChanged(rawModel.getChanged());
        }

        autoPulseModelState.setRawModel(newMoel);
        return autoPulseModelState;
    }

    public Throwable getError() {
        return error;
    }

    public AutoPulseModel getRawModel() {
        return rawModel;
    }

    public AutoPulseModelState setRawModel(AutoPulseModel rawModel) {
        this.rawModel = rawModel;
        return this;
    }

    public String getRepeatFlags() {
        return repeatFlags;
    }

    public AutoPulseModelState setRepeatFlags(String repeatFlags) {
        this.repeatFlags = repeatFlags;
        return this;
    }

    public boolean [] getRepeatFlagsInt() {
        return repeatFlagsInt;
    }

    public void setRepeatFlagsInt(boolean [] repeatFlagsInt) {
        this.repeatFlagsInt = repeatFlagsInt;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public AutoPulseModelState setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
        return this;
    }

    public int getTimeEndMin() {
        return timeEndMin;
    }

    public void setTimeEndMin(int timeEndMin) {
        this.timeEndMin = timeEndMin;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public AutoPulseModelState setTimeStart(String timeStart) {
        this.timeStart = timeStart;
        return this;
    }

    public int getTimeStartMin() {
        return timeStartMin;
    }

    public void setTimeStartMin(int timeStartMin) {
        this.timeStartMin = timeStartMin;
    }

    public boolean isActive() {
        return isActive;
    }

    public AutoPulseModelState setActive(boolean active) {
        isActive = active;
        return this;
    }

    public boolean isError() {
        return isError;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public AutoPulseModelState setLoading(boolean loading) {
        isLoading = loading;
        return this;
    }

    public boolean isSavedSend() {
        return isSavedSend;
    }

    public AutoPulseModelState setSavedSend(boolean savedSend) {
        isSavedSend = savedSend;
        return this;
    }

    public AutoPulseModelState setError(boolean error, Throwable throwable) {
        isError = error;
        this.error = throwable;
        return this;
    }

}
