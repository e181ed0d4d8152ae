/*
 * Holds a user's profile as a mutable bean with a getter and setter per field. It covers the names
 * and nickname, email, a country id with country and city text, and sex. It also stores the day's
 * start and end, four meal windows in minutes, an agreement flag, a birthday and a change stamp.
 * No setter validates or relates its value to any other field.
 */
package com.test.i_larin.onetrakcore.user_contract;

public class UserContractModel {
    /*
    Имя
    Фамилия
    Отчество
     */
    private String name;
    private String lastName;
    private String middleName;

    private String nickName;
    /**
     * Электронный адрес
     */
    private String email;
    /**
     * Местоположение
     */
    private int countryId;
    /**
     * The country text sits beside countryId, and separate setters change each one, so nothing
     * keeps the id and the names in step.
     */
    private String country;
    /**
     * City is free text with no link to countryId.
     */
    private String city;

    /**
     * Пол
     */
    private boolean isMale;

    /**
     * Время начала дня
     */
    private int startDay;

    /**
     * Время окончания дня
     */
    private int endDay;

    /**
     * 0am - 1439pm
     */
    private int breakfastTimeInMinsStart;
    /**
     * Each meal window is a start and end pair of minutes since midnight. Nothing checks the range
     * or that start precedes end. For example, 8:30 is 8*60+30 = 510 and 23:59 is 1439.
     */
    private int breakfastTimeInMinsEnd;
    private int lunchTimeInMinsStart;
    private int lunchTimeInMinsEnd;
    private int snackTimeInMinsStart;
    private int snackTimeInMinsEnd;
    private int dinnerTimeInMinsStart;
    private int dinnerTimeInMinsEnd;

    /**
     * Stays false on a new instance until setAgreementConfirmed(true) is called.
     */
    private boolean agreementConfirmed;

    /**
     * These birthday accessors appear above their field, which is declared further down.
     */
    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    /**
     * This is a plain long with no unit enforced here; a new instance holds 0.
     */
    private long birthday;

    /**
     * A new instance holds 0, and only setChanged alters it.
     */
    private long changed;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getBreakfastTimeInMinsEnd() {
        return breakfastTimeInMinsEnd;
    }

    public void setBreakfastTimeInMinsEnd(int breakfastTimeInMinsEnd) {
        this.breakfastTimeInMinsEnd = breakfastTimeInMinsEnd;
    }

    public int getBreakfastTimeInMinsStart() {
        return breakfastTimeInMinsStart;
    }

    public void setBreakfastTimeInMinsStart(int breakfastTimeInMinsStart) {
        this.breakfastTimeInMinsStart = breakfastTimeInMinsStart;
    }

    /**
     * Returns whatever setChanged stored; nothing here updates it when other fields change.
     */
    public long getChanged() {
        return changed;
    }

    public void setChanged(long changed) {
        this.changed = changed;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getDinnerTimeInMinsEnd() {
        return dinnerTimeInMinsEnd;
    }

    public void setDinnerTimeInMinsEnd(int dinnerTimeInMinsEnd) {
        this.dinnerTimeInMinsEnd = dinnerTimeInMinsEnd;
    }

    public int getDinnerTimeInMinsStart() {
        return dinnerTimeInMinsStart;
    }

    public void setDinnerTimeInMinsStart(int dinnerTimeInMinsStart) {
        this.dinnerTimeInMinsStart = dinnerTimeInMinsStart;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getEndDay() {
        return endDay;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getLunchTimeInMinsEnd() {
        return lunchTimeInMinsEnd;
    }

    public void setLunchTimeInMinsEnd(int lunchTimeInMinsEnd) {
        this.lunchTimeInMinsEnd = lunchTimeInMinsEnd;
    }

    public int getLunchTimeInMinsStart() {
        return lunchTimeInMinsStart;
    }

    public void setLunchTimeInMinsStart(int lunchTimeInMinsStart) {
        this.lunchTimeInMinsStart = lunchTimeInMinsStart;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSnackTimeInMinsEnd() {
        return snackTimeInMinsEnd;
    }

    public void setSnackTimeInMinsEnd(int snackTimeInMinsEnd) {
        this.snackTimeInMinsEnd = snackTimeInMinsEnd;
    }

    public int getSnackTimeInMinsStart() {
        return snackTimeInMinsStart;
    }

    public void setSnackTimeInMinsStart(int snackTimeInMinsStart) {
        this.snackTimeInMinsStart = snackTimeInMinsStart;
    }

    /**
     * startDay and endDay are unchecked ints, so any ordering or range between them is left to
     * callers.
     */
    public int getStartDay() {
        return startDay;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    /**
     * Reports only the stored flag, false by default.
     */
    public boolean isAgreementConfirmed() {
        return agreementConfirmed;
    }

    public void setAgreementConfirmed(boolean agreementConfirmed) {
        this.agreementConfirmed = agreementConfirmed;
    }

    /**
     * isMale and setMale follow the JavaBeans boolean pattern for a property named male, while the
     * field itself is named isMale.
     */
    public boolean isMale() {
        return isMale;
    }

    /**
     * Naming the parameter male lets the bare isMale assignment target the field without this.
     */
    public void setMale(boolean male) {
        isMale = male;
    }
}
