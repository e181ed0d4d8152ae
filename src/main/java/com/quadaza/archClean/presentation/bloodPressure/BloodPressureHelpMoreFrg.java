/*
 * Builds a static reference screen of blood pressure ranges. onCreateView inflates the layout,
 * looks up two LinearLayout containers and calls initView, which inflates one bp_help_more_item
 * row per category and appends it. initRow fills each row with an optional colored type label, an
 * optional description and four range strings. Every row after the first in its container goes
 * through setMarginTop to get a 14dp gap. onResume sets the support action bar title.
 */
package com.quadaza.archClean.presentation.bloodPressure;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsanor.onetracklife.R;

public class BloodPressureHelpMoreFrg extends Fragment {
    public static final String FRAGMENT_TAG = "BloodPressureHelpMoreFrg";

    /**
     * Both are assigned in onCreateView before initView runs. initView puts the first three rows
     * in first_container and the other four in second_container.
     */
    private LinearLayout first_container, second_container;
    public static BloodPressureHelpMoreFrg newInstance() {
        return new BloodPressureHelpMoreFrg();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bp_help_more_layout, container, false);
        first_container = (LinearLayout)v.findViewById(R.id.first_container);
        second_container = (LinearLayout)v.findViewById(R.id.second_container);
        // Must come after both findViewById calls, because initView adds rows to the containers
        // directly.
        initView();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the title here rather than in onCreateView reapplies it each time the fragment
        // resumes.
        setActionBarTitle(com.example.onboarding.R.string.blood_pressure_help_more_title);
    }

    /**
     * Does nothing when the fragment is detached or the activity has no support action bar. A host
     * that is not an AppCompatActivity throws ClassCastException, which is caught and printed, and
     * the title stays unchanged.
     */
    protected void setActionBarTitle(int titleId){
        FragmentActivity activity = getActivity();
        if(activity != null) {
            try {
                ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if(actionBar != null) {
                    actionBar.setTitle(getString(titleId));
                }
            }catch(ClassCastException ex){
                ex.printStackTrace();
            }
        }
    }
    /**
     * Fills an already inflated row and returns the same view. A null bpType hides the type label,
     * and typeColor is then ignored. A null bpDescription hides the description. values needs at
     * least four entries, in the order day systolic, day diastolic, night systolic, night
     * diastolic; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private View initRow(View v, String bpType, int typeColor, String bpDescription, String[] values){
        TextView typeTV = (TextView) v.findViewById(R.id.bp_type);
        TextView descriptionTV = (TextView)v.findViewById(R.id.bp_description);
        TextView daySysTV = (TextView)v.findViewById(R.id.day_sys);
        TextView dayDiaTV = (TextView)v.findViewById(R.id.day_dia);
        TextView nightSysTV = (TextView)v.findViewById(R.id.night_sys);
        TextView nightDiaTV = (TextView)v.findViewById(R.id.night_dia);

        if(bpType!=null){
            typeTV.setText(bpType);
            typeTV.setTextColor(typeColor);
        }else{
            typeTV.setVisibility(View.GONE);
        }

        if(bpDescription!=null){
            descriptionTV.setText(bpDescription);
        }else{
            descriptionTV.setVisibility(View.GONE);
        }

        daySysTV.setText(values[0]);
        dayDiaTV.setText(values[1]);
        nightSysTV.setText(values[2]);
        nightDiaTV.setText(values[3]);

        return v;
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Rows are inflated with a null parent, so they carry no layout params of their own. The
        // first row of each container takes the container's defaults from addView, and later rows
        // get explicit params from setMarginTop.
        first_container.addView(initRow(inflater.inflate(R.layout.bp_help_more_item, null, false),
                null,
                Color.BLACK,
                "Низкое",
                new String[]{
                "< 100",
                "< 65",
                "< 90",
                "< 50"
        }));

        first_container.addView(setMarginTop(initRow(inflater.inflate(R.layout.bp_help_more_item, null, false),
                null,
                Color.BLACK,
                "Нормальное",
                new String[]{
                "100-135",
                "65-85",
                "90-120",
                "50-70"
        })));

        // This row is the reverse of the first two: it has a colored type label from a color
        // resource and no description.
        first_container.addView(setMarginTop(initRow(
                inflater.inflate(R.layout.bp_help_more_item, null, false),
                "Пограничное",
                getResources().getColor(com.example.onboarding.R.color.new_burn),
                null,
                new String[]{
                        "136-140",
                        "86-90",
                        "121-125",
                        "71-75"
                }
        )));

        // First row of second_container, so it gets no top margin.
        second_container.addView(initRow(
                inflater.inflate(R.layout.bp_help_more_item, null, false),
                "Повышенное ",
                getResources().getColor(com.example.onboarding.R.color.new_balance),
                "1 степень\nМягкая",
                new String[]{
                        "144-155",
                        "90-100",
                        "126-135",
                        "76-85"
                }
        ));

        second_container.addView(setMarginTop(initRow(
                inflater.inflate(R.layout.bp_help_more_item, null, false),
                "Высокое ",
                getResources().getColor(com.example.onboarding.R.color.pulse),
                "2 степень\nУмеренная",
                new String[]{
                        "156-170",
                        "101-110",
                        "136-150",
                        "86-100"
                }
        )));

        second_container.addView(setMarginTop(initRow(
                inflater.inflate(R.layout.bp_help_more_item, null, false),
                "O\u0447\u0435\u043d\u044c \u0432\u044b\u0441\u043e\u043a\u043e\u0435 ",
                getResources().getColor(com.example.onboarding.R.color.food),
                "3 степень\nТяжелая",
                new String[]{
                        "> 170",
                        "> 110",
                        "> 150",
                        "> 100"
                }
        )));

        // Has no type label, only a multi-line description above the same four values.
        second_container.addView(setMarginTop(initRow(
                inflater.inflate(R.layout.bp_help_more_item, null, false),
                null,
                Color.BLACK,
                "Изолированная\nсистолическая\nгипертония ",
                new String[]{
                        "> 170",
                        "> 110",
                        "> 125",
                        "> 75"
                }
        )));


    }

    private View setMarginTop(View v){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Converts 14dp to pixels for the screen density and truncates the result, e.g. 14 px at
        // density 1.0 and 42 px at 3.0.
        layoutParams.topMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getResources().getDisplayMetrics());

        v.setLayoutParams(layoutParams);

        return v;
    }
}
