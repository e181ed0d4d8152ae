/*
 * Lets the user split a daily energy total between protein, fat and carbohydrates as percentages
 * in steps of 5, shown as a full-screen dialog. Each of the three seek bars reports to
 * onProgressChanged, which rounds the value, stores it in the matching field, recomputes the total
 * and rebuilds the pie chart through setDataInChart, which in turn refreshes the kilocalorie and
 * gram texts from the same fields. Back and the toolbar arrow both dismiss and then call the
 * OnDismissListener, so setDismissListener must be called before either can happen.
 */
package com.quadaza.archClean.presentation.food.food_settings;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;

public class DialogBalanceNutrient extends DialogFragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Bar values are floored to a multiple of this in onProgressChanged, so 37 becomes 35 and 4
     * becomes 0.
     */
    private static final int STEP = 5;
    /**
     * Daily kilocalorie total that the percentages are applied to in setCcalToTextView; a 20 %
     * share gives 400.
     */
    private static final int CCAL = 2000;

    private CustomTextView ctvProteinCcal;
    private CustomTextView ctvProteinGramm;
    private CustomTextView ctvProtein;
    private CustomTextView ctvFat;
    private CustomTextView ctvFatCcal;
    private CustomTextView ctvFatGramm;
    private CustomTextView ctvCarbohydrates;
    private CustomTextView ctvCarbohydratesCcal;
    private CustomTextView ctvCarbohydratesGramm;
    private CustomTextView ctvSumNutrient;


    private SeekBar seekbarCarbohydrates;
    private SeekBar seekbarFat;
    private SeekBar seekbarProtein;

    private PieChart pieChartNutrients;

    private OnDismissListener onDismissListener;

    /**
     * Shares in percent, starting at 50/30/20, which sum to 100; once set from a bar each is a
     * multiple of STEP, and sum is their total, which may differ from 100 while the user adjusts.
     */
    private int carbohydrates = 50;
    private int fat = 30;
    private int protein = 20;
    private int sum = carbohydrates + fat + protein;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.dialog_food_settings_balance_nutrient, container, false);
        initView(view);
        initChart(view);
        initToolbar(view);

        // The bars, their texts, the total and the chart show the shares this dialog holds, so a
        // reopened dialog shows the ones last set. setProgress reports no share of 0, hence the
        // calls of onProgressChanged.
        seekbarProtein.setProgress(protein);
        seekbarFat.setProgress(fat);
        seekbarCarbohydrates.setProgress(carbohydrates);
        onProgressChanged(seekbarProtein, protein, false);
        onProgressChanged(seekbarFat, fat, false);
        onProgressChanged(seekbarCarbohydrates, carbohydrates, false);

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Replaces the default dialog with one in the full-screen style so the back press can be
        // caught; the handler dismisses first and then notifies the listener.
        return new Dialog(getContext(), com.example.onboarding.R.style.MatchActivityDialog) {

            @Override
            public void onBackPressed() {
                super.onBackPressed();
                dismiss();
                onDismissListener.doByDismissed();
            }
        };
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
        // Integer division floors to the step: 48 / 5 = 9, and 9 * 5 = 45. A bar id other than the
        // three below only recomputes the total and the chart.
        int prog = ((progress / STEP) * STEP);
        switch (seekBar.getId()) {
            case R.id.seekbar_protein:
                protein = prog;
                ctvProtein.setText(protein + "%");
                break;
            case R.id.seekbar_fat:
                fat = prog;
                ctvFat.setText(fat + "%");
                break;
            case R.id.seekbar_carbohydrates:
                carbohydrates = prog;
                ctvCarbohydrates.setText(carbohydrates + "%");
                break;
        }
        sum = protein + fat + carbohydrates;
        ctvSumNutrient.setText(sum + "%");
        setDataInChart(protein, fat, carbohydrates);

        // The total is colored with R.color.food whenever it is not exactly 100, as with 20 + 30 +
        // 55 = 105, and with gray5 once it reaches 100.
        if (sum != 100) {
            ctvSumNutrient.setTextColor(getResources().getColor(com.example.onboarding.R.color.food));
        } else {
            ctvSumNutrient.setTextColor(getResources().getColor(com.example.onboarding.R.color.gray5));
        }
    }

    /**
     * Touch start and stop need no handling; every change, dragged or set in code, arrives through
     * onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void setDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Sets up a plain pie with no hole, labels, legend or description, and no tapping or rotating.
     * With setUsePercentValues(false) the raw shares stay the entry values, and slices are still
     * sized by each share relative to the total. The first slice starts at the top, and the chart
     * animates vertically over 1400 ms.
     */
    private void initChart(View v) {
        pieChartNutrients = (PieChart) v.findViewById(R.id.food_nutrients_piechart);
        pieChartNutrients.setUsePercentValues(false);
        pieChartNutrients.setDescription("");
        pieChartNutrients.setNoDataText("");
        pieChartNutrients.setDragDecelerationFrictionCoef(0.95f);

        pieChartNutrients.setDrawHoleEnabled(false);
        pieChartNutrients.setHoleColor(Color.WHITE);

        pieChartNutrients.setTransparentCircleColor(Color.WHITE);
        pieChartNutrients.setTransparentCircleAlpha(110);

        pieChartNutrients.setHoleRadius(58f);
        pieChartNutrients.setTransparentCircleRadius(61f);

        pieChartNutrients.setDrawCenterText(false);
        pieChartNutrients.setDrawSliceText(false);

        pieChartNutrients.setRotationAngle(270f);
        pieChartNutrients.setHighlightPerTapEnabled(false);

        pieChartNutrients.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = pieChartNutrients.getLegend();
        l.setEnabled(false);

        pieChartNutrients.setRotationEnabled(false);
    }

    private void initToolbar(View view) {
        Toolbar toolbar = (Toolbar) view.findViewById(com.example.onboarding.R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(com.example.onboarding.R.drawable.arrow_back));
        toolbar.setTitle(R.string.food_menu_string_settings_nutrient);
        toolbar.inflateMenu(R.menu.food_settings_default);
        toolbar.setNavigationOnClickListener(view12 -> {
            dismiss();
            onDismissListener.doByDismissed();
        });
        // The default item sets the bars to 20/30/50; each bar whose value changes reports through
        // onProgressChanged, which updates the fields, texts and chart. Any other item is consumed
        // with no effect.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.default_value) {
                seekbarProtein.setProgress(20);
                seekbarFat.setProgress(30);
                seekbarCarbohydrates.setProgress(50);
            }
            return true;
        });
    }

    /**
     * Must run before the bars' progress is set in onCreateView, since it registers this fragment
     * as the listener of all three bars.
     */
    private void initView(View view) {
        ctvSumNutrient = (CustomTextView) view.findViewById(R.id.ctvSumNutrient);

        ctvProtein = (CustomTextView) view.findViewById(R.id.food_nutrients_textView_proteins_total);
        ctvProteinCcal = (CustomTextView) view.findViewById(R.id.food_nutrients_textView_proteins_percentage_goals);
        ctvProteinGramm = (CustomTextView) view.findViewById(R.id.food_nutrients_textView_proteins_percentage_total);

        ctvFat = (CustomTextView) view.findViewById(R.id.food_nutrients_textView_fats_total);
        ctvFatCcal = (CustomTextView) view.findViewById(R.id.food_nutrients_textView_fats_percentage_goals);
        ctvFatGramm = (CustomTextView) view.findViewById(R.id.food_nutrients_textView_fats_percentage_total);

        ctvCarbohydrates = (CustomTextView) view.findViewById(R.id.food_nutrients_textView_carbohydrates_total);
        ctvCarbohydratesCcal = (CustomTextView) view.findViewById(R.id.food_nutrients_textView_carbohydrates_percentage_goals);
        ctvCarbohydratesGramm = (CustomTextView) view.findViewById(R.id.food_nutrients_textView_carbohydrates_percentage_total);

        seekbarProtein = (SeekBar) view.findViewById(R.id.seekbar_protein);
        seekbarProtein.setOnSeekBarChangeListener(this);
        seekbarFat = (SeekBar) view.findViewById(R.id.seekbar_fat);
        seekbarFat.setOnSeekBarChangeListener(this);
        seekbarCarbohydrates = (SeekBar) view.findViewById(R.id.seekbar_carbohydrates);
        seekbarCarbohydrates.setOnSeekBarChangeListener(this);
    }

    /**
     * Converts each share into kilocalories of CCAL, then into grams with the divisors 3.8, 9.3
     * and 4.1, which the int casts truncate. At 20/30/50 this gives protein 400 kcal and 105 g,
     * fat 600 kcal and 64 g, carbohydrates 1000 kcal and 243 g. The kcal division is exact because
     * share * 2000 always divides by 100.
     */
    private void setCcalToTextView() {
        int proteinCcal = (protein * CCAL) / 100;
        int fatCcal = (fat * CCAL) / 100;
        int carbohydratesCcal = (carbohydrates * CCAL) / 100;

        ctvProteinCcal.setText(String.valueOf(proteinCcal));
        ctvFatCcal.setText(String.valueOf(fatCcal));
        ctvCarbohydratesCcal.setText(String.valueOf(carbohydratesCcal));

        ctvProteinGramm.setText(String.valueOf((int) (proteinCcal / 3.8f)));
        ctvFatGramm.setText(String.valueOf((int) (fatCcal / 9.3f)));
        ctvCarbohydratesGramm.setText(String.valueOf((int) (carbohydratesCcal / 4.1f)));
    }

    private void setDataInChart(float proteinValue, float fatValue, float carbohydratesValue) {
        // When all three are 0 the chart is hidden and setCcalToTextView is skipped, so the
        // kilocalorie and gram texts keep their earlier values; otherwise the chart data is
        // rebuilt from scratch on each bar change.
        if (proteinValue == 0 && fatValue == 0 && carbohydratesValue == 0) {
            pieChartNutrients.setVisibility(View.GONE);
        } else {
            pieChartNutrients.setVisibility(View.VISIBLE);

            setCcalToTextView();

            // The entry order protein, fat, carbohydrates matches the color order below, food1,
            // pulse, food; no values are drawn on the slices.
            ArrayList<PieEntry> entries = new ArrayList<>();
            entries.add(new PieEntry(proteinValue, 0));
            entries.add(new PieEntry(fatValue, 1));
            entries.add(new PieEntry(carbohydratesValue, 2));

            final PieDataSet set1 = new PieDataSet(entries, "");
            set1.setSliceSpace(3f);
            set1.setSelectionShift(5f);
            set1.setDrawValues(false);

            final ArrayList<Integer> colors = new ArrayList<>();
            colors.add(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food1));
            colors.add(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.pulse));
            colors.add(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food));
            set1.setColors(colors);
            PieData data = new PieData(set1);
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(11f);
            data.setValueTextColor(Color.WHITE);
            pieChartNutrients.setData(data);
            // Clears any highlight and forces a redraw with the new data.
            pieChartNutrients.highlightValues(null);
            pieChartNutrients.invalidate();
        }
    }


    /**
     * Called after the dialog has been dismissed by back or by the toolbar arrow.
     */
    public interface OnDismissListener {
        void doByDismissed();
    }
}
