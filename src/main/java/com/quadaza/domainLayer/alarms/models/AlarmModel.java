/*
 * Holds one alarm's schedule: start and end times as minutes of the day, an interval, a weekday
 * bit mask, a description and active and deleted flags. It moves between Android components as a
 * Parcelable, can be built from a cursor row, and can insert itself through a content provider
 * batch. Helpers format minutes as "HH:MM" and turn the repeat mask into a comma-separated list of
 * day names.
 */
package com.quadaza.domainLayer.alarms.models;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract;

import java.util.ArrayList;

public class AlarmModel implements Parcelable {

    private int id;
    /**
     * Minutes since midnight, split by getHours and getMinutes: 450 gives 7 hours and 30 minutes.
     */
    private int startTime;
    private int endTime; // in terms minutes in day
    private int interval;
    /**
     * Bit mask of weekdays tested by isActiveInDay, where bit n stands for day n+1.
     */
    private int repeatFlags;
    private String description;
    private boolean active;
    /**
     * Starts as true, so a model made with the no-arg constructor counts as deleted until it is
     * set to false.
     */
    private boolean deleted = true;
    /**
     * Neither parcelled nor stored, so it comes back false after parcelling or loading.
     */
    private boolean settingsVisible = false;

    /**
     * Indexed by flag position in getRepeatFlagsInText, so a flag array longer than seven entries
     * would throw.
     */
    private static String dayOfWeek[] = {"пн", "вт", "ср", "чт", "пт", "сб", "вс"}; // todo: вынести в РЕСУРСЫ

    /**
     * Android looks up this public static field to rebuild AlarmModel instances from a Parcel.
     */
    public static final Parcelable.Creator<AlarmModel> CREATOR = new Parcelable.Creator<AlarmModel>() {
        public AlarmModel createFromParcel(Parcel in) {
            return new AlarmModel(in);
        }
        public AlarmModel[] newArray(int size) {
            return new AlarmModel[size];
        }
    };
    public AlarmModel() {
    }

    /**
     * Gives an empty, inactive alarm still marked deleted, with only the id set.
     */
    public AlarmModel(int id) {
        this.id = id;
        this.startTime = 0;
        this.endTime = 0;
        this.interval = 0;
        this.repeatFlags = 0;
        this.description = "";
        this.active = false;
        this.deleted = true;
    }

    @Deprecated
    public AlarmModel(Cursor cursor) {
        // Columns are read by the ordinal of the contract enum, so the cursor's column order must
        // match that enum's declaration order; the CHANGED column is not read.
        this.id = cursor.getInt(     AlarmsContract.Contract.ID.ordinal());
        this.startTime = cursor.getInt(AlarmsContract.Contract.TIME.ordinal());
        this.repeatFlags  = cursor.getInt(AlarmsContract.Contract.REPEAT_FLAGS.ordinal());
        this.description  = cursor.getString(AlarmsContract.Contract.DESCRIPTION.ordinal());
        this.active  = cursor.getInt(AlarmsContract.Contract.IS_ACTIVE.ordinal()) == 1;
        this.endTime = cursor.getInt(AlarmsContract.Contract.END_TIME.ordinal());
        this.interval = cursor.getInt(AlarmsContract.Contract.INTERVAL.ordinal());
        this.deleted = cursor.getInt(AlarmsContract.Contract.DELETED.ordinal()) == 1;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; both must change together.
     * settingsVisible is not parcelled.
     */
    public AlarmModel(Parcel in) {
        this.id = in.readInt();
        this.startTime = in.readInt();
        this.repeatFlags = in.readInt();
        this.description = in.readString();
        this.active = in.readInt() == 1;
        this.endTime = in.readInt();
        this.interval = in.readInt();
        this.deleted = in.readInt() == 1;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.getId());
        dest.writeInt(this.startTime);
        dest.writeInt(this.repeatFlags);
        dest.writeString(this.getDescription());
        // Booleans go out as 1 or 0 ints and are read back by comparing with 1.
        dest.writeInt(this.isActive() ? 1 : 0);
        dest.writeInt(this.endTime);
        dest.writeInt(this.interval);
        dest.writeInt(this.deleted ? 1 : 0);
    }
    public static String getTimeStr( int time ) {
        // Example: 450 gives "07:30"; values of 1440 or more give hours above 23, such as 1500
        // giving "25:00".
        return String.format("%02d", getHours(time)) + ":" + String.format("%02d", getMinutes(time));
    }

