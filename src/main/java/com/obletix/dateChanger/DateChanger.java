/*
 * Shows one selected day between two arrow buttons and keeps it within a window around today. The
 * user can step the day back or forward with the arrows, or pick it from a date picker dialog. The
 * shown day lives in calendar, which changeDate clamps between getMinDate and getMaxDate and
 * formats into the text view. Each arrow click moves the day at once through an RxView stream, and
 * the listener is told on the main thread only after the clicks pause. Tapping the date text opens
 * a DatePickerFragment that reports back through the IDialogFragment callbacks. The streams are
 * subscribed on attach and cleared on detach, so init must have run first.
 */
package com.obletix.dateChanger;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.quadaza.obletix.R;
import com.obletix.dialog.IDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class DateChanger extends LinearLayout implements View.OnClickListener, IDialogFragment {
    private static final String TAG = "DateChanger";

    private Context context;
    private DataStumpPagerAdapter adapterPagerDataStump = null;
    private DatePickerFragment dialog = null;
    /**
     * The shown day. changeDate keeps the caller's object rather than a copy, so later arrow steps
     * change that same instance.
     */
    private Calendar calendar;
    /**
     * Static, so it is shared by all DateChanger instances. init,
     * initDateChangerWithSystemCurrentTime and each right-arrow click reset it to now, and it
     * serves as today's date in comparisons.
     */
    private static Calendar oldData;
    /**
     * Time when the view last synced to today; isNeedUpdateDateChangerState compares against it.
     */
    private long initDateChangerTime;

    private FragmentManager fm;

    // Offset in days after the current day
    private long maxDate_OffsetInDays = 0;
    // Offset in days before the current day
    private long minDate_OffsetInDays = 180;
    private OnDateChangeListener onDateChange = null;
    private ImageButton leftArrow, rightArrow;
    private TextView dateView;
    private View shadow;
    private CompositeSubscription mCompositeSubscription;

    private Observable<Object> leftButtonObservable;
    private Observable<Void> dateButtonObservable;
    private Observable<Object> rightButtonObservable;

    public DateChanger(Context context) {
        super(context);
        Log.d(TAG, "DateChanger: ");
        init(context);
    }

    public DateChanger(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d(TAG, "DateChanger: ");
        // In the layout editor init is skipped, so no child views, calendar or streams exist
        // there.
        if (!isInEditMode()) {
            init(context);
        }

    }

    public DateChanger(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Log.d(TAG, "DateChanger: ");


        if (!isInEditMode()) {
            init(context);
        }
    }


    /**
     * Sets the shown date, clamped to the allowed range
     */
    public void changeDate(Calendar calendar) {

        if (calendar != null) {
            this.calendar = calendar;
            // The passed calendar is clamped in place, so the caller's object also ends up within
            // range.
            if (calendar.getTimeInMillis() > getMaxDate()) {
                calendar.setTimeInMillis(getMaxDate());
            } else if (calendar.getTimeInMillis() < getMinDate()) {
                {
                    calendar.setTimeInMillis(getMinDate());
                }
            }

            SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy");
            format.setTimeZone(calendar.getTimeZone());
            String dateText = format.format(calendar.getTime());
            // Removes every period from the text, such as one following an abbreviated month name
            // in some locales.
            dateText = dateText.replace(".", "");
            dateView.setText(dateText);
        }
    }

    @Override
    public void doButtonClick1(Object argument) {
        // The argument must be a Calendar. It becomes the shown date and is clamped, and the
        // clamped value goes to the listener.
        dialog.dismiss();

        calendar = (Calendar) argument;
        changeDate((Calendar) argument);
        if (onDateChange != null) {
            onDateChange.onDateChosen(calendar);
        }
    }

    @Override
    public void doButtonClick2() {
        // Reports the current date unchanged, then closes the dialog.
        if (onDateChange != null) {
            onDateChange.onDateChosen(calendar);
        }
        dialog.dismiss();
    }

    @Override
    public void doByDismissed() {
        // Clearing the field lets showDatePickerDialog create a fresh dialog on the next tap.
        dialog = null;
    }

    public Calendar getCalendarClone() {
        // Listeners get a copy holding the same instant, so changes they make do not move the
        // shown date.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(calendar.getTimeInMillis());
        return cal;
    }


    public FragmentManager getFm() {
        return fm;
    }

    public void setFm(FragmentManager fm) {
        this.fm = fm;
    }

    /**
     * The end of today (23:59:59.999 local time) plus maxDate_OffsetInDays whole days; with the
     * default 0, the latest day allowed is today.
     */
    public long getMaxDate() {
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(Calendar.HOUR_OF_DAY, maxDate.getMaximum(Calendar.HOUR_OF_DAY));
        maxDate.set(Calendar.MINUTE, maxDate.getMaximum(Calendar.MINUTE));
        maxDate.set(Calendar.SECOND, maxDate.getMaximum(Calendar.SECOND));
        maxDate.set(Calendar.MILLISECOND, maxDate.getMaximum(Calendar.MILLISECOND));
        // The int product 86,400,000 is widened to long when multiplied by the long day count, so
        // large offsets are computed in long.
        long max_offsetDays = (1000 * 60 * 60 * 24 * maxDate_OffsetInDays);

        if (max_offsetDays > 0)
            return maxDate.getTimeInMillis() + max_offsetDays;
        return maxDate.getTimeInMillis();
    }

    public long getMaxDate_OffsetInDays() {
        return maxDate_OffsetInDays;
    }

    public void setMaxDate_OffsetInDays(long maxDate_OffsetInDays) {
        this.maxDate_OffsetInDays = maxDate_OffsetInDays;
    }

    /**
     * The start of today minus minDate_OffsetInDays days; with the default 180 this is midnight
     * 180 days ago. A zero or negative offset instead sets the year to the calendar's minimum,
     * which leaves no practical lower limit.
     */
    public long getMinDate() {
        Calendar minDate = Calendar.getInstance();
        long min_offsetDays = (1000 * 60 * 60 * 24 * minDate_OffsetInDays);

        minDate.set(Calendar.HOUR_OF_DAY, minDate.getMinimum(Calendar.HOUR_OF_DAY));
        minDate.set(Calendar.MINUTE, minDate.getMinimum(Calendar.MINUTE));
        minDate.set(Calendar.SECOND, minDate.getMinimum(Calendar.SECOND));
        minDate.set(Calendar.MILLISECOND, minDate.getMinimum(Calendar.MILLISECOND));

        if (min_offsetDays > 0)
            return minDate.getTimeInMillis() - min_offsetDays;
        else
            minDate.set(Calendar.YEAR, minDate.getMinimum(Calendar.YEAR));

        return minDate.getTimeInMillis();
    }

    public long getMinDate_OffsetInDays() {
        return minDate_OffsetInDays;
    }

    public void setMinDate_OffsetInDays(long minDate_OffsetInDays) {
        this.minDate_OffsetInDays = minDate_OffsetInDays;
    }

    public void hideShadow(boolean hide) {
        if (hide) {
            shadow.setVisibility(GONE);
        } else {
            shadow.setVisibility(VISIBLE);
        }
    }

    /**
     * Resets today's reference, the sync time and the shown date to now, then reports a copy to
     * the listener; calling it after midnight moves the view to the new day.
     */
    public void initDateChangerWithSystemCurrentTime() {
        oldData = Calendar.getInstance();
        oldData.setTimeInMillis(System.currentTimeMillis());
        initDateChangerTime = System.currentTimeMillis();
        calendar.setTimeInMillis(System.currentTimeMillis());
        changeDate(calendar);
        if (onDateChange != null) {
            onDateChange.onDateChosen(getCalendarClone());
        }
    }

    public boolean isNeedUpdateDateChangerState() {
        Calendar calendarInit = Calendar.getInstance();
        calendarInit.setTimeInMillis(initDateChangerTime);
        Calendar calendarCurrent = Calendar.getInstance();
        Log.i("dsfg346", "" + calendarInit.get(Calendar.DAY_OF_YEAR));
        Log.i("dsfg346", "" + calendarCurrent.get(Calendar.DAY_OF_YEAR));
        // True once the day of year differs from the one at sync, as when the view is created at
        // 23:50 and checked at 00:10. Only the day of year is compared, so a check exactly one
        // year later gives false.
        return calendarInit.get(Calendar.DAY_OF_YEAR) != calendarCurrent.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick: ");
        if (calendar != null) {
            int id = v.getId();
            if (id == R.id.dateView) {
                showDatePickerDialog(fm);
            }
            if (id == R.id.right_switch) {
                oldData.setTimeInMillis(System.currentTimeMillis());
                // Steps forward only while the shown day of year differs from today's; changeDate
                // then clamps the result to getMaxDate.
                if (oldData.get(Calendar.DAY_OF_YEAR) != (calendar.get(Calendar.DAY_OF_YEAR))) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    changeDate(calendar);
                }
            }
            if (id == R.id.left_switch) {
                Calendar previousDay = Calendar.getInstance();
                previousDay.setTimeInMillis(calendar.getTimeInMillis());
                previousDay.add(Calendar.DAY_OF_MONTH, -1);
                // Tests a copy first, so the shown date moves back only if the previous day is
                // still at or after getMinDate. For example, at noon on the minimum day, the day
                // before is earlier than the minimum midnight, so the step is refused.
                if (getMinDate() <= previousDay.getTimeInMillis()) {
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                    changeDate(calendar);
                }
            }
        }
    }

    /**
     * Stores the date listener. Because it takes an OnDateChangeListener, it is an overload and
     * leaves View's own touch listener as it is.
     */
    public void setOnTouchListener(OnDateChangeListener onDateChange) {
        this.onDateChange = onDateChange;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Nothing listens for clicks until the streams are subscribed here; in edit mode init
        // never built them.
        if (!isInEditMode()) {
            mCompositeSubscription.add(
                    leftButtonObservable.subscribe()
            );
            mCompositeSubscription.add(
                    rightButtonObservable.subscribe()
            );
            mCompositeSubscription.add(
                    dateButtonObservable.subscribe()
            );
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        // clear unsubscribes all streams but keeps the composite usable, so a later attach can
        // subscribe again.
        mCompositeSubscription.clear();
        super.onDetachedFromWindow();
    }

    private void init(Context context) {
        Log.d(TAG, "init: ");
        this.context = context;
        oldData = Calendar.getInstance();
        oldData.setTimeInMillis(System.currentTimeMillis());
        initDateChangerTime = System.currentTimeMillis();
        calendar = Calendar.getInstance();

        View v = inflate(getContext(), R.layout.date_changer, this);
        // The view's context must be a FragmentActivity, or this cast throws.
        fm = ((FragmentActivity) v.getContext()).getSupportFragmentManager();
        leftArrow = (ImageButton) v.findViewById(R.id.left_switch);
        rightArrow = (ImageButton) v.findViewById(R.id.right_switch);
        shadow = v.findViewById(R.id.shadow_dateStamp_bottom);
        dateView = (TextView) v.findViewById(R.id.dateView);
        // Shows today's date before any listener is set.
        changeDate(calendar);

        mCompositeSubscription = new CompositeSubscription();
        dateView.setOnClickListener(this);

        // map runs onClick for each click at once, so every tap moves the day immediately, while
        // debounce delays only the notification below.
        leftButtonObservable = RxView.clicks(leftArrow)
                .map(aVoid -> {
                    Log.d(TAG, "call: onClick");
                    onClick(leftArrow);
                    if (!rightArrow.isEnabled()) {
                        rightArrow.setEnabled(true);
                    }
                    return null;
                })
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aVoid -> {
                    // After 500 ms without clicks: if the shown day of year equals the minimum
                    // date's, the listener gets a copy and the left arrow is disabled. Otherwise
                    // the listener is notified while the date is above the minimum, and in every
                    // other case, including when no listener is set, the arrow is disabled.
                    Log.d(TAG, "init: dateMin=" + getMinDate() + " dateNow=" + calendar.getTimeInMillis());
                    Calendar compareCalendar = Calendar.getInstance();
                    compareCalendar.setTimeInMillis(getMinDate());
                    if (compareCalendar.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR) && onDateChange != null) {
                        onDateChange.onDateChosen(getCalendarClone());
                        leftArrow.setEnabled(false);
                    } else if (getMinDate() < calendar.getTimeInMillis() && onDateChange != null) {
                        Log.d(TAG, "call : dateView " + calendar.getTime());
                        onDateChange.onDateChosen(getCalendarClone());
                    } else {
                        leftArrow.setEnabled(false);
                    }
                });
        rightButtonObservable = RxView.clicks(rightArrow)
                .map(aVoid -> {
                    Log.d(TAG, "call: onClick");
                    onClick(rightArrow);
                    // A forward step re-enables the left arrow, which reaching the minimum may
                    // have disabled.
                    if (!leftArrow.isEnabled()) {
                        leftArrow.setEnabled(true);
                    }
                    return null;
                })
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aVoid -> {
                    // Whether or not the shown day is today, a set listener gets a copy of the
                    // date once the clicks pause for 300 ms.
                    if (oldData.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                        if (onDateChange != null) {
                            Log.d(TAG, "call : dateView " + calendar.getTime());
                            onDateChange.onDateChosen(getCalendarClone());
                        }
                    }else if (onDateChange != null) {
                        onDateChange.onDateChosen(getCalendarClone());
                    }
                });
        // Taps on the date text go to onClick, which opens the picker.
        dateButtonObservable = RxView.clicks(dateView)
                .doOnNext(aVoid -> onClick(dateView));
    }

    private void setCurrentItem() {
        View v = inflate(getContext(), R.layout.date_changer, this);
        shadow = v.findViewById(R.id.shadow_dateStamp_bottom);
    }

    /*
    * Shows the date picker unless one is already open
    * */
    private void showDatePickerDialog(FragmentManager fm) {
        // A non-null dialog means one is already open, so repeated taps do nothing.
        if (dialog == null) {
            dialog = new DatePickerFragment();

            Bundle bundle = new Bundle();
            bundle.putInt(".EXTRA_DAY", calendar.get(Calendar.DAY_OF_MONTH));
            bundle.putInt(".EXTRA_MONTH", calendar.get(Calendar.MONTH));
            bundle.putInt(".EXTRA_YEAR", calendar.get(Calendar.YEAR));
            // The range limits are passed as milliseconds; for example, 180 days is 15,552,000,000
            // ms.
            long minMillisOffset = 1000 * 60 * 60 * 24 * minDate_OffsetInDays;
            long maxMillisOffset = 1000 * 60 * 60 * 24 * maxDate_OffsetInDays;
            bundle.putLong(".EXTRA_MIN_NEGATIVE_OFFSET_FROM_CURRENT", minMillisOffset);
            bundle.putLong(".EXTRA_MAX_POSITIVE_OFFSET_FROM_CURRENT", maxMillisOffset);
            dialog.setArguments(bundle);
            dialog.setCallback(this);
            try {
                // Any exception from show is printed and then ignored.
                dialog.show(fm, "dialog");
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

    public interface OnDateChangeListener {
        /**
         * Called with the new date after a pick, a confirmation or an arrow step; the annotation
         * asks for a non-null value.
         */
        public void onDateChosen(@NonNull Calendar date);
    }
}
