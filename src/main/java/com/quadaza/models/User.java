/*
 * Holds one user's profile in memory, loaded through ManagerLoader content-provider queries, and
 * derives age, a seven-day weight and height history, energy and pulse norms, stride length and
 * BMI from it. changed() is the loader: it reads the user row, then the account rows, then calls
 * takeWeightHeightHistoryForPeriod for the week ending today, which fills weightHeightVal day by
 * day and collects the newest measurement timestamps. The weight and height getters read that
 * array, so they return zero until changed() has run. UI code shares the lazily created object
 * from getInstance(), while createClone() gives a detached copy. One static Calendar is reused by
 * every method, and each method sets its time before reading from it.
 */
package com.quadaza.models;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetProfile;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.HeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserAccounts;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.WeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.food.models.CountryDataModel;
import com.talsanor.onetracklife.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

/**
 * Represents single user.
 */
@Deprecated
public class User {

    /**
     * Number of daily slots in weightHeightVal: index 6 is today and index 0 is six days back,
     * since the getters read slot 7 - 1 - |daysAgo|.
     */
    public static final int COUNTS_OF_WEIGHT_HEIGHT_ARRAY = 7;
    private static User instance = null;
    /**
     * Column index in weightHeightVal and row index in actualWeightHeightTimestamps.
     */
    private static final int HEIGHT_POS_IN_ARRAYS = 1;
    private static final int WEIGHT_POS_IN_ARRAYS = 0;
    /**
     * Shared by all instances and static helpers, so any value needed after another method resets
     * it must first be copied to locals, as changed() does with today's year, month and day.
     */
    static final Calendar calendar = Calendar.getInstance();

    public float growth = 0;
    /**
     * Boxed so clearUser can set it to null; isMale() turns null into false.
     */
    public Boolean isMale = false;
    public float weight = 0;