    public static int getHours(int time) {
        return time / 60;
    }

    public static int getMinutes(int time) {
        return time % 60;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getEndHours() {
        return this.endTime / 60;
    }

    public int getEndMinutes() {
        return this.endTime % 60;
    }

    public int getEndTime() {
        return this.endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getEndTimeStr() {
        return String.format("%02d", getEndHours()) + ":" + String.format("%02d", getEndMinutes());
    }

    public int getHours() {
        return this.startTime / 60;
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
        return this.startTime % 60;
    }

    public boolean[] getParsedRepeatFlags() {
        return AlarmsContract.parseRepeatFlags(this.repeatFlags);
    }

    public int getRepeatFlags() {
        return repeatFlags;
    }

    public void setRepeatFlags(int repeatFlags) {
        this.repeatFlags = repeatFlags;
    }

    public String getRepeatFlagsInText(boolean[] flags){
        // A null argument falls back to this alarm's own parsed repeat mask.
        if (flags == null) {
            flags = getParsedRepeatFlags();
        }
        StringBuilder builder = new StringBuilder();
        String separator = ",";
        // Finds the index of the last true flag so that no comma follows it; with no true flags
        // the result is an empty string.
        int last = 0;
        for(int i = 0; i < flags.length; i++) {
            if (flags[i]) {
                last = i;
            }
        }
        // no separator after the last active day
        for(int i = 0; i < flags.length; i++){
            if (i == last) { separator = ""; }
            if(flags[i]) {
                // Example: flags true at 0 and 2 give " A," then " C", trimmed to "A, C", where A
                // and C are the day names at those indexes.
                builder.append(" ").append(dayOfWeek[i]).append(separator);
            }
        }
        return builder.toString().trim();
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public String getTimeStr() {
        return String.format("%02d", getHours()) + ":" + String.format("%02d", getMinutes());
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActiveInDay(int day) { // day 1-7
        // Maps day 1..7 to bit 0..6 and day 0 to bit 6; day 3 shifts val twice and tests mask 4.
        day--;
        if(day < 0)
            day = 6;
        int val = 1;
        for(int i = 0; i < day; i++)
            val <<= 1;
        return (this.repeatFlags & val) > 0;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isSettingsVisible() {
        return settingsVisible;
    }

    public void setSettingsVisible(boolean settingsVisible) {
        this.settingsVisible = settingsVisible;
    }

    public void reversActive() {
        // XOR with true flips the flag.
        this.active = this.active ^ true;
    }

    @Deprecated
    public void saveInDB() {
        // Builds one insert with every stored column plus CHANGED set to the current GMT time,
        // then applies it as a one-operation batch.
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder operation = ContentProviderOperation.newInsert(AlarmsContract.getContentURI());

        operation.withValue(AlarmsContract.Contract.ID.name(), this.getId());
        operation.withValue(AlarmsContract.Contract.TIME.name(), this.getStartTime());
        operation.withValue(AlarmsContract.Contract.DESCRIPTION.name(), this.getDescription());
        operation.withValue(AlarmsContract.Contract.REPEAT_FLAGS.name(), this.repeatFlags);
        operation.withValue(AlarmsContract.Contract.IS_ACTIVE.name(), this.isActive() ? 1 : 0);
        operation.withValue(AlarmsContract.Contract.CHANGED.name(), ValsaRexLifeUtils.getCurrentTimeInGmt());
        operation.withValue(AlarmsContract.Contract.END_TIME.name(), this.getEndTime());
        operation.withValue(AlarmsContract.Contract.INTERVAL.name(), this.getInterval());
        operation.withValue(AlarmsContract.Contract.DELETED.name(), this.isDeleted() ? 1 : 0);
        operations.add(operation.build());

        try {
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operations);
        } catch (RemoteException | OperationApplicationException e) {
            // Failures are only printed, and the caller gets no signal that nothing was saved.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "Alarm{" +
                "id=" + id +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", interval=" + interval +
                ", repeatFlags=" + repeatFlags +
                ", description='" + description + '\'' +
                ", active=" + active +
                ", settingsVisible=" + settingsVisible +
                '}';
    }
}
