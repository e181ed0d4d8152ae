/*
 * Edits the medical-card fields (date of birth, height, weight, wake-up and bed times, a diabetes
 * flag and gender) by relaying control events to a presenter and showing what it sends back.
 * Tapping a field asks the presenter for the current value, and the presenter calls back a
 * show...Dialog method, which opens a picker under a fixed tag with this fragment as its callback.
 * When a picker is confirmed, doButtonClick1 finds the open dialog by its tag, dismisses it and
 * passes the value to a presenter save method. That method stores the value in the model and calls
 * the matching show method to refresh the text. The presenter is attached and reloads data in
 * onResume, and is detached in onPause.
 */
package com.quadaza.presentationLayer.profile;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.presentationLayer.profile.dialogs.FloatNumPickerD;
import com.quadaza.presentationLayer.profile.viewModels.ProfileEditMedicalCardModel;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dateChanger.DatePickerFragment;
import com.obletix.dialog.IDialogFragment;
import com.obletix.dialog.TimePickerDialogFragment;
import com.talsanor.onetracklife.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ProfileEditMedicalCardFrg extends Fragment
        implements
        ProfileEditMedicalCardView,
        CompoundButton.OnCheckedChangeListener,
        RadioGroup.OnCheckedChangeListener,
        View.OnClickListener,
        IDialogFragment {
    public static final String FRAGMENT_TAG = "ProfileEditMedicalCardFrg";
    /**
     * These tags register each dialog in the fragment manager. doButtonClick1 also uses them to
     * tell which picker produced a result, so they must stay distinct from one another.
     */
    private final String DATE_PICKER_DIALOG_FRAGMENT_DATE_OF_BIRTHDAY_TAG = "datePickerFragmentDateOfBirthday";
    private final String FLOAT_NUM_PICKER_DIALOG_FRAGMENT_GROWTH_TAG = "floatNumPickerFragmentGrowth";
    private final String FLOAT_NUM_PICKER_DIALOG_FRAGMENT_WEIGHT_TAG = "floatNumPickerFragmentWeight";
    private final String TIME_PICKER_DIALOG_FRAGMENT_BEDTIME_TAG = "timePickerDialogFragmentBedTime";
    private final String TIME_PICKER_DIALOG_FRAGMENT_WAKE_UP_TAG = "timePickerDialogFragmentWakeup";
    private static final String TAG = "ProfileEditMedicalFrg";
    private CheckBox switchCompatHaveDiabets;
    private AppCompatRadioButton radioButtonMan, radioButtonWomen;
    private RadioGroup radioGroup;
    private CustomTextView customTextViewSpinnerModeGrowth,
            customTextViewSpinnerModeWeight,
            customTextViewSpinnerModeWakeUpTime,
            customTextViewSpinnerModeBedtime,
            customTextViewSpinnerModeDateOfBirthday;
    /**
     * References are kept so doButtonClick1 can dismiss the dialog that answered. Each one is
     * replaced every time its show method runs.
     */
    private FloatNumPickerD floatNumPickerFragmentGrowth, floatNumPickerFragmentWeight;
    private TimePickerDialogFragment timePickerDialogFragmentBedTime,
            timePickerDialogFragmentWakeup;
    private DatePickerFragment datePickerFragment;
    /**
     * Created in onCreate, so it is null before that call.
     */
    private ProfileEditMedicalCardPresenter profileEditMedicalCardPresenter;


    public static ProfileEditMedicalCardFrg newInstance() {
        return new ProfileEditMedicalCardFrg();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps an existing presenter, and with it the model and any unsaved edits,
        // if onCreate runs again on the same instance.
        if (profileEditMedicalCardPresenter == null)
            profileEditMedicalCardPresenter = new ProfileEditMedicalCardPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_profile_edit_medical_card, container, false);
        // The same typeface is applied to both gender radio buttons below.
        Typeface myFont = ValsaRexLifeApplication.getTypefaceByIndex(0);

        radioButtonMan = (AppCompatRadioButton) view.findViewById(R.id.edit_profile_radio_man);
        radioButtonWomen = (AppCompatRadioButton) view.findViewById(R.id.edit_profile_radio_women);
        radioGroup = (RadioGroup) view.findViewById(R.id.edit_profile_radio_group);
        // This fragment listens to both the radio group and the checkbox. The two onCheckedChanged
        // overloads separate them by parameter type.
        radioGroup.setOnCheckedChangeListener(this);

        switchCompatHaveDiabets = (CheckBox) view.findViewById(R.id.edit_profile_switch_have_diabetes);
        switchCompatHaveDiabets.setOnCheckedChangeListener(this);

        radioButtonMan.setTypeface(myFont);
        radioButtonWomen.setTypeface(myFont);

        // Each value field is a clickable text view. All of them share onClick, which dispatches
        // on the view id.
        customTextViewSpinnerModeGrowth = (CustomTextView) view.findViewById(R.id.edit_profile_growth_spinner);
        customTextViewSpinnerModeGrowth.setOnClickListener(this);

        customTextViewSpinnerModeWeight = (CustomTextView) view.findViewById(R.id.edit_profile_weight_spinner);
        customTextViewSpinnerModeWeight.setOnClickListener(this);

        customTextViewSpinnerModeWakeUpTime = (CustomTextView) view.findViewById(R.id.edit_profile_wake_up_time_spinner);
        customTextViewSpinnerModeWakeUpTime.setOnClickListener(this);

        customTextViewSpinnerModeBedtime = (CustomTextView) view.findViewById(R.id.edit_profile_bedtime_spinner);
        customTextViewSpinnerModeBedtime.setOnClickListener(this);

        customTextViewSpinnerModeDateOfBirthday = (CustomTextView) view.findViewById(R.id.edit_profile_date_of_birthbay_spinner);
        customTextViewSpinnerModeDateOfBirthday.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so the toolbar title is set again each time the view is
        // recreated.
        setupToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching must come before loadData, because loadData does nothing while no view is
        // attached.
        if (profileEditMedicalCardPresenter != null) {
            profileEditMedicalCardPresenter.attachView(this);
            profileEditMedicalCardPresenter.loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // After this call, loadData has no effect until onResume attaches the view again.
        if (profileEditMedicalCardPresenter != null)
            profileEditMedicalCardPresenter.detachView();
    }

    /**
     * The callback does not say which dialog fired, so the open dialog is found by tag, checked in
     * the order bedtime, wake-up, weight, height, birthday, and the first match wins. Time pickers
     * return a Calendar that is turned into minutes since midnight; for example, 23:30 gives
     * 23*60+30 = 1410. Number pickers return an object whose string form must parse as a float, or
     * parseFloat throws NumberFormatException.
     */
    @Override
    public void doButtonClick1(Object object) {
        if (getActivity().getSupportFragmentManager().findFragmentByTag(TIME_PICKER_DIALOG_FRAGMENT_BEDTIME_TAG) != null) {
            timePickerDialogFragmentBedTime.dismiss();
            Calendar calendar = (Calendar) object;
            int totalMinutes = (calendar.get(Calendar.HOUR_OF_DAY) * 60) + (calendar.get(Calendar.MINUTE));
            profileEditMedicalCardPresenter.saveBedTime(totalMinutes);
        } else if (getActivity().getSupportFragmentManager().findFragmentByTag(TIME_PICKER_DIALOG_FRAGMENT_WAKE_UP_TAG) != null) {
            Calendar calendar = (Calendar) object;
            int totalMinutes = (calendar.get(Calendar.HOUR_OF_DAY) * 60) + (calendar.get(Calendar.MINUTE));
            timePickerDialogFragmentWakeup.dismiss();
            profileEditMedicalCardPresenter.saveWakeUpTime(totalMinutes);
        } else if (getActivity().getSupportFragmentManager().findFragmentByTag(FLOAT_NUM_PICKER_DIALOG_FRAGMENT_WEIGHT_TAG) != null) {
            floatNumPickerFragmentWeight.dismiss();
            profileEditMedicalCardPresenter.saveChangedWeight(Float.parseFloat(object.toString()));
        } else if (getActivity().getSupportFragmentManager().findFragmentByTag(FLOAT_NUM_PICKER_DIALOG_FRAGMENT_GROWTH_TAG) != null) {
            floatNumPickerFragmentGrowth.dismiss();
            profileEditMedicalCardPresenter.saveChangedHeightInModel(Float.parseFloat(object.toString()));
        } else if (getActivity().getSupportFragmentManager().findFragmentByTag(DATE_PICKER_DIALOG_FRAGMENT_DATE_OF_BIRTHDAY_TAG) != null) {
            datePickerFragment.dismiss();
            // The birthday picker also returns a Calendar, and only its instant is passed on as a
            // Date.
            Date date = ((Calendar) object).getTime();
            profileEditMedicalCardPresenter.saveChangedDateOfBirthdayInModel(date);
        }
    }

    /**
     * The second button and dismissal change nothing. Values are saved only through
     * doButtonClick1.
     */
    @Override
    public void doButtonClick2() {

    }

    @Override
    public void doByDismissed() {

    }

    /**
     * Returns the presenter's model, or null if called before onCreate has created the presenter.
     */
    public ProfileEditMedicalCardModel getDataModel() {
        if (profileEditMedicalCardPresenter != null)
            return profileEditMedicalCardPresenter.getDataModel();
        else return null;
    }

    /**
     * Only the diabetes checkbox registers for this overload. The setChecked call in showData also
     * fires it when the state changes, which writes the same value back to the model.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        profileEditMedicalCardPresenter.saveHaveDiabets(isChecked);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The man button maps to true and the woman button to false. Any other checked id, such as
        // -1 when the selection is cleared, is ignored.
        switch (checkedId) {
            case R.id.edit_profile_radio_man:
                profileEditMedicalCardPresenter.saveGender(true);
                break;
            case R.id.edit_profile_radio_women:
                profileEditMedicalCardPresenter.saveGender(false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch asks for its dialog only when no fragment with that tag exists, so a second
        // tap while that picker is open does nothing. The presenter answers by calling the
        // matching show...Dialog method.
        switch (v.getId()) {
            case R.id.edit_profile_growth_spinner:
                if (getActivity().getSupportFragmentManager().
                        findFragmentByTag(FLOAT_NUM_PICKER_DIALOG_FRAGMENT_GROWTH_TAG) == null) {
                    profileEditMedicalCardPresenter.loadDataForHeightDialog();
                }
                break;
            case R.id.edit_profile_bedtime_spinner:
                if (getActivity().getSupportFragmentManager().
                        findFragmentByTag(TIME_PICKER_DIALOG_FRAGMENT_BEDTIME_TAG) == null) {
                    profileEditMedicalCardPresenter.loadDataForBedTimeDialog();
                }
                break;
            case R.id.edit_profile_wake_up_time_spinner:
                if (getActivity().getSupportFragmentManager().
                        findFragmentByTag(TIME_PICKER_DIALOG_FRAGMENT_WAKE_UP_TAG) == null) {
                    profileEditMedicalCardPresenter.loadDataForWakeUpTimeDialog();
                }
                break;
            case R.id.edit_profile_weight_spinner:
                if (getActivity().getSupportFragmentManager().
                        findFragmentByTag(FLOAT_NUM_PICKER_DIALOG_FRAGMENT_WEIGHT_TAG) == null) {
                    profileEditMedicalCardPresenter.loadDataForWeightDialog();
                }
                break;
            case R.id.edit_profile_date_of_birthbay_spinner:
                if (getActivity().getSupportFragmentManager().
                        findFragmentByTag(DATE_PICKER_DIALOG_FRAGMENT_DATE_OF_BIRTHDAY_TAG) == null) {
                    profileEditMedicalCardPresenter.loadDataForDateOfBirthdayDialog();
                }
                break;
        }
    }

    @Override
    public void showBedTime(int totalMinutesInInt) {
        customTextViewSpinnerModeBedtime.setText(getFormattedTimeFromMinuteCount(totalMinutesInInt));
    }

    @Override
    public void showBedTimeDialog(int totalMinutesInInt) {
        // The stored minute count is split into hour and minute; for example, 1410 gives 23 and
        // 30. The callback is set after show, and the tag passed to show is the one doButtonClick1
        // looks for.
        timePickerDialogFragmentBedTime = TimePickerDialogFragment.newInstance(totalMinutesInInt / 60,
                totalMinutesInInt % 60);
        timePickerDialogFragmentBedTime.show(getActivity().getSupportFragmentManager(), TIME_PICKER_DIALOG_FRAGMENT_BEDTIME_TAG);
        timePickerDialogFragmentBedTime.setCallback(this);
    }

    @Override
    public void showChangedDateOfBirthday(Date date) {
        customTextViewSpinnerModeDateOfBirthday.setText(getFormattedDate(date));
    }

    @Override
    public void showChangedHeight(double changedHeight) {
        customTextViewSpinnerModeGrowth.setText(getFormattedGrowth(changedHeight));
    }

    @Override
    public void showChangedWeight(double changedWeight) {
        customTextViewSpinnerModeWeight.setText(getFormattedWeight(changedWeight));
    }

    @Override
    public void showData(ProfileEditMedicalCardModel profileEditMedicalCardModel) {
        // Fills every field from the model at once, and runs on each resume through loadData.
        // Setting the checkbox and the radio buttons fires their listeners when the state changes,
        // which stores the same values back in the model.
        customTextViewSpinnerModeDateOfBirthday.setText(getFormattedDate(profileEditMedicalCardModel.getDateOfBirthday()));
        customTextViewSpinnerModeWeight.setText(getFormattedWeight(profileEditMedicalCardModel.getWeight()));
        customTextViewSpinnerModeGrowth.setText(getFormattedGrowth(profileEditMedicalCardModel.getHeight()));
        customTextViewSpinnerModeWakeUpTime.setText(getFormattedTimeFromMinuteCount(profileEditMedicalCardModel.getWakeUpTime()));
        customTextViewSpinnerModeBedtime.setText(getFormattedTimeFromMinuteCount(profileEditMedicalCardModel.getBedTime()));
        switchCompatHaveDiabets.setChecked(profileEditMedicalCardModel.isHaveDiabets());
        if (profileEditMedicalCardModel.isGender())
            radioButtonMan.setChecked(true);
        else radioButtonWomen.setChecked(true);
    }

    @Override
    public void showDateOfBirthdayDialog(Date date) {
        Calendar yearOfBirthCalendar = Calendar.getInstance();
        Calendar eldestPossibleLiveYear = Calendar.getInstance();
        // maxPeriod is the span from 100 years ago until now, and minPeriod the span from 5 years
        // ago until now, both in milliseconds. The second is passed negated to DatePickerFragment.
        // Separate getInstance calls mean the readings of "now" can differ by a few milliseconds.
        eldestPossibleLiveYear.add(Calendar.YEAR, -100);
        long maxPeriodInMilliseconds = Calendar.getInstance().getTimeInMillis() - eldestPossibleLiveYear.getTimeInMillis();

        yearOfBirthCalendar.setTimeInMillis(date.getTime());
        Calendar youngestPossibleYearAsCalendar = Calendar.getInstance();
        youngestPossibleYearAsCalendar.add(Calendar.YEAR, -5);
        long minPeriodInMilliseconds = Calendar.getInstance().getTimeInMillis() - youngestPossibleYearAsCalendar.getTimeInMillis();
        // The current date is split into parts for the picker. Calendar.MONTH is zero-based, so
        // March gives 2.
        int chosenDayOfMonth = yearOfBirthCalendar.get(Calendar.DAY_OF_MONTH);
        int chosenMonth = yearOfBirthCalendar.get(Calendar.MONTH);
        int chosenYear = yearOfBirthCalendar.get(Calendar.YEAR);
        datePickerFragment = DatePickerFragment.newInstance(chosenDayOfMonth, chosenMonth,
                chosenYear, maxPeriodInMilliseconds, -minPeriodInMilliseconds);
        datePickerFragment.show(getActivity().getSupportFragmentManager(), DATE_PICKER_DIALOG_FRAGMENT_DATE_OF_BIRTHDAY_TAG);
        datePickerFragment.setCallback(this);
    }

    @Override
    public void showHeightDialog(double growthValue) {
        floatNumPickerFragmentGrowth = new FloatNumPickerD();

        Bundle bundle = new Bundle();
        bundle.putDouble("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE", growthValue);
        // The height picker receives the current value and the bounds 105 and 225 as arguments.
        bundle.putInt("com.talsanor.onetracklife.EXTRA_MIN_VALUE", 105);
        bundle.putInt("com.talsanor.onetracklife.EXTRA_MAX_VALUE", 225);
        floatNumPickerFragmentGrowth.setArguments(bundle);

        floatNumPickerFragmentGrowth.show(getActivity().getSupportFragmentManager(), FLOAT_NUM_PICKER_DIALOG_FRAGMENT_GROWTH_TAG);
        floatNumPickerFragmentGrowth.setCallback(this);
    }

    @Override
    public void showWakeUpTime(int totalMinutesInInt) {
        customTextViewSpinnerModeWakeUpTime.setText(getFormattedTimeFromMinuteCount(totalMinutesInInt));
    }

    @Override
    public void showWakeupTimeDialog(int totalMinutesInInt) {
        timePickerDialogFragmentWakeup = TimePickerDialogFragment.newInstance(
                totalMinutesInInt / 60,
                totalMinutesInInt % 60);
        timePickerDialogFragmentWakeup.show(getActivity().getSupportFragmentManager(), TIME_PICKER_DIALOG_FRAGMENT_WAKE_UP_TAG);
        timePickerDialogFragmentWakeup.setCallback(this);
    }

    @Override
    public void showWeightDialog(double weightValue) {
        floatNumPickerFragmentWeight = new FloatNumPickerD();
        Bundle outgoingArgs = new Bundle();
        outgoingArgs.putDouble("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE", weightValue);
        // The weight picker receives the current value and the bounds 5 and 200.
        outgoingArgs.putInt("com.talsanor.onetracklife.EXTRA_MIN_VALUE", 5);
        outgoingArgs.putInt("com.talsanor.onetracklife.EXTRA_MAX_VALUE", 200);
        floatNumPickerFragmentWeight.show(getActivity().getSupportFragmentManager(), FLOAT_NUM_PICKER_DIALOG_FRAGMENT_WEIGHT_TAG);
        floatNumPickerFragmentWeight.setArguments(outgoingArgs);
        floatNumPickerFragmentWeight.setCallback(this);
    }

    private String getFormattedDate(Date date) {
        // Uses the default locale, so a date may print as "5 Mar 1990", with the month text
        // depending on that locale.
        return new SimpleDateFormat("d MMM y").format(date);
    }

    private String getFormattedGrowth(double growthValue) {
        // The pattern "0.##" drops trailing zeros and keeps at most two decimals: 180.0 becomes
        // "180" and 172.456 becomes "172.46". A fixed unit suffix is then appended.
        return new DecimalFormat("0.##").format(growthValue) + " \u0441\u043c";
    }


    private String getFormattedTimeFromMinuteCount(int totalMinutesInInt) {
        // Hours are not padded but minutes are: 425 becomes "7:05" and 1410 becomes "23:30".
        int hourCount = totalMinutesInInt / 60;
        int minCount = totalMinutesInInt % 60;
        return hourCount + ":" + ((minCount < 10) ? ("0" + minCount) : minCount);
    }

    private String getFormattedWeight(double weight) {
        // Weights arrive as floats widened to double, yet they still print cleanly: 72.3f becomes
        // about 72.30000305 as a double, which "0.##" rounds to "72.3".
        return new DecimalFormat("0.##").format(weight) + " \u043a\u0433";
    }

    private void setupToolbar() {
        // getActivity can return null while the fragment is detached, and the cast expects an
        // AppCompatActivity host. The title is skipped when there is no activity or no action bar.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(com.example.onboarding.R.string.edit_profile_activity);
            }
        }
    }
}
