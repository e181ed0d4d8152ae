/*
 * Full-screen editor for a meal's name, start time and duration, filled from a parcelable "MODEL"
 * argument when one is given and from defaults otherwise. Tapping the start or duration row
 * records that row in the static idType and opens a picker with this fragment as its callback. The
 * picker returns its value through doButtonClick1, which uses idType to choose the field and text
 * to update. Save copies the three values into the given model; save, back and the toolbar arrow
 * all dismiss and then call the OnDismissListener, which must already be set.
 */
package com.quadaza.archClean.presentation.food.food_settings;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.presentation.food.utils.formatters.FoodMapper;
import com.quadaza.ui.dialog.TimePickerFragment;
import com.quadaza.ui.dialog.TimePickerMinuteFragment;
import com.quadaza.ui.view.TextView.CustomEditText;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;

public class DialogEditMeal extends DialogFragment implements View.OnClickListener, IDialogFragment {

    /**
     * Static, so every instance of this dialog shares it; it holds the id of the row whose picker
     * is open and is set in onClick before the picker is shown.
     */
    private static int idType;

    private FoodTimeModel mFoodTimeModel;

    private TimePickerFragment dialogTimeStart;
    private TimePickerMinuteFragment dialogTimeMinute;

    private OnDismissListener onDismissListener;

    private LinearLayout llClickTimeStart;
    private LinearLayout llClickTimeDuration;

    private CustomEditText ctvNameMeal;
    private CustomTextView ctvTimeStart;
    private CustomTextView ctvTimeDuration;

