/*
 * Carries one blood pressure reading with its note, flags and change stamp, and can be passed
 * between Android components as a Parcelable. Parcel reading and writing mirror each other field
 * by field, equals and hashCode cover the same ten fields, and sorting uses only changed.
 */
package com.quadaza.domainLayer.bloodPressure.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class BloodPressureModel implements Parcelable, Comparable<BloodPressureModel> {

	private long			timeId;
	private long			time;
	private int 			systolic;
	private int 			diastolic;
	private int 			pulse;
	private int				mood;
	private String			note;
	private boolean			isActive;
	private boolean			isManually;
	/**
	 * Stays -1 until set, including after either public constructor.
	 */
	private long			changed = -1;

	public BloodPressureModel()	{}

	/**
	 * Leaves timeId at 0, both flags false and changed at -1.
	 */
	public BloodPressureModel(long time, int systolic, int diastolic, int pulse, int mood, String note) {
		this.time = time;
		this.systolic = systolic;
		this.diastolic = diastolic;
		this.pulse = pulse;
		this.mood = mood;
		this.note = note;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
	 * every later value. Any nonzero byte reads back as true.
	 */
	protected BloodPressureModel(Parcel in) {
		timeId = in.readLong();
		time = in.readLong();
		systolic = in.readInt();
		diastolic = in.readInt();
		pulse = in.readInt();
		mood = in.readInt();
		note = in.readString();
		isActive = in.readByte() != 0;
		isManually = in.readByte() != 0;
		changed = in.readLong();
	}

	@Override
	public int compareTo(@NonNull BloodPressureModel another) {
		return Long.valueOf(this.changed).compareTo(another.getChanged());
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		BloodPressureModel that = (BloodPressureModel) o;
		if (timeId != that.timeId) return false;
		if (time != that.time) return false;
		if (systolic != that.systolic) return false;
		if (diastolic != that.diastolic) return false;
		if (pulse != that.pulse) return false;
		if (mood != that.mood) return false;
		if (isActive != that.isActive) return false;
		if (isManually != that.isManually) return false;
		if (changed != that.changed) return false;
		// Null-safe note check: two null notes are equal, while a null and a non-null note are
		// not.
		return !(note != null ? !note.equals(that.note) : that.note != null);
	}

	public long getChanged() {
		return changed;
	}
	public void setChanged(long changed) {
		this.changed = changed;
	}

	public int getDiastolic() {
		return diastolic;
	}
	public void setDiastolic(int diastolic) {
		this.diastolic = diastolic;
	}

	public int getMood() {
		return mood;
	}
	public void setMood(int mood) {
		this.mood = mood;
	}

	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}

	public int getPulse() {
		return pulse;
	}
	public void setPulse(int pulse) {
		this.pulse = pulse;
	}

	public int getSystolic() {
		return systolic;
	}
	public void setSystolic(int systolic) {
		this.systolic = systolic;
	}

	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}

	public long getTimeId() {
		return timeId;
	}
	public void setTimeId(long timeId) {
		this.timeId = timeId;
	}

	@Override
	public int hashCode() {
		// Each long is folded into an int by XOR of its high and low halves; for changed = -1 that
		// gives 0xFFFFFFFF00000000, which casts to int 0. Any field added to equals must be added
		// here too.
		int result=(int)(timeId^(timeId>>>32));
		result=31*result+(int)(time^(time>>>32));
		result=31*result+systolic;
		result=31*result+diastolic;
		result=31*result+pulse;
		result=31*result+mood;
		result=31*result+(note!=null?note.hashCode():0);
		result=31*result+(isActive?1:0);
		result=31*result+(isManually?1:0);
		result=31*result+(int)(changed^(changed>>>32));
		return result;
	}

	public boolean isActive() {
		return isActive;
	}
	public boolean isManually() {
		return isManually;
	}
	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}
	public void setIsManually(boolean isManually) {
		this.isManually = isManually;
	}


	@Override
	public String toString() {
		// changed is left out of this text.
		return "BloodPressureModel{" +
				"timeId=" + timeId +
				", time=" + time +
				", systolic=" + systolic +
				", diastolic=" + diastolic +
				", pulse=" + pulse +
				", mood=" + mood +
				", note='" + note + '\'' +
				", isActive=" + isActive +
				", isManually=" + isManually +
				'}';
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(timeId);
		dest.writeLong(time);
		dest.writeInt(systolic);
		dest.writeInt(diastolic);
		dest.writeInt(pulse);
		dest.writeInt(mood);
		dest.writeString(note);
		dest.writeByte((byte) (isActive ? 1 : 0));
		dest.writeByte((byte) (isManually ? 1 : 0));
		dest.writeLong(changed);
	}

	/**
	 * Parcelable needs this to rebuild instances; it delegates to the protected Parcel
	 * constructor.
	 */
	public static final Creator<BloodPressureModel> CREATOR = new Creator<BloodPressureModel>() {
		@Override
		public BloodPressureModel createFromParcel(Parcel source) {
			return new BloodPressureModel(source);
		}

		@Override
		public BloodPressureModel[] newArray(int size) {
			return new BloodPressureModel[size];
		}
	};
}