    /**
     * Fields are read by fixed column positions of the UserContract.getUser() projection, except
     * NICK_NAME and CHANGED, which are looked up by name. With no row, the profile fields keep
     * their values, but the history is still rebuilt.
     */
    public void changed() {

        Cursor cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), UserContract.getUser()));

        // Today's date is captured before the shared calendar is reused for the birthday.
        calendar.setTimeInMillis(System.currentTimeMillis());
        int currentYear = calendar.get(Calendar.YEAR);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int currentMonth = calendar.get(Calendar.MONTH);

        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();

            setName(cursor.getString(0));
            setBirthday(cursor.getLong(1));
            // Only the stored value 1 means male; any other value gives female.
            Boolean gender = (1 == cursor.getInt(4));
            isMale = gender;
            setPhotoPath(cursor.getString(5));
            setEmail(cursor.getString(8));
            setSecondName(cursor.getString(9));
            setFatherName(cursor.getString(21));
            setNickName(cursor.getString(cursor.getColumnIndex(UserContract.Contract.NICK_NAME.name())));
            try {
                // An unknown or null stored name makes valueOf throw, and the previous activity
                // type is kept.
                activityTypeValue = UserContract.ActivityType.valueOf(cursor.getString(6));
            } catch (Exception e) {
                e.printStackTrace();
            }

            /// here calculate age ///////////////////////
            calendar.setTimeInMillis(birthday);
            // One year is subtracted while the birthday is still ahead, e.g. born on 20 July 1990
            // and now 30 May 2020 gives 2020 - 1 - 1990 = 29.
            age = currentYear - ((currentMonth < calendar.get(Calendar.MONTH) || (currentMonth == calendar.get(Calendar.MONTH) && currentDay < calendar.get(Calendar.DAY_OF_MONTH))) ? 1 : 0) - calendar.get(Calendar.YEAR);
            changed = cursor.getLong(cursor.getColumnIndex(UserContract.Contract.CHANGED.name()));

            /////////////// COUNTRY and CITY init ///////////////////////////////////
            countryDataModel = new CountryDataModel();
            cityDataModel = new CountryDataModel();
            countryDataModel.setTitle(cursor.getString(10));
            countryDataModel.setId(cursor.getInt(11));
            cityDataModel.setTitle(cursor.getString(12));
            cityDataModel.setId(cursor.getInt(13));
            setTelephoneNumber(cursor.getString(15));
            newsSubscription = (1 == cursor.getInt(16));
            // Nullable columns overwrite a field only when set; otherwise the earlier or default
            // value stays, for example -1 for the start and end day.
            if (!cursor.isNull(17)) {
                setDiabet(cursor.getInt(17) == 1);
            }
            if (!cursor.isNull(18)) {
                setStatDay(cursor.getInt(18));
            }
            if (!cursor.isNull(19)) {
                setEndDay(cursor.getInt(19));
            }
            if (!cursor.isNull(20)) {
                setDayModeChanged(cursor.getLong(20));
            }
            cursor.close();
            // Accounts are rebuilt from scratch, so repeated calls do not duplicate entries.
            accounts.clear();

            Cursor cursor1 = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), UserAccounts.getAllUserAccounts()));

            // moveToFirst returns false on an empty cursor, which leaves the account list empty.
            if (cursor1 != null && cursor1.moveToFirst()) {
                for (int i = 0; i < cursor1.getCount(); i++) {
                    accounts.add(new UserAccountModel(cursor1.getInt(1), cursor1.getString(0), cursor1.getString(2)));
                    cursor1.moveToNext();
                }
                cursor1.close();
            }
        }

        // The window ends tomorrow after roundCalendar and starts seven days earlier. For example,
        // on 10 March it spans 4 to 11 March, and slot 0 is 4 March and slot 6 is 10 March.
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DATE, 1);
        ValsaRexLifeUtils.roundCalendar(calendar, 10);
        long dateTo = calendar.getTimeInMillis();

        calendar.add(Calendar.DATE, -7);
        long dateStart = calendar.getTimeInMillis();

        // fill latest growth, weight
        weightHeightVal = new float[COUNTS_OF_WEIGHT_HEIGHT_ARRAY][2];
        actualWeightHeightTimestamps = takeWeightHeightHistoryForPeriod(weightHeightVal, dateStart, dateTo);
    }

    /**
     * @param weightHeightVal clear value must me type of weightHeightVal[uid_val][size_of]
     * @param dateFrom        start of period
     * @param dateTo          end of period
     * @return fill weightHeightVal array by value between FROM-TO and returns automatically time stamps for HEIGHT and WEIGHT
     */
    public long[][] takeWeightHeightHistoryForPeriod(float[][] weightHeightVal, long dateFrom, long dateTo) {

        // Row 0 is weight and row 1 is height; column 0 takes cursor column 1 and column 1 takes
        // cursor column 2 of the newest record.
        long weightHeightLatestTST[][] = new long[2][2]; // if in column0 no value TS = 0

        // The day of year of the period start is the origin for slot indexes.
        calendar.setTimeInMillis(dateFrom);
        int startMonDayYear = calendar.get(Calendar.DAY_OF_YEAR);

        Cursor cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), WeightValuesContract.buildUriForGetWeightBetweenSelectedDays(dateFrom, dateTo)));

        // Weight and height go into the same array in different columns, so both calls must get
        // the same startMonDayYear.
        fillWeightHeightArraysFromCursor(weightHeightVal, weightHeightLatestTST, startMonDayYear, cursor, WEIGHT_POS_IN_ARRAYS);

        if (cursor != null) {
            cursor.close();
        }

        cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), HeightValuesContract.buildUriForGetHeightBetweenSelectedDays(dateFrom, dateTo)));

        fillWeightHeightArraysFromCursor(weightHeightVal, weightHeightLatestTST, startMonDayYear, cursor, HEIGHT_POS_IN_ARRAYS);

        if (cursor != null) {
            cursor.close();
        }

        // Forward fill per column: a zero slot takes the previous day's value. Weights
        // 0,70,0,0,71,0,0 become 0,70,70,70,71,71,71, and leading zeros stay because slot 0 has
        // nothing before it.
        for (int j = 0; j < weightHeightVal[0].length; j++) {
            for (int i = 1; i < weightHeightVal.length; i++) {
                if (weightHeightVal[i][j] == 0) {
                    weightHeightVal[i][j] = weightHeightVal[i - 1][j];
                }
            }
        }

        return weightHeightLatestTST;
    }

    /**
     * The first pass places each row's value in the slot given by its day offset; a later row for
     * the same day overwrites an earlier one. The second pass finds the row with the largest
     * column 1, with ties going to the larger column 2.
     */
    private void fillWeightHeightArraysFromCursor(float[][] weightHeightVal, long[][] weightHeightLatestTST, int startMonDayYear,
                                                  Cursor cursor, int arrPos) {
        if (cursor != null) {
            int records = cursor.getCount();

            for (int i = 0; i < records; i++) {
                cursor.moveToPosition(i);
                calendar.setTimeInMillis(ValsaRexLifeUtils.roundTimeStamp(cursor.getLong(1), 10));
                // For example, a start on day 363 and a record on day 2 of the next year give
                // -361, which the wrap below corrects.
                int position = calendar.get(Calendar.DAY_OF_YEAR) - startMonDayYear;
                // this can't be > 6 but checked to avoid strange NEW YEARS EVE ERRORS
                if (position >= weightHeightVal.length) {
                    // A record more than six days after the start is treated as coming from the
                    // previous year. With start day 2 and record day 364 of a 365-day year, this
                    // gives 364 - 367 = -3.
                    position = calendar.get(Calendar.DAY_OF_YEAR) - (startMonDayYear + calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
                }
                if (position < 0) {
                    // The calendar is moved back into the start's year, so that year's length is
                    // added. For -361 and 365 days this gives 4, because 29 Dec to 2 Jan is four
                    // days on. In the -3 example the sum is 362, which is too large, so -3 is
                    // kept.
                    calendar.add(Calendar.YEAR, -1);
                    int wrappedPosition = position + calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                    if (wrappedPosition < weightHeightVal.length) {
                        position = wrappedPosition;
                    }
                }
                // Any position still negative, such as a record dated before the window, is
                // clamped into slot 0.
                if (position < 0) {
                    position = 0;
                }
                weightHeightVal[position][arrPos] = cursor.getFloat(0);
            }

            if (records != 0) {
                cursor.moveToPosition(0);
                long weightHeightTST = cursor.getLong(1);
                long weightHeightsubTST = cursor.getLong(2);
                int arrPs = 0;

                // For example, rows with column 1 equal to 5, 7 and 7 and column 2 equal to 1, 2
                // and 3 select the third row.
                for (int n = 1; n < records; n++) {
                    cursor.moveToPosition(n);
                    if (weightHeightTST < cursor.getLong(1)) {
                        weightHeightTST = cursor.getLong(1);
                        weightHeightsubTST = cursor.getLong(2);
                        arrPs = n;
                    } else if (weightHeightTST == cursor.getLong(1) && weightHeightsubTST < cursor.getLong(2)) {
                        weightHeightTST = cursor.getLong(1);
                        weightHeightsubTST = cursor.getLong(2);
                        arrPs = n;
                    }
                }
                cursor.moveToPosition(arrPs);
                // getLastWeightChanged and getLastHeightChanged read index 0, and getWeightChanged
                // and getHeightChanged read index 1.
                weightHeightLatestTST[arrPos][0] = cursor.getLong(1);
                weightHeightLatestTST[arrPos][1] = cursor.getLong(2);
            }
        }
    }

    /**
     * Fixed value, independent of age or gender.
     */
    public int systolicNorm() {
        return 120;
    }

    public int diastolicNorm() {
        return 80;
    }

    public int pulseNorm() {
        // Age bands are under 20 → 75, 20–39 → 70, 40–59 → 74 and 60 and over → 79, so every age
        // falls in one band.
        return age < 20 ? 75 : age >= 20 && age < 40 ? 70 : age >= 40 && age < 60 ? 74 : age >= 60 ? 79 : 0;
    }

    public static void deleteAvatarFile() {
        File file = new File(ValsaRexLifeUtils.getFullFilePath("userAvatar.png"));
        // The result of delete is ignored; the file is only removed if it exists.
        if (file.exists()) file.delete();
    }

    public static void deleteBlurAvatarFile() {
        File file = new File(ValsaRexLifeUtils.getFullFilePath("userAvatarBlur.png"));
        if (file.exists()) file.delete();
    }

    /**
     * Values are minutes of the day, where 1439 is 23:59. A start later than the end is accepted.
     */
    public static boolean isStartEndDayValid(int startDay, int endDay) {
        // must be in interval 0 - 1439 + not equal
        return startDay >= 0 && startDay <= 1439 && endDay >= 0 && endDay <= 1439 && startDay != endDay;
    }

    public static int getEndDayInMinWithDefVal() {
        User instance = User.getInstance();
        int startDay = instance.getStatDay();
        int endDay = instance.getEndDay();
        // Validity belongs to the pair, so both helpers fall back together: end becomes 1320
        // (22:00) and start becomes 420 (07:00). A valid start is never mixed with a default end.
        if (!isStartEndDayValid(startDay, endDay)) {
            endDay = 1320;
        }
        return endDay;
    }

    public static int getStartDayInMinWithDefVal() {
        User instance = User.getInstance();
        int startDay = instance.getStatDay();
        int endDay = instance.getEndDay();
        // Same pair check as getEndDayInMinWithDefVal, giving 420 minutes, or 07:00.
        if (!isStartEndDayValid(startDay, endDay)) {
            startDay = 420;
        }
        return startDay;
    }

    /**
     * @return you should use getInstance() for operations with user which are connected with UI.
     * createClone() can be usefull for isolation operations with user.
     */
    public User createClone() {
        // Only profile basics and today's weight and height are copied. Accounts, avatar views,
        // the rest of the seven-day history and its timestamps start fresh.
        User clone = new User();
        clone.setName(this.getName());
        clone.setPhotoPath(this.getPhotoPath());
        clone.setGrowth(this.getGrowth());
        clone.setWeight(this.getWeight());
        // The getters read this array, not the fields set above, so the clone reports today's
        // values only through this last slot. Earlier days read 0.
        clone.weightHeightVal[COUNTS_OF_WEIGHT_HEIGHT_ARRAY - 1][HEIGHT_POS_IN_ARRAYS] = this.getGrowth();
        clone.weightHeightVal[COUNTS_OF_WEIGHT_HEIGHT_ARRAY - 1][WEIGHT_POS_IN_ARRAYS] = this.getWeight();
        clone.setMale(this.isMale());
        // age has no setter, so it is copied directly to make getBMR on the clone use the same
        // age.
        clone.age = this.getAge();
        clone.setBirthday(this.getBirthday());
        clone.setEmail(this.getEmail());
        clone.setActivityTypeValue(this.getActivityType());
        return clone;
    }

    /**
     * True only when at least one weight row and one height row exist over the whole time range,
     * and the must-have user row passes its checks. Columns 0 and 3 must be non-blank, 1 and 2
     * non-null, 4 and 5 positive, and 6 and 7 a valid start/end pair.
     */
    public boolean hasAllNeededDataInDB() {

        // check that contains weight
        Cursor cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), WeightValuesContract.buildUriForGetWeightBetweenSelectedDays(Long.MIN_VALUE, Long.MAX_VALUE)));

        // On a fresh cursor, moveToNext moves to the first row, so false means the table gave no
        // rows.
        if (cursor != null && cursor.moveToNext()) {
            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }

        // check that contains height
        cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), HeightValuesContract.buildUriForGetHeightBetweenSelectedDays(Long.MIN_VALUE, Long.MAX_VALUE)));

        if (cursor != null && cursor.moveToNext()) {
            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }

        cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), UserContract.getUserMastHaveData()));
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }

        cursor.moveToFirst();

        if (cursor.getString(0) == null || cursor.getString(0).trim().equals("") ||
                cursor.getString(1) == null || cursor.getString(2) == null ||
                cursor.getString(3) == null || cursor.getString(3).trim().equals("") ||
                cursor.getInt(4) <= 0 || cursor.getInt(5) <= 0 ||
                !isStartEndDayValid(cursor.getInt(6), cursor.getInt(7))) {

            cursor.close();
            return false;
        }

        cursor.close();
        return true;
    }

    public boolean isAllMustHaveDataProvided() {

        // Works on memory only. Weight and height come from slot 6, so the result needs changed()
        // to have run first. getName and getEmail never return null, and the email must be longer
        // than three characters.
        return (getName().trim().length() > 0 &&
                getGrowth() != 0 &&
                getWeight() != 0 &&
                getEmail().length() > 3 &&
                hasCountyOrCity(getCountryDataModel()) && hasCountyOrCity(getCityDataModel()));
    }

    public boolean hasCountyOrCity (CountryDataModel cityDataModel) {
        // Used for both country and city. It needs a title and a positive id.
        return  (cityDataModel != null && cityDataModel.getTitle() != null && cityDataModel.getId() > 0);
    }

    public double getBMR() {
        // Uses today's weight and height from the history array.
        return getBMR(getWeight(), getGrowth());
    }

    public double getCaloriesFromBMR(int daysAgo) {
        // daysAgo is used through Math.abs as an array offset, so its magnitude must be at most 6.
        return getCaloriesFromBMR(daysAgo, getWeight(daysAgo), getGrowth(daysAgo));
    }

    public double getCaloriesFromBMR(int daysAgo, float weight, float growth) {
        double timeOfDayFactor;
        // Days in the future get nothing, today gets the elapsed fraction of the day, and past
        // days get a full day. At 18:00, 1080 / 1440 = 0.75, so 0.75 × BMR.
        if (daysAgo < 0) {
            timeOfDayFactor = 0;
        } else if (daysAgo == 0) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            timeOfDayFactor = (calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) / 1440.;
        } else {
            timeOfDayFactor = 1.;
        }
        return timeOfDayFactor * getBMR(weight, growth);
    }


    public double getCaloriesForDay() {
        // Today's BMR multiplied by the factor that the current activity type's get() returns.
        return getBMR() * activityTypeValue.get();
    }

    /**
     * Account entries are kept unique by account id through addAccount.
     */
    private ArrayList<UserAccountModel> accounts = new ArrayList<UserAccountModel>();

    public boolean addAccount(UserAccountModel account) {
        if (accounts == null) {
            accounts = new ArrayList<UserAccountModel>();
        }
        boolean result = false;
        if (accounts != null && account != null) {
            int i = 0;
            // Linear scan by id. If i reaches size, no account has this id yet.
            while ((i < accounts.size()) && (accounts.get(i).getAccount_id() != account.getAccount_id())) {
                i++;
            }
            if (i == accounts.size()) {
                accounts.add(account);
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Same duplicate test as addAccount without adding; a null account gives false.
     */
    public boolean canAddAccount(UserAccountModel account) {
        boolean result = false;
        if (account != null) {
            result = true;
            if (accounts != null) {
                for (int i = 0; i < accounts.size(); i++) {
                    if (account.getAccount_id() == accounts.get(i).getAccount_id()) {
                        result = false;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Removes only the first entry with a matching id.
     */
    public boolean deleteAccount(UserAccountModel account) {
        boolean result = false;
        if (accounts != null && account != null) {
            for (int i = 0; i < accounts.size(); i++) {
                if (accounts.get(i).getAccount_id() == account.getAccount_id()) {
                    accounts.remove(i);
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public boolean canDeleteAccount() {
        // At least one account must remain after a delete.
        return (getAccountsCount() > 1);
    }

    public ArrayList<UserAccountModel> getAccounts() {
        // Returns the live list, so a caller's changes affect this user directly.
        return accounts;
    }

    public int getAccountsCount() {
        if (accounts == null) {
            return 0;
        } else {
            return accounts.size();
        }
    }

    public UserAccountModel getAccountById(int id) {
        // A blank model is returned, never null, when the list has no match or
        // GetProfile.isAccountId rejects the id.
        UserAccountModel acc = new UserAccountModel();
        if (accounts != null && GetProfile.isAccountId(id)) {
            for (int i = 0; i < accounts.size(); i++) {
                if (accounts.get(i).getAccount_id() == id) {
                    acc = accounts.get(i);
                    break;
                }
            }
        }
        return acc;
    }

    /**
     * @param weight must be in kilograms
     * @param growth user height
     * @return good norm in kkal
     */
    public double getBMR(float weight, float growth) {
        // Missing data gives 0 rather than a negative energy. A man of 80 kg, 180 cm and 30 years
        // gets 1096 + 66 + 900 - 204 = 1858. A woman of 60 kg, 165 cm and 30 years gets 576 + 655
        // + 297 - 141 = 1387.
        if (growth <= 0 || weight <= 0) {
            return 0;
        } else if (isMale()) {
            return 13.7 * weight + 66 + 5 * growth - 6.8 * age;
        } else {
            return 9.6 * weight + 655 + 1.8 * growth - 4.7 * age;
        }
    }

    // ---------------- GETTERS AND SETTERS -----------------//
    public void clearUser() {
        // Returns the object to its empty state. Email, phone, location, day mode, start/end day,
        // diabetes flag and accounts are not reset here.
        this.setName("");
        this.setSecondName("");
        this.setNickName("");
        this.setFatherName("");
        this.setPhotoPath(null);
        this.setGrowth(0);
        this.setWeight(0);
        // A null gender makes isMale() false, and a null subscription makes subscribedOnNews()
        // true.
        this.setMale(null);
        this.age = 0;
        this.setBirthday(0);
        this.changed = 0;
        this.setNewsSubscription(null);
        this.activityTypeValue = UserContract.ActivityType.values()[0];
        // Registered avatar views are dropped, so setNewAvatar no longer updates them.
        avatarViewMaps = new HashSet<>();
        weightHeightVal = new float[COUNTS_OF_WEIGHT_HEIGHT_ARRAY][2];
        actualWeightHeightTimestamps = new long[2][2];
    }

    public void setNewAvatar() {

        // Call after the avatar files change. The view with id backround_image_avatar gets the
        // blurred image, and every other view gets the plain one.
        for (ImageView iw : avatarViewMaps) {
            if (iw != null) {
                if (iw.getId() == R.id.backround_image_avatar) {
                    iw.setImageBitmap(getBlurAvatarImage());
                } else {
                    iw.setImageBitmap(getAvatarImage());
                }
            }
        }
    }

    public Bitmap getAvatarImage(String filePath) {
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(filePath);
    }

    public boolean addAvatarView(ImageView avatarView, ImageView blurAvatarView) {
        // If the blurred file is absent, the blur view shows the plain avatar. Exceptions are
        // printed and both views are still registered.
        try {
            avatarView.setImageBitmap(getAvatarImage());
            if (getBlurAvatarImage() != null) {
                blurAvatarView.setImageBitmap(getBlurAvatarImage());
            } else {
                Bitmap avatarImage = getAvatarImage();
                if (avatarImage != null) {
                    blurAvatarView.setImageBitmap(avatarImage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        avatarViewMaps.add(blurAvatarView);
        // Returns whether avatarView was newly added to the set.
        return avatarViewMaps.add(avatarView);
    }

    public void removeAvatarView(ImageView avatarView) {
        // Only this view is removed; its paired blur view stays registered.
        avatarViewMaps.remove(avatarView);
    }

    public Bitmap getAvatarImage() {
        return getAvatarImage(ValsaRexLifeUtils.getFullFilePath("userAvatar.png"));
    }

    public Bitmap getBlurAvatarImage() {
        return getAvatarImage(ValsaRexLifeUtils.getFullFilePath("userAvatarBlur.png"));
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public long getChanged() {
        return changed;
    }

    public CountryDataModel getCityDataModel() {
        return cityDataModel;
    }

    public void setCityDataModel(CountryDataModel cityDataModel) {
        if (null == cityDataModel) {
            this.cityDataModel = new CountryDataModel();
        } else {
            this.cityDataModel = cityDataModel;
        }
    }

    public CountryDataModel getCountryDataModel() {
        return countryDataModel;
    }

    public void setCountryDataModel(CountryDataModel _countryDataModel) {
        if (null == _countryDataModel) {
            this.countryDataModel = new CountryDataModel();
        } else {
            this.countryDataModel = _countryDataModel;
        }
    }

    public long getDayModeChanged() {
        return dayModeChanged;
    }

    public void setDayModeChanged(long dayModeChanged) {
        this.dayModeChanged = dayModeChanged;
    }

    public String getEmail() {
        // Never returns null.
        if (email == null) {
            return "";
        }
        return email;
    }

    public void setEmail(String _email) {
        this.email = _email;
    }

    public int getEndDay() {
        return endDay;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public float getGrowth() {
        // Reads today's slot of the history array, not the growth field.
        return getGrowth(0);
    }

    public void setGrowth(float growth) {
        this.growth = growth;
    }

    public float getGrowth(int daysAgo) {
        // |daysAgo| must be 0 to 6. 0 reads slot 6 and 6 reads slot 0.
        return weightHeightVal[COUNTS_OF_WEIGHT_HEIGHT_ARRAY - 1 - Math.abs(daysAgo)][HEIGHT_POS_IN_ARRAYS];
    }

    public long getHeightChanged() {
        return actualWeightHeightTimestamps[HEIGHT_POS_IN_ARRAYS][1];
    }

    public long getLastHeightChanged() {
        return actualWeightHeightTimestamps[HEIGHT_POS_IN_ARRAYS][0];
    }

    public long getLastWeightChanged() {
        return actualWeightHeightTimestamps[WEIGHT_POS_IN_ARRAYS][0];
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UserContract.ActivityType getActivityType() {
        return activityTypeValue;
    }

    public int getAge() {
        return age;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getSecondName() {
        if (secondName == null) {
            return "";
        }
        return secondName;
    }

    /**
     * Important!!! In case if user doesn't have nickname method will return empty string instead of
     * null!
     *
     * @return Nick name. Important!!! In case if user doesn't have nickname method will return
     *         empty string instead of  null!
     */
    public String getNickName() {

        if (nickName == null) {
            return "";
        }

        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public int getStatDay() {
        return statDay;
    }

    public void setStatDay(int statDay) {
        this.statDay = statDay;
    }

    /**
     * If height is missing (below 1), the profile is reloaded first. The result is truncated, so
     * 180 cm for a man gives 74.7 → 74.
     */
    public int getStrideLengths() {
        if (getGrowth() < 1) {
            changed();
        }
        return (int) (getGrowth() * (isMale() ? 0.415f : 0.413f));
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public double getBMI(float bodyMassKg, float heightCm) {

        // For the LIFE01 bracelet behavior, BMI is always reported as 0.
        if (GlobalOperationsCtrl.getBraceletBehaviorId() == BusinessFormul.DeviceBehaviorTypes.LIFE01.getBehaviorId()) {
            return 0.;
        }

        double bodyMassIndex;
        // -1 in either argument means use today's stored weight and height instead.
        if (bodyMassKg == -1 || heightCm == -1) {
            bodyMassIndex = (double) getWeight() / (getGrowth() * getGrowth());
        } else {
            bodyMassIndex = (double) bodyMassKg / (heightCm * heightCm);
        }
        // kg/cm² times 10000 gives kg/m², truncated to one decimal. 70 kg and 175 cm give 22.857 →
        // 228 → 22.8.
        return ((int) (bodyMassIndex * 10000 * 10)) / 10.;
    }

    public float getWeight() {
        return  getWeight(0);
    }

    public float getWeight(int daysAgo) {
        // Same slot rule as getGrowth(daysAgo), using the weight column.
        return weightHeightVal[COUNTS_OF_WEIGHT_HEIGHT_ARRAY - 1 - Math.abs(daysAgo)][WEIGHT_POS_IN_ARRAYS];
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public long getWeightChanged() {
        return actualWeightHeightTimestamps[WEIGHT_POS_IN_ARRAYS][1];
    }

    public boolean isDiabet() {
        return isDiabet;
    }

    public void setDiabet(boolean diabet) {
        isDiabet = diabet;
    }

    public boolean isMale() {
        if (isMale == null) {
            return false;
        }
        return isMale;
    }

    public void setMale(Boolean _isMale) {
        this.isMale = _isMale;
    }

    public void setIsMale(Boolean male) {
        isMale = male;
    }

    public boolean subscribedOnNews() {
        // An unset subscription counts as subscribed.
        if (newsSubscription == null) {
            return true;
        }
        return newsSubscription.booleanValue();
    }

    public void setNewsSubscription(Boolean _isSubcribed) {
        newsSubscription = _isSubcribed;
    }

    /**
     * Newest measurement timestamps, replaced on every changed() and zero where no records exist.
     */
    private long[][] actualWeightHeightTimestamps;

    public void setActivityTypeValue(UserContract.ActivityType activityTypeValue) {
        this.activityTypeValue = activityTypeValue;
    }

    private int age = 0;
    private HashSet<ImageView> avatarViewMaps = new HashSet<ImageView>();
    private long birthday = 0;
    private long changed = 0;
    private CountryDataModel cityDataModel = new CountryDataModel();
    private CountryDataModel countryDataModel = new CountryDataModel();
    private long dayModeChanged = 0;
    private String email = "";
    /**
     * -1 fails isStartEndDayValid, so the default-value helpers return 420 and 1320 until a valid
     * pair is loaded.
     */
    private int endDay = -1;
    private String fatherName = "";
    private boolean isDiabet = false;
    private String name = "";
    private Boolean newsSubscription = null;
    private String photoPath = null;
    private String secondName = "";
    private String nickName = "";
    private int statDay = -1;
    private String telephoneNumber = "";


    /**
     * Seven daily slots, each holding weight then height.
     */
    float[][] weightHeightVal = new float[COUNTS_OF_WEIGHT_HEIGHT_ARRAY][2];

    private UserContract.ActivityType activityTypeValue = UserContract.ActivityType.values()[0];

    public User() {
        // Only the timestamps are set here; every other field uses its initializer.
        actualWeightHeightTimestamps = new long[2][2];
    }

    @Deprecated
    public static User getInstance() {
        // Lazily creates the shared object without loading it, so a caller must call changed()
        // before the history getters return data.
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }
}
