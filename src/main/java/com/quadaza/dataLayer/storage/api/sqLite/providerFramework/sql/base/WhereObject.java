/*
 * Base for a binary SQL condition: two operands joined by an operator string and rendered as a
 * parenthesised expression. Operands may be any object, including another WhereObject, so
 * conditions nest into trees such as ((a = 1) AND (b > 2)). Parcelable support writes and reads
 * the same three fields.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class WhereObject implements Parcelable {

    protected final Object what;
    protected final Object with;
    protected final String operator;

    protected WhereObject(Object what, Object with, String operator) {
        this.what = what;
        this.with = with;
        this.operator = operator;
    }

    /**
     * Fields are read in the same order writeToParcel writes them: what, operator, with. Changing
     * either order breaks unparcelling.
     */
    WhereObject(Parcel in) {
        this.what = in.readValue(Object.class.getClassLoader());
        this.operator = in.readString();
        this.with = in.readValue(Object.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        builder.append(what.toString());
        builder.append(operator);
        // Operands are inserted as their toString text with no quoting or escaping, so string
        // values must already carry their quotes. Only WhereObjectLike adds quotes itself.
        builder.append(with.toString());
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts only types Parcel supports, such as strings, numbers and Parcelables,
        // so a nested WhereObject operand is written as a Parcelable.
        dest.writeValue(what);
        dest.writeString(operator);
        dest.writeValue(with);
    }

}
