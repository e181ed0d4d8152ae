/*
 * View side of WeightMainPresenter: onCreate injects and attaches it, and onCreateView builds the
 * screen and seeds the date changer from the stored date offset. Every load passes the shown day's
 * millis to the presenter, which answers through showData. Loads come from picking a day, from
 * onResume and from the manual input dialog's result. showData keeps the last model so the dialog
 * opens with the current weight.
 */
package com.quadaza.archClean.presentation.weight.weightMain;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.obletix.dateChanger.DateChanger;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.weight.WeightModule;
import com.quadaza.archClean.presentation.scale.ScalesActivity;
import com.quadaza.archClean.presentation.weight.views.BmiView;
import com.quadaza.archClean.presentation.weight.weightManualnput.WeightManualInputDialog;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.weight_contract.WeightInteractorModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Weight of the day chosen in the DateChanger: last weighing, change against the day before,
 * goal, BMR and BMI. The weight can be entered by hand or measured on the smart scales.
 */
public class WeightMainFrg extends Fragment implements IWeightMainView {
    public static final String FRAGMENT_TAG = "WeightMainFrg";
    /**
     * Given to the manual input dialog as its target request code; onActivityResult reloads only
     * for this value.
     */
    private static final int MANUAL_INPUT_REQUEST = 1;

    @Inject
    IOfssetRepository iOfssetRepository;
    @Inject
    WeightMainPresenter weightMainPresenter;

    private DateChanger dateChanger;
    private TextView weightText, lastWeighingText, weightChangeText, goalText, bmrText, bmiText;
    private BmiView bmiView;
    @Nullable
    private WeightInteractorModel model;

    public static WeightMainFrg newInstance() {
        return new WeightMainFrg();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onCreateView, which already uses both the offset repository
        // and the presenter; the view is attached before any load is asked for.
        DI.getInstance().componentManager().appComponent().plus(new WeightModule()).inject(this);
        weightMainPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weight_main, container, false);
        weightText = view.findViewById(R.id.weight_main_weight);
        lastWeighingText = view.findViewById(R.id.weight_main_last_weighing);
        weightChangeText = view.findViewById(R.id.weight_main_weight_change);
        goalText = view.findViewById(R.id.weight_main_goal);
        bmrText = view.findViewById(R.id.weight_main_bmr);
        bmiText = view.findViewById(R.id.weight_main_bmi);
        bmiView = view.findViewById(R.id.weight_main_bmi_view);
        view.findViewById(R.id.weight_main_manual_input).setOnClickListener(v -> openManualInput());
        view.findViewById(R.id.weight_main_scales).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), ScalesActivity.class)));

        dateChanger = view.findViewById(R.id.date_changer);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(iOfssetRepository.getCalendarByOffset().getTimeInMillis());
        dateChanger.changeDate(calendar);
        // A picked day is stored as the new offset before loading, so the screen reopens on that
        // day the next time it is built.
        dateChanger.setOnTouchListener(selectedDate -> {
            iOfssetRepository.setOffsetByTimeStump(selectedDate.getTimeInMillis());
            weightMainPresenter.loadData(selectedDate.getTimeInMillis());
        });
        return view;
    }

    /**
     * onResume also follows the first onCreateView, so this is the screen's initial load too.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Also reloads after a measurement on the scales.
        weightMainPresenter.loadData(dateChanger.getCalendarClone().getTimeInMillis());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, not the result code, so any answer from the dialog
        // reloads the day.
        if (requestCode == MANUAL_INPUT_REQUEST) {
            weightMainPresenter.loadData(dateChanger.getCalendarClone().getTimeInMillis());
        }
    }

    @Override
    public void onDestroy() {
        // Detaching first makes the presenter drop its running load, so no result reaches views
        // that are gone.
        weightMainPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showData(@NonNull WeightInteractorModel model) {
        this.model = model;
        // Shown with one decimal in the default locale: 72.46 shows "72.5 кг", or "72,5 кг" where
        // a comma is the decimal mark.
        weightText.setText(String.format(Locale.getDefault(), "%.1f кг", model.getWeight()));
        if (model.getDateOfLastWeighing() > 0) {
            lastWeighingText.setText(new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
                    .format(new Date(model.getDateOfLastWeighing())));
        } else {
            lastWeighingText.setText("");
        }
        // Signed change against the day before: 72.5 now and 73.0 then give "-0.5 кг". With no
        // earlier weight, meaning zero or less, the label is cleared.
        float change = model.getWeight() - model.getWeightDayBack();
        weightChangeText.setText(model.getWeightDayBack() > 0
                ? String.format(Locale.getDefault(), "%+.1f кг", change) : "");
        goalText.setText(String.format(Locale.getDefault(), "%d кг", model.getGoals()));
        // The cast drops the fraction: a BMR of 1650.9 shows "1650 ккал".
        bmrText.setText(String.format(Locale.getDefault(), "%d ккал", (int) model.getBmr()));
        bmiText.setText(String.format(Locale.getDefault(), "%.1f", model.getBmi()));
        bmiView.setBmiCircleVisible(true);
        bmiView.setBmi(model.getBmi());
    }

    private void openManualInput() {
        // The dialog gets the shown day, the current weight (0 before the first load) and this
        // fragment as its target, so a save returns here.
        long date = dateChanger.getCalendarClone().getTimeInMillis();
        float weight = model != null ? model.getWeight() : 0f;
        WeightManualInputDialog dialog = WeightManualInputDialog.newInstance(date, weight);
        dialog.setTargetFragment(this, MANUAL_INPUT_REQUEST);
        dialog.show(getFragmentManager(), WeightManualInputDialog.TAG);
    }
}