    /**
     * Defaults used when no model is passed: an empty name, a duration of 20 and a start of 420,
     * the latter in the unit that FoodMapper.getFormattedTimeFromMinuteCount takes.
     */
    private String name = "";
    private int timeDuration = 20;
    private int timeStart = 420;
    private String minutePlurans;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.dialog_edit_meal, container, false);

        // The model is read before initView and initToolbar because the toolbar title depends on
        // it; without the argument the title falls back to the generic string.
        if (getArguments() != null) {
            mFoodTimeModel = (FoodTimeModel) getArguments().getParcelable("MODEL");
        }
        initView(view);
        initToolbar(view);

        if(mFoodTimeModel != null){
            timeDuration = mFoodTimeModel.getInterval();
            timeStart = mFoodTimeModel.getTime();
            name = mFoodTimeModel.getNameFoodTime();
        }

        // The plural form of the minute word is chosen by the count, so 1 and 20 may get different
        // forms; the same lookup is repeated whenever the duration changes.
        minutePlurans = ValsaRexLifeApplication.getContext().getResources().getQuantityString(R.plurals.minute_plurals, timeDuration);
        ctvTimeDuration.setText(timeDuration + " " + minutePlurans);
        ctvTimeStart.setText(FoodMapper.getFormattedTimeFromMinuteCount(timeStart));

        ctvNameMeal.setText(name);
        // Puts the cursor after the last character of the name.
        ctvNameMeal.setSelection(name.length());

        return view;
    }



    @Override
    public void doButtonClick1(Object position) {

        // position is cast to Integer, so the pickers must return an Integer; an idType that
        // matches neither row leaves everything unchanged.
        switch (idType) {
            case R.id.llClickTimeDuration:
                timeDuration = (Integer) position;
                minutePlurans = ValsaRexLifeApplication.getContext().getResources().getQuantityString(R.plurals.minute_plurals, timeDuration);
                ctvTimeDuration.setText(timeDuration + " " + minutePlurans);
                break;
            case R.id.llClickTimeStart:
                timeStart = (Integer) position;
                ctvTimeStart.setText(FoodMapper.getFormattedTimeFromMinuteCount(timeStart));
                break;
        }
    }

    /**
     * Both the second button and the picker's dismissal drop the reference to the start-time
     * picker.
     */
    @Override
    public void doButtonClick2() {
        dialogTimeStart = null;
    }

    @Override
    public void doByDismissed() {
        dialogTimeStart = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llClickTimeDuration:
                idType = R.id.llClickTimeDuration;
                openDialogTimeMinute();
                break;
            case R.id.llClickTimeStart:
                idType = R.id.llClickTimeStart;
                openDialogTimeStart();
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), com.example.onboarding.R.style.MatchActivityDialog) {

            @Override
            public void onBackPressed() {
                super.onBackPressed();
                dismiss();
                onDismissListener.doByDismissed();
            }
        };
    }

    public void setDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    private void initToolbar(final View view) {
        final Toolbar toolbar = (Toolbar) view.findViewById(com.example.onboarding.R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(com.example.onboarding.R.drawable.arrow_back));
        if(mFoodTimeModel != null){
            toolbar.setTitle(mFoodTimeModel.getNameFoodTime());
        } else {
            toolbar.setTitle(R.string.food_settings_time_eat);
        }

        toolbar.inflateMenu(R.menu.food_settings_menu_meal);
        toolbar.setNavigationOnClickListener(view1 -> {
            dismiss();
            onDismissListener.doByDismissed();
        });
        toolbar.setOnMenuItemClickListener(item -> {
            // Save writes the edits into the meal it was given, then dismisses and notifies the
            // listener the same way back navigation does.
            if (item.getItemId() == R.id.action_save) {
                // Without a model the edits are not stored anywhere, but the dialog still closes
                // and notifies.
                if (mFoodTimeModel != null) {
                    mFoodTimeModel.setNameFoodTime(ctvNameMeal.getText().toString());
                    mFoodTimeModel.setTime(timeStart);
                    mFoodTimeModel.setInterval(timeDuration);
                }
                dismiss();
                onDismissListener.doByDismissed();
            }
            return true;
        });
    }

    private void initView(View view) {
        ctvNameMeal = (CustomEditText) view.findViewById(R.id.ctvNameMeal);
        llClickTimeStart = (LinearLayout) view.findViewById(R.id.llClickTimeStart);
        llClickTimeStart.setOnClickListener(this);
        ctvTimeStart = (CustomTextView) view.findViewById(R.id.ctvTimeStart);
        llClickTimeDuration = (LinearLayout) view.findViewById(R.id.llClickTimeDuration);
        llClickTimeDuration.setOnClickListener(this);
        ctvTimeDuration = (CustomTextView) view.findViewById(R.id.ctvTimeDuration);
    }

    private void openDialogTimeMinute() {
        dialogTimeMinute = new TimePickerMinuteFragment();
        Bundle values = new Bundle();
        // The duration picker spans 1 to 90 in steps of 1 and opens at the current duration.
        values.putInt("com.talsanor.onetracklife.EXTRA_MIN_VALUE", 1);
        values.putInt("com.talsanor.onetracklife.EXTRA_MAX_VALUE", 90);
        values.putInt("com.talsanor.onetracklife.EXTRA_ONE_POINT_VALUE", 1);
        values.putInt("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE", timeDuration);

        dialogTimeMinute.setArguments(values);
        dialogTimeMinute.setCallback(this);
        dialogTimeMinute.show(getActivity().getSupportFragmentManager(), "dialog");
    }

    private void openDialogTimeStart() {
        dialogTimeStart = new TimePickerFragment();
        Bundle values = new Bundle();
        // The start picker is given the range 1 to 23 with step 1 and the current start value as
        // its starting point.
        values.putInt("com.talsanor.onetracklife.EXTRA_MIN_VALUE", 1);
        values.putInt("com.talsanor.onetracklife.EXTRA_MAX_VALUE", 23);
        values.putInt("com.talsanor.onetracklife.EXTRA_ONE_POINT_VALUE", 1);
        values.putInt("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE", timeStart);

        dialogTimeStart.setArguments(values);
        dialogTimeStart.setCallback(this);
        dialogTimeStart.show(getActivity().getSupportFragmentManager(), "dialog");
    }

    public interface OnDismissListener {
        void doByDismissed();
    }
}
